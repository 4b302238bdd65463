/*
 * Holds a labelled list of readings and renders them as text, each count and value formatted to a
 * fixed decimal pattern after the label; value conversion is delegated to a Converter.
 */
package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.text.DecimalFormat;
import java.util.ArrayList;

public abstract class Gauge {

    public static class Reading {
        public int count;
        public float value;
    }

    public static class Converter {

        // Always fails; no conversion is supplied here
        public double apply(float in) { throw null; }
    }

    public String label;
    public int offset = 0;
    public String unit = null;
    /**
     * convert dereferences this field, so it must hold a Converter that overrides apply.
     */
    public Converter converter;
    public int precision = 0;

    public ArrayList<Reading> entries = new ArrayList<>();

    @Override
    public String toString() {
        String valueFormat = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~u{r");
        // With no entries the result is the label alone.
        String result = label;
        DecimalFormat formatter = new DecimalFormat(valueFormat);
        for (Reading reading : entries) {
            result += mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xxq") + reading.count + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xwy\u007f") + formatter.format(reading.value) + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fvu");
        }
        return result;
    }

    public float convert(float value) {
        // The double result is narrowed to float.
        return (float) converter.apply(value);
    }
}
