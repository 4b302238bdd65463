package unnamed;

/** Parses the sequence parameter sets of H.264 (parseSps) and H.265 (parseNalUnit) NAL units. */
public final class NalUnits {
    public static final byte[] START_CODE = {0, 0, 0, 1};

    /** Sample aspect ratios of aspect_ratio_idc 0 to 16 (H.264 table E-1). */
    static final float[] ASPECT_RATIOS = {1f, 1f, 12f / 11f, 10f / 11f, 16f / 11f, 40f / 33f, 24f / 11f, 20f / 11f,
            32f / 11f, 80f / 33f, 18f / 11f, 15f / 11f, 64f / 33f, 160f / 99f, 4f / 3f, 3f / 2f, 2f};
    static final int EXTENDED_SAR = 255;

    private NalUnits() {
    }

    /** H.264 sequence parameter set values. */
    public static final class SpsData {
        public final int profileIdc;
        public final int constraintsFlags;
        public final int levelIdc;
        public final int seqParameterSetId;
        public final int width;
        public final int height;
        public final float pixelWidthHeightRatio;

        public SpsData(int profileIdc, int constraintsFlags, int levelIdc, int seqParameterSetId, int width,
                int height, float pixelWidthHeightRatio) {
            this.profileIdc = profileIdc;
            this.constraintsFlags = constraintsFlags;
            this.levelIdc = levelIdc;
            this.seqParameterSetId = seqParameterSetId;
            this.width = width;
            this.height = height;
            this.pixelWidthHeightRatio = pixelWidthHeightRatio;
        }
    }

    /**
     * H.265 sequence parameter set values, under the names the codec-string builder
     * (NalUtil.formatCodecString) reads them by: profileIdc holds general_profile_space,
     * constraintSetFlag the tier flag, compatibility general_profile_idc, levelIdc the profile
     * compatibility flags, constraints the six constraint bytes and chromaFormatIdc
     * general_level_idc.
     */
    public static final class NalUnit {
        public final int profileIdc;
        public final boolean constraintSetFlag;
        public final int compatibility;
        public final int levelIdc;
        public final int[] constraints;
        public final int chromaFormatIdc;
        public final int width;
        public final int height;
        public final float pixelAspectRatio;

        NalUnit(int profileSpace, boolean tierFlag, int generalProfileIdc, int compatibilityFlags, int[] constraints,
                int generalLevelIdc, int width, int height, float pixelAspectRatio) {
            this.profileIdc = profileSpace;
            this.constraintSetFlag = tierFlag;
            this.compatibility = generalProfileIdc;
            this.levelIdc = compatibilityFlags;
            this.constraints = constraints;
            this.chromaFormatIdc = generalLevelIdc;
            this.width = width;
            this.height = height;
            this.pixelAspectRatio = pixelAspectRatio;
        }
    }

    /** The RBSP of data[offset, limit): emulation prevention bytes (0x000003) dropped. */
    static BitReader unescape(byte[] data, int offset, int limit) {
        byte[] out = new byte[limit - offset];
        int n = 0;
        int zeros = 0;
        for (int i = offset; i < limit; i++) {
            int b = data[i] & 0xFF;
            if (zeros >= 2 && b == 3) {
                zeros = 0;
                continue;
            }
            out[n++] = (byte) b;
            zeros = b == 0 ? zeros + 1 : 0;
        }
        return new BitReader(out, n);
    }

    static int readSignedExpGolomb(BitReader r) {
        int code = r.readUnsignedExpGolomb();
        return ((code + 1) / 2) * (code % 2 == 0 ? -1 : 1);
    }

    static void skipScalingList(BitReader r, int size) {
        int lastScale = 8;
        int nextScale = 8;
        for (int i = 0; i < size; i++) {
            if (nextScale != 0) {
                nextScale = (lastScale + readSignedExpGolomb(r) + 256) % 256;
            }
            lastScale = nextScale == 0 ? lastScale : nextScale;
        }
    }

    static float readAspectRatio(BitReader r) {
        int aspectRatioIdc = r.readBits(8);
        if (aspectRatioIdc == EXTENDED_SAR) {
            int sarWidth = r.readBits(16);
            int sarHeight = r.readBits(16);
            return sarWidth != 0 && sarHeight != 0 ? (float) sarWidth / sarHeight : 1f;
        }
        return aspectRatioIdc < ASPECT_RATIOS.length ? ASPECT_RATIOS[aspectRatioIdc] : 1f;
    }

