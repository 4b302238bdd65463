package unnamed;

/**
 * The operations of the script interpreter. A script names each by its numeric code (its place
 * in the interpreter's alphabetical list of operations), which {@link #fromCode} looks up.
 */
public enum Operation {
    zza(0),
    zzd(3),
    zzo(14),
    zzr(17),
    zzs(18),
    EQUALS(23),
    zzy(24),
    zzH(33),
    zzJ(35),
    zzK(36),
    GREATER_THAN(37),
    GREATER_THAN_EQUALS(38),
    LESS_THAN(43),
    LESS_THAN_EQUALS(44),
    NOT_EQUALS(48),
    zzX(49),
    zzag(58),
    STRICT_EQUALS(59),
    STRICT_NOT_EQUALS(60),
    zzak(62),
    zzal(63),
    zzam(64);

    public final int code;

    Operation(int code) {
        this.code = code;
    }

    /** The operation with that code, or null when there is none. */
    public static Operation fromCode(int code) {
        for (Operation operation : values()) {
            if (operation.code == code) {
                return operation;
            }
        }
        return null;
    }
}
