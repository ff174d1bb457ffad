/*
 * Ordered list without duplicates that can be changed while it is being iterated. add skips null
 * and elements already present. While any iterator is open, remove and clear overwrite slots with
 * null instead of shifting them, and both iterators skip such slots. When the last open iterator
 * finishes or is released, endIteration compacts the backing list. count tracks live elements, so
 * size() and isEmpty() stay right while nulls remain.
 */
package com.yandex.div.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public class IterableSafeList<E> implements Iterable<E> {
    /**
     * Backing storage; it may hold null placeholders while an iterator is open, so its size can
     * exceed count.
     */
    private final List<E> items = new ArrayList<>();
    private int count;
    /**
     * Number of iterators created and not yet finished; an iterator dropped without being
     * exhausted or released keeps it above zero.
     */
    private int iterationDepth;
    /**
     * Set when a slot was nulled during iteration, so the final endIteration knows it must
     * compact.
     */
    private boolean hasPendingNulls;

    public void clear() {
        count = 0;
        if (iterationDepth == 0) {
            items.clear();
        } else {
            // Example: three items with one open iterator become [null, null, null], size() turns
            // 0, and the slots vanish when that iterator ends.
            int n = items.size();
            // The |= keeps an earlier true, and it raises the flag only when there were slots to
            // null.
            hasPendingNulls |= (n != 0);
            for (int i = 0; i < n; i++) {
                items.set(i, null);
            }
        }
    }

    /** Adds item to the end. Ignores null and duplicates. */
    public boolean add(E element) {
        // contains on the raw list never matches a null slot, so an item removed during iteration
        // can be added again; it is appended at the end, not put back in its old place.
        if (element != null && !items.contains(element)) {
            items.add(element);
            count++;
            return true;
        }
        return false;
    }

    public boolean isEmpty() {
        return count == 0;
    }

    public boolean contains(E element) {
        // A null argument can match a placeholder slot during iteration and return true, although
        // size() does not count it.
        return items.contains(element);
    }

    public int size() {
        return count;
    }

    public ReleasableIterator<E> forwardIterator() {
        return new ForwardSafeIterator();
    }

    public ReleasableIterator<E> reverseIterator() {
        return new ReverseSafeIterator();
    }

    @Override
    public Iterator<E> iterator() {
        return forwardIterator();
    }

    public boolean remove(E value) {
        if (value == null) {
            return false;
        }
        // Example: with [a, b, c] and an iterator open, remove(b) gives [a, null, c] and count 2,
        // and the iterator skips the gap.
        int idx = items.indexOf(value);
        if (idx == -1) {
            return false;
        }
        if (iterationDepth == 0) {
            items.remove(idx);
        } else {
            hasPendingNulls = true;
            items.set(idx, null);
        }
        count--;
        return true;
    }

    private void beginIteration() {
        iterationDepth++;
    }

    private void endIteration() {
        iterationDepth--;
        // Compaction waits for the outermost iterator, because inner ones still walk raw indices
        // that must not shift.
        if (iterationDepth > 0) return;
        if (!hasPendingNulls) return;
        hasPendingNulls = false;
        compact();
    }

    private void compact() {
        // Walking from the end means each removal shifts only indices that have already been
        // checked.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i) == null) {
                items.remove(i);
            }
        }
    }

    public interface ReleasableIterator<E> extends Iterator<E> {
        void release();
    }

    private class ForwardSafeIterator implements ReleasableIterator<E> {
        private int cursor;
        private int end;
        private boolean released;

        ForwardSafeIterator() {
            beginIteration();
            // The end bound is fixed here, so items appended during this pass are not visited.
            end = rawSize();
        }

        @Override
        public boolean hasNext() {
            // This looks ahead on a local index without moving cursor, so repeated hasNext calls
            // give the same answer; running out closes the pass.
            int i = cursor;
            while (i < end && rawGet(i) == null) i++;
            if (i < end) {
                return true;
            }
            finish();
            return false;
        }

        @Override
        public E next() {
            while (cursor < end) {
                if (rawGet(cursor) != null) break;
                cursor++;
            }
            if (cursor >= end) {
                finish();
                throw new NoSuchElementException();
            }
            // cursor moves past the returned slot, so the next scan starts at the following index.
            return rawGet(cursor++);
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public void release() {
            finish();
            // Moving cursor to end makes later hasNext and next calls see no elements.
            cursor = end;
        }

        /**
         * The flag makes sure a pass is closed only once, even if next() throws after hasNext()
         * returned false. A pass abandoned before exhaustion stays open until release().
         */
        private void finish() {
            if (released) return;
            released = true;
            endIteration();
        }
    }

    private class ReverseSafeIterator implements ReleasableIterator<E> {
        private int cursor;
        private boolean released;

        ReverseSafeIterator() {
            beginIteration();
            // Starts at the current last slot; items appended later lie above the cursor and are
            // never visited, and an empty list starts at -1.
            cursor = rawSize() - 1;
        }

        @Override
        public boolean hasNext() {
            int i = cursor;
            while (i >= 0 && rawGet(i) == null) i--;
            if (i >= 0) {
                return true;
            }
            finish();
            return false;
        }

        @Override
        public E next() {
            while (cursor >= 0) {
                if (rawGet(cursor) != null) break;
                cursor--;
            }
            if (cursor < 0) {
                finish();
                throw new NoSuchElementException();
            }
            // The post-decrement leaves cursor on the slot below the one returned, or at -1 after
            // index 0.
            return rawGet(cursor--);
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public void release() {
            finish();
            // Setting cursor to -1 makes later hasNext and next calls see no elements.
            cursor = -1;
        }

        private void finish() {
            if (released) return;
            released = true;
            endIteration();
        }
    }

    private int rawSize() {
        return items.size();
    }

    private E rawGet(int i) {
        return items.get(i);
    }
}
