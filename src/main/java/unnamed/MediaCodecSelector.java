package unnamed;

import java.util.List;

/** Picks the decoders to try for a MIME type, best first. */
public interface MediaCodecSelector {
    /** The platform's decoders, in the order the platform lists them. */
    MediaCodecSelector DEFAULT = MediaCodecUtil::getDecoderInfos;

    List<MediaCodecInfo> getDecoderInfosForMime(String mimeType, boolean requiresSecureDecoder,
            boolean requiresTunnelingDecoder) throws MediaCodecUtil.DecoderQueryException;
}
