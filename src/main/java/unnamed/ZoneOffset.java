package unnamed;

/** A fixed offset from UTC; {@link ByteArrayTypeReader} is the offset class. */
public abstract class ZoneOffset extends ZoneId {
    public static ZoneOffset ofTotalSeconds(int totalSeconds) {
        return ByteArrayTypeReader.ofTotalSeconds(totalSeconds);
    }
}
