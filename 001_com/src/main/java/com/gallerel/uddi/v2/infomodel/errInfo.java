package com.gallerel.uddi.v2.infomodel;

/** java class for errInfo schema type. 
 *
 */
public class errInfo {

	public static final String XMLBUS_VERSION = "5.1(20020319-1706)";
	public static final String TARGET_NAMESPACE = "urn:uddi-org:api_v2";

	//	value & other attributes
	public String _simpleTypeValue;
	/**
	 * Public field holding the error code as text; no format is checked here.
	 */
	public String errCode;

	/** return the simple type's value.
	 * @return String */
	public String getValue() {
		return this._simpleTypeValue;
	}

	/**
	 * Sets the value of the _simpleTypeValue member variable
	 *
	 * @param value specify a single java String object for the value.
	 */
	public void setValue(String value) {
		// The value is also a public field, so it can be changed directly without this setter.
		this._simpleTypeValue = value;
	}

	/** return a String representation of this object.
	 * @return String */
	public String toString() {
		StringBuffer szBuf = new StringBuffer();
		// Both fields are plain strings, so toString never throws; unset values print as "null".
		szBuf.append("_simpleTypeValue: " + _simpleTypeValue + "\n");
		szBuf.append("errCode: " + errCode + "\n");
		return szBuf.toString();
	}
}
