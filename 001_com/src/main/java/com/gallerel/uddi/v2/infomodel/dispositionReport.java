package com.gallerel.uddi.v2.infomodel;

import java.util.Arrays;

/** java class for dispositionReport schema type. 
 *
 */
public class dispositionReport {

	public static final String XMLBUS_VERSION = "5.4(20020904-1559)";
	public static final String TARGET_NAMESPACE = "urn:uddi-org:api_v2";

	//	child elements
	private result[] result;

	//	attributes
	public String generic;
	public String operator;
	/**
	 * Primitive boolean, so it defaults to false when unset.
	 */
	public boolean truncated;

	/**
	 * Sets the value of the result member variable
	 *
	 * @param val	The value to set
	 */
	public void setresult(result[] val) {
		// Stores the caller's array by reference; no copy is taken.
		this.result = val;
	}

	/**
	 * Gets the value of the result
	 *
	 * @return	The value of the property "result"
	 */
	public result[] getresult() {
		return this.result;
	}

	/** return a String representation of this object.
	 * @return String */
	public String toString() {
		StringBuffer szBuf = new StringBuffer();
		// Arrays.asList throws NullPointerException when result is null, so set at least an empty
		// array before calling toString.
		szBuf.append("result: " + Arrays.asList(result).toString() + "\n");
		szBuf.append("generic: " + generic + "\n");
		szBuf.append("operator: " + operator + "\n");
		szBuf.append("truncated: " + (truncated ? "true" : "false") + "\n");
		return szBuf.toString();
	}
}
