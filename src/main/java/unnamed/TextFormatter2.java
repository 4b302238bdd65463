package unnamed;

public final class TextFormatter2 extends BaseFormatter {
	@Override
	public String decode() throws DecodeFailure, FormatFailure {
		// Each call starts from an empty builder, so no output carries over.
		StringBuilder keypadSeq = new StringBuilder();
		return this.getDecoder().decodeAll(keypadSeq, 5);
	}

	public TextFormatter2(BitVector bits) {
		super(bits);
	}
}
