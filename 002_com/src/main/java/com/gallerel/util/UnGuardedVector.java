package com.gallerel.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;

/**
 * A Vector without synchronization, for use by one thread or under the
 * caller's own lock: an ArrayList that also offers Vector's methods.
 */
public class UnGuardedVector extends ArrayList {

    public void addElement(Object o) {
        add(o);
    }

    public boolean removeElement(Object o) {
        // Removes only the first equal element, and returns true if one was found.
        return remove(o);
    }

    public Enumeration elements() {
        return Collections.enumeration(this);
    }

    /** Copies the elements into the array, which must be large enough. */
    public void copyInto(Object[] array) {
        // Slots beyond size() are left untouched. A shorter array throws
        // ArrayIndexOutOfBoundsException after the copy of what fits.
        for (int i = 0; i < size(); i++) {
            array[i] = get(i);
        }
    }

    /** Cuts the list to the size, or pads it with nulls up to it. */
    public void setSize(int newSize) {
        // Removes from the end, so the first newSize elements are kept.
        while (size() > newSize) {
            remove(size() - 1);
        }
        while (size() < newSize) {
            add(null);
        }
    }
}
