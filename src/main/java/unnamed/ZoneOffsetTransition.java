package unnamed;

/** A change of a zone's offset: a gap or an overlap in its local time line. */
public final class ZoneOffsetTransition {
    public final java.time.zone.ZoneOffsetTransition iso;

    public ZoneOffsetTransition(java.time.zone.ZoneOffsetTransition iso) {
        this.iso = iso;
    }

    /** How far local time jumps (negative in an overlap). */
    public Duration duration() {
        return Duration.ofSeconds(iso.getDuration().getSeconds());
    }

    public ByteArrayTypeReader offsetAfter() {
        return ByteArrayTypeReader.ofTotalSeconds(iso.getOffsetAfter().getTotalSeconds());
    }
}
