/*
 * Declares a converter between androidx.camera.core.q.b values and a typed OptionSet key for
 * values of that same class.
 */
package unnamed;

import static com.telnenor.security.mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n;

public interface ConfigTransformer extends ResourceHost {
    public abstract androidx.camera.core.q.b convert(androidx.camera.core.q.b seekParameters);

    OptionSet.OptionKey<androidx.camera.core.q.b> CONVERTER_TYPE =
            OptionSet.OptionKey.of(
                    jj31cirka1m2dt9ddacrrgcc5n("}stz}"), androidx.camera.core.q.b.class);
}
