package com.gallerel.uddi.v2.infomodel;

import java.util.Arrays;

/** java class for find_relatedBusinesses schema type. 
 *
 */
public class find_relatedBusinesses {

	public static final String XMLBUS_VERSION = "5.1(20020319-1706)";
	public static final String TARGET_NAMESPACE = "urn:uddi-org:api_v2";

	//	child elements
	private String[] findQualifiers;
	private String businessKey;
	/**
	 * A single reference, not an array, unlike the keyedReference bags in the other find types.
	 */
	private keyedReference keyedReference;

	//	attributes
	public String generic;
	/**
	 * Boxed Integer, so it may be null; toString then throws.
	 */
	public java.lang.Integer maxRows;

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

	/** businessKey.
	 * @return String */
	public String getbusinessKey() {
		return this.businessKey;
	}

	/** businessKey.
	 * @param val */
	public void setbusinessKey(String val) {
		this.businessKey = val;
	}

	/** keyedReference.
	 * @return keyedReference */
	public keyedReference getkeyedReference() {
		return this.keyedReference;
	}

	/** keyedReference.
	 * @param val */
	public void setkeyedReference(keyedReference val) {
		// Stores the reference given, with no null check and no copy.
		this.keyedReference = val;
	}

	/** return a String representation of this object.
	 * @return String */
	public String toString() {
		StringBuffer szBuf = new StringBuffer();
		// Arrays.asList throws NullPointerException when findQualifiers is null.
		szBuf.append("findQualifiers: " + Arrays.asList(findQualifiers).toString() + "\n");
		szBuf.append("businessKey: " + businessKey + "\n");
		// keyedReference is a single object, and calling toString on it throws
		// NullPointerException when it is unset; maxRows below fails the same way.
		szBuf.append("keyedReference: " + keyedReference.toString() + "\n");
		szBuf.append("generic: " + generic + "\n");
		szBuf.append("maxRows: " + maxRows.toString() + "\n");
		return szBuf.toString();
	}
}
