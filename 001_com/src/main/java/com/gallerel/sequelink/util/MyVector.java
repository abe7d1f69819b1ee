package com.gallerel.sequelink.util;

import java.util.Vector;

/**
 * Queue class used internally
 * Tags: SequeLink, Internal, Java, Utility
 */
final class MyVector extends Vector {

    MyVector() {
   super(16);
    }

    Object removeElementAt0() {
      // Callers must make sure the vector is not empty; otherwise the count goes negative.
      Object obj = elementData[0];
      elementCount--;
      if (elementCount > 0) {
    System.arraycopy(elementData, 1, elementData, 0, elementCount);
    // Shifts the rest down by one and clears the freed slot so it holds no stale reference.
    elementData[elementCount] = null; /* to let gc do its work */
      } else if (elementData.length > 16) {
    // A queue that was emptied after growing past 16 goes back to a 16-slot array, freeing the
    // large one.
    elementData = new Object[16];
      } else {
    elementData[0] = null;
      }
      return obj;
    }
}
