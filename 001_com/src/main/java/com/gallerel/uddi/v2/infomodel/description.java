package com.gallerel.uddi.v2.infomodel;

/** java class for description schema type. 
 *
 */
public class description {

	public static final String XMLBUS_VERSION = "5.1(20020319-1706)";
	public static final String TARGET_NAMESPACE = "urn:uddi-org:api_v2";

	//	value & other attributes
	public String _simpleTypeValue;
	private String _lang;

	{
		// Starts as null so that getLang can fill in the default on first read.
		_lang = null;
	}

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
		this._simpleTypeValue = value;
	}

	/**
	 * Getter for the "xml:lang" qualifier 
	 * @return The string for the "xml:lang" attribute
	 */
	public String getLang() {
		// A null language is replaced by "en" and stored, so after the first call getLang never
		// returns null, even when setLang(null) was called before.
		if (_lang == null)
			_lang = "en";
		return this._lang;
	}

	/**
	 * "xml:lang".
	 * @param lang The string value
	 */
	public void setLang(String lang) {
		// Accepts null; the next getLang call then resets the value to "en".
		this._lang = lang;
	}

	/** return a String representation of this object.
	 * @return String */
	public String toString() {
		StringBuffer szBuf = new StringBuffer();
		szBuf.append("_simpleTypeValue: " + _simpleTypeValue + "\n");
		// Goes through getLang rather than the field, so printing a fresh object also stores "en"
		// in _lang.
		szBuf.append("_xml:lang: " + getLang() + "\n");
		return szBuf.toString();
	}
}
