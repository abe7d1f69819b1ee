package com.gallerel.uddi.v2.infomodel;

/** java class for discard_authToken schema type. 
 *
 */
public class discard_authToken {

	public static final String XMLBUS_VERSION = "5.1(20020319-1706)";
	public static final String TARGET_NAMESPACE = "urn:uddi-org:api_v2";

	//	child elements
	private String authInfo;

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

	/** return a String representation of this object.
	 * @return String */
	public String toString() {
		StringBuffer szBuf = new StringBuffer();
		// Both fields are plain strings, so toString never throws here; unset values print as
		// "null".
		szBuf.append("authInfo: " + authInfo + "\n");
		szBuf.append("generic: " + generic + "\n");
		return szBuf.toString();
	}
}
