package com.gallerel.jdbc.slbase;

public class BaseImplResultSetClientSideEmpty extends BaseImplResultSet {
	
	public BaseImplResultSetClientSideEmpty() {
		this.cursorPosition = 0;  // There are no rows in the result set
		// maxCursorPosition 0 marks a known empty result, so every cursor move fails.
		this.maxCursorPosition = 0;
	}
	
	public void close() {
	}
	
	public BaseData getData(int columnIndex, int type) {
		return null;
	}
}
