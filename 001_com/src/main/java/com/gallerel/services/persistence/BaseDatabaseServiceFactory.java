/*
 * Static helpers that read and write per-database settings in an AppProperties store, where every
 * key is "cdai." followed by the database name and a suffix. The getters read the shared props
 * field, which subclasses replace in their initialize methods before any lookup. The put helpers
 * write into a store that the caller passes in. Overloads without a database name first read the
 * name from the "cdai.default" key and then build the key in the same way.
 */
package com.gallerel.services.persistence;

import com.gallerel.util.AppProperties;

public abstract class BaseDatabaseServiceFactory
{
    /**
     * Key whose value names the database used by the overloads that take no database name.
     */
    public static final String PROP_CDAI_DEFAULT = "cdai.default";
    public static final String PROP_CDAI = "cdai.";
    /**
     * Shared by all subclasses: assigning it in one factory's initialize changes what every
     * factory reads.
     */
    protected static AppProperties props = new AppProperties();

    public static String getDatabaseProperty(String database,String suffix)
    {
        // Prefix, name and suffix are joined with no separator, so the suffix carries its own
        // leading dot: database "oracle" and suffix ".driver" give "cdai.oracle.driver". A null
        // name is appended as the text "null".
        StringBuffer sb = new StringBuffer(128);
        sb.append(PROP_CDAI);
        sb.append(database);
        sb.append(suffix);

        return props.getProperty(sb.toString());
    }

    public static String getDatabaseProperty(String suffix)
    {
        // If "cdai.default" is unset, the name is null and the key becomes "cdai.null" followed by
        // the suffix.
        String database = props.getProperty(PROP_CDAI_DEFAULT);
        return getDatabaseProperty(database,suffix);
    }
    public static String getDatabaseProperty(String database,String suffix, String defaultValue)
    {
        StringBuffer sb = new StringBuffer(128);
        sb.append(PROP_CDAI);
        sb.append(database);
        sb.append(suffix);

        return props.getProperty(sb.toString(), defaultValue);
    }
    
    /**
     * Same key scheme, but the value is read from the given store instead of the shared one.
     */
    public static String getDatabaseProperty(String database,String suffix, String defaultValue, AppProperties ap)
    {
        StringBuffer sb = new StringBuffer(128);
        sb.append(PROP_CDAI);
        sb.append(database);
        sb.append(suffix);

        return ap.getProperty(sb.toString(), defaultValue);
    }

	public static int getDatabasePropertyInt(String database,String suffix)
	{
		StringBuffer sb = new StringBuffer(128);
        sb.append(PROP_CDAI);
        sb.append(database);
        sb.append(suffix);

        // What happens on a missing or non-numeric value is left to AppProperties.getInt; the
        // defaultValue overload below passes a fallback instead.
        return props.getInt(sb.toString());
	}

    public static int getDatabasePropertyInt(String suffix)
    {
        String database = props.getProperty(PROP_CDAI_DEFAULT);
        return getDatabasePropertyInt(database,suffix);
    }

    public static int getDatabasePropertyInt(String database,String suffix, int defaultValue)
    {
        StringBuffer sb = new StringBuffer(128);
        sb.append(PROP_CDAI);
        sb.append(database);
        sb.append(suffix);

        return props.getInt(sb.toString(), defaultValue);
    }
	
	public static boolean getDatabasePropertyBoolean(String database,String suffix)
	{
		StringBuffer sb = new StringBuffer(128);
        sb.append(PROP_CDAI);
        sb.append(database);
        sb.append(suffix);

        return props.getBoolean(sb.toString());
	}
	
	public static boolean getDatabasePropertyBoolean(String database,String suffix, boolean defaultValue)
    {
        StringBuffer sb = new StringBuffer(128);
        sb.append(PROP_CDAI);
        sb.append(database);
        sb.append(suffix);

        return props.getBoolean(sb.toString(), defaultValue);
    }
    public static boolean getDatabasePropertyBoolean(String suffix)
    {
        String database = props.getProperty(PROP_CDAI_DEFAULT);
        return getDatabasePropertyBoolean(database,suffix);
    }
	
	/**
	 * The parameter props hides the shared field, so the default name is read from the store being
	 * written, not from the shared one.
	 */
	public static void putDatabaseProperty(AppProperties props,String suffix, String value)
	{
        String database = props.getProperty(PROP_CDAI_DEFAULT);
        putDatabaseProperty(database,props,suffix, value);
	}
	public static void putDatabaseProperty(String database,AppProperties props,String suffix, String value)
	{
		StringBuffer sb = new StringBuffer(128);
        sb.append(PROP_CDAI);
        sb.append(database);
        sb.append(suffix);

        props.setProperty(sb.toString(), value);
	}
	public static void putDatabasePropertyInt(AppProperties props,String suffix, int value)
	{
        String database = props.getProperty(PROP_CDAI_DEFAULT);
        putDatabasePropertyInt(database,props,suffix, value);
	}
	
	public static void putDatabasePropertyInt(String database,AppProperties props,String suffix, int value)
	{
		StringBuffer sb = new StringBuffer(128);
        sb.append(PROP_CDAI);
        sb.append(database);
        sb.append(suffix);

        props.setProperty(sb.toString(), Integer.toString(value));
	}
	public static void putDatabasePropertyLong(AppProperties props,String suffix, long value)
	{
        String database = props.getProperty(PROP_CDAI_DEFAULT);
        putDatabasePropertyLong(database,props,suffix, value);
	}
	
	public static void putDatabasePropertyLong(String database,AppProperties props,String suffix, long value)
	{
		StringBuffer sb = new StringBuffer(128);
        sb.append(PROP_CDAI);
        sb.append(database);
        sb.append(suffix);

        props.setProperty(sb.toString(), Long.toString(value));
	}
	public static void putDatabasePropertyBoolean(AppProperties props,String suffix, boolean value)
	{
        String database = props.getProperty(PROP_CDAI_DEFAULT);
        putDatabasePropertyBoolean(database,props,suffix, value);
	}
	
	public static void putDatabasePropertyBoolean(String database,AppProperties props,String suffix, boolean value)
	{
		StringBuffer sb = new StringBuffer(128);
        sb.append(PROP_CDAI);
        sb.append(database);
        sb.append(suffix);
        // Stored as the text "true" or "false", matching the decimal text written for ints and
        // longs above.
        props.setProperty(sb.toString(), new Boolean(value).toString());
	}
	


}
