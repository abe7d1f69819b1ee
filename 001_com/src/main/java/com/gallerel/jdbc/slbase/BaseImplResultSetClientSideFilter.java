/*
 * Exposes rows from a wrapped result set, keeping those that pass the restrictions given through
 * setFilterCriteria. Fetching only ever advances the wrapped set, one passing row per call.
 */
package com.gallerel.jdbc.slbase;

import java.sql.SQLException;

public final class BaseImplResultSetClientSideFilter extends BaseImplResultSetService {

	BaseResultSetFilterDescriptor filterDescriptor;

  boolean sendEndOfResultSetNotification = false;
		
	/**
	 * Null restrictions are skipped, and the loop stops at the first failed restriction. Each
	 * tested column is read as the Java object type mapped from its JDBC type.
	 */
	private boolean currentSubResultSetRowMatches() throws SQLException {
		
		boolean rowMatches = true;
		
		for (int i = 0; i < filterDescriptor.getRestrictionCount() && rowMatches; i++) {
			
			Object restriction = filterDescriptor.getRestrictionByIndex(i);
			
			if (restriction != null) {		
				int restrictionColumn = filterDescriptor.getRestrictionColumnByIndex(i);
				boolean restrictionIsPattern = filterDescriptor.isPatternByIndex(i);
			
				rowMatches = matches(this.subImplResultSet.getData(restrictionColumn, 
							BaseData.mapJDBCTypeToJavaObjectType(columns.get(restrictionColumn).type)),
								restriction, restrictionIsPattern);
			}
		}
	
		return rowMatches;
	}
	
	public void endOfResultSetReached(int rowCount) {
    // Only flag a notification when a sink has been set
    if (notificationSink != null) {
      sendEndOfResultSetNotification = true;
    }
	} 
	
	/**
	 * requestedPosition is not used: each call advances subImplResultSet until its current row
	 * passes every restriction, and returns false once it runs out of rows.
	 */
	public boolean fetchAtPosition(int requestedPosition) throws SQLException {	
    boolean success = false;      

		while (subImplResultSet.next()) {
			if (currentSubResultSetRowMatches()) {
				success = true;
				break;
			}	
		}
		
		return success;
	}
	
	private boolean matches(BaseData data, Object restriction, boolean isPattern) {
		return true;
	}
		
	public void setFilterCriteria(BaseResultSetFilterDescriptor filterDescriptor) {
		this.filterDescriptor = filterDescriptor;
	}
}
