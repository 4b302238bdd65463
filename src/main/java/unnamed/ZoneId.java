package unnamed;

import java.io.Serializable;
import java.time.DateTimeException;

/** A time-zone: a fixed offset or a region whose rules java.time holds. Equal by id. */
public abstract class ZoneId implements Serializable {
    public abstract String getId();

    public abstract ZoneRules rules();

    /** An offset ("Z", "+09:00") or a region id ("Asia/Tokyo"). */
    public static ZoneId of(String zoneId) {
        try {
            java.time.ZoneId zone = java.time.ZoneId.of(zoneId);
            if (zone instanceof java.time.ZoneOffset) {
                return ByteArrayTypeReader.ofTotalSeconds(((java.time.ZoneOffset) zone).getTotalSeconds());
            }
            return new StringTypeReader(zone.getId());
        } catch (DateTimeException e) {
            throw IntTypeReader.failure(e);
        }
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ZoneId && getId().equals(((ZoneId) obj).getId());
    }

    @Override
    public int hashCode() {
        return getId().hashCode();
    }

    @Override
    public String toString() {
        return getId();
    }
}
