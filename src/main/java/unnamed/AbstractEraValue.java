package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

/**
 * Exposes a single value, read through getValue(), as the ERA field through field and query
 * methods. ERA reads directly as that value, any other ChronoField is rejected, and any other
 * field handles itself through getFrom or isSupportedBy. Queries report ERAS as the precision and
 * null for chronology, date, time, offset and zone, and adjustInto writes the value into another
 * temporal's ERA field.
 */
public abstract class AbstractEraValue extends AbstractTemporal implements TemporalAccessorLike {
    @Override
    public int get(TemporalField field) {
        if (field == ChronoField.ERA) {
            return getValue();
        }

        // Any other field goes through getLong first, so a ChronoField other than ERA throws there
        // before any range check; for other fields, range(field) then checks that the long fits
        // the field's int range before returning it.
        return range(field).checkValidIntValue(getLong(field), field);
    }

    @Override
    public long getLong(TemporalField field) {
        if (field == ChronoField.ERA) {
            return getValue();
        } else if (field instanceof ChronoField) {
            // Every ChronoField except ERA ends here, so callers can only read ERA from this
            // type's own fields.
            throw new UnsupportedTemporalException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xzs") + field);
        }

        // A non-ChronoField field computes its own value from this object, which allows extra
        // fields without changing this class.
        return field.getFrom(this);
    }

    @Override
    public boolean isSupported(TemporalField field) {
        if (field instanceof ChronoField) {
            return field == ChronoField.ERA;
        }

        // A null field reports unsupported here rather than throwing.
        return field != null && field.isSupportedBy(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <R> R query(TemporalQuery<R> query) {
        if (query == TemporalQueries.precision()) {
            return (R) ChronoUnit.ERAS;
        } else if (query == TemporalQueries.chronology() || query == TemporalQueries.localDate() || query == TemporalQueries.localTime() ||
                query == TemporalQueries.offset() || query == TemporalQueries.zoneId() || query == TemporalQueries.zone()) {
            // These queries return null because the value carries only an era and no date, time,
            // offset or zone.
            return null;
        }

        return query.queryFrom(this);
    }

    @Override
    public Temporal adjustInto(Temporal temporal) {
        // The target's with() does the range checking and decides whether ERA is supported; this
        // method adds no checks of its own.
        return temporal.with(ChronoField.ERA, getValue());
    }

}
