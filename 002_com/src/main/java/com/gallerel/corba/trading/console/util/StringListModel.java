/*
 * List model that keeps an array of strings in sorted order for a Swing list. Updates replace the
 * array under the instance lock and fire interval events outside it. setItems reports removal of
 * the whole old range, then addition of the new one. addItem and removeItem use BinarySearch and
 * touch a single position.
 */
package com.gallerel.corba.trading.console.util;

import com.gallerel.util.BinarySearch;
import com.gallerel.util.QuickSort;

import javax.swing.AbstractListModel;

public class StringListModel extends AbstractListModel
{
    private String[] items_;

    public StringListModel()
    {
        items_ = new String[0];
    }

    /**
     * Uses the given array itself, not a copy, and sorts it before use.
     */
    public StringListModel(String[] items)
    {
        items_ = items;
        QuickSort.sort(items_);
    }

    // list model

    public synchronized int getSize()
    {
        return items_.length;
    }

    public synchronized Object getElementAt(int index)
    {
        return items_[index];
    }

    // public methods

    public synchronized String[] getItems()
    {
        return items_;
    }

    public void setItems(String[] items)
    {
        if (items_.length > 0) {
            fireIntervalRemoved(this, 0, items_.length - 1);
        }

        int length = -1;

        synchronized (this) {
            items_ = items;
            QuickSort.sort(items_);
            length = items_.length;
        }

        if (length > 0) {
            fireIntervalAdded(this, 0, length - 1);
        }
    }

    public void removeAll()
    {
        if (items_.length > 0) {
            fireIntervalRemoved(this, 0, items_.length - 1);
        }

        items_ = new String[0];
    }

    public void addItem(String item)
    {
        int pos = 0;

        synchronized (this) {
            pos = BinarySearch.getInsertPosition(items_, item);
            // For example, with a and c and an insert position of 1 for b, a is copied, b goes at
            // 1 and c moves to 2, giving a, b, c.
            String[] arr = new String[items_.length + 1];
            System.arraycopy(items_, 0, arr, 0, pos);
            arr[pos] = item;
            System.arraycopy(items_, pos, arr, pos + 1, items_.length - pos);
            items_ = arr;
        }

        fireIntervalAdded(this, pos, pos);
    }

    public void removeItem(String item)
    {
        int pos = -1;

        synchronized (this) {
            pos = BinarySearch.find(items_, item);
            // A negative result means the item is absent; the array and the listeners are then
            // left untouched.
            if (pos >= 0) {
                String[] arr = new String[items_.length - 1];
                System.arraycopy(items_, 0, arr, 0, pos);
                System.arraycopy(items_, pos + 1, arr, pos, items_.length - (pos + 1));
                items_ = arr;
            }
        }

        if (pos >= 0) {
            fireIntervalRemoved(this, pos, pos);
        }
    }
}
