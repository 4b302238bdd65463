/*
 * A mutable record of flags, timestamps, a label, a rank, a priority and an optional item
 * sequence, with value-style equality over every field. setItems stores a read-only copy of the
 * items. hashCode uses only the label, which stays consistent with equals because equal records
 * always share a label.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

/**
 * All fields are public, so direct field writes bypass the copying done in setItems.
 */
public class StatusRecord {
    public long scheduledAt;
    public boolean flagged;
    public boolean pinned;
    public boolean visible;
    public long deadline;
    public boolean locked;
    public Iterable<? extends RecordItem> items;
    public long createdAt;
    public String label;
    public long finishedAt;
    public boolean expanded;
    public long rank;
    public int priority;
    public boolean muted;
    public boolean archived;
    public long updatedAt;
    public long startedAt;
    public boolean hidden;
    /**
     * One shared zero-length array, usable wherever an empty result is needed without allocating.
     */
    public static final StatusRecord[] EMPTY_ARRAY;

    static {
        EMPTY_ARRAY = new StatusRecord[0];
    }

    public StatusRecord() {
        super();
    }

    /**
     * Compares two sequences element by element in order, using each item's equals. Two nulls are
     * equal, and exactly one null is unequal. Different lengths are unequal: with first [a, b] and
     * second [a], the second pass finds secondIterator exhausted and returns false. With first [a]
     * and second [a, b], the loop ends and the leftover element makes the result false.
     */
    public final boolean itemsEqual(Iterable<? extends RecordItem> first, Iterable<? extends RecordItem> second) {
        boolean result = true;
        if(first == null) {
            if(second != null) {
                result = false;
            }

            return result;
        }

        if(second == null) {
            return false;
        }

        Iterator<? extends RecordItem> firstIterator = first.iterator();
        Iterator<? extends RecordItem> secondIterator = second.iterator();
        while(firstIterator.hasNext()) {
            if(!secondIterator.hasNext()) {
                return false;
            }

            if(!firstIterator.next().equals(secondIterator.next())) {
                return false;
            }
        }

        // Catches the case where the second sequence is longer than the first.
        if(secondIterator.hasNext()) {
            result = false;
        }

        return result;
    }

    @Override public boolean equals(Object other) {
        boolean result = true;
        if(this == other) {
            return true;
        }

        if(other == null) {
            return false;
        }

        // Exact class comparison means an instance of a subclass never equals a plain
        // StatusRecord.
        if(this.getClass() != other.getClass()) {
            return false;
        }

        StatusRecord record = (StatusRecord)other;
        // All eighteen fields take part, and items are compared in order through itemsEqual, so
        // equal items in a different order make records unequal.
        if(!(Objects.equals(this.label, record.label) && this.visible == record.visible && this.pinned == record.pinned && this.archived == record.archived && this.expanded == record.expanded && this.locked == record.locked && this.flagged == record.flagged && this.startedAt == record.startedAt && this.finishedAt == record.finishedAt && this.deadline == record.deadline && this.hidden == record.hidden && this.priority == record.priority && this.muted == record.muted && this.createdAt == record.createdAt && this.rank == record.rank && this.updatedAt == record.updatedAt && this.scheduledAt == record.scheduledAt && this.itemsEqual(this.items, record.items))) {
            result = false;
        }

        return result;
    }

    public Iterable<? extends RecordItem> getItems() {
        return this.items;
    }

    public String getLabel() {
        return this.label;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    public boolean isLocked() {
        return this.locked;
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public long getCreatedAt() {
        return this.createdAt;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public boolean isMuted() {
        return this.muted;
    }

    public boolean isPinned() {
        return this.pinned;
    }

    @Override public int hashCode() {
        String label = this.getLabel();
        // A null label hashes to 0. Records that differ only in other fields share a hash code,
        // which is allowed.
        return label == null ? 0 : label.hashCode();
    }

    public boolean isFlagged() {
        return this.flagged;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * Copies the source into a new list wrapped as unmodifiable, so later changes to the source do
     * not show here. A null source stores null rather than an empty list.
     */
    public void setItems(Iterable<? extends RecordItem> source) {
        List<RecordItem> copy = null;
        if(source != null) {
            LinkedList<RecordItem> list = new LinkedList<>();
            Iterator<? extends RecordItem> iterator = source.iterator();
            while(iterator.hasNext()) {
                list.addLast(iterator.next());
            }

            copy = Collections.unmodifiableList(list);
        }

        this.items = copy;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public void setFinishedAt(long finishedAt) {
        this.finishedAt = finishedAt;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setStartedAt(long startedAt) {
        this.startedAt = startedAt;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    public long getUpdatedAt() {
        return this.updatedAt;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }
}
