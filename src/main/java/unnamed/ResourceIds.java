package unnamed;

public final class ResourceIds {
	public static final int resourceId;

	static {
		// Set once when the class loads. The number is kept exactly as given.
		resourceId = 2131230857;
	}
}
