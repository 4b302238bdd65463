/*
 * Memory accessor over sun.misc.Unsafe that sends byte and boolean reads and writes to the big- or
 * little-endian UnsafeMemory helper chosen by UnsafeMemory.IS_BIG_ENDIAN. Floats and doubles move
 * as their raw bit patterns through the int and long accessors.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends MemoryAccessorBase {
    public UnsafeMemoryAccessor(Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public final void putByte(Object target, long offset, byte value) {
        if (UnsafeMemory.IS_BIG_ENDIAN) {
            UnsafeMemory.putByteBigEndian(target, offset, value);
        } else {
            UnsafeMemory.putByteLittleEndian(target, offset, value);
        }
    }

    @Override
    public final void putBoolean(Object target, long offset, boolean value) {
        if (UnsafeMemory.IS_BIG_ENDIAN) {
            UnsafeMemory.putBooleanBigEndian(target, offset, value);
        } else {
            UnsafeMemory.putBooleanLittleEndian(target, offset, value);
        }
    }

    @Override
    public final void putFloat(Object target, long offset, float value) {
        // Float.floatToIntBits collapses every NaN to one canonical bit pattern, so NaN payloads
        // are not preserved; ordinary values round-trip exactly through getFloat.
        putInt(target, offset, Float.floatToIntBits(value));
    }

    @Override
    public final void putDouble(Object target, long offset, double value) {
        putLong(target, offset, Double.doubleToLongBits(value));
    }

    @Override
    public final boolean getBoolean(Object target, long offset) {
        return UnsafeMemory.IS_BIG_ENDIAN
                ? UnsafeMemory.getBooleanBigEndian(target, offset)
                : UnsafeMemory.getBooleanLittleEndian(target, offset);
    }

    @Override
    public final float getFloat(Object target, long offset) {
        // getInt comes from the base class, so this reads back whatever the putInt path wrote.
        return Float.intBitsToFloat(getInt(target, offset));
    }

    @Override
    public final double getDouble(Object target, long offset) {
        return Double.longBitsToDouble(getLong(target, offset));
    }
}
