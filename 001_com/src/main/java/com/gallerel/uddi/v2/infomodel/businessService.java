package com.gallerel.uddi.v2.infomodel;

import java.util.Arrays;

/** java class for businessService schema type. 
 *
 */
public class businessService {

	public static final String XMLBUS_VERSION = "5.1(20020319-1706)";
	public static final String TARGET_NAMESPACE = "urn:uddi-org:api_v2";

	//	child elements
	private name[] name;
	private description[] description;
	private bindingTemplate[] bindingTemplates;
	/**
	 * Holds keyedReference entries directly; there is no wrapper object for the bag itself.
	 */
	private keyedReference[] categoryBag;

	//	attributes
	public String serviceKey;
	/**
	 * Public field set directly, with no accessor; it sits beside serviceKey as an attribute
	 * rather than a child element.
	 */
	public String businessKey;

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
	 * Gets the value of the bindingTemplates
	 *
	 * @return	The value of the property "bindingTemplates"
	 */
	public bindingTemplate[] getbindingTemplates() {
		// Returns the stored array, not a copy, so callers that edit elements change this object.
		return this.bindingTemplates;
	}

	/**
	 * Sets the value of the bindingTemplates member variable
	 *
	 * @param val	The value to set
	 */
	public void setbindingTemplates(bindingTemplate[] val) {
		this.bindingTemplates = val;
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
		// Stores the caller's array by reference; no copy or null check is made.
		this.categoryBag = val;
	}

	/** return a String representation of this object.
	 * @return String */
	public String toString() {
		StringBuffer szBuf = new StringBuffer();
		// Each of the four array fields must be non-null before toString is called, because
		// Arrays.asList on a null array throws NullPointerException.
		szBuf.append("name: " + Arrays.asList(name).toString() + "\n");
		szBuf.append("description: " + Arrays.asList(description).toString() + "\n");
		szBuf.append("bindingTemplates: " + Arrays.asList(bindingTemplates).toString() + "\n");
		szBuf.append("categoryBag: " + Arrays.asList(categoryBag).toString() + "\n");
		szBuf.append("serviceKey: " + serviceKey + "\n");
		szBuf.append("businessKey: " + businessKey + "\n");
		return szBuf.toString();
	}
}
