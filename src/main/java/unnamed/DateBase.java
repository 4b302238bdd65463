package unnamed;

/**
 * The shared part of the dates of non-ISO calendars: units move the date through its own
 * plusDays, plusMonths and plusYears, adjusters and amounts through the date-time rules.
 */
public abstract class DateBase<D extends DateBase<D>> extends ChronoDate {
    public abstract AbstractEraValue getEra();

    public abstract D plusDays(long daysToAdd);

    public abstract D plusMonths(long monthsToAdd);

    public abstract D plusYears(long yearsToAdd);

    @SuppressWarnings("unchecked")
    @Override
    public D plus(long amountToAdd, DateUnit unit) {
        if (unit instanceof ChronoUnit) {
            switch ((ChronoUnit) unit) {
                case DAYS:
                    return plusDays(amountToAdd);
                case WEEKS:
                    return plusDays(CheckedMath.scaleExact(amountToAdd, 7));
                case MONTHS:
                    return plusMonths(amountToAdd);
                case YEARS:
                    return plusYears(amountToAdd);
                case DECADES:
                    return plusYears(CheckedMath.scaleExact(amountToAdd, 10));
                case CENTURIES:
                    return plusYears(CheckedMath.scaleExact(amountToAdd, 100));
                case MILLENNIA:
                    return plusYears(CheckedMath.scaleExact(amountToAdd, 1000));
                default:
                    throw new UnsupportedTemporalException(unit + " not valid for chronology " + getChronology().getId());
            }
        }
        return (D) unit.addTo(this, amountToAdd);
    }

    @SuppressWarnings("unchecked")
    @Override
    public D minus(long amountToSubtract, DateUnit unit) {
        return (D) super.minus(amountToSubtract, unit);
    }

    @SuppressWarnings("unchecked")
    public D minusAmount(TemporalAmount amountToSubtract) {
        return (D) amountToSubtract.subtractFrom(this);
    }

    @SuppressWarnings("unchecked")
    public D adjust(TemporalAdjuster adjuster) {
        return (D) adjuster.adjustInto(this);
    }

    @Override
    public D with(TemporalAdjuster adjuster) {
        return adjust(adjuster);
    }

    /** Counted on the ISO dates of both ends. */
    @Override
    public long until(Temporal endExclusive, DateUnit unit) {
        IntTypeReader start = IntTypeReader.ofEpochDay(toEpochDay());
        return start.until(IntTypeReader.ofEpochDay(getChronology().date(endExclusive).toEpochDay()), unit);
    }
}
