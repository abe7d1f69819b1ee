package com.gallerel.util;

/**
 * Binary search in arrays sorted ascending (see QuickSort).
 */
public final class BinarySearch {

    private BinarySearch() {
    }

    /** The index of an element equal to <code>item</code>, or -1. */
    public static int find(String[] items, String item) {
        int pos = getInsertPosition(items, item);
        // The insert position is past all equal elements, so the element before it is the last
        // match. For ["a","b","b","c"], "b" gives position 3 and index 2. An empty array gives -1.
        return (pos > 0 && items[pos - 1].equals(item)) ? pos - 1 : -1;
    }

    /** The index after the last element not greater than <code>item</code>. */
    public static int getInsertPosition(String[] items, String item) {
        int lo = 0;
        int hi = items.length;
        while (lo < hi) {
            // The unsigned shift keeps the midpoint correct even when lo + hi overflows int.
            int mid = (lo + hi) >>> 1;
            // Using <= moves past equal elements, so a new duplicate goes after the existing ones.
            if (items[mid].compareTo(item) <= 0) {
                lo = mid + 1;
            } else {
                hi = mid;
            }
        }
        return lo;
    }

    /**
     * The index after the last element not greater than <code>item</code>,
     * comparing with <code>rock</code>.
     */
    public static int getInsertPosition(Sortable[] items, Sortable item, Object rock) {
        int lo = 0;
        int hi = items.length;
        while (lo < hi) {
            int mid = (lo + hi) >>> 1;
            if (items[mid].compareTo(item, rock) <= 0) {
                lo = mid + 1;
            } else {
                hi = mid;
            }
        }
        return lo;
    }
}
