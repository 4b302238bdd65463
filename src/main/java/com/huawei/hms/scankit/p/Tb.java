package com.huawei.hms.scankit.p;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

/**
 * Polynomial over Sb; coefficients are stored highest degree first.
 */
final class Tb {
    /**
     * Field shared by every polynomial this one is combined with; c, b and a reject an operand
     * whose field is not equal.
     */
    private final Sb a;
    /**
     * Never empty, and b[0] is nonzero unless the polynomial is the single-element zero {0}.
     */
    private final int[] b;

    /**
     * An empty array is rejected. Without leading zeros the caller's array is kept as the backing
     * store, not copied, so later changes to it show through.
     */
    public Tb(Sb field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.a = field;
        int coefficientsLength = coefficients.length;
        // leading zero coefficients are stripped
        if (coefficientsLength > 1 && coefficients[0] == 0) {
            int firstNonZero = 1;
            while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {
                firstNonZero++;
            }
            // An all-zero input collapses to {0}, so zero has one form and b() can test just b[0].
            if (firstNonZero == coefficientsLength) {
                this.b = new int[]{0};
            } else {
                this.b = new int[coefficientsLength - firstNonZero];
                System.arraycopy(coefficients, firstNonZero, this.b, 0, this.b.length);
            }
        } else {
            this.b = coefficients;
        }
    }

    /**
     * Degree is the length minus one, which holds only because leading zeros were stripped; {0}
     * has degree 0.
     */
    public int a() {
        return b.length - 1;
    }

    public boolean b() {
        return b[0] == 0;
    }

    /**
     * Computes this combined with other.c(); a zero operand returns this instance itself.
     */
    public Tb c(Tb other) {
        if (!a.equals(other.a)) {
            throw new IllegalArgumentException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{s\u007fy"));
        }
        if (other.b()) {
            return this;
        }
        return a(other.c());
    }

    @Override
    public String toString() {
        // Initial capacity guesses 8 characters per degree; it only sizes the buffer.
        StringBuilder result = new StringBuilder(a() * 8);
        for (int degree = a(); degree >= 0; degree--) {
            int coefficient = b(degree);
            if (coefficient != 0) {
                if (coefficient < 0) {
                    result.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzr\u007f"));
                    coefficient = -coefficient;
                } else if (result.length() > 0) {
                    result.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{{uu"));
                }
                // A coefficient of 1 is printed only on the constant term.
                if (degree == 0 || coefficient != 1) {
                    result.append(coefficient);
                }
                if (degree != 0) {
                    if (degree == 1) {
                        result.append('x');
                    } else {
                        result.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{s\u007fx"));
                        result.append(degree);
                    }
                }
            }
        }
        return result.toString();
    }

    /**
     * Evaluates at x. 0 returns the constant term, 1 folds every coefficient with a.a, and any
     * other x uses Horner order: for {c2, c1, c0} the result is a.a(a.c(x, a.a(a.c(x, c2), c1)),
     * c0).
     */
    public int a(int x) {
        int result = 0;
        if (x == 0) {
            return b(0);
        }
        if (x == 1) {
            for (int coefficient : b) {
                result = a.a(result, coefficient);
            }
            return result;
        }
        result = b[0];
        int size = b.length;
        for (int i = 1; i < size; i++) {
            result = a.a(a.c(x, result), b[i]);
        }
        return result;
    }

    /**
     * Index is reversed because storage is highest degree first: for b = {5, 0, 3}, b(0) is 3 and
     * b(2) is 5. A degree above a() or below 0 throws ArrayIndexOutOfBoundsException.
     */
    public int b(int degree) {
        return b[b.length - 1 - degree];
    }

    /**
     * If either side is zero, this returns a.c() without building an array.
     */
    public Tb b(Tb other) {
        if (!a.equals(other.a)) {
            throw new IllegalArgumentException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{s\u007fy"));
        }
        if (b() || other.b()) {
            return a.c();
        }
        int[] aCoefficients = b;
        int aLength = aCoefficients.length;
        int[] bCoefficients = other.b;
        int bLength = bCoefficients.length;
        // Degrees add, so lengths 3 and 4 (degrees 2 and 3) give length 6, degree 5.
        int[] product = new int[aLength + bLength - 1];
        for (int i = 0; i < aLength; i++) {
            int aCoeff = aCoefficients[i];
            for (int j = 0; j < bLength; j++) {
                product[i + j] = a.a(product[i + j], a.c(aCoeff, bCoefficients[j]));
            }
        }
        return new Tb(a, product);
    }

    public Tb c() {
        int size = b.length;
        int[] negated = new int[size];
        for (int i = 0; i < size; i++) {
            negated[i] = a.d(0, b[i]);
        }
        return new Tb(a, negated);
    }

    /**
     * Coefficients are aligned at the constant end. Lengths 5 and 3 give lengthDiff 2: the top two
     * come from the longer array unchanged, and slots 2 to 4 combine pairs.
     */
    public Tb a(Tb other) {
        if (!a.equals(other.a)) {
            throw new IllegalArgumentException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{s\u007fy"));
        }
        // A zero operand returns the other instance itself, not a copy.
        if (b()) {
            return other;
        }
        if (other.b()) {
            return this;
        }
        int[] smallerCoefficients = b;
        int[] largerCoefficients = other.b;
        if (smallerCoefficients.length > largerCoefficients.length) {
            int[] temp = smallerCoefficients;
            smallerCoefficients = largerCoefficients;
            largerCoefficients = temp;
        }
        int[] result = new int[largerCoefficients.length];
        int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
        System.arraycopy(largerCoefficients, 0, result, 0, lengthDiff);

        for (int i = lengthDiff; i < largerCoefficients.length; i++) {
            result[i] = a.a(smallerCoefficients[i - lengthDiff], largerCoefficients[i]);
        }
        // The constructor strips any leading zeros that cancelling top terms leave.
        return new Tb(a, result);
    }

    /**
     * Scalar 0 gives a.c(), and 1 returns this instance unchanged.
     */
    public Tb c(int scalar) {
        if (scalar == 0) {
            return a.c();
        }
        if (scalar == 1) {
            return this;
        }
        int size = b.length;
        int[] product = new int[size];
        for (int i = 0; i < size; i++) {
            product[i] = a.c(b[i], scalar);
        }
        return new Tb(a, product);
    }

    /**
     * Multiplies by coefficient and shifts up by degree. The extra low slots stay 0, so size 3 and
     * degree 2 give length 5 with the last two zero. A negative degree is rejected.
     */
    public Tb a(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return a.c();
        }
        int size = b.length;
        int[] product = new int[size + degree];
        for (int i = 0; i < size; i++) {
            product[i] = a.c(b[i], coefficient);
        }
        return new Tb(a, product);
    }
}
