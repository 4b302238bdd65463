package unnamed;

public final class Gs1GeneralPurposeFormatter extends BaseFormatter {
	@Override
	public String decode() throws DecodeFailure, FormatFailure {
		// Each call starts from an empty builder, so no output carries over.
		StringBuilder keypadSeq = new StringBuilder();
		return this.getDecoder().decodeAll(keypadSeq, 5);
	}

	public Gs1GeneralPurposeFormatter(BitVector bits) {
		super(bits);
	}
}
