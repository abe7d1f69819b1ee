/*
 * Tracks a 1-based cursor over a result set whose row count may not be known yet, and builds next,
 * previous, first, last, absolute and relative movement on top of fetchAtPosition, which
 * subclasses override to load a row. All position state lives in two fields: cursorPosition, where
 * 0 is before the first row, and maxCursorPosition, where -1 means the count is unknown, 0 means
 * empty, and a positive value is the row count. The count is set through setMaxCursorPosition or
 * learned when next() sees a fetch fail. Any cursor above a known count means after the last row.
 */
package com.gallerel.jdbc.slbase;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.sql.SQLException;

public abstract class BaseImplResultSet {
	
	protected BaseImplStatement implStatement;
	protected BaseImplResultSetNotificationSink notificationSink;
	
	protected BaseExceptions exceptions;
	protected BaseWarnings warnings;
	
	protected int cursorPosition = 0;

	protected int maxCursorPosition = -1;
	
	protected static final int COLUMN_ACCESS_IN_ORDER = 1;
	protected static final int COLUMN_ACCESS_UNLIMITED = 2;
	
	/**
	 * Positive targets beyond a known count park the cursor after the last row and fail without
	 * fetching. Negative targets count back from the end, so with 10 rows -1 maps to 10, -3 to 8,
	 * and -11 to 0, which parks before the first row and fails.
	 */
	protected boolean absolute(int pos) throws SQLException {
		boolean success = true;
		
		if (pos == 0) {
			throw exceptions.getException(6041, "HY107");
		} else if (maxCursorPosition == 0) {
			success = false;
		} else {
			if (pos > 0) {
				if (maxCursorPosition != -1 && pos > maxCursorPosition) {
					success = false;
					cursorPosition = maxCursorPosition + 1;
				}
				if (success) {
					success = this.fetchAtPosition(pos);
					if (!success) {
						if (pos > maxCursorPosition) {
							cursorPosition = (maxCursorPosition + 1);
						}
					}				
				}
			}	else {
															
				// last() walks to the end when needed, so maxCursorPosition is known before the
				// negative offset is applied to it.
				success = last();
					
				if (success) {
								
					pos = maxCursorPosition + pos + 1;
									
					if (pos < 1) {
						success = false;
						cursorPosition = 0;
					}
						
					if (success) {
						success = this.fetchAtPosition(pos);
					}
					
				}
			}
		}
		
		if (success) {
			cursorPosition = pos;	
		}
		
		return success;
	}
	
	/**
	 * With an unknown count this steps through every remaining row via next(), whose failing fetch
	 * records maxCursorPosition; only then can the cursor be parked one past the last row.
	 */
	protected void afterLast() throws SQLException {
		if (maxCursorPosition == -1) {
			while (this.next())
				;
		}
		this.cursorPosition = maxCursorPosition + 1;
	}
	
	protected void beforeFirst() throws SQLException {
		cursorPosition = 0;
	}
	
	public void cancelInsertRow() throws SQLException {			
	}
	
	public void cancelUpdates() throws SQLException {
	}
	
	public abstract void close() throws SQLException;
	
	public void deleteRow() throws SQLException {			
	}
	
	/**
	 * Loads row pos (1-based) and reports whether it exists; the navigation methods treat false as
	 * running off the end. This default reports success for any position.
	 */
	public boolean fetchAtPosition(int pos) throws SQLException {
		return true;
	}
	
	protected boolean first() throws SQLException {
		boolean success = fetchAtPosition(1);
		if (success) cursorPosition = 1;
  
		return success;
	} 
	
	public int getColumnAccess() {
		return COLUMN_ACCESS_IN_ORDER;
	}
	
	public int getConcurrency() {
		return BaseResultSet.CONCUR_READ_ONLY; 
	}

	public abstract BaseData getData(int columnIndex, int type) throws SQLException;
	
	/**
	 * Reports 0 whenever no row is current, either before the first row or past a known last row.
	 */
	protected int getRow() throws SQLException {
		if (
		 cursorPosition == 0 
			|| (maxCursorPosition > -1 && cursorPosition > maxCursorPosition)
		) {
			return 0;
		} else {
			return cursorPosition;
		}
	}
	
	public int getScrollType() {
		return BaseResultSet.TYPE_FORWARD_ONLY;
	}
	
	public void insertRow() throws SQLException {
	}
	
	/**
	 * Answers true only once the row count is known and positive; with -1 or 0 the answer is
	 * false.
	 */
	protected boolean isAfterLast() throws SQLException {
		boolean isLast = false;
		
		if ((maxCursorPosition > 0) && (cursorPosition > maxCursorPosition)) {
			isLast = true;
		}
		
		return isLast;
	}
	
	/**
	 * An empty result is never before the first row, even though its cursor sits at 0.
	 */
	protected boolean isBeforeFirst() throws SQLException {
		boolean isFirst = false;
		
		if (maxCursorPosition == 0) {
			isFirst = false;
		} else if (cursorPosition == 0) {
			isFirst = true;
		}
		
		return isFirst;
	}
	
	protected boolean isCursorPositionValid() throws SQLException {
		return cursorPosition > 0 && (maxCursorPosition == -1 || cursorPosition <= maxCursorPosition);
	}
	
