package com.gallerel.uddi.v2.infomodel;

import java.util.Arrays;

/** java class for businessInfo schema type. 
 *
 */
public class businessInfo {

	public static final String XMLBUS_VERSION = "5.1(20020319-1706)";
	public static final String TARGET_NAMESPACE = "urn:uddi-org:api_v2";

	//	child elements
	private name[] name;
	private description[] description;
	private serviceInfo[] serviceInfos;

	//	attributes
	public String businessKey;

	/**
	 * Gets the value of the name
	 *
	 * @return	The value of the property "name"
	 */
	public name[] getname() {
		// Returns the stored array itself, not a copy; changes made by the caller are seen by this
		// object.
		return this.name;
	}

	/**
	 * Sets the value of the name member variable
	 *
	 * @param val	The value to set
	 */
	public void setname(name[] val) {
		// Keeps a reference to the caller's array, so later changes to that array show through
		// getname and toString.
		this.name = val;
	}

	/**
	 * Gets the value of the description
	 *
	 * @return	The value of the property "description"
	 */
	public description[] getdescription() {
		return this.description;
	}

	/**
	 * Sets the value of the description member variable
	 *
	 * @param val	The value to set
	 */
	public void setdescription(description[] val) {
		this.description = val;
	}

	/**
	 * Gets the value of the serviceInfos
	 *
	 * @return	The value of the property "serviceInfos"
	 */
	public serviceInfo[] getserviceInfos() {
		return this.serviceInfos;
	}

	/**
	 * Sets the value of the serviceInfos member variable
	 *
	 * @param val	The value to set
	 */
	public void setserviceInfos(serviceInfo[] val) {
		this.serviceInfos = val;
	}

	/** return a String representation of this object.
	 * @return String */
	public String toString() {
		StringBuffer szBuf = new StringBuffer();
		// Arrays.asList on a null array throws NullPointerException, so toString requires name,
		// description and serviceInfos to have been set, even if only to empty arrays.
		szBuf.append("name: " + Arrays.asList(name).toString() + "\n");
		szBuf.append("description: " + Arrays.asList(description).toString() + "\n");
		szBuf.append("serviceInfos: " + Arrays.asList(serviceInfos).toString() + "\n");
		szBuf.append("businessKey: " + businessKey + "\n");
		return szBuf.toString();
	}
}
