package unnamed;

import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The Exif attributes to write into an image, by directory: 0 the main image (TIFF) directory,
 * 1 the Exif directory, 2 GPS, 3 interoperability. Each maps tag names (as the EXIF standard and
 * ExifInterface name them) to values in the data's byte order. The tag tables give each name its
 * number; the pointer tags link the directories.
 */
public final class ExifData {
    public static final TagDefinition[] IFD_TIFF_TAGS = {
            new TagDefinition("ImageWidth", 256),
            new TagDefinition("ImageLength", 257),
            new TagDefinition("BitsPerSample", 258),
            new TagDefinition("Compression", 259),
            new TagDefinition("PhotometricInterpretation", 262),
            new TagDefinition("ImageDescription", 270),
            new TagDefinition("Make", 271),
            new TagDefinition("Model", 272),
            new TagDefinition("StripOffsets", 273),
            new TagDefinition("Orientation", 274),
            new TagDefinition("SamplesPerPixel", 277),
            new TagDefinition("RowsPerStrip", 278),
            new TagDefinition("StripByteCounts", 279),
            new TagDefinition("XResolution", 282),
            new TagDefinition("YResolution", 283),
            new TagDefinition("PlanarConfiguration", 284),
            new TagDefinition("ResolutionUnit", 296),
            new TagDefinition("TransferFunction", 301),
            new TagDefinition("Software", 305),
            new TagDefinition("DateTime", 306),
            new TagDefinition("Artist", 315),
            new TagDefinition("WhitePoint", 318),
            new TagDefinition("PrimaryChromaticities", 319),
            new TagDefinition("SubIFDPointer", 330),
            new TagDefinition("JPEGInterchangeFormat", 513),
            new TagDefinition("JPEGInterchangeFormatLength", 514),
            new TagDefinition("YCbCrCoefficients", 529),
            new TagDefinition("YCbCrSubSampling", 530),
            new TagDefinition("YCbCrPositioning", 531),
            new TagDefinition("ReferenceBlackWhite", 532),
            new TagDefinition("Copyright", 33432),
            new TagDefinition("ExifIFDPointer", 34665),
            new TagDefinition("GPSInfoIFDPointer", 34853)
    };

    public static final TagDefinition[] IFD_EXIF_TAGS = {
            new TagDefinition("ExposureTime", 33434),
            new TagDefinition("FNumber", 33437),
            new TagDefinition("ExposureProgram", 34850),
            new TagDefinition("SpectralSensitivity", 34852),
            new TagDefinition("PhotographicSensitivity", 34855),
            new TagDefinition("OECF", 34856),
            new TagDefinition("ExifVersion", 36864),
            new TagDefinition("DateTimeOriginal", 36867),
            new TagDefinition("DateTimeDigitized", 36868),
            new TagDefinition("OffsetTime", 36880),
            new TagDefinition("OffsetTimeOriginal", 36881),
            new TagDefinition("OffsetTimeDigitized", 36882),
            new TagDefinition("ComponentsConfiguration", 37121),
            new TagDefinition("CompressedBitsPerPixel", 37122),
            new TagDefinition("ShutterSpeedValue", 37377),
            new TagDefinition("ApertureValue", 37378),
            new TagDefinition("BrightnessValue", 37379),
            new TagDefinition("ExposureBiasValue", 37380),
            new TagDefinition("MaxApertureValue", 37381),
            new TagDefinition("SubjectDistance", 37382),
            new TagDefinition("MeteringMode", 37383),
            new TagDefinition("LightSource", 37384),
            new TagDefinition("Flash", 37385),
            new TagDefinition("FocalLength", 37386),
            new TagDefinition("SubjectArea", 37396),
            new TagDefinition("MakerNote", 37500),
            new TagDefinition("UserComment", 37510),
            new TagDefinition("SubSecTime", 37520),
            new TagDefinition("SubSecTimeOriginal", 37521),
            new TagDefinition("SubSecTimeDigitized", 37522),
            new TagDefinition("FlashpixVersion", 40960),
            new TagDefinition("ColorSpace", 40961),
            new TagDefinition("PixelXDimension", 40962),
            new TagDefinition("PixelYDimension", 40963),
            new TagDefinition("RelatedSoundFile", 40964),
            new TagDefinition("InteroperabilityIFDPointer", 40965),
            new TagDefinition("FlashEnergy", 41483),
            new TagDefinition("SpatialFrequencyResponse", 41484),
            new TagDefinition("FocalPlaneXResolution", 41486),
            new TagDefinition("FocalPlaneYResolution", 41487),
            new TagDefinition("FocalPlaneResolutionUnit", 41488),
            new TagDefinition("SubjectLocation", 41492),
            new TagDefinition("ExposureIndex", 41493),
            new TagDefinition("SensingMethod", 41495),
            new TagDefinition("FileSource", 41728),
            new TagDefinition("SceneType", 41729),
            new TagDefinition("CFAPattern", 41730),
            new TagDefinition("CustomRendered", 41985),
            new TagDefinition("ExposureMode", 41986),
            new TagDefinition("WhiteBalance", 41987),
            new TagDefinition("DigitalZoomRatio", 41988),
            new TagDefinition("FocalLengthIn35mmFilm", 41989),
            new TagDefinition("SceneCaptureType", 41990),
            new TagDefinition("GainControl", 41991),
            new TagDefinition("Contrast", 41992),
            new TagDefinition("Saturation", 41993),
            new TagDefinition("Sharpness", 41994),
            new TagDefinition("DeviceSettingDescription", 41995),
            new TagDefinition("SubjectDistanceRange", 41996),
            new TagDefinition("ImageUniqueID", 42016),
            new TagDefinition("CameraOwnerName", 42032),
            new TagDefinition("BodySerialNumber", 42033),
            new TagDefinition("LensSpecification", 42034),
            new TagDefinition("LensMake", 42035),
            new TagDefinition("LensModel", 42036)
    };

