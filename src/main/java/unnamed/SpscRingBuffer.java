/*
 * Bounded lock-free queue over an atomic array, for one producer thread and one consumer thread. A
 * null slot means free: offer fills the slot at the producer index and then advances that index,
 * and poll takes the slot at the consumer index, advances it and clears the slot. The producer
 * never reads the consumer index; it checks slot contents, and uses a look-ahead so that it does
 * not have to check every slot.
 */
package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 *  Single Producer 功能是指同一时间只允许一个 producer 往共享资源添加数据；
 *  Single Consumer 功能是指同一时间只允许一个 consumer 去获取共享资源
 *
 */
public final class SpscRingBuffer<E> extends AtomicReferenceArray<E> implements ConcurrentQueue<E> {
    /**
     * Cap on the look-ahead step, read from a system property with 4096 as the default.
     */
    public static final Integer MAX_LOOK_AHEAD_STEP = Integer.getInteger(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fz~"), 4096);

    //consumer用字段
    public final AtomicLong       consumerIndex;
    //producer用字段
    public final AtomicLong       producerIndex;
    /**
     * Touched only by the producer: offers at indexes below this value skip the full check.
     */
    public       long             producerLookAhead;

    //基础属性
    public final int              mask;
    public final int              lookAheadStep;


    /**
     * 构造函数
     * @param i 缓冲区大小
     */
    public SpscRingBuffer(int i) {
        // Capacity is the requested size rounded by MathUtils.nextPowerOfTwo; mask is length minus
        // one, which works as a modulus only for a power-of-two length.
        super(MathUtils.nextPowerOfTwo(i));
        this.consumerIndex = new AtomicLong();
        this.producerIndex = new AtomicLong();
        this.mask = length() - 1;
        // Uses the requested size: asking for 1000 gives a step of 250, while asking for 3 gives
        // 0, so each offer checks its own slot.
        this.lookAheadStep = Math.min(i / 4, MAX_LOOK_AHEAD_STEP);
    }

    @Override
    public boolean offer(E e) {
        Objects.requireNonNull(e, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fz\u007f"));
        int i = this.mask;
        long j = this.producerIndex.get();
        int maskedIndex = maskedIndex(j, i);
        // Slots are filled and emptied in index order, so a free slot lookAheadStep ahead means
        // all slots up to it are free; otherwise only the current slot is checked, and if it is
        // full, the queue is full.
        if (j >= this.producerLookAhead) {
            long j2 = ((long) this.lookAheadStep) + j;
            if (lvElement(maskedIndex(j2, i)) == null) {
                this.producerLookAhead = j2;
            } else if (lvElement(maskedIndex) != null) {
                return false;
            }
        }
        // Both writes are lazySet, which keeps their order, so the element is visible no later
        // than the new producer index.
        soElement(maskedIndex, e);
        setProducerIndex(j + 1);
        return true;
    }

    public int maskedIndex(long j, int i) {
        // The int cast keeps the low 32 bits; with a power-of-two mask this is the index modulo
        // capacity, e.g. 1030 with mask 1023 gives 6.
        return ((int) j) & i;
    }

    public E lvElement(int i) {
        return get(i);
    }

    public void setProducerIndex(long j) {
        this.producerIndex.lazySet(j);
    }

    public void soElement(int i, E e) {
        lazySet(i, e);
    }

    @Override
    public E poll() {
        long j = this.consumerIndex.get();
        int calcOffset = calcOffset(j);

        E lvElement = lvElement(calcOffset);
        if (lvElement == null) {
            return null;
        }
        setConsumerIndex(j + 1);
        // Clearing the slot is what lets the producer reuse it.
        soElement(calcOffset, null);
        return lvElement;
    }

    public int calcOffset(long j) {
        return ((int) j) & this.mask;
    }

    public void setConsumerIndex(long j) {
        this.consumerIndex.lazySet(j);
    }

    @Override
    public boolean isEmpty() {
        // The counters are set lazily, so this can briefly disagree with what poll sees.
        return this.producerIndex.get() == this.consumerIndex.get();
    }

    @Override
    public void clear() {
        while (true) {
            // Polls until a null poll coincides with equal counters; since it calls poll, it must
            // run on the consumer thread.
            if (poll() == null && isEmpty()) {
                return;
            }
        }
    }
}
