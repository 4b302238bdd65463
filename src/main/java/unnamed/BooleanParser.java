/*
 * Turns a text value into a Boolean by matching it against the true and false patterns held in
 * ProviderCache. Text that matches neither is logged with the converter's key and gives null.
 */
package unnamed;

import com.fenrevan.mename.LogWriter;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public final class BooleanParser extends BaseConverter {
	public BooleanParser(FlagBuilder settings, String str, Boolean bool, boolean z) {
		// The boolean argument z is not passed on, and true is always given to the superclass.
		super(settings, str, bool, true, null);
	}

	// obj hedef nesnedir; bunu bir boole'a dönüştürmeye çalışıyoruz.
	@Override
	public final Object convert(Object obj) {
		// The true pattern is tested first, so text matching both patterns gives TRUE. A value
		// that is not a CharSequence throws ClassCastException here.
		if (ProviderCache.truePattern.matcher((CharSequence) obj).matches()) {
			return Boolean.TRUE;
		} else if (ProviderCache.falsePattern.matcher((CharSequence) obj).matches()) {
			return Boolean.FALSE;
		} else {
			final String typeName = super.getKey();
			String targetString = (String) obj;
			final StringBuilder sb = new StringBuilder();
			sb.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|qx|"))
				.append(typeName)
				.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{y"))
				.append(targetString);
			LogWriter.write(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|qxs"), sb.toString());
			return null;
		}
	}
}
