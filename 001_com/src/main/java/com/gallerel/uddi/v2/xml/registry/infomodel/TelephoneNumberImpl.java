package com.gallerel.uddi.v2.xml.registry.infomodel;

import javax.xml.registry.JAXRException;
import javax.xml.registry.infomodel.TelephoneNumber;

/**
 * Describes a telephone number used to contact a User or an Organization.
 * 
 */
public class TelephoneNumberImpl extends NonRegistryObjectImpl implements
		TelephoneNumber {

	// countryCode: the integer code to dial for access to this number from
	// outside the US
	String countryCode;

	// areaCode: in the US, this code is synonymous with the NPA of the
	// conventional 10-digit North American Numbering Plan format
	// telephone number
	String areaCode;

	// number: in the US, this is synonymous with the nine-digit SNMM
	// local number of the conventional Numbering Plan format
	String number;

	// extension if relevant
	String extension;

	// Type of Url supported : eg. http://, mailto://, ftp://, etc.
	String url;
	/**
	 * Free-form phone type string, which the User's getTelephoneNumbers also takes as its filter
	 * argument.
	 */
	String type;
	
	/**
	 * For use by the implementation only.
	 */
	protected String canonical() {
		// Fields are joined with "|" and a null field appears as the text "null", so a null field
		// and the literal string "null" give the same result. For example, with 1, 555, 1234 and
		// all other fields null the result is "1|555|1234|null|null|null".
		String result = countryCode + "|" + areaCode + "|" + number + "|"
				+ extension + "|" + url + "|" + type;
		return result;
	}
	
	/**
	 * Gets the country code for a telephone number. This code is required when
	 * accessing country code from outside the U.S.
	 */
	public String getCountryCode() throws JAXRException {
		return countryCode;
	}

	/**
	 * Sets the country code for a telephone number. This code is required when
	 * accessing country code outside the U.S.
	 */
	public void setCountryCode(String countryCode) throws JAXRException {
		this.countryCode = countryCode;
	}

	/**
	 * Gets the area code for a telephone number. In the U.S., areaCode is
	 * synonymous with the NPA of the conventional 10-digit North American
	 * Numbering Plan format.
	 */
	public String getAreaCode() throws JAXRException {
		return areaCode;
	}

	/**
	 * Sets the area code for a telephone number. In the U.S., areaCode is
	 * synonymous with NPA of the conventional 10-digit North American Numbering
	 * Plan format.
	 */
	public void setAreaCode(String areaCode) throws JAXRException {
		this.areaCode = areaCode;
	}

	/**
	 * Gets the phone number for a telephone number. In the U.S., phoneNumber is
	 * synonymous with the nine-digit SNNM local number of the conventional
	 * Numbering Plan format.
	 */
	public String getNumber() throws JAXRException {
		return number;
	}

	/**
	 * Sets the phone number for a telephone number. In the U.S., phoneNumber is
	 * synonymous with the nine-digit SNNM local number of the conventional
	 * Numbering Plan format.
	 */
	public void setNumber(String number) throws JAXRException {
		this.number = number;
	}

	/**
	 * Gets the phone number extension if relevant.
	 */
	public String getExtension() throws JAXRException {
		return extension;
	}

	/**
	 * Sets the phone number extension if relevant.
	 */
	public void setExtension(String extension) throws JAXRException {
		this.extension = extension;
	}

	public String getUrl() throws JAXRException {
		return url;
	}

	public void setUrl(String url) throws JAXRException {
		this.url = url;
	}

	/**
	 * Get type used for the phone number
	 * @see javax.xml.registry.infomodel.TelephoneNumber#getType()
	 */
	public String getType() throws JAXRException {
		return type;
	}

	/**
	 * Set type used for the phone number
	 * @see javax.xml.registry.infomodel.TelephoneNumber#setType(java.lang.String)
	 */
	public void setType(String type) throws JAXRException {
		this.type = type;
	}

}
