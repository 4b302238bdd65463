/*
 * Steps a long counter from start to end, both inclusive. reset places the counter one below
 * start, so that the first next call lands on start.
 */
package unnamed;

import java.util.NoSuchElementException;

/**
 * Steps through the values from start to end, both inclusive.
 */
public abstract class RangeIterator implements Steppable {
  public final long start;
  public final long end;
  public long current;

  public RangeIterator(long start, long end) {
    this.start = start;
    this.end = end;
    reset();
  }

  public void reset() {
    // With start 5, current becomes 4, and the first next gives 5.
    current = start - 1L;
  }

  @Override
  public boolean next() {
    current++;
    // next returns false once current has moved past end, and current stays there.
    return !isPastEnd();
  }

  public final void checkInRange() {
    if (current < start || current > end) {
      throw new NoSuchElementException();
    }
  }

  public final long getCurrent() {
    return current;
  }

  public boolean isPastEnd() {
    return current > end;
  }
}
