package com.gallerel.jms.util;

public class Copyright
{
    public static final String _copyright = 
	new Messages(Copyright._copyrightClass == null ? Copyright._copyrightClass 
											= loadClass("com.gallerel.jms.util.Copyright") 
											: Copyright._copyrightClass).get("iona.copyright");
	static Class _copyrightClass;

	/**
	 * A missing class becomes a NoClassDefFoundError, which stops class initialization.
	 */
	static Class loadClass(String className)
	{
		try { return Class.forName(className); }
		catch (ClassNotFoundException e)
		{	throw new NoClassDefFoundError(e.getMessage()); }
	}
}
