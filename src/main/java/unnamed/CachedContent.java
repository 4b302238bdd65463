package unnamed;

import com.telnenor.security.StringDecrypter;

import java.io.File;
import java.util.ArrayList;
import java.util.TreeSet;

/** Defines the cached content for a single resource. */
public final class CachedContent {

	/** Cache unique id. */
	public final int key;
	/** Cache file key. */
	public final String fileKey;

	public ContentMetadata policy;
	/**
	 * The TreeSet order is what the floor and ceiling lookups in findSpan depend on.
	 */
	public final TreeSet<CacheSpan> spans;
	public final ArrayList<SpanLock> locks;

	/**
	 * Creates a CachedContent with a unique {@code key}.
	 *
	 * @param key The cache's unique id.
	 * @param fileKey The file key.
	 */
	public CachedContent(int key, String fileKey) {
		this(key, fileKey, ContentMetadata.EMPTY);
	}

	/**
	 * Creates a CachedContent from previously stored state.
	 *
	 * @param key The cache's unique id.
	 * @param fileKey The file key.
	 * @param metadata The cached metadata.
	 */
	public CachedContent(int key, String fileKey, ContentMetadata metadata) {
		this.key = key;
		this.fileKey = fileKey;
		this.policy = metadata;
		this.spans = new TreeSet<>();
		this.locks = new ArrayList<>();
	}

	/** Adds the given {@link CacheSpan} which contains a part of the content. */
	public void addSpan(CacheSpan span) {
		spans.add(span);
	}

	/**
	 * Returns the underlying metadata.
	 *
	 * @return the metadata for this cache.
	 */
	public ContentMetadata getMetadata() {
		return policy;
	}

	/** Returns the cached spans. */
	public TreeSet<CacheSpan> getSpans() {
		return spans;
	}

	/**
	 * Applies {@code mutations} to the underlying metadata. Returns whether the metadata have
	 * changed as a result.
	 *
	 * @param mutations Contains mutations to be applied to the metadata.
	 */
	public boolean updateContents(ContentMetadataMutations mutations) {
		ContentMetadata oldPolicy = policy;
		policy = oldPolicy.mutate(mutations);
		return !policy.equals(oldPolicy);
	}

	/**
	 * Returns the total number of cached bytes, or the negation of that value, in the
	 * (position, length) range.
	 *
	 * <p>{@code length} specifies the maximum possible length of the cached data. If the current
	 * position is cached, the returned value is the maximum number of continuously cached bytes
	 * from the {@code position} up to the {@code length}. If the current position isn't cached, the
	 * negation of the length of the hole of continuously not cached bytes from {@code position} up
	 * to {@code length} is returned.
	 *
	 * @param position The position of the data.
	 * @param length The maximum length of the data to be returned.
	 * @return The total number of cached bytes, or the negation of that value if the current
	 *     position isn't cached.
	 */
	public long getCachedBytes(long position, long length) {
		Assertions.checkArgument(position >= 0);
		// Both arguments must be non-negative here. Unlike findSpan, -1 is not accepted as
		// unbounded.
		Assertions.checkArgument(length >= 0);
		CacheSpan span = findSpan(position, length);
		if (span.isHoleSpan()) {
			// We don't have a span covering the start of the queried region.
			long holeLength = span.isOpenEnded() ? Long.MAX_VALUE : span.length;
			// For a 10-byte hole queried with length 4, the result is -4. An open-ended hole is
			// capped by length alone.
			return -Math.min(holeLength, length);
		}

		long queryEndPosition = position + length;
		if (queryEndPosition < 0) {
			// The calculation rolled over (length is Long.MAX_VALUE).
			queryEndPosition = Long.MAX_VALUE;
		}
		long currentEndPosition = span.position + span.length;
		// Example: spans 0 to 100 and 100 to 150, query at 20 with length 200. The end reaches
		// 150, and the result is 130.
		if (currentEndPosition < queryEndPosition) {
			// Exclusive tail: only spans after the found one, in set order.
			for (CacheSpan next : spans.tailSet(span, false)) {
				if (next.position > currentEndPosition) {
					// There's a hole in the cache within the queried region.
					break;
				}
				// Take the maximum in case spans overlap.
				currentEndPosition = Math.max(currentEndPosition, next.position + next.length);
				if (currentEndPosition >= queryEndPosition) {
					// We've found spans covering the queried region.
					break;
				}
			}
		}
		// Capped at length, because spans may reach past the queried range.
		return Math.min(currentEndPosition - position, length);
	}

	/**
	 * Finds the {@link CacheSpan} which has the data for the given {@code position}. If there isn't
	 * such span, returns a hole span starting at {@code position}.
	 *
	 * @param position The position of the requested CacheSpan.
	 * @param length The maximum length of a hole span, or -1 for unbounded. If a following cache
	 *     span starts earlier, the hole ends where that span starts.
	 * @return The lookup result.
	 */
	public CacheSpan findSpan(long position, long length) {
		CacheSpan lookupSpan = CacheSpan.createLookup(fileKey, position);
		CacheSpan floorSpan = spans.floor(lookupSpan);
		// The floor is the last span that sorts at or before position. It holds position only if
		// its end passes it.
		if (floorSpan != null && floorSpan.position + floorSpan.length > position) {
			// The position is inside the floor span.
			return floorSpan;
		}

		// We need a hole span.
		CacheSpan ceilEntry = spans.ceiling(lookupSpan);
		// With no later span, the hole takes the given length, which may be -1 for unbounded. At
		// position 10, with the next span at 50 and length 100, the hole is 40 bytes.
		long holeLength = ceilEntry == null ? length : ceilEntry.position - position;
		length = length == -1L ? holeLength : Math.min(holeLength, length);
		return CacheSpan.createHole(fileKey, position, length);
	}

