/*
 * Keeps an unbounded first-in first-out queue in fixed-size atomic arrays that are chained
 * together when the producer side runs out of room. offer writes each element with an ordered
 * store and then advances producerIndex, and poll clears the slot it reads and then advances
 * consumerIndex. The two sides share only the array slots and these two counters, while
 * producerBuffer, producerLimit and consumerBuffer are plain fields. When the producer finds no
 * free slot, resize starts a new array of the same length, stores the new array's reference in the
 * old array's extra last slot, and leaves sentinel where the element would have gone. On reading
 * sentinel, the consumer follows that reference and keeps using the same offsets in the new array.
 */
package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Unbounded queue backed by fixed-size arrays that are linked to each other when one fills up.
 */
public final class ArrayQueue<T> implements PlainQueue<T> {

	/**
	 * Read from a system property through Integer.getInteger, which falls back to 4096 when the
	 * property is missing or is not an integer.
	 */
	public static final int maxLookAhead = Integer.getInteger(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fz~"), 4096);
	
	// Marks a slot whose element was placed in the next linked array.
	public static final Object sentinel = new Object();
	
	public final int producerMask;
	
	public AtomicReferenceArray<Object> producerBuffer;
	
	/**
	 * Ever-increasing position of the next write, never wrapped. Only the low bits picked by the
	 * mask choose a slot.
	 */
	public final AtomicLong producerIndex = new AtomicLong();
	
	public final AtomicLong consumerIndex = new AtomicLong();
	
	public final int consumerMask;
	
	public AtomicReferenceArray<Object> consumerBuffer;
	
	/**
	 * Every producer index below this value has a free slot, so offer can store without looking at
	 * the buffer.
	 */
	public long producerLimit;
	
	/**
	 * How far ahead offer probes for a free slot before it raises producerLimit. It is set once
	 * from the starting capacity.
	 */
	public int lookAhead;

	public ArrayQueue(final int initialCapacity)
	{
		// For example, an initialCapacity of 10 becomes max(8, 10) = 10, and rounding up gives 16.
		final int capacity = PowerOfTwo.roundUp(Math.max(8, initialCapacity));
		// One extra slot past the masked range, here index 16 of 17, is kept for the link to the
		// next array.
		final AtomicReferenceArray<Object> carrier = new AtomicReferenceArray<Object>(capacity + 1);
		this.consumerBuffer = carrier;
		this.producerBuffer = carrier;
		this.producerMask = this.consumerMask = capacity - 1;
		computeLookAhead(capacity);
		// With a capacity of 16 the mask is 15, the lookAhead is 4 and the limit is 14.
		this.producerLimit = this.consumerMask - 1;
		setProducerIndex(0);
	}

	/**
	 * Casts the long index to int before masking. The mask keeps only low bits, so the result
	 * stays in 0..mask.
	 */
	public static int calcElementIndex(final long consumerIndex, final int consumerMask) {
		return elementOffset((int) consumerIndex & consumerMask);
	}

	public static int elementOffset(int consumerIndex) {
		return consumerIndex;
	}

	
	@Override
	public boolean offer(final T e)
	{
		Objects.requireNonNull(e, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fz\u007f"));

        final AtomicReferenceArray<Object> carrier = this.producerBuffer;
        final long curProducerIndex = getProducerIndex();
        final int curProducerBufferMask = this.producerMask;
        final int offset = calcElementIndex(curProducerIndex, curProducerBufferMask);

		// This is the fast path: a slot below the limit is known to be empty.
		if (curProducerIndex < this.producerLimit)
		{
			return storeAndAdvance(carrier, e, curProducerIndex, offset);
		}

		final int lookAhead = this.lookAhead;

		// If the slot lookAhead places ahead is empty, a batch of slots is assumed free. With
		// index 14 and lookAhead 4, this probes slot (18 & 15) = 2 and, if it is empty, sets the
		// limit to 17.
		if (getElement(carrier, calcElementIndex(curProducerIndex + lookAhead, curProducerBufferMask)) == null)
		{
			this.producerLimit = curProducerIndex + lookAhead - 1;
			return storeAndAdvance(carrier, e, curProducerIndex, offset);
		}
		else if (getElement(carrier, calcElementIndex(curProducerIndex + 1, curProducerBufferMask)) == null)
		{
			// When the slot just ahead is empty, the current slot can still be used, but the limit
			// is not raised, so the next offer checks again.
			return storeAndAdvance(carrier, e, curProducerIndex, offset);
		}
		else
		{
			// The slot after this one is still occupied by an element the consumer has not taken,
			// so the producer moves to a new array.
			resize(carrier, curProducerIndex, offset, e, curProducerBufferMask);
			return true;
		}
	}
	
	public final boolean storeAndAdvance(final AtomicReferenceArray<Object> carrier, T value, long producerIncreasedIndex,
			int currentProducerArrayOffset)
	{
		setElementOrdered(carrier, currentProducerArrayOffset, value);
		setProducerIndex(producerIncreasedIndex + 1);
		return true;
	}


	public static Object getElement(AtomicReferenceArray<Object> buffer, int index)
	{
		return buffer.get(index);
	}

	public static void setElementOrdered(AtomicReferenceArray<Object> buffer, int index, Object e)
	{
		buffer.lazySet(index, e);
	}

	public final void resize(AtomicReferenceArray<Object> oldArray, long producerIndex, int producerOffset, T value, long oldMask)
	{
		// The new array has the same length, so both arrays share one mask and one offset for each
		// index.
		final AtomicReferenceArray<Object> newArray = new AtomicReferenceArray<Object>(oldArray.length());
		producerBuffer = newArray;
		producerLimit = producerIndex + oldMask - 1;

		// The element, the link and then the sentinel are written in this order with ordered
		// stores. A consumer that sees the sentinel therefore finds the link and the element
		// already in place.
		setElementOrdered(newArray, producerOffset, value);
		linkOldToNew(oldArray, newArray);
		setElementOrdered(oldArray, producerOffset, sentinel);
		setProducerIndex(producerIndex + 1);
	}

	public final void computeLookAhead(int capacity) {
		this.lookAhead = Math.min(capacity / 4, maxLookAhead);
	}
	
    /**
     * Loops until poll finds nothing and the two indexes agree, so the queue can drain even while
     * a jump to a linked array is in progress.
     */
    @Override
    public void clear() {
        while (poll() != null || !isEmpty()) ;
    }

	public final void linkOldToNew(AtomicReferenceArray<Object> oldArray, AtomicReferenceArray<Object> newArray)
	{
		// The link goes in the extra slot at length - 1, the same index that poll reads as mask +
		// 1.
		setElementOrdered(oldArray, elementOffset(oldArray.length() - 1), newArray);
	}

    public final void setProducerIndex(long sIndex) {
        producerIndex.lazySet(sIndex);
    }

    @Override
    public T poll() {
    	final AtomicReferenceArray<Object> carrier = consumerBuffer;
        final long currentConsumerIndex = getConsumerIndex();
        final int curConsumerBufferMask = this.consumerMask;

        final int offset = calcElementIndex(currentConsumerIndex, curConsumerBufferMask);

        Object element = getElement(carrier, offset);
        final boolean isSentinel = element == sentinel;

        // A null slot means nothing has been published there yet, so poll returns null without
        // moving the consumer index.
        if (element == null || isSentinel) {
            if (isSentinel) {
                // The sentinel says that this index's element lives in the next array, at the same
                // offset.
                return pollWithJump(lookupAndClear(carrier, curConsumerBufferMask + 1), currentConsumerIndex, curConsumerBufferMask);
            } else {
                return null;
            }
        } else {
            // The slot is cleared before the index advances because offer treats a null slot as
            // free.
            setElementOrdered(carrier, offset, null);
            setConsumerIndex(currentConsumerIndex + 1);
            return (T) element;
        }
    }

    @SuppressWarnings("unchecked")
	public final T pollWithJump(final AtomicReferenceArray<Object> nextBuffer, final long currentConsumerIndex,
                           final int curConsumerBufferMask) {
        // The consumer switches to the new array even when the slot read next is still null, so a
        // later poll keeps reading from the new array.
        this.consumerBuffer = nextBuffer;

        final int offsetInNew = calcElementIndex(currentConsumerIndex, curConsumerBufferMask);
        final Object x = getElement(nextBuffer, offsetInNew);
        if (x != null)
        {
            setElementOrdered(nextBuffer, offsetInNew, null);
            setConsumerIndex(currentConsumerIndex + 1);
        }
        return (T)x;
    }

	public final AtomicReferenceArray<Object> lookupAndClear(AtomicReferenceArray<Object> buffer, final int size) {
		final int offset = elementOffset(size);
		final AtomicReferenceArray<Object> nextBuffer = (AtomicReferenceArray<Object>) getElement(buffer, offset);
		// Clearing the link drops the old array's reference to the new one once the consumer has
		// crossed over.
		setElementOrdered(buffer, offset, null);
		return nextBuffer;
	}
	
    @Override
    public boolean isEmpty() {
        return loadProducerIndex() == loadConsumerIndex();
    }

	public final long getConsumerIndex()
	{
		return consumerIndex.get();
	}
	
	public final long loadConsumerIndex()
	{
		return consumerIndex.get();
	}
	
	public final void setConsumerIndex(long sIndex)
	{
		consumerIndex.lazySet(sIndex);
	}
	
	public final long getProducerIndex()
	{
		return producerIndex.get();
	}
	
	public final long loadProducerIndex()
	{
		return producerIndex.get();
	}
}
