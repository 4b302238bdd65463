/*
 * Immutable span with x and y values, whose end is fixed when it is constructed.
 */
package unnamed;

public final class Region {

  public final int x;
  public final int y;
  public final int start;
  public final int end;
  public final int length;

  /**
   * Parameters come in the order x, start, length, y, unlike the fields; end = start + length, so
   * start 10 with length 5 gives end 15.
   */
  public Region(int x, int start, int length, int y) {
    this.x = x;
    this.y = y;
    this.start = start;
    this.length = length;
    this.end = start + length;
  }

  public int getEnd() {
    return end;
  }

  public int getLength() {
    return length;
  }

  public int getStart() {
    return start;
  }

  public int getX() {
    return x;
  }

  public int getY() {
    return y;
  }
}
