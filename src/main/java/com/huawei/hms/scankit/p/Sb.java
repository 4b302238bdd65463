package com.huawei.hms.scankit.p;

/**
 * Arithmetic modulo a prime (929 for PDF417) with exponent and logarithm tables of a generator,
 * the field of the Tb polynomials.
 */
public final class Sb {
    public static final Sb PDF417 = new Sb(929, 3);

    private final int[] expTable;
    private final int[] logTable;
    private final int modulus;
    private final Tb zero;

    private Sb(int modulus, int generator) {
        this.modulus = modulus;
        expTable = new int[modulus];
        logTable = new int[modulus];
        int x = 1;
        for (int i = 0; i < modulus; i++) {
            expTable[i] = x;
            x = (x * generator) % modulus;
        }
        for (int i = 0; i < modulus - 1; i++) {
            logTable[expTable[i]] = i;
        }
        zero = new Tb(this, new int[] {0});
    }

    /** Sum. */
    public int a(int x, int y) {
        return (x + y) % modulus;
    }

    /** The zero polynomial. */
    public Tb c() {
        return zero;
    }

    /** Product. */
    public int c(int x, int y) {
        if (x == 0 || y == 0) {
            return 0;
        }
        return expTable[(logTable[x] + logTable[y]) % (modulus - 1)];
    }

    /** Difference. */
    public int d(int x, int y) {
        return (modulus + x - y) % modulus;
    }
}
