package unnamed;

public abstract class PermutationState {

	/**
	 * A table of 256 bytes.
	 */
	public final byte[] permutation;

	/**
	 * A position in the table, starting at 0.
	 */
	public int cursor;

	/**
	 * The key length, between 1 and 256.
	 */
	public final int keyLength;

	public PermutationState(int keyLength) {
		permutation = new byte[256];
		cursor = 0;
		// Accepts 1 to 256 inclusive; 0 or 257 throw IllegalArgumentException.
		if (keyLength < 1 || keyLength > 256) {
			throw new IllegalArgumentException();
		}
		this.keyLength = keyLength;
	}
}