    public static final TagDefinition[] IFD_GPS_TAGS = {
            new TagDefinition("GPSVersionID", 0),
            new TagDefinition("GPSLatitudeRef", 1),
            new TagDefinition("GPSLatitude", 2),
            new TagDefinition("GPSLongitudeRef", 3),
            new TagDefinition("GPSLongitude", 4),
            new TagDefinition("GPSAltitudeRef", 5),
            new TagDefinition("GPSAltitude", 6),
            new TagDefinition("GPSTimeStamp", 7),
            new TagDefinition("GPSSatellites", 8),
            new TagDefinition("GPSStatus", 9),
            new TagDefinition("GPSMeasureMode", 10),
            new TagDefinition("GPSDOP", 11),
            new TagDefinition("GPSSpeedRef", 12),
            new TagDefinition("GPSSpeed", 13),
            new TagDefinition("GPSTrackRef", 14),
            new TagDefinition("GPSTrack", 15),
            new TagDefinition("GPSImgDirectionRef", 16),
            new TagDefinition("GPSImgDirection", 17),
            new TagDefinition("GPSMapDatum", 18),
            new TagDefinition("GPSDestLatitudeRef", 19),
            new TagDefinition("GPSDestLatitude", 20),
            new TagDefinition("GPSDestLongitudeRef", 21),
            new TagDefinition("GPSDestLongitude", 22),
            new TagDefinition("GPSDestBearingRef", 23),
            new TagDefinition("GPSDestBearing", 24),
            new TagDefinition("GPSDestDistanceRef", 25),
            new TagDefinition("GPSDestDistance", 26),
            new TagDefinition("GPSProcessingMethod", 27),
            new TagDefinition("GPSAreaInformation", 28),
            new TagDefinition("GPSDateStamp", 29),
            new TagDefinition("GPSDifferential", 30)
    };

    public static final TagDefinition[] IFD_INTEROPERABILITY_TAGS = {
            new TagDefinition("InteroperabilityIndex", 1)
    };

    public static final TagDefinition[][] TAG_GROUPS = {
            IFD_TIFF_TAGS, IFD_EXIF_TAGS, IFD_GPS_TAGS, IFD_INTEROPERABILITY_TAGS
    };

    /** The sub-image directory, then the pointers to directories 1, 2 and 3. */
    public static final TagDefinition[] POINTER_TAGS = {
            new TagDefinition("SubIFDPointer", 330),
            new TagDefinition("ExifIFDPointer", 34665),
            new TagDefinition("GPSInfoIFDPointer", 34853),
            new TagDefinition("InteroperabilityIFDPointer", 40965)
    };

    public final ByteOrder byteOrder;
    public final List<Map<String, TiffValue>> groups = new ArrayList<>();

    /** groups holds a map of values for each directory, in TAG_GROUPS order; missing ones are empty. */
    public ExifData(ByteOrder byteOrder, List<Map<String, TiffValue>> groups) {
        this.byteOrder = byteOrder;
        for (int i = 0; i < TAG_GROUPS.length; i++) {
            this.groups.add(new LinkedHashMap<>(i < groups.size() ? groups.get(i) : Collections.emptyMap()));
        }
    }

    public Map<String, TiffValue> group(int index) {
        return groups.get(index);
    }

    public ByteOrder byteOrder() {
        return byteOrder;
    }

    /** For each directory, its tags by name. */
    public static final class TagLookup {
        public static final List<Map<String, TagDefinition>> maps = new ArrayList<>();

        static {
            for (TagDefinition[] group : TAG_GROUPS) {
                Map<String, TagDefinition> byName = new HashMap<>();
                for (TagDefinition tag : group) {
                    byName.put(tag.key, tag);
                }
                maps.add(byName);
            }
        }

        private TagLookup() {
        }
    }
}
