/*
 * Immutable span of time held as whole seconds plus a nanosecond part. The factories normalize it
 * so the nanosecond part stays in 0 to 999,999,999 and a negative span carries a negative second
 * count. They also return the shared ZERO for an all-zero span, which toString detects by
 * identity. Instances are applied to Temporal values, ordered and hashed, rendered with H, M and S
 * designators, and written either through DataOutput or by Java serialization through a typed
 * proxy.
 */
package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;
import java.math.BigInteger;
import java.util.regex.Pattern;

public final class Duration implements TemporalAmount, Comparable<Duration>, Serializable {
   public static final Duration ZERO = new Duration(0L, 0);
   public static final BigInteger NANOS_PER_SECOND = BigInteger.valueOf(1000000000L);
   /**
    * Flag 2 is Pattern.CASE_INSENSITIVE.
    */
   public static final Pattern PATTERN = Pattern.compile(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xut"), 2);
   public final long seconds;
   public final int nanos;

   /**
    * Stores the values as given, with no normalizing; callers that need nanos in range and reuse
    * of ZERO go through create or the of... factories.
    */
   public Duration(long seconds, int nanoAdjustment) {
      this.seconds = seconds;
      this.nanos = nanoAdjustment;
   }

   public static Duration create(long seconds, int nanoAdjustment) {
      // The OR of the two values is zero only when both are zero, so only the all-zero span maps
      // to the shared ZERO instance.
      return (seconds | (long)nanoAdjustment) == 0L ? ZERO : new Duration(seconds, nanoAdjustment);
   }

   public static Duration ofNanos(long nanos) {
      long secs = nanos / 1000000000L;
      int nos = (int)(nanos % 1000000000L);
      // Java's % keeps the sign of the dividend: -1 ns gives secs 0 and nos -1, which is corrected
      // to secs -1 and nos 999,999,999.
      if (nos < 0) {
         nos += 1000000000;
         --secs;
      }

      return create(secs, nos);
   }

   public static Duration ofSecondsAndNanos(long secondsOffset, long nanoAdjustment) {
      // Floor division and modulus fold any nano adjustment into seconds: (10, -1) gives 9 s and
      // 999,999,999 ns.
      long secs = CheckedMath.addExactLong(secondsOffset, CheckedMath.floorDivLong(nanoAdjustment, 1000000000L));
      int nos = CheckedMath.floorModToInt(nanoAdjustment, 1000000000);
      return create(secs, nos);
   }

   @Override
   public Temporal addTo(Temporal temporal) {
      // Zero parts are skipped so no unit call is made for them, and seconds are applied before
      // nanos.
      if (this.seconds != 0L) {
         temporal = temporal.plus(this.seconds, ChronoUnit.SECONDS);
      }

      return this.nanos != 0 ? temporal.plus((long)this.nanos, ChronoUnit.NANOS) : temporal;
   }

   @Override
   public Temporal subtractFrom(Temporal temporal) {
      if (this.seconds != 0L) {
         temporal = temporal.minus(this.seconds, ChronoUnit.SECONDS);
      }

      return this.nanos != 0 ? temporal.minus((long)this.nanos, ChronoUnit.NANOS) : temporal;
   }

   @Override
   public int compareTo(Duration otherDuration) {
      int cmp = CheckedMath.compareLongs(this.seconds, otherDuration.seconds);
      // Seconds decide first; with both nano parts normalized to 0..999,999,999, their difference
      // cannot overflow an int.
      return cmp != 0 ? cmp : this.nanos - otherDuration.nanos;
   }

   @Override
   public boolean equals(Object otherDuration) {
      if (this == otherDuration) {
         return true;
      } else if (otherDuration instanceof Duration) {
         Duration other = (Duration)otherDuration;
         return this.seconds == other.seconds && this.nanos == other.nanos;
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      return (int)(this.seconds ^ this.seconds >>> 32) + 51 * this.nanos;
   }

   public static Duration ofSeconds(long seconds) {
      return create(seconds, 0);
   }

   @Override
   public String toString() {
      if (this == ZERO) {
         return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xuu");
      } else {
         // Truncating division makes hours, minutes and seconds share the sign of the total; e.g.
         // 3723 s with 250,000,000 ns gives 1H, 2M, then 3 and its fraction.
         long secs = this.seconds;
         long hours = secs / 3600L;
         int minutes = (int)(secs % 3600L / 60L);
         int seconds = (int)(secs % 60L);
         StringBuilder buf = new StringBuilder(24);
         buf.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xz|"));
         if (hours != 0L) {
            buf.append(hours).append('H');
         }

         if (minutes != 0) {
            buf.append(minutes).append('M');
         }

         // A whole number of hours or minutes, e.g. 7200 s, ends after the last nonzero part with
         // no seconds field, provided the buffer exceeds two characters.
         if (seconds == 0 && this.nanos == 0 && buf.length() > 2) {
            return buf.toString();
         } else {
            // With negative seconds and positive nanos, the value is one second nearer zero: -5 s
            // plus 250,000,000 ns is -4.75, so seconds + 1 is printed; -1 takes a looked-up text
            // instead, since -1 + 1 would print as 0.
            if (seconds < 0 && this.nanos > 0) {
               if (seconds == -1) {
                  buf.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("y~t"));
               } else {
                  buf.append(seconds + 1);
               }
            } else {
               buf.append(seconds);
            }

            if (this.nanos > 0) {
               int pos = buf.length();
               if (seconds < 0) {
                  // The added leading digit keeps any leading zeros of the fraction: 2,000,000,000
                  // - 250,000,000 = 1,750,000,000, stripped to 175, and the 1 at pos becomes '.',
                  // giving .75.
                  buf.append(2000000000 - this.nanos);
               } else {
                  buf.append(this.nanos + 1000000000);
               }

               while(buf.charAt(buf.length() - 1) == '0') {
                  buf.setLength(buf.length() - 1);
               }

               buf.setCharAt(pos, '.');
            }

            return buf.append('S').toString();
         }
      }
   }

   private Object writeReplace() {
      // Serialization writes a proxy tagged with type byte 1 instead of this object's fields.
      return new TypedObjectExternalizable((byte) 1, this);
   }

   private Object readResolve() throws ObjectStreamException {
      // A Duration that arrives directly in a stream, rather than through the proxy, is refused.
      throw new InvalidObjectException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("y~q"));
   }

   public static Duration readFrom(DataInput in) throws IOException {
      long seconds = in.readLong();
      int nanos = in.readInt();
      // Goes through ofSecondsAndNanos so that nanos outside the range are normalized and an
      // all-zero value maps to ZERO.
      return ofSecondsAndNanos(seconds, (long)nanos);
   }

   public void writeTo(DataOutput out) throws IOException {
      // Writes the 8-byte seconds and then the 4-byte nanos, the order readFrom reads them in.
      out.writeLong(this.seconds);
      out.writeInt(this.nanos);
   }

   public long getSeconds() {
      return this.seconds;
   }
}
