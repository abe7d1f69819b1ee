package com.gallerel.uddi.v2.infomodel;

import java.util.Arrays;

/** java class for contact schema type. 
 *
 */
public class contact {

	public static final String XMLBUS_VERSION = "5.1(20020319-1706)";
	public static final String TARGET_NAMESPACE = "urn:uddi-org:api_v2";

	//	child elements
	private description[] description;
	/**
	 * The only single-valued child element; every other child of this type is an array.
	 */
	private String personName;
	private phone[] phone;
	private email[] email;
	private address[] address;

	//	attributes
	public String useType;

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
	 * Gets the value of the personName
	 *
	 * @return	The value of the property "personName"
	 */
	public String getpersonName() {
		return this.personName;
	}

	/**
	 * Sets the value of the personName member variable
	 *
	 * @param val	The value to set
	 */
	public void setpersonName(String val) {
		this.personName = val;
	}

	/**
	 * Gets the value of the phone
	 *
	 * @return	The value of the property "phone"
	 */
	public phone[] getphone() {
		// Returns the stored array itself, so changes by the caller reach this object.
		return this.phone;
	}

	/**
	 * Sets the value of the phone member variable
	 *
	 * @param val	The value to set
	 */
	public void setphone(phone[] val) {
		this.phone = val;
	}

	/**
	 * Gets the value of the email
	 *
	 * @return	The value of the property "email"
	 */
	public email[] getemail() {
		return this.email;
	}

	/**
	 * Sets the value of the email member variable
	 *
	 * @param val	The value to set
	 */
	public void setemail(email[] val) {
		this.email = val;
	}

	/**
	 * Gets the value of the address
	 *
	 * @return	The value of the property "address"
	 */
	public address[] getaddress() {
		return this.address;
	}

	/**
	 * Sets the value of the address member variable
	 *
	 * @param val	The value to set
	 */
	public void setaddress(address[] val) {
		// Keeps the caller's array by reference without copying or checking for null.
		this.address = val;
	}

	/** return a String representation of this object.
	 * @return String */
	public String toString() {
		StringBuffer szBuf = new StringBuffer();
		// description, phone, email and address must all be non-null here, since Arrays.asList on
		// a null array throws NullPointerException; personName and useType may be null and print
		// as "null".
		szBuf.append("description: " + Arrays.asList(description).toString() + "\n");
		szBuf.append("personName: " + personName + "\n");
		szBuf.append("phone: " + Arrays.asList(phone).toString() + "\n");
		szBuf.append("email: " + Arrays.asList(email).toString() + "\n");
		szBuf.append("address: " + Arrays.asList(address).toString() + "\n");
		szBuf.append("useType: " + useType + "\n");
		return szBuf.toString();
	}
}
