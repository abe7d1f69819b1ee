package com.gallerel.jdbc.slbase;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Caches only the key column values at setup. Each row is then re-queried from the target table by
 * key, so changes made since setup are seen, and rows whose key no longer matches report
 * onDeletedRow.
 */
public final class BaseImplResultSetClientSideSensitive extends BaseImplResultSetService {
	
	private BaseConnection connection;	
	private Vector keyset;
	private PreparedStatement fetchStatement;
	private String targetTable;
	private int keyColumnIndex;
	private boolean onDeletedRow;
	
	BaseImplResultSetClientSideSensitive(BaseConnection connection, String targetTable, int keyColumnIndex) {
		this.connection = connection;
		this.targetTable = targetTable;
		this.keyColumnIndex = keyColumnIndex;	
	}
	
	public void close() throws SQLException {
		if (this.fetchStatement != null) {
			this.fetchStatement.close();
			this.fetchStatement = null;
		}			
		super.close();
		this.keyset = null;
	}
	
	public boolean fetchAtPosition(int requestedPosition) throws SQLException {
    boolean success = true;
		
		try {
			// An empty keyset makes every position fail.
			if (this.keyset.size() == 0) {
				success = false;
      } else {
        onDeletedRow = false;
        
        // cursorPosition position (the user/cursor intended row position) is 1 based
        // indexes in the Keyset vector are zero based
        fetchStatement.setObject(1, keyset.elementAt(requestedPosition - 1));

        // Cleared first so that a missing row does not leave the previous row reachable through
        // getData.
        this.subImplResultSet = null;

				BaseResultSet rs = (BaseResultSet) fetchStatement.executeQuery();
				if (rs.next()) {
					this.subImplResultSet = rs.implResultSet;
				} else {
          // The row has been deleted or modified since it was fetched into the
          // Keyset.
					onDeletedRow = true;
				}
			}
		} catch (SQLException e) {
			throw e;
		}
		
		return success;
	}

  // Refer to the subImplResultSet as that is the current row
	public BaseData getData(int columnIndex, int type) throws SQLException {
		return this.subImplResultSet.getData(columnIndex, type);
	}
	
	public int getScrollType() {	
		return BaseResultSet.TYPE_SCROLL_SENSITIVE;
	}
		
	public boolean onDeletedRow() throws SQLException {
	 	return onDeletedRow;
	}

  // fetch and cache the keys of the rows in the source result set
	public void postSetupInitialize() throws SQLException {
    super.postSetupInitialize();

    int i = 0;
		this.keyset = new Vector();
		// Walks the sub result set by position. i ends as the number of keys, which becomes the
		// row count.
		while (this.subImplResultSet.fetchAtPosition(i + 1)) {
			this.keyset.addElement(this.subImplResultSet.getData(keyColumnIndex + 1, 
        10).data);
			i++;
		}

    // Keyset is cached, free the cursor on the underlying result set
		this.subImplResultSet.close();
    this.subImplResultSet = null;

		if (this.notificationSink != null) {
			this.notificationSink.endOfResultSetReached(i);
		}
    
	  this.maxCursorPosition = i;

		// Builds for example "SELECT a, b from t where a = ?", with column and table names
		// inserted as given. Only the key is bound as a parameter.
		StringBuffer queryBuffer = new StringBuffer();
		queryBuffer.append("SELECT ");
		
		// Encode the columns from the metadata of the parent result set 
		int cc = this.columns.count(0);
		for (int j = 0; j < cc; j++) {
			if (j != 0) {
				queryBuffer.append(", ");
			}
			queryBuffer.append(this.columns.get(j + 1).name);
		}
		queryBuffer.append(" from ");
		queryBuffer.append(this.targetTable);
		queryBuffer.append(" where ");
		queryBuffer.append(this.columns.get(this.keyColumnIndex + 1).name);
		queryBuffer.append(" = ?");

		this.fetchStatement = this.connection.prepareStatement(queryBuffer.toString());
	}
	
  // Fetch the current position on the sub result set again
	protected void refreshRow() throws SQLException {		
		// Re-runs the key query for the current row, picking up updates or showing the row as
		// deleted.
		this.fetchAtPosition(this.cursorPosition);
	}
}
