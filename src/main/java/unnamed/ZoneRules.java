package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The offsets a zone uses over time (java.time's rules for it). */
public final class ZoneRules {
    public final java.time.zone.ZoneRules iso;

    public ZoneRules(java.time.zone.ZoneRules iso) {
        this.iso = iso;
    }

    public static java.time.LocalDateTime toIso(DateTimeValue dateTime) {
        return java.time.LocalDateTime.of(dateTime.date.iso, dateTime.time.iso);
    }

    /** The offsets valid at a local date-time: one, none in a gap, two in an overlap. */
    public List<ByteArrayTypeReader> validOffsets(DateTimeValue localDateTime) {
        List<ByteArrayTypeReader> offsets = new ArrayList<>();
        for (java.time.ZoneOffset offset : iso.getValidOffsets(toIso(localDateTime))) {
            offsets.add(ByteArrayTypeReader.ofTotalSeconds(offset.getTotalSeconds()));
        }
        return offsets;
    }

    /** The gap or overlap at a local date-time, null when there is none. */
    public ZoneOffsetTransition transition(DateTimeValue localDateTime) {
        java.time.zone.ZoneOffsetTransition transition = iso.getTransition(toIso(localDateTime));
        return transition == null ? null : new ZoneOffsetTransition(transition);
    }

    public ByteArrayTypeReader offsetAt(ShortTypeReader instant) {
        java.time.Instant at = java.time.Instant.ofEpochSecond(instant.epochSecond(), instant.nano());
        return ByteArrayTypeReader.ofTotalSeconds(iso.getOffset(at).getTotalSeconds());
    }
}
