package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Key/value credential serialized as text: a fixed prefix, the key, a separator, then the value.
 * The same SUPPORTED_TYPES set is reported for every instance.
 */
public final class KeyValueCredential implements FeatureSet {
   public static final String ANONYMOUS;
   public static final String BASIC;
   public static final String DIGEST;
   public static final Set<AuthScheme> SUPPORTED_TYPES;
   public static final KeyValueCredential ANONYMOUS_CREDENTIALS;
   public static final KeyValueCredential BASIC_CREDENTIALS;
   public final String key;
   public final String value;

   static {
      ANONYMOUS = Strings.join(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{txz"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{txy"));
      BASIC = Strings.join(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{txx"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{tx\u007f"));
      DIGEST = Strings.join(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{tx~"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{tx}"));
      SUPPORTED_TYPES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(AuthScheme.of(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~zz}")), AuthScheme.of(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}sp\u007f{")))));
      // The value is null here, so toBytes writes its fallback text in the value's place.
      ANONYMOUS_CREDENTIALS = new KeyValueCredential(ANONYMOUS, (String)null);
      BASIC_CREDENTIALS = new KeyValueCredential(BASIC, DIGEST);
   }

   public KeyValueCredential(String key, String value) {
      this.key = key;
      this.value = value;
   }

   /**
    * Requires the prefix and a non-empty key. An empty value becomes null.
    */
   public static KeyValueCredential parse(byte[] bytes) {
      String s = new String(bytes, Charset.forName(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{\u007fr")));
      if (!s.startsWith(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{tx|"))) {
         throw new IllegalArgumentException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{ty{"));
      } else {
         // The first two characters are dropped after the prefix check, so the prefix and this
         // offset must stay in step. Limit 2 keeps any later separators inside the value.
         String[] parts = s.substring(2).split(Pattern.quote(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~qx")), 2);
         if (parts.length != 2) {
            throw new IllegalArgumentException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{txr"));
         } else {
            String key = parts[0];
            if (key.isEmpty()) {
               throw new IllegalArgumentException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{txs"));
            } else {
               String value = parts[1];
               return new KeyValueCredential(key, value.isEmpty() ? null : value);
            }
         }
      }
   }

   public byte[] toBytes() {
      // Null only when both fields are null. getExtras passes this null through.
      if (this.value == null && this.key == null) {
         return null;
      } else {
         // A null value is replaced by fallback text so the value part is never missing.
         String valueStr = this.value == null ? mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x") : this.value;
         return String.format(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{tyz"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{tx|"), this.key, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~qx"), valueStr).getBytes(Charset.forName(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{\u007fr")));
      }
   }

   @Override
   public Set<AuthScheme> getFeatures() {
      return SUPPORTED_TYPES;
   }

   public String getValue() {
      return this.value;
   }

   public String getKey() {
      return this.key;
   }

   @Override
   public String getName() {
      return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{tyy");
   }

   @Override
   public byte[] getExtras() {
      return this.toBytes();
   }
}
