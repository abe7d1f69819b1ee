/*
 * FIFO queue for UtilPort: a 16-slot Vector whose head is removed by shifting the later elements
 * down.
 */
package com.gallerel.slutil;

import java.util.Vector;

final class UtilPortVector extends Vector {
	UtilPortVector () {
		super( 16);
	}

	Object removeElementAt0() {
		Object obj = elementData[0];
		if (--elementCount > 0) {
			System.arraycopy( elementData, 1, elementData, 0, elementCount);
			elementData[elementCount] = null;	// keep gc happy
		} else if (elementData.length > 16) {
			elementData = new Object[16];	// release storage
		} else {
			elementData[0] = null;	// keep gc happy
		}
		return obj;
	}
}
