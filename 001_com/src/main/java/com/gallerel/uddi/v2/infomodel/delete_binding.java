package com.gallerel.uddi.v2.infomodel;

import java.util.Arrays;

/** java class for delete_binding schema type. 
 *
 */
public class delete_binding {

	public static final String XMLBUS_VERSION = "5.1(20020319-1706)";
	public static final String TARGET_NAMESPACE = "urn:uddi-org:api_v2";

	//	child elements
	private String authInfo;
	/**
	 * Several binding keys can be carried in one request; an empty array prints as "[]".
	 */
	private String[] bindingKey;

	//	attributes
	public String generic;

	/** authInfo.
	 * @return String */
	public String getauthInfo() {
		return this.authInfo;
	}

	/** authInfo.
	 * @param val */
	public void setauthInfo(String val) {
		this.authInfo = val;
	}

	/**
	 * Gets the value of the bindingKey
	 *
	 * @return	The value of the property "bindingKey"
	 */
	public String[] getbindingKey() {
		return this.bindingKey;
	}

	/**
	 * Sets the value of the bindingKey member variable
	 *
	 * @param val	The value to set
	 */
	public void setbindingKey(String[] val) {
		// Stores the caller's array by reference, so later edits to it are visible here.
		this.bindingKey = val;
	}

	/** return a String representation of this object.
	 * @return String */
	public String toString() {
		StringBuffer szBuf = new StringBuffer();
		szBuf.append("authInfo: " + authInfo + "\n");
		// Arrays.asList throws NullPointerException when bindingKey is null, so set at least an
		// empty array before calling toString.
		szBuf.append("bindingKey: " + Arrays.asList(bindingKey).toString() + "\n");
		szBuf.append("generic: " + generic + "\n");
		return szBuf.toString();
	}
}
