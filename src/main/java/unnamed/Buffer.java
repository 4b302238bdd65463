package unnamed;

/** Items of which some may be excluded until a time (a track selection's tracks). */
public interface Buffer {
    int length();

    boolean isExpired(int index, long nowMs);
}
