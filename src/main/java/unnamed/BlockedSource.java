/*
 * A pipeline component that always reports itself disabled; its deny helper always throws
 * SecurityException instead of returning.
 */
package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public final class BlockedSource extends PipelineComponent {

	public BlockedSource(AppEventPipeline args) {
		super(args);

	}

    @Override
    public final boolean isEnabled() {

		return false;
	}

    /**
     * Both arguments are ignored, and no call returns a value.
     */
    public static final String deny(String first, String second) {

		throw new SecurityException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xs{|"));
	}
}
