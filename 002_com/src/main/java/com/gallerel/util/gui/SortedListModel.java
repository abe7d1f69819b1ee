package com.gallerel.util.gui;

import com.gallerel.util.BinarySearch;
import com.gallerel.util.QuickSort;
import com.gallerel.util.Sortable;

import javax.swing.AbstractListModel;

/**
 * A list model whose items stay sorted (by Sortable.compareTo, with a null
 * rock).
 */
public class SortedListModel extends AbstractListModel {

    /**
     * Always sorted. Every change builds a new array and swaps it in, so getItems never shares the
     * live array.
     */
    private Sortable[] items = new Sortable[0];

    public synchronized int getSize() {
        return items.length;
    }

    public synchronized Object getElementAt(int index) {
        return items[index];
    }

    /** The items, sorted. */
    public synchronized Sortable[] getItems() {
        return items.clone();
    }

    /** Replaces all items; the array is sorted in place. */
    public void setItems(Sortable[] newItems) {
        int oldSize;
        synchronized (this) {
            oldSize = items.length;
            // The caller's array is sorted and kept, not copied, so the caller must not change it
            // afterwards.
            QuickSort.sort(newItems, null);
            items = newItems;
        }
        // Events are fired after the lock is released. Listeners see the old range removed, then
        // the new range added.
        if (oldSize > 0) {
            fireIntervalRemoved(this, 0, oldSize - 1);
        }
        if (newItems.length > 0) {
            fireIntervalAdded(this, 0, newItems.length - 1);
        }
    }

    public void addItem(Sortable item) {
        int pos;
        synchronized (this) {
            // indexOf relies on this position coming after any items equal to the key. An item
            // equal to existing ones is added after them, never rejected.
            pos = BinarySearch.getInsertPosition(items, item, null);
            Sortable[] arr = new Sortable[items.length + 1];
            System.arraycopy(items, 0, arr, 0, pos);
            arr[pos] = item;
            // The items from pos on move up by one.
            System.arraycopy(items, pos, arr, pos + 1, items.length - pos);
            items = arr;
        }
        fireIntervalAdded(this, pos, pos);
    }

    /** The item comparing equal to <code>key</code>, or null. */
    public synchronized Sortable findItem(Sortable key) {
        int pos = indexOf(key);
        return (pos < 0) ? null : items[pos];
    }

    /** Removes the item comparing equal to <code>key</code>, if any. */
    public void removeItem(Sortable key) {
        int pos;
        synchronized (this) {
            pos = indexOf(key);
            if (pos >= 0) {
                Sortable[] arr = new Sortable[items.length - 1];
                System.arraycopy(items, 0, arr, 0, pos);
                System.arraycopy(items, pos + 1, arr, pos, items.length - pos - 1);
                items = arr;
            }
        }
        if (pos >= 0) {
            fireIntervalRemoved(this, pos, pos);
        }
    }

    public void removeAll() {
        int oldSize;
        synchronized (this) {
            oldSize = items.length;
            items = new Sortable[0];
        }
        if (oldSize > 0) {
            fireIntervalRemoved(this, 0, oldSize - 1);
        }
    }

    private int indexOf(Sortable key) {
        // Example: with items [a, b, d] and key b, the insert position is 2, so index 1 is checked
        // and found equal.
        int pos = BinarySearch.getInsertPosition(items, key, null) - 1;
        return (pos >= 0 && items[pos].compareTo(key, null) == 0) ? pos : -1;
    }
}
