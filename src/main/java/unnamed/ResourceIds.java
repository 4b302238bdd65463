package unnamed;

import com.fenrevan.mename.R;

public final class ResourceIds {
	public static final int resourceId;

	static {
		// Set once when the class loads. The number is kept exactly as given.
		resourceId = 2131230857;
	}

	// The short sound played when a code is read.
	public static final int alertSound = R.raw.umisc_beep;
}
