package com.gallerel.sequelink.util;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * A growable array of objects with the Vector calls the driver uses, without synchronization:
 * each instance is used by one statement or connection at a time.
 */
public class UnSyncVector {

    private Object[] elementData;
    private int elementCount;

    public UnSyncVector() {
        this(10);
    }

    public UnSyncVector(int initialCapacity) {
        // A capacity of 0 is allowed: the first add grows it to 10. A negative capacity throws
        // NegativeArraySizeException.
        elementData = new Object[initialCapacity];
    }

    public final void addElement(Object obj) {
        if (elementCount == elementData.length) {
            // Capacity doubles, with a minimum of 10: 10 becomes 20 and 0 becomes 10.
            Object[] bigger = new Object[Math.max(10, elementCount * 2)];
            System.arraycopy(elementData, 0, bigger, 0, elementCount);
            elementData = bigger;
        }
        elementData[elementCount++] = obj;
    }

    public final Object elementAt(int index) {
        // Only the upper bound is checked here; a negative index fails in the array access itself.
        if (index >= elementCount)
            throw new ArrayIndexOutOfBoundsException(index + " >= " + elementCount);
        return elementData[index];
    }

    public final int size() {
        return elementCount;
    }

    public final boolean isEmpty() {
        return elementCount == 0;
    }

    public final Object lastElement() {
        if (elementCount == 0)
            throw new NoSuchElementException();
        return elementData[elementCount - 1];
    }

    public final void removeElementAt(int index) {
        if (index >= elementCount)
            throw new ArrayIndexOutOfBoundsException(index + " >= " + elementCount);
        int moved = elementCount - index - 1;
        if (moved > 0)
            System.arraycopy(elementData, index + 1, elementData, index, moved);
        // Clears the freed slot so the array does not keep the object reachable.
        elementData[--elementCount] = null;
    }

    public final void removeAllElements() {
        // Slots are nulled so removed objects can be collected; capacity stays.
        for (int i = 0; i < elementCount; i++)
            elementData[i] = null;
        elementCount = 0;
    }

    public final void copyInto(Object[] anArray) {
        // anArray must hold at least size() elements.
        System.arraycopy(elementData, 0, anArray, 0, elementCount);
    }

    public final Enumeration elements() {
        return new Enumeration() {
            int count = 0;

            public boolean hasMoreElements() {
                // Reads the live count and array, so changes made during enumeration show up and
                // removals can skip elements.
                return count < elementCount;
            }

            public Object nextElement() {
                if (count < elementCount)
                    return elementData[count++];
                throw new NoSuchElementException();
            }
        };
    }
}
