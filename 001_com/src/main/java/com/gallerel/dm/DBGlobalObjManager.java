/*
 * Lazily creates one shared Preferences object by reflection from a fixed class name, using
 * double-checked locking on this class. Any failure is printed and null is returned, and creation
 * is retried on the next call.
 */
package com.gallerel.dm;

public class DBGlobalObjManager
{

	public DBGlobalObjManager()
	{
	}

	public static Preferences getPreferences()
	{
		try
		{
			if (mPref == null)
			{
				synchronized (dbGlobalObjManagerClass != null ? dbGlobalObjManagerClass : (dbGlobalObjManagerClass = lookupClass("com.gallerel.dm.DBGlobalObjManager")))
				{
					if (mPref == null)
					{
						Class cls = Class.forName("com.gallerel.dm.dbImpl.dbPreferences");
						mPref = (Preferences)cls.newInstance();
					}
				}
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return mPref;
	}

	private static final String PREFERENCE_CLASS_NAME = "com.gallerel.dm.dbImpl.dbPreferences";
	private static Preferences mPref = null;
	static Class dbGlobalObjManagerClass; // synthetic field


	/**
	 * A missing class becomes an unchecked NoClassDefFoundError.
	 */
	static Class lookupClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
