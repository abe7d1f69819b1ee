package com.gallerel.services.persistence;

import java.sql.SQLException;

/**
 * Hands out numeric ids, either from named sequences or from a default source.
 */
public interface IDBroker
{
	/**
	* get next id for a sequence (not table generated)
  */ 
	public long getNextID(String sequence) 
		throws SQLException;

	 /** 
	 * Obtains a unique identifier from the IDBroker.  
	 * 
	 */
	public long getNextID ()
		throws SQLException;
	
	
	public void addSequence(String seqName, int initialID);

	/**
	 * Reports whether the id is fetched before or after the row insert, and whether fetching it
	 * needs a database connection.
	 */
	public boolean isPriorToInsert();
	
	public boolean isPostInsert();

        public boolean isConnectionRequired();

 
}
