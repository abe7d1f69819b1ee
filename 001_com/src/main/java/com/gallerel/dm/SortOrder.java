/*
 * Records an ordered list of sort keys as signed field codes, with negative meaning descending, in
 * an array that a subclass allocates.
 */
package com.gallerel.dm;

public class SortOrder {
	protected int[] orders_ = null;
	protected int count_ = 0;

	protected SortOrder() {
	}

	public void addSortOrder(int field, boolean descending) {
		if (descending) {
			field = -field;
		}
		// Throws once count_ reaches the array length.
		orders_[count_++] = field;
	}

	public int getSortColumnCount() {
		return count_;
	}

	public int getSortField(int i) {
		return orders_[i];
	}
}
