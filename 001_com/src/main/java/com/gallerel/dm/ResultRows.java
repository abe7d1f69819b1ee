/*
 * Buffers result rows as string arrays and walks them with a forward-only cursor: setRow appends a
 * row, nextRow advances the cursor, and getColumnValue reads a 1-based column of the current row.
 */
package com.gallerel.dm;

import java.util.Vector;

public class ResultRows {

	private Vector rows = null;
	private String[] columns = null;
	/**
	 * The cursor starts before the first row, so nextRow must return true before any column is
	 * read; at index -1, elementAt throws.
	 */
	private int index = -1;
	private int lineCount = 0;
	private int requestID = -1;
	private int columnCount = -1;

	public ResultRows() {
		rows = new Vector();
	}

	public ResultRows(int requestID, int columnCount) {
		rows = new Vector();
		this.columnCount = columnCount;
		this.requestID = requestID;
	}

	public ResultRows(int requestID, int lineCount, int columnCount) {
		rows = new Vector();
		this.requestID = requestID;
		this.lineCount = lineCount;
		this.columnCount = columnCount;
	}

	public void setRow(String[] value) {
		rows.addElement(value);
	}

	private String getColumnValue(int rowNum, int column) {
		// Only columns 1 to 25 are accepted, and column 1 maps to row[0]. A column past the row's
		// own length throws.
		if (column < 1 || column > 25)
			return null;
		String[] row = (String[]) rows.elementAt(rowNum);
		if (row == null)
			return null;

		return (row[column - 1]);
	}

	public boolean nextRow() {
		// With three rows the cursor moves to 0, 1 and 2, and the fourth call returns false,
		// leaving index at 2.
		if (index < rows.size() - 1) {
			++index;
			return true;
		} else {
			return false;
		}

	}

	public String getColumnValue(int column) {
		return getColumnValue(index, column);
	}

}
