/*
 * An immutable value object holding five usage fields, plus a Builder that requires all five to be
 * set before build. Equality is against any UsageData through its getters, and hashCode mixes the
 * same five fields in the same order.
 */
package unnamed;

import com.telnenor.security.StringDecrypter;

public final class UsageSnapshot extends UsageData {
    public final long startTime;
    public final int level;
    public final int count;
    public final long endTime;
    public final int status;

    public UsageSnapshot(long startTime, int level, int count, long endTime, int status) {
        super();
        this.startTime = startTime;
        this.level = level;
        this.count = count;
        this.endTime = endTime;
        this.status = status;
    }

    @Override public boolean equals(Object other) {
        boolean result = true;
        if(other == this) {
            return true;
        }

        // Accepts any UsageData, not only UsageSnapshot. Values are read through the getters so
        // other implementations compare correctly.
        if((other instanceof UsageData)) {
            UsageData data = (UsageData)other;
            if(this.startTime != data.getStartTime() || this.level != data.getLevel() || this.count != data.getCount() || this.endTime != data.getEndTime() || this.status != data.getStatus()) {
                result = false;
            }

            return result;
        }

        return false;
    }

    @Override public int hashCode() {
        long start = this.startTime;
        // Each long is folded to an int by XORing its upper and lower 32 bits. Each field is then
        // XORed in and the running value is multiplied by 1000003. For example, a startTime of 5
        // folds to 5, because its upper half is zero.
        int hash = ((((int)(start ^ start >>> 32) ^ 1000003) * 1000003 ^ this.level) * 1000003 ^ this.count) * 1000003;
        long end = this.endTime;
        return (hash ^ (int)(end ^ end >>> 32)) * 1000003 ^ this.status;
    }

    @Override public long getStartTime() {
        return this.startTime;
    }

    @Override public String toString() {
        // Concatenates the five fields in declaration order between fixed text fragments.
        return StringDecrypter.decrypt("~su\u007f~") + this.startTime + StringDecrypter.decrypt("~su\u007f}") + this.level + StringDecrypter.decrypt("~su\u007f|") + this.count + StringDecrypter.decrypt("~su\u007fs") + this.endTime + StringDecrypter.decrypt("~su\u007fr") + this.status + StringDecrypter.decrypt("x{w{");
    }

    @Override public int getCount() {
        return this.count;
    }

    @Override public long getEndTime() {
        return this.endTime;
    }

    @Override public int getLevel() {
        return this.level;
    }

    @Override public int getStatus() {
        return this.status;
    }

    /**
     * Boxed fields stay null until their setter runs, which lets build tell an unset value from a
     * zero. Setting a value again overwrites it.
     */
    public static final class Builder extends UsageData.Builder {
        public Long startTime;
        public Integer level;
        public Integer count;
        public Long endTime;
        public Integer status;

        @Override
        public UsageData build() {
            Long start = startTime;
            // Each unset property appends a fragment to missing. The isEmpty test then decides
            // between throwing and building.
            String missing = StringDecrypter.decrypt("}x");
            if(start == null) {
                missing = missing + StringDecrypter.decrypt("~~sus");
            }
            if(level == null) {
                missing = missing + StringDecrypter.decrypt("~~sur");
            }
            if(count == null) {
                missing = missing + StringDecrypter.decrypt("~~p|{");
            }
            if(endTime == null) {
                missing = missing + StringDecrypter.decrypt("~~p|z");
            }
            if(status == null) {
                missing = missing + StringDecrypter.decrypt("~~p|y");
            }
            if(!missing.isEmpty()) {
                // The exception message includes the accumulated fragments, one for each unset
                // property.
                throw new IllegalStateException(StringDecrypter.decrypt("}~{zr") + missing);
            }
            // Unboxing is safe here only because the checks above guarantee all five values are
            // set.
            return new UsageSnapshot(startTime.longValue(), level.intValue(), count.intValue(), endTime.longValue(), status.intValue());
        }

        @Override
        public UsageData.Builder setCount(int value) {
            // The int is autoboxed into the field. Returning this allows calls to be chained
            // before build.
            count = value;
            return this;
        }

        @Override
        public UsageData.Builder setEndTime(long value) {
            endTime = value;
            return this;
        }

        @Override
        public UsageData.Builder setLevel(int value) {
            level = value;
            return this;
        }

        @Override
        public UsageData.Builder setStatus(int value) {
            status = value;
            return this;
        }

        @Override
        public UsageData.Builder setStartTime(long value) {
            startTime = value;
            return this;
        }
    }
}
