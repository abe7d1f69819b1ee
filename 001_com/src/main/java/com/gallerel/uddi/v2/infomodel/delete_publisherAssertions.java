package com.gallerel.uddi.v2.infomodel;

import java.util.Arrays;

/** java class for delete_publisherAssertions schema type. 
 *
 */
public class delete_publisherAssertions {

	public static final String XMLBUS_VERSION = "5.1(20020319-1706)";
	public static final String TARGET_NAMESPACE = "urn:uddi-org:api_v2";

	//	child elements
	private String authInfo;
	/**
	 * The field shares the name of its element type, so inside this class a bare
	 * publisherAssertion refers to the field where an expression is expected.
	 */
	private publisherAssertion[] publisherAssertion;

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
	 * Gets the value of the publisherAssertion
	 *
	 * @return	The value of the property "publisherAssertion"
	 */
	public publisherAssertion[] getpublisherAssertion() {
		return this.publisherAssertion;
	}

	/**
	 * Sets the value of the publisherAssertion member variable
	 *
	 * @param val	The value to set
	 */
	public void setpublisherAssertion(publisherAssertion[] val) {
		// Stores the caller's array by reference without copying it.
		this.publisherAssertion = val;
	}

	/** return a String representation of this object.
	 * @return String */
	public String toString() {
		StringBuffer szBuf = new StringBuffer();
		szBuf.append("authInfo: " + authInfo + "\n");
		// Arrays.asList throws NullPointerException when publisherAssertion is null; each element
		// is printed through its own toString.
		szBuf.append("publisherAssertion: " + Arrays.asList(publisherAssertion).toString() + "\n");
		szBuf.append("generic: " + generic + "\n");
		return szBuf.toString();
	}
}