    /**
     * Parses an H.264 SPS NAL unit in data[offset, limit); offset points at the NAL header when
     * it is past a start code of that length.
     */
    public static SpsData parseSps(byte[] data, int offset, int limit) {
        BitReader r = unescape(data, offset + 1, limit); // skip the NAL unit header
        int profileIdc = r.readBits(8);
        int constraintsFlags = r.readBits(8);
        int levelIdc = r.readBits(8);
        int seqParameterSetId = r.readUnsignedExpGolomb();
        int chromaFormatIdc = 1;
        boolean separateColorPlane = false;
        if (profileIdc == 100 || profileIdc == 110 || profileIdc == 122 || profileIdc == 244 || profileIdc == 44
                || profileIdc == 83 || profileIdc == 86 || profileIdc == 118 || profileIdc == 128 || profileIdc == 138) {
            chromaFormatIdc = r.readUnsignedExpGolomb();
            if (chromaFormatIdc == 3) {
                separateColorPlane = r.readBit();
            }
            r.readUnsignedExpGolomb(); // bit_depth_luma_minus8
            r.readUnsignedExpGolomb(); // bit_depth_chroma_minus8
            r.skipBit(); // qpprime_y_zero_transform_bypass_flag
            if (r.readBit()) { // seq_scaling_matrix_present_flag
                int limitLists = chromaFormatIdc != 3 ? 8 : 12;
                for (int i = 0; i < limitLists; i++) {
                    if (r.readBit()) {
                        skipScalingList(r, i < 6 ? 16 : 64);
                    }
                }
            }
        }
        r.readUnsignedExpGolomb(); // log2_max_frame_num_minus4
        int picOrderCntType = r.readUnsignedExpGolomb();
        if (picOrderCntType == 0) {
            r.readUnsignedExpGolomb(); // log2_max_pic_order_cnt_lsb_minus4
        } else if (picOrderCntType == 1) {
            r.skipBit(); // delta_pic_order_always_zero_flag
            readSignedExpGolomb(r); // offset_for_non_ref_pic
            readSignedExpGolomb(r); // offset_for_top_to_bottom_field
            long cycle = r.readUnsignedExpGolomb();
            for (int i = 0; i < cycle; i++) {
                r.readUnsignedExpGolomb();
            }
        }
        r.readUnsignedExpGolomb(); // max_num_ref_frames
        r.skipBit(); // gaps_in_frame_num_value_allowed_flag
        int picWidthInMbs = r.readUnsignedExpGolomb() + 1;
        int picHeightInMapUnits = r.readUnsignedExpGolomb() + 1;
        boolean frameMbsOnlyFlag = r.readBit();
        int frameHeightInMbs = (2 - (frameMbsOnlyFlag ? 1 : 0)) * picHeightInMapUnits;
        if (!frameMbsOnlyFlag) {
            r.skipBit(); // mb_adaptive_frame_field_flag
        }
        r.skipBit(); // direct_8x8_inference_flag
        int frameWidth = picWidthInMbs * 16;
        int frameHeight = frameHeightInMbs * 16;
        if (r.readBit()) { // frame_cropping_flag
            int left = r.readUnsignedExpGolomb();
            int right = r.readUnsignedExpGolomb();
            int top = r.readUnsignedExpGolomb();
            int bottom = r.readUnsignedExpGolomb();
            int cropUnitX;
            int cropUnitY;
            if (chromaFormatIdc == 0 || separateColorPlane) {
                cropUnitX = 1;
                cropUnitY = 2 - (frameMbsOnlyFlag ? 1 : 0);
            } else {
                cropUnitX = chromaFormatIdc == 3 ? 1 : 2;
                cropUnitY = (chromaFormatIdc == 1 ? 2 : 1) * (2 - (frameMbsOnlyFlag ? 1 : 0));
            }
            frameWidth -= (left + right) * cropUnitX;
            frameHeight -= (top + bottom) * cropUnitY;
        }
        float ratio = 1f;
        if (r.bitsLeft() > 0 && r.readBit() && r.readBit()) { // vui_parameters_present, aspect_ratio_info_present
            ratio = readAspectRatio(r);
        }
        return new SpsData(profileIdc, constraintsFlags, levelIdc, seqParameterSetId, frameWidth, frameHeight, ratio);
    }

    /** Parses an H.265 SPS NAL unit in data[offset, limit) (offset at its two-byte header). */
    public static NalUnit parseNalUnit(byte[] data, int offset, int limit) {
        BitReader r = unescape(data, offset + 2, limit);
        r.skipBits(4); // sps_video_parameter_set_id
        int maxSubLayersMinus1 = r.readBits(3);
        r.skipBit(); // sps_temporal_id_nesting_flag
        int profileSpace = r.readBits(2);
        boolean tierFlag = r.readBit();
        int profileIdc = r.readBits(5);
        int compatibility = 0;
        for (int i = 0; i < 32; i++) {
            if (r.readBit()) {
                compatibility |= 1 << i;
            }
        }
        int[] constraints = new int[6];
        for (int i = 0; i < 6; i++) {
            constraints[i] = r.readBits(8);
        }
        int levelIdc = r.readBits(8);
        int toSkip = 0;
        boolean[] profilePresent = new boolean[maxSubLayersMinus1];
        boolean[] levelPresent = new boolean[maxSubLayersMinus1];
        for (int i = 0; i < maxSubLayersMinus1; i++) {
            profilePresent[i] = r.readBit();
            levelPresent[i] = r.readBit();
        }
        if (maxSubLayersMinus1 > 0) {
            r.skipBits(2 * (8 - maxSubLayersMinus1));
        }
        for (int i = 0; i < maxSubLayersMinus1; i++) {
            if (profilePresent[i]) {
                toSkip += 88;
            }
            if (levelPresent[i]) {
                toSkip += 8;
            }
        }
        r.skipBits(toSkip);
        r.readUnsignedExpGolomb(); // sps_seq_parameter_set_id
        int chromaFormatIdc = r.readUnsignedExpGolomb();
        if (chromaFormatIdc == 3) {
            r.skipBit(); // separate_colour_plane_flag
        }
        int width = r.readUnsignedExpGolomb();
        int height = r.readUnsignedExpGolomb();
        if (r.readBit()) { // conformance_window_flag
            int left = r.readUnsignedExpGolomb();
            int right = r.readUnsignedExpGolomb();
            int top = r.readUnsignedExpGolomb();
            int bottom = r.readUnsignedExpGolomb();
            int subWidthC = chromaFormatIdc == 1 || chromaFormatIdc == 2 ? 2 : 1;
            int subHeightC = chromaFormatIdc == 1 ? 2 : 1;
            width -= subWidthC * (left + right);
            height -= subHeightC * (top + bottom);
        }
        return new NalUnit(profileSpace, tierFlag, profileIdc, compatibility, constraints, levelIdc, width, height, 1f);
    }
}
