package unnamed;

import java.io.InputStream;

public abstract class CountingInputStream extends InputStream {
	// Maintains the number of bytes read
	public long count;

	public void countRead(int i) {
		addCount(i);
	}

	/**
	 * A value of -1, the end-of-stream result, leaves count unchanged.
	 */
	public void addCount(long c) {
		if (c != -1) {
			count += c;
		}
	}
}
