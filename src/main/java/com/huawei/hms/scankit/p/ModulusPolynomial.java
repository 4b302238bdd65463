package com.huawei.hms.scankit.p;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

/**
 * Polynomial over ModulusField; coefficients are stored highest degree first.
 */
final class ModulusPolynomial {
    /**
     * Field shared by every polynomial this one is combined with; subtract, multiply and add
     * reject an operand whose field is not equal.
     */
    private final ModulusField field;
    /**
     * Never empty, and coefficients[0] is nonzero unless the polynomial is the single-element
     * zero {0}.
     */
    private final int[] coefficients;

    /**
     * An empty array is rejected. Without leading zeros the caller's array is kept as the backing
     * store, not copied, so later changes to it show through.
     */
    public ModulusPolynomial(ModulusField field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int coefficientsLength = coefficients.length;
        // leading zero coefficients are stripped
        if (coefficientsLength > 1 && coefficients[0] == 0) {
            int firstNonZero = 1;
            while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {
                firstNonZero++;
            }
            // An all-zero input collapses to {0}, so zero has one form and isZero() can test just
            // coefficients[0].
            if (firstNonZero == coefficientsLength) {
                this.coefficients = new int[]{0};
            } else {
                this.coefficients = new int[coefficientsLength - firstNonZero];
                System.arraycopy(coefficients, firstNonZero, this.coefficients, 0, this.coefficients.length);
            }
        } else {
            this.coefficients = coefficients;
        }
    }

    /**
     * Degree is the length minus one, which holds only because leading zeros were stripped; {0}
     * has degree 0.
     */
    public int getDegree() {
        return coefficients.length - 1;
    }

    public boolean isZero() {
        return coefficients[0] == 0;
    }

    /**
     * Computes this combined with other.negative(); a zero operand returns this instance itself.
     */
    public ModulusPolynomial subtract(ModulusPolynomial other) {
        if (!field.equals(other.field)) {
            throw new IllegalArgumentException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{s\u007fy"));
        }
        if (other.isZero()) {
            return this;
        }
        return add(other.negative());
    }

    @Override
    public String toString() {
        // Initial capacity guesses 8 characters per degree; it only sizes the buffer.
        StringBuilder result = new StringBuilder(getDegree() * 8);
        for (int degree = getDegree(); degree >= 0; degree--) {
            int coefficient = getCoefficient(degree);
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
     * Evaluates at x. 0 returns the constant term, 1 folds every coefficient with field.add, and
     * any other x uses Horner order: for {c2, c1, c0} the result is
     * field.add(field.multiply(x, field.add(field.multiply(x, c2), c1)), c0).
     */
    public int evaluateAt(int x) {
        int result = 0;
        if (x == 0) {
            return getCoefficient(0);
        }
        if (x == 1) {
            for (int coefficient : coefficients) {
                result = field.add(result, coefficient);
            }
            return result;
        }
        result = coefficients[0];
        int size = coefficients.length;
        for (int i = 1; i < size; i++) {
            result = field.add(field.multiply(x, result), coefficients[i]);
        }
        return result;
    }

    /**
     * Index is reversed because storage is highest degree first: for coefficients = {5, 0, 3},
     * getCoefficient(0) is 3 and getCoefficient(2) is 5. A degree above getDegree() or below 0
     * throws ArrayIndexOutOfBoundsException.
     */
    public int getCoefficient(int degree) {
        return coefficients[coefficients.length - 1 - degree];
    }

    /**
     * If either side is zero, this returns field.getZero() without building an array.
     */
    public ModulusPolynomial multiply(ModulusPolynomial other) {
        if (!field.equals(other.field)) {
            throw new IllegalArgumentException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{s\u007fy"));
        }
        if (isZero() || other.isZero()) {
            return field.getZero();
        }
        int[] aCoefficients = coefficients;
        int aLength = aCoefficients.length;
        int[] bCoefficients = other.coefficients;
        int bLength = bCoefficients.length;
        // Degrees add, so lengths 3 and 4 (degrees 2 and 3) give length 6, degree 5.
        int[] product = new int[aLength + bLength - 1];
        for (int i = 0; i < aLength; i++) {
            int aCoeff = aCoefficients[i];
            for (int j = 0; j < bLength; j++) {
                product[i + j] = field.add(product[i + j], field.multiply(aCoeff, bCoefficients[j]));
            }
        }
        return new ModulusPolynomial(field, product);
    }

    public ModulusPolynomial negative() {
        int size = coefficients.length;
        int[] negated = new int[size];
        for (int i = 0; i < size; i++) {
            negated[i] = field.subtract(0, coefficients[i]);
        }
        return new ModulusPolynomial(field, negated);
    }

    /**
     * Coefficients are aligned at the constant end. Lengths 5 and 3 give lengthDiff 2: the top two
     * come from the longer array unchanged, and slots 2 to 4 combine pairs.
     */
    public ModulusPolynomial add(ModulusPolynomial other) {
        if (!field.equals(other.field)) {
            throw new IllegalArgumentException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{s\u007fy"));
        }
        // A zero operand returns the other instance itself, not a copy.
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }
        int[] smallerCoefficients = coefficients;
        int[] largerCoefficients = other.coefficients;
        if (smallerCoefficients.length > largerCoefficients.length) {
            int[] temp = smallerCoefficients;
            smallerCoefficients = largerCoefficients;
            largerCoefficients = temp;
        }
        int[] result = new int[largerCoefficients.length];
        int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
        System.arraycopy(largerCoefficients, 0, result, 0, lengthDiff);

        for (int i = lengthDiff; i < largerCoefficients.length; i++) {
            result[i] = field.add(smallerCoefficients[i - lengthDiff], largerCoefficients[i]);
        }
        // The constructor strips any leading zeros that cancelling top terms leave.
        return new ModulusPolynomial(field, result);
    }

    /**
     * Scalar 0 gives field.getZero(), and 1 returns this instance unchanged.
     */
    public ModulusPolynomial multiply(int scalar) {
        if (scalar == 0) {
            return field.getZero();
        }
        if (scalar == 1) {
            return this;
        }
        int size = coefficients.length;
        int[] product = new int[size];
        for (int i = 0; i < size; i++) {
            product[i] = field.multiply(coefficients[i], scalar);
        }
        return new ModulusPolynomial(field, product);
    }

    /**
     * Multiplies by coefficient and shifts up by degree. The extra low slots stay 0, so size 3 and
     * degree 2 give length 5 with the last two zero. A negative degree is rejected.
     */
    public ModulusPolynomial multiplyByMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return field.getZero();
        }
        int size = coefficients.length;
        int[] product = new int[size + degree];
        for (int i = 0; i < size; i++) {
            product[i] = field.multiply(coefficients[i], coefficient);
        }
        return new ModulusPolynomial(field, product);
    }
}
