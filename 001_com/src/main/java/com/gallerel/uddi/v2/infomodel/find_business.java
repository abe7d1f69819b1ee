package com.gallerel.uddi.v2.infomodel;

import java.util.Arrays;

/** java class for find_business schema type. 
 *
 */
public class find_business {

	public static final String XMLBUS_VERSION = "5.1(20020319-1706)";
	public static final String TARGET_NAMESPACE = "urn:uddi-org:api_v2";

	//	child elements
	private String[] findQualifiers;
	private name[] name;
	/**
	 * identifierBag and categoryBag share the keyedReference element type and differ only by
	 * field.
	 */
	private keyedReference[] identifierBag;
	private keyedReference[] categoryBag;
	private String[] tModelBag;
	/**
	 * Holds discoveryURL objects, each with its own value and useType.
	 */
	private discoveryURL[] discoveryURLs;

	//	attributes
	public String generic;
	/**
	 * Boxed Integer, so an unset value is null rather than 0.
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
	 * Gets the value of the identifierBag
	 *
	 * @return	The value of the property "identifierBag"
	 */
	public keyedReference[] getidentifierBag() {
		return this.identifierBag;
	}

	/**
	 * Sets the value of the identifierBag member variable
	 *
	 * @param val	The value to set
	 */
	public void setidentifierBag(keyedReference[] val) {
		this.identifierBag = val;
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
		return this.tModelBag;
	}

	/**
	 * Sets the value of the tModelBag member variable
	 *
	 * @param val	The value to set
	 */
	public void settModelBag(String[] val) {
		this.tModelBag = val;
	}

	/**
	 * Gets the value of the discoveryURLs
	 *
	 * @return	The value of the property "discoveryURLs"
	 */
	public discoveryURL[] getdiscoveryURLs() {
		// Returns the stored array itself, so changes by the caller reach this object.
		return this.discoveryURLs;
	}

	/**
	 * Sets the value of the discoveryURLs member variable
	 *
	 * @param val	The value to set
	 */
	public void setdiscoveryURLs(discoveryURL[] val) {
		// Stores the caller's array by reference without copying or checking for null.
		this.discoveryURLs = val;
	}

	/** return a String representation of this object.
	 * @return String */
	public String toString() {
		StringBuffer szBuf = new StringBuffer();
		// All six array fields must be non-null here, since Arrays.asList throws
		// NullPointerException on a null array; set unused ones to empty arrays.
		szBuf.append("findQualifiers: " + Arrays.asList(findQualifiers).toString() + "\n");
		szBuf.append("name: " + Arrays.asList(name).toString() + "\n");
		szBuf.append("identifierBag: " + Arrays.asList(identifierBag).toString() + "\n");
		szBuf.append("categoryBag: " + Arrays.asList(categoryBag).toString() + "\n");
		szBuf.append("tModelBag: " + Arrays.asList(tModelBag).toString() + "\n");
		szBuf.append("discoveryURLs: " + Arrays.asList(discoveryURLs).toString() + "\n");
		szBuf.append("generic: " + generic + "\n");
		// maxRows.toString throws NullPointerException when maxRows is null, unlike generic, which
		// prints as "null".
		szBuf.append("maxRows: " + maxRows.toString() + "\n");
		return szBuf.toString();
	}
}
