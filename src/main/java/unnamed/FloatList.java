package unnamed;

import static com.telnenor.security.mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n;

import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

/**
 * Growable list of primitive floats; only the first size slots of elements are live, and the rest
 * is spare capacity.
 */
public final class FloatList
    extends AbstractMutableList<Float> implements ListInternals.CopyableList, RandomAccess, PrimitiveCollection {

  /** The elements in the list. */
  public float[] elements;

  /** The size of the list logically. */
  public int size;

  /**
   * Constructs a new instance with a capacity of 10.
   */
  public FloatList() {
    this(new float[10], 0);
  }

  /**
   * Constructs a new instance with the provided {@code array} and {@code size}. After this
   * constructor returns, the {@code array} is owned by the newly created {@code FloatList}, and
   * should not be used anywhere else.
   */
  public FloatList(float[] array, int size) {
    // The array is kept as given, not copied, so size must not exceed array.length.
    this.elements = array;
    this.size = size;
  }

  @Override
  public boolean addAll(Collection<? extends Float> collection) {
    ensureMutable();
    ListInternals.checkNotNull(collection);
    // Any other collection takes the generic element-by-element path; only another FloatList is
    // bulk copied.
    if (!(collection instanceof FloatList)) {
      return super.addAll(collection);
    }

    FloatList list = (FloatList) collection;
    int otherSize = list.size;
    if (otherSize == 0) {
      return false;
    }

    int currentSize = size;
    // Catches int overflow of currentSize + otherSize; for example, MAX_VALUE - 5 plus 10 would
    // otherwise wrap negative.
    if (Integer.MAX_VALUE - currentSize < otherSize) {
      throw new OutOfMemoryError();
    }

    int newSize = currentSize + otherSize;
    float[] current = elements;
    // Grows to exactly newSize, leaving no spare room.
    if (newSize > current.length) {
      elements = Arrays.copyOf(current, newSize);
    }

    // When a list is added to itself, list.size still holds the old size here, so the original
    // elements are copied once.
    System.arraycopy(list.elements, 0, elements, size, list.size);
    size = newSize;
    modCount++;
    return true;
  }

  @Override
  public void removeRange(int fromIndex, int toIndex) {
    ensureMutable();
    if (toIndex < fromIndex) {
      throw new IndexOutOfBoundsException(jj31cirka1m2dt9ddacrrgcc5n("}swyy"));
    }

    // Shifts the tail down over the removed range; with size 5, from 1 and to 3, slots 3..4 move
    // to 1..2 and size becomes 3.
    System.arraycopy(elements, toIndex, elements, fromIndex, size - toIndex);
    size -= toIndex - fromIndex;
    modCount++;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FloatList)) {
      return super.equals(o);
    }

    FloatList other = (FloatList) o;
    if (size != other.size) {
      return false;
    }

    final float[] arr = other.elements;
    for (int i = 0; i < size; i++) {
      // Bit comparison makes NaN equal NaN and 0.0f differ from -0.0f, which matches hashCode.
      if (Float.floatToIntBits(elements[i]) != Float.floatToIntBits(arr[i])) {
        return false;
      }
    }

    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    for (int i = 0; i < size; i++) {
      // Same 31-multiplier scheme a List of boxed Floats uses, so equal lists hash alike across
      // implementations.
      result = (31 * result) + Float.floatToIntBits(elements[i]);
    }
    return result;
  }

  /**
   * Like {@link #set} but more efficient in that it doesn't box the returned value.
   */
  public float setFloat(int index, float element) {
    ensureMutable();
    checkIndex(index);
    float previousValue = elements[index];
    elements[index] = element;
    return previousValue;
  }

  @Override
  public void add(int index, Float element) {
    // A null element throws NullPointerException when unboxed.
    insertFloat(index, element);
  }

  @Override
  public boolean add(Float element) {
    addFloat(element);
    return true;
  }

  public void addFloat(float element) {
    ensureMutable();
    int element1 = size;
    float[] elements1 = elements;
    // Full array: capacity becomes length * 3 / 2 + 1, so 10 becomes 16, and the +1 lets an empty
    // array grow to 1.
    if (element1 == elements1.length) {
      // Resize to 1.5x the size
      float[] data = new float[((element1 * 3) / 2) + 1];
      System.arraycopy(elements1, 0, data, 0, element1);
      elements = data;
    }

    elements[size++] = element;
  }

  /**
   * Like {@link #add(int, Float)} but more efficient in that it doesn't box the element.
   */
  public final void insertFloat(int index, float element) {
    ensureMutable();

    if (index < 0 || index > size) {
      throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
    }

    // With spare room the tail shifts in place; otherwise both halves are copied into the new
    // array around the gap in one pass.
    if (size < elements.length) {
      // Shift everything over to make room
      System.arraycopy(elements, index, elements, index + 1, size - index);
    } else {
      // Resize to 1.5x the size
      int length = ((size * 3) / 2) + 1;
      float[] data = new float[length];

      // Copy the elements from the previous array
      // Copy all elements up to the index
      System.arraycopy(elements, 0, data, 0, index);
      // Copy from the index up, leaving space for the inserted element
      System.arraycopy(elements, index, data, index + 1, size - index);
      elements = data;
    }

    elements[index] = element;
    size++;
    modCount++;
  }

  @Override
  public Float remove(int index) {
    ensureMutable();
    checkIndex(index);
    float value = elements[index];
    // Removing the last element needs no shift.
    if (index < size - 1) {
      System.arraycopy(elements, index + 1, elements, index, size - index - 1);
    }

    size--;
    modCount++;
    return value;
  }

  @Override
  public boolean remove(Object o) {
    ensureMutable();
    for (int i = 0; i < size; i++) {
      // A null argument throws NullPointerException. Float.equals matches the boxed element by
      // bits, so NaN can be removed.
      if (o.equals(elements[i])) {
        System.arraycopy(elements, i + 1, elements, i, size - i - 1);
        size--;
        modCount++;
        return true;
      }
    }
    return false;
  }

  @Override
  public Float set(int index, Float element) {
    return setFloat(index, element);
  }

  @Override
  public int size() {
    return size;
  }

  /**
   * {@inheritDoc}
   *
   * <p><em>Note:</em> to avoid boxing, use {@link #getFloat} instead.
   */
  @Override
  public Float get(int index) {
    return getFloat(index);
  }

  /**
   * Like {@link #get(int)} but more efficient in that it doesn't box the returned value.
   */
  public float getFloat(int index) {
    checkIndex(index);
    return elements[index];
  }

  @Override
  public ListInternals.CopyableList mutableCopyWithCapacity(int capacity) {
    // The copy must hold every current element, and it gets its own array.
    if (capacity < size) {
      throw new IllegalArgumentException();
    }
    return new FloatList(Arrays.copyOf(elements, capacity), size);
  }

  public final void checkIndex(int index) {
    if (index < 0 || index >= size) {
      throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
    }
  }

  /**
   * Returns an out of bounds error message for the specified index.
   */
  public final String outOfBoundsMessage(int index) {
    return jj31cirka1m2dt9ddacrrgcc5n("}swy{") + index + jj31cirka1m2dt9ddacrrgcc5n("}swyz") + size;
  }

  /**
   * Shared instance made immutable once at class load; every mutator calls ensureMutable first.
   */
  public static final FloatList EMPTY;

  static {
    EMPTY = new FloatList(new float[0], 0);
    EMPTY.makeImmutable();
  }
}
