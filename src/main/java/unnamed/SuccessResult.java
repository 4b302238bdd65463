/*
 * Wraps a value as a present Optional; equality and hash code delegate to the value, so the value
 * must not be null.
 */
package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public final class SuccessResult extends Optional {
   public final Object value;

   public SuccessResult(Object value) {
      this.value = value;
   }

   @Override
   public boolean isPresent() {
      return true;
   }

   @Override
   public Object get() {
      return this.value;
   }

   @Override
   public boolean equals(Object obj) {
      if (obj instanceof SuccessResult) {
         SuccessResult other = (SuccessResult)obj;
         return this.value.equals(other.value);
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      // Adds a fixed constant to the value's hash, so equal values give equal hashes.
      return 1502476572 + this.value.hashCode();
   }

   @Override
   public String toString() {
      return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}svur") + this.value + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xs~");
   }
}