	/** Returns whether the given range is fully covered by a lock. */
	public boolean isCachedRange(long position, long length) {
		for (int i = 0; i < locks.size(); i++) {
			SpanLock spanLock = locks.get(i);
			// A lock with length -1 covers any query that starts at or after its position.
			if (spanLock.covers(position, length)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Tries to lock the range that starts at {@code position}. The lock fails if it intersects an
	 * existing lock.
	 *
	 * @param position The starting position of the range.
	 * @param length The length of the range, or -1 for unbounded.
	 * @return Whether the range was locked.
	 */
	public boolean addHole(long position, long length) {
		for (int i = 0; i < locks.size(); i++) {
			SpanLock spanLock = locks.get(i);
			// Any overlap refuses the lock, even with a lock that already contains the whole
			// range.
			if (spanLock.intersects(position, length)) {
				return false;
			}
		}
		locks.add(new SpanLock(position, length));
		return true;
	}

	/**
	 * Releases the lock that starts at {@code position}.
	 *
	 * @param position The start position of the locked range.
	 * @throws IllegalStateException If no lock starts at {@code position}.
	 */
	public void releaseHold(long position) {
		for (int i = 0; i < locks.size(); i++) {
			if (locks.get(i).position == position) {
				locks.remove(i);
				return;
			}
		}
		// Reached only when no lock starts exactly at position.
		throw new IllegalStateException();
	}

	/** Returns true if there are are not any cached spans. */
	public boolean hasNoSpans() {
		return spans.isEmpty();
	}

	/** Returns true if there are are not locked holes. */
	public boolean hasNoLocks() {
		return locks.isEmpty();
	}

	/** Removes the given span from cache. */
	public boolean removeSpan(CacheEntry span) {
		// The file is deleted only when the span was in the set; the result of delete is ignored.
		if (spans.remove(span)) {
			File file = span.file;
			if (file != null) {
				file.delete();
			}
			return true;
		}
		return false;
	}

	/**
	 * Replaces the given span with a copy carrying the new timestamp.
	 *
	 * @param span The span to replace.
	 * @param lastTouchTimestamp The new timestamp of the span.
	 * @param updateFile Whether to rename the span's file to match the new timestamp. If renaming
	 *     fails, the old file is kept and a warning is logged.
	 * @return the created CacheSpan.
	 */
	public CacheSpan commitFile(CacheSpan span, long lastTouchTimestamp, boolean updateFile) {
		// The span must be present. It is removed first, so the copy replaces it rather than
		// sitting beside it.
		Assertions.checkState(spans.remove(span));
		File file = Assertions.checkNotNull(span.file);
		if (updateFile) {
			File directory = Assertions.checkNotNull(file.getParentFile());
			long position = span.position;
			File newFile = CacheSpan.getCacheFile(directory, key, position, lastTouchTimestamp);
			// On a failed rename the old file is kept, but the span still takes the new timestamp.
			if (file.renameTo(newFile)) {
				file = newFile;
			} else {
                String oldPath = String.valueOf(file);
                String newPath = String.valueOf(newFile);
				// Only a capacity estimate; the builder grows if needed.
				StringBuilder message = new StringBuilder(oldPath.length() + 21 + newPath.length());
				message.append(StringDecrypter.decrypt("~~t{z"))
						.append(oldPath)
						.append(StringDecrypter.decrypt("\u007fst"))
						.append(newPath);
				Logger3.warn(StringDecrypter.decrypt("~~t{y"), message.toString());
			}
		}
		CacheSpan newSpan = span.copyWithFile(file, lastTouchTimestamp);
		spans.add(newSpan);
		return newSpan;
	}

	@Override
	public int hashCode() {
		// spans is left out of the hash while equals compares it. Equal objects still hash alike,
		// because key, fileKey and policy must match.
		int result = key;
		result = 31 * result + fileKey.hashCode();
		result = 31 * result + policy.hashCode();
		return result;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		CachedContent that = (CachedContent) o;
		return key == that.key && fileKey.equals(that.fileKey) && spans.equals(that.spans)
				&& policy.equals(that.policy);
	}

	public static final class SpanLock {
		public final long position;
		public final long length;

		public SpanLock(long position, long length) {
			this.position = position;
			this.length = length;
		}

		public boolean covers(long queryPosition, long queryLength) {
			if (length == -1L) {
				return queryPosition >= position;
			}
			// A bounded lock never covers an unbounded query.
			if (queryLength == -1L) {
				return false;
			}
			return position <= queryPosition
					&& queryPosition + queryLength <= position + length;
		}

		public boolean intersects(long queryPosition, long queryLength) {
			// Example: a lock at 10 with length 5 spans 10 up to 15. A query starting at 14
			// intersects it; one starting at 15 does not.
			if (position <= queryPosition) {
                return length == -1 || position + length > queryPosition;
			} else {
                return queryLength == -1 || queryPosition + queryLength > position;
			}
		}

	}

}
