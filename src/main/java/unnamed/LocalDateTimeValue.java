package unnamed;

/** A date of any calendar system at a time of day; time units carry whole days into the date. */
public final class LocalDateTimeValue<D extends DateValue> extends ChronoDateTime<D> {
    private static final long NANOS_PER_DAY = 86400000000000L;

    public final D date;
    public final FloatTypeReader time;

    public LocalDateTimeValue(D date, FloatTypeReader time) {
        this.date = date;
        this.time = time;
    }

    public static <R extends DateValue> LocalDateTimeValue<R> of(R date, FloatTypeReader time) {
        return new LocalDateTimeValue<>(date, time);
    }

    @Override
    public D toLocalDate() {
        return date;
    }

    @Override
    public FloatTypeReader toLocalTime() {
        return time;
    }

    @Override
    public boolean isSupported(TemporalField field) {
        if (field instanceof ChronoField) {
            return field.isDateBased() || field.isTimeBased();
        }
        return field != null && field.isSupportedBy(this);
    }

    @Override
    public ValueRange range(TemporalField field) {
        if (field instanceof ChronoField) {
            return field.isTimeBased() ? time.range(field) : date.range(field);
        }
        return field.rangeRefinedBy(this);
    }

    @Override
    public long getLong(TemporalField field) {
        if (field instanceof ChronoField) {
            return field.isTimeBased() ? time.getLong(field) : date.getLong(field);
        }
        return field.getFrom(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public LocalDateTimeValue<D> with(TemporalField field, long newValue) {
        if (field instanceof ChronoField) {
            if (field.isTimeBased()) {
                return with(date, time.with(field, newValue));
            }
            return with((D) date.with(field, newValue), time);
        }
        return field.adjustInto(this, newValue);
    }

    @SuppressWarnings("unchecked")
    @Override
    public LocalDateTimeValue<D> plus(long amountToAdd, DateUnit unit) {
        if (unit instanceof ChronoUnit) {
            switch ((ChronoUnit) unit) {
                case NANOS:
                    return plusWithOverflow(0, amountToAdd);
                case MICROS:
                    return plusWithOverflow(amountToAdd / 1000000, (amountToAdd % 1000000) * 1000);
                case MILLIS:
                    return plusWithOverflow(amountToAdd / 1000, (amountToAdd % 1000) * 1000000);
                case SECONDS:
                    return plusSeconds(amountToAdd);
                case MINUTES:
                    return plusSeconds(CheckedMath.multiplyExact(amountToAdd, 60));
                case HOURS:
                    return plusSeconds(CheckedMath.multiplyExact(amountToAdd, 3600));
                case HALF_DAYS:
                    return plusSeconds(CheckedMath.multiplyExact(amountToAdd, 43200));
                default:
                    return with((D) date.plus(amountToAdd, unit), time);
            }
        }
        return unit.addTo(this, amountToAdd);
    }

    public LocalDateTimeValue<D> plusSeconds(long seconds) {
        return plusWithOverflow(seconds, 0);
    }

    /** Whole days go to the date, the rest to the time of day (floored, so it may borrow a day). */
    @SuppressWarnings("unchecked")
    public final LocalDateTimeValue<D> plusWithOverflow(long seconds, long nanos) {
        if ((seconds | nanos) == 0) {
            return this;
        }
        long days = seconds / 86400 + nanos / NANOS_PER_DAY;
        long nanosOfDay = (seconds % 86400) * 1000000000L + nanos % NANOS_PER_DAY + time.toNanoOfDay();
        days += CheckedMath.floorDivLong(nanosOfDay, NANOS_PER_DAY);
        long newNanoOfDay = CheckedMath.floorModLong(nanosOfDay, NANOS_PER_DAY);
        FloatTypeReader newTime = newNanoOfDay == time.toNanoOfDay() ? time : FloatTypeReader.ofNanoOfDay(newNanoOfDay);
        return with((D) date.plus(days, ChronoUnit.DAYS), newTime);
    }

    /** Time units count the exact time between; date units only complete days. */
    @SuppressWarnings("unchecked")
    @Override
    public long until(Temporal endExclusive, DateUnit unit) {
        ChronoDateTime<D> end = (ChronoDateTime<D>) date.getChronology().localDateTime(endExclusive);
        if (unit instanceof ChronoUnit) {
            ChronoUnit chronoUnit = (ChronoUnit) unit;
            if (chronoUnit.isTimeBased()) {
                long days = end.toLocalDate().toEpochDay() - date.toEpochDay();
                long nanos = CheckedMath.addExactLong(CheckedMath.multiplyExact(days, NANOS_PER_DAY),
                        end.toLocalTime().toNanoOfDay() - time.toNanoOfDay());
                return nanos / chronoUnit.iso.getDuration().toNanos();
            }
            DateValue endDate = end.toLocalDate();
            if (end.toLocalDate().toEpochDay() > date.toEpochDay() && end.toLocalTime().isBefore(time)) {
                endDate = (DateValue) endDate.minus(1, ChronoUnit.DAYS);
            } else if (end.toLocalDate().toEpochDay() < date.toEpochDay() && end.toLocalTime().isAfter(time)) {
                endDate = (DateValue) endDate.plus(1, ChronoUnit.DAYS);
            }
            return date.until(endDate, unit);
        }
        return unit.between(this, end);
    }

    @SuppressWarnings("unchecked")
    @Override
    public ChronoZonedDateTime<D> atZone(ZoneId zone) {
        return ZonedDateTimeValue.create(this, zone, null);
    }

    public final LocalDateTimeValue<D> with(D newDate, FloatTypeReader newTime) {
        return date == newDate && time == newTime ? this : new LocalDateTimeValue<>(newDate, newTime);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof LocalDateTimeValue)) {
            return false;
        }
        LocalDateTimeValue<?> other = (LocalDateTimeValue<?>) obj;
        return date.equals(other.date) && time.equals(other.time);
    }

    @Override
    public int hashCode() {
        return date.hashCode() ^ time.hashCode();
    }

    @Override
    public String toString() {
        return date.toString() + 'T' + time.toString();
    }
}
