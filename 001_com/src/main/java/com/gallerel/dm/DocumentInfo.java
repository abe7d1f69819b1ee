package com.gallerel.dm;

/**
 * A data object containing document information for UI use
 */

public class DocumentInfo {
	public String name;
	public String mboxName;
	public String dbName;
	public long ID;
	/**
	 * version is display text; version_id holds the numeric identifier.
	 */
	public String version;	
	public long version_id;
	public String status;	
}
