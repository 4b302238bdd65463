package com.huawei.hms.scankit.p;

/**
 * Arithmetic modulo a prime (929 for PDF417) with exponent and logarithm tables of a generator,
 * the field of the ModulusPolynomial polynomials.
 */
public final class ModulusField {
    public static final ModulusField PDF417 = new ModulusField(929, 3);

    private final int[] expTable;
    private final int[] logTable;
    private final int modulus;
    private final ModulusPolynomial zero;

    private ModulusField(int modulus, int generator) {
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
        zero = new ModulusPolynomial(this, new int[] {0});
    }

    /** Sum. */
    public int add(int x, int y) {
        return (x + y) % modulus;
    }

    /** The zero polynomial. */
    public ModulusPolynomial getZero() {
        return zero;
    }

    /** Product. */
    public int multiply(int x, int y) {
        if (x == 0 || y == 0) {
            return 0;
        }
        return expTable[(logTable[x] + logTable[y]) % (modulus - 1)];
    }

    /** Difference. */
    public int subtract(int x, int y) {
        return (modulus + x - y) % modulus;
    }
}
