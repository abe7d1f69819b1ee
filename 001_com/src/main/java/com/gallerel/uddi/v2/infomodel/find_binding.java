package com.gallerel.uddi.v2.infomodel;

import java.util.Arrays;

/** java class for find_binding schema type. 
 *
 */
public class find_binding {

	public static final String XMLBUS_VERSION = "5.1(20020319-1706)";
	public static final String TARGET_NAMESPACE = "urn:uddi-org:api_v2";

	//	child elements
	private String[] findQualifiers;
	private String[] tModelBag;

	//	attributes
	public String generic;
	/**
	 * Boxed Integer rather than int, so absence can be null instead of defaulting to 0.
	 */
	public java.lang.Integer maxRows;
	public String serviceKey;

	/**
	 * Gets the value of the findQualifiers
	 *
	 * @return	The value of the property "findQualifiers"
	 */
	public String[] getfindQualifiers() {
		return this.findQualifiers;
	}

	/**
	 * Sets the value of the findQualifiers member variable
	 *
	 * @param val	The value to set
	 */
	public void setfindQualifiers(String[] val) {
		this.findQualifiers = val;
	}

	/**
	 * Gets the value of the tModelBag
	 *
	 * @return	The value of the property "tModelBag"
	 */
	public String[] gettModelBag() {
		return this.tModelBag;
	}

	/**
	 * Sets the value of the tModelBag member variable
	 *
	 * @param val	The value to set
	 */
	public void settModelBag(String[] val) {
		// Stores the caller's array by reference, so later edits to it are visible here.
		this.tModelBag = val;
	}

	/** return a String representation of this object.
	 * @return String */
	public String toString() {
		StringBuffer szBuf = new StringBuffer();
		// Arrays.asList throws NullPointerException when findQualifiers is null; an empty array
		// prints as "[]".
		szBuf.append("findQualifiers: " + Arrays.asList(findQualifiers).toString() + "\n");
		szBuf.append("tModelBag: " + Arrays.asList(tModelBag).toString() + "\n");
		szBuf.append("generic: " + generic + "\n");
		// maxRows is a nullable Integer, and calling toString on it throws NullPointerException
		// when unset; both arrays must also be non-null before this method runs.
		szBuf.append("maxRows: " + maxRows.toString() + "\n");
		szBuf.append("serviceKey: " + serviceKey + "\n");
		return szBuf.toString();
	}
}
