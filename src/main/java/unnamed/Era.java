package unnamed;

import java.io.Serializable;

/** An era of the Japanese imperial calendar, from Meiji (-1) to Reiwa (3), by its first day. */
public final class Era extends AbstractEraValue implements Serializable {
    public static final Era MEIJI = new Era(-1, IntTypeReader.of(1868, 9, 8), "Meiji");
    public static final Era TAISHO = new Era(0, IntTypeReader.of(1912, 7, 30), "Taisho");
    public static final Era SHOWA = new Era(1, IntTypeReader.of(1926, 12, 25), "Showa");
    public static final Era HEISEI = new Era(2, IntTypeReader.of(1989, 1, 8), "Heisei");
    public static final Era REIWA = new Era(3, IntTypeReader.of(2019, 5, 1), "Reiwa");
    private static final Era[] VALUES = {MEIJI, TAISHO, SHOWA, HEISEI, REIWA};

    public final int value;
    public final IntTypeReader since;
    public final String name;

    public Era(int value, IntTypeReader since, String name) {
        this.value = value;
        this.since = since;
        this.name = name;
    }

    public static Era[] values() {
        return VALUES.clone();
    }

    public static Era of(int value) {
        if (value < MEIJI.value || value > VALUES[VALUES.length - 1].value) {
            throw new DateRangeException("Invalid era: " + value);
        }
        return VALUES[value - MEIJI.value];
    }

    /** The era in force on an ISO date. */
    public static Era from(IntTypeReader date) {
        for (int i = VALUES.length - 1; i >= 0; i--) {
            if (!date.isBefore(VALUES[i].since)) {
                return VALUES[i];
            }
        }
        throw new DateRangeException("Date too early: " + date);
    }

    @Override
    public int getValue() {
        return value;
    }

    public IntTypeReader startDate() {
        return since;
    }

    /** The era after this one, null for the last. */
    public Era next() {
        return value == VALUES[VALUES.length - 1].value ? null : of(value + 1);
    }

    @Override
    public String toString() {
        return name;
    }
}
