/*
 * Shows a window of length elements starting at offset in another immutable list, without copying.
 * Reads and nested sublists are checked against the window, then shifted by offset into the
 * delegate, so a sublist of a sublist resolves directly on the delegate. The backing array is
 * shared.
 */
package unnamed;

import static com.telnenor.security.mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n;

public final class ImmutableSubList extends ImmutableListBase {

  public final ImmutableListBase delegate;
  public final transient int offset;
  public final transient int length;

  public ImmutableSubList(ImmutableListBase delegate, int offset, int length) {
    this.delegate = delegate;
    this.offset = offset;
    this.length = length;
  }

  @Override
  public final int size() {
    return length;
  }

  @Override
  public final Object get(int index) {
    Indexes.checkElementIndex(index, length,jj31cirka1m2dt9ddacrrgcc5n("}}w{"));
    return delegate.get(index + offset);
  }

  @Override
  public final ImmutableListBase subList(int fromIndex, int toIndex) {
    Indexes.checkFromToIndex(fromIndex, toIndex, length);
    return delegate.subList(fromIndex + offset, toIndex + offset);
  }

  @Override
  public final Object[] internalArray() {
    return delegate.internalArray();
  }

  @Override
  public final int getCumulativeStart() {
    return delegate.getCumulativeStart() + offset;
  }

  @Override
  public final int getCumulativeEnd() {
    // Delegate start 4, offset 2, length 3 gives the range 6 to 9.
    return delegate.getCumulativeStart() + offset + length;
  }
}