	protected boolean isFirst() throws SQLException {
		boolean isFirst = false;
		
		if (maxCursorPosition != 0 && cursorPosition == 1) {
			isFirst = true;
		}
		
		return isFirst;
	}
	
	protected boolean isLast() throws SQLException {
		boolean isLast = false;
		
		if (maxCursorPosition > 0 && cursorPosition == maxCursorPosition) {
			isLast = true;
		}
		
		return isLast;
	}
	
	/**
	 * afterLast leaves the cursor at count + 1, so a value above 1 means at least one row exists;
	 * an empty result (cursor 1) skips the fetch and fails.
	 */
	protected boolean last() throws SQLException {
		boolean success = false;
		
		afterLast();
		
		if (cursorPosition > 1) {
			success = fetchAtPosition(maxCursorPosition);
			
			if (success) {
				cursorPosition = maxCursorPosition;
			}
		}
		
		return success;
	}
	
	/**
	 * With a known count, stepping from the last row moves the cursor one past it and fails, and
	 * later calls stay there. With an unknown count, a failed fetch of, say, row 6 records 5 as
	 * the count and leaves the cursor at 6, after the last row.
	 */
	protected boolean next() throws SQLException {
		boolean success = true;
		if (maxCursorPosition == 0) {
			cursorPosition = 1;
			success = false;
		} else if (maxCursorPosition > -1) {
			if (maxCursorPosition == cursorPosition) {
				success = false;
				cursorPosition++;
			} else if (maxCursorPosition < cursorPosition) {
				success = false;
			}
		}
		
		if (success) {	
			cursorPosition++;
			success = fetchAtPosition(cursorPosition);
			if (!success) {
				maxCursorPosition = cursorPosition - 1;
			}					
		}
		
		return success;
	}
	
	public boolean onDeletedRow() throws SQLException {
		return false;
	}

  // default is a no-op
	public void postSetupInitialize() throws SQLException {
	}
	
  // default is a no-op
	public void prepareInsertRow() throws SQLException {
	}
	
	/**
	 * From after the last row (count + 1) this steps back to the last row and fetches it; reaching
	 * 0 parks before the first row and fails without fetching.
	 */
	protected boolean previous() throws SQLException {
		boolean success = true;
		
		if (maxCursorPosition == 0) {
			success = false;
    } else {
			if (cursorPosition > 0) cursorPosition--;
			if (cursorPosition == 0) {
				success = false;
			} else {
				success = fetchAtPosition(cursorPosition);
			}
		} 
		return success;
	}
	
	public BaseImplBlob readBlob(RandomAccessFile allIOFile) throws SQLException, IOException {
		return null;
	}
	
	public BaseImplClob readClob(RandomAccessFile allIOFile) throws SQLException, IOException {
		return null;
	}
	
  // Default is a no-op
  protected void refreshRow() throws SQLException {
  }

	/**
	 * Throws when there is no current row: the result is empty, or the cursor is before the first
	 * row or after the last. A target of 0 or less parks before the first row. Any other target is
	 * handed to absolute().
	 */
	protected boolean relative(int pos) throws SQLException {
		boolean success = false;
		
		if (maxCursorPosition == 0) {
			throw exceptions.getException(6042, "HY109");
		} else if (cursorPosition == 0 || (
				maxCursorPosition > -1 && cursorPosition > maxCursorPosition)) {
			throw exceptions.getException(6042, "HY109");
		} else if (pos == 0) {
			success = true;
		} else {
			// The offset is added to the current row: from row 4, +3 becomes absolute(7) and -2
			// becomes absolute(2); from row 2, -5 gives -3, which parks before the first row.
			pos = cursorPosition + pos;
			if (pos <= 0) {
				success = false;
				cursorPosition = 0;
			} else {
				success = absolute(pos);
			}
		}
		
		return success;
	}
	
	public void setFetchSize(int fetchSize) {		
	}
	
	/**
	 * This also takes the exception factory from the statement's connection. absolute() and
	 * relative() throw through it, so this must be called before they can fail.
	 */
	public void setImplStatement (BaseImplStatement implStatement) {
		this.implStatement = implStatement;
    exceptions = implStatement.implConnection.exceptions;
	}
	
	/**
	 * Lets a caller fix the row count in advance, for example 0 for an empty result; -1 restores
	 * the unknown state that next() resolves.
	 */
	public void setMaxCursorPosition(int max) {
		maxCursorPosition = max;
	}

	public void setNotificationSink(BaseImplResultSetNotificationSink notificationSink) {
		this.notificationSink = notificationSink;
	}

  public void setWarnings(BaseWarnings warnings) {
    this.warnings = warnings;
  }
	
	public void updateData(int columnIndex, BaseData data) throws SQLException {
	}
	
  // Default is a no-op
	public void updateRow() throws SQLException {
	}
	
	public void writeBlob(RandomAccessFile allIOFile, BaseImplBlob blob) throws SQLException, IOException {
	}
	
	public void writeClob(RandomAccessFile allIOFile, BaseImplClob clob) throws SQLException, IOException {
	}
}
