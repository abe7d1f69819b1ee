package com.gallerel.mgmt.configuration.newdeploy;

/**
 * <code>XmlFormats</code> defines common constants for all
 * XML DTD implemented classes.
 */
public class XmlFormats
{
	/**
	 * NAME EntityDecl
	 */
	public static final String ENTITY = "!ENTITY";

	/**
	 * NAME ParameterEntityDecl
	 */
	public static final String PARAMETER_ENTITY = "!ENTITY %";

	/**
	 * These are the angle brackets that open and close the markup declarations named above.
	 */
	public static final String BEGINBRACKET = "<";

	public static final String ENDBRACKET = ">";
}
