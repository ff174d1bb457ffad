/*
 * Exercises IterableSafeList, a list that may be changed while it is being iterated. Removing an
 * item during a pass leaves a null slot that iteration skips, and items added during a pass are
 * not seen by that pass. Slots are compacted only when every open pass has ended, either by
 * running out or by release. add refuses nulls and duplicates, and clear during a pass empties the
 * list at once.
 */
package com.yandex.div.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class IterableSafeListTest {

    /**
     * Items go through add one at a time, so its rules apply: the fourth test shows that a null
     * and a repeated item are dropped.
     */
    private static IterableSafeList<String> listOf(String... items) {
        IterableSafeList<String> list = new IterableSafeList<>();
        for (String item : items) list.add(item);
        return list;
    }

    @Test
    public void forwardPassSkipsRemovedAndIgnoresAddedItems() {
        IterableSafeList<String> list = listOf("a", "b", "c");
        List<String> seen = new ArrayList<>();
        // The for-each loop runs a forward pass that ends by itself once it is exhausted.
        for (String item : list) {
            seen.add(item);
            if (item.equals("a")) {
                assertTrue(list.remove("b"));
                assertTrue(list.add("d"));
            }
        }
        assertEquals(Arrays.asList("a", "c"), seen);
        // size counts live items only: a and c plus the added d give 3, despite the slot left by
        // b.
        assertEquals(3, list.size());
        assertFalse(list.contains("b"));
        // The slot left by "b" is dropped once the pass ends, so the next pass sees the new item.
        seen.clear();
        for (String item : list) seen.add(item);
        assertEquals(Arrays.asList("a", "c", "d"), seen);
    }

    @Test
    public void reversePassAndNestedPassesCompactOnlyAfterTheOutermost() {
        IterableSafeList<String> list = listOf("a", "b", "c");
        // This reverse pass stays open through the inner loop, so the slot left by "a" cannot be
        // compacted yet.
        IterableSafeList.ReleasableIterator<String> outer = list.reverseIterator();
        assertEquals("c", outer.next());
        for (String item : list) {
            if (item.equals("b")) list.remove("a");
        }
        // The inner pass ended, but the outer one still holds the null slot.
        assertEquals("b", outer.next());
        // The open reverse pass skips the removed "a" and reaches the end.
        assertFalse(outer.hasNext());
        assertEquals(2, list.size());
        List<String> seen = new ArrayList<>();
        for (String item : list) seen.add(item);
        assertEquals(Arrays.asList("b", "c"), seen);
    }

    @Test
    public void releaseEndsAnAbandonedForwardOrReversePass() {
        IterableSafeList<String> list = listOf("a", "b", "c");
        IterableSafeList.ReleasableIterator<String> forward = list.forwardIterator();
        assertEquals("a", forward.next());
        IterableSafeList.ReleasableIterator<String> reverse = list.reverseIterator();
        assertEquals("c", reverse.next());
        assertTrue(list.remove("b"));
        // Both passes must end before the slot left by b is dropped, and release ends each one
        // early.
        forward.release();
        reverse.release();
        assertFalse(forward.hasNext());
        assertFalse(reverse.hasNext());
        // With both passes ended, the slot left by "b" is dropped.
        assertFalse(list.contains(null));
        assertEquals(2, list.size());
    }

    @Test
    public void clearDuringPassEmptiesTheListAndRefusesNullsAndDuplicates() {
        // Of the four items, the null and the second "a" are refused, which leaves two.
        IterableSafeList<String> list = listOf("a", "b", null, "a");
        assertEquals(2, list.size());
        List<String> seen = new ArrayList<>();
        for (String item : list) {
            seen.add(item);
            list.clear();
        }
        // clear runs inside the first step, so the pass stops after "a" because no live items
        // remain.
        assertEquals(Arrays.asList("a"), seen);
        assertTrue(list.isEmpty());
        assertFalse(list.iterator().hasNext());
    }
}
