package com.gallerel.dm;

/**
 * This interface defines constants that used by this DM package only.
 */

public interface DMConstants {

	/**
	 * Interface fields are implicitly static and final, so these cannot be reassigned.
	 */
	public static String DM_PROP_MANAGER_IMPLCLASS = "dm.manager.impl";
		
	public static String DM_PROP_TYPE_V_FS = "dm_dbmimpl";
	public static String DM_PROP_TYPE_V_ORA = "dm_oraimpl";
	
	public static String DM_PROP_ORA_HS = "dm.ora.hs";
}
