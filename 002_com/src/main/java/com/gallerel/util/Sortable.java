package com.gallerel.util;

/**
 * An item that QuickSort and BinarySearch can order.
 */
public interface Sortable {

    /**
     * Negative, zero or positive as this item comes before, with or after
     * <code>other</code>. <code>rock</code> is whatever the caller passed to the
     * sort or search (for example a sort column), or null.
     */
    int compareTo(Sortable other, Object rock);
}
