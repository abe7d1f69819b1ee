package com.gallerel.uddi.v2.infomodel;

import java.util.Arrays;

/** java class for find_service schema type. 
 *
 */
public class find_service {

	public static final String XMLBUS_VERSION = "5.1(20020319-1706)";
	public static final String TARGET_NAMESPACE = "urn:uddi-org:api_v2";

	//	child elements
	private String[] findQualifiers;
	private name[] name;
	private keyedReference[] categoryBag;
	private String[] tModelBag;

	//	attributes
	public String generic;
	/**
	 * Boxed Integer, so an unset value is null rather than 0.
	 */
	public java.lang.Integer maxRows;
	/**
	 * Public attribute field, not a child element, unlike businessKey in find_relatedBusinesses.
	 */
	public String businessKey;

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
	 * Gets the value of the name
	 *
	 * @return	The value of the property "name"
	 */
	public name[] getname() {
		return this.name;
	}

	/**
	 * Sets the value of the name member variable
	 *
	 * @param val	The value to set
	 */
	public void setname(name[] val) {
		this.name = val;
	}

	/**
	 * Gets the value of the categoryBag
	 *
	 * @return	The value of the property "categoryBag"
	 */
	public keyedReference[] getcategoryBag() {
		return this.categoryBag;
	}

	/**
	 * Sets the value of the categoryBag member variable
	 *
	 * @param val	The value to set
	 */
	public void setcategoryBag(keyedReference[] val) {
		this.categoryBag = val;
	}

	/**
	 * Gets the value of the tModelBag
	 *
	 * @return	The value of the property "tModelBag"
	 */
	public String[] gettModelBag() {
		// Returns the stored array, not a copy, so edits by the caller change this object.
		return this.tModelBag;
	}

	/**
	 * Sets the value of the tModelBag member variable
	 *
	 * @param val	The value to set
	 */
	public void settModelBag(String[] val) {
		// Stores the caller's array by reference without copying it.
		this.tModelBag = val;
	}

	/** return a String representation of this object.
	 * @return String */
	public String toString() {
		StringBuffer szBuf = new StringBuffer();
		// findQualifiers, name, categoryBag and tModelBag must all be non-null here, since
		// Arrays.asList throws NullPointerException on a null array.
		szBuf.append("findQualifiers: " + Arrays.asList(findQualifiers).toString() + "\n");
		szBuf.append("name: " + Arrays.asList(name).toString() + "\n");
		szBuf.append("categoryBag: " + Arrays.asList(categoryBag).toString() + "\n");
		szBuf.append("tModelBag: " + Arrays.asList(tModelBag).toString() + "\n");
		szBuf.append("generic: " + generic + "\n");
		// maxRows.toString throws NullPointerException when maxRows is null; businessKey below
		// prints as "null" instead.
		szBuf.append("maxRows: " + maxRows.toString() + "\n");
		szBuf.append("businessKey: " + businessKey + "\n");
		return szBuf.toString();
	}
}
