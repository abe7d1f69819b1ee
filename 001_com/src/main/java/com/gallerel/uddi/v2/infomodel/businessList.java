package com.gallerel.uddi.v2.infomodel;

import java.util.Arrays;

/** java class for businessList schema type. 
 *
 */
public class businessList {

	public static final String XMLBUS_VERSION = "5.1(20020319-1706)";
	public static final String TARGET_NAMESPACE = "urn:uddi-org:api_v2";

	//	child elements
	private businessInfo[] businessInfos;

	//	attributes
	public String generic;
	public String operator;
	/**
	 * Primitive boolean, so an unset value reads as false and cannot be told apart from an
	 * explicit false.
	 */
	public boolean truncated;

	/**
	 * Gets the value of the businessInfos
	 *
	 * @return	The value of the property "businessInfos"
	 */
	public businessInfo[] getbusinessInfos() {
		return this.businessInfos;
	}

	/**
	 * Sets the value of the businessInfos member variable
	 *
	 * @param val	The value to set
	 */
	public void setbusinessInfos(businessInfo[] val) {
		this.businessInfos = val;
	}

	/** return a String representation of this object.
	 * @return String */
	public String toString() {
		StringBuffer szBuf = new StringBuffer();
		// Arrays.asList throws NullPointerException here if businessInfos was never set; an empty
		// array prints as "[]".
		szBuf.append("businessInfos: " + Arrays.asList(businessInfos).toString() + "\n");
		szBuf.append("generic: " + generic + "\n");
		szBuf.append("operator: " + operator + "\n");
		// Prints the literal words true or false, the same text String.valueOf would give.
		szBuf.append("truncated: " + (truncated ? "true" : "false") + "\n");
		return szBuf.toString();
	}
}
