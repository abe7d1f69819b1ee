package com.gallerel.uddi.v2.xml.registry.infomodel;

import javax.xml.registry.JAXRException;
import javax.xml.registry.infomodel.ClassificationScheme;
import javax.xml.registry.infomodel.PostalAddress;

/**
 * A postal address of an Organization or a User.
 */
public class PostalAddressImpl extends ExtensibleObjectImpl implements PostalAddress {

	/**
	 * Every field is stored as given, with no check, trimming or format; null is allowed and is
	 * what an unset field returns.
	 */
	String street;
	/**
	 * Kept as text, so values such as "12a" or "7-9" fit.
	 */
	String streetNumber;
	String city;
	String stateOrProvince;
	String postalCode;
	String country;
	String type;
	/**
	 * The scheme the address fields are classified by. Setting it does not change or check the
	 * stored fields.
	 */
	ClassificationScheme postalScheme;

	public String getStreet() throws JAXRException {
		return street;
	}

	public void setStreet(String street) throws JAXRException {
		this.street = street;
	}

	public String getStreetNumber() throws JAXRException {
		return streetNumber;
	}

	public void setStreetNumber(String streetNumber) throws JAXRException {
		this.streetNumber = streetNumber;
	}

	public String getCity() throws JAXRException {
		return city;
	}

	public void setCity(String city) throws JAXRException {
		this.city = city;
	}

	public String getStateOrProvince() throws JAXRException {
		return stateOrProvince;
	}

	public void setStateOrProvince(String stateOrProvince) throws JAXRException {
		this.stateOrProvince = stateOrProvince;
	}

	public String getPostalCode() throws JAXRException {
		return postalCode;
	}

	public void setPostalCode(String postalCode) throws JAXRException {
		this.postalCode = postalCode;
	}

	public String getCountry() throws JAXRException {
		return country;
	}

	public void setCountry(String country) throws JAXRException {
		this.country = country;
	}

	public String getType() throws JAXRException {
		return type;
	}

	/**
	 * Free-form, like the type of an email address.
	 */
	public void setType(String type) throws JAXRException {
		this.type = type;
	}

	public ClassificationScheme getPostalScheme() throws JAXRException {
		return postalScheme;
	}

	public void setPostalScheme(ClassificationScheme postalScheme) throws JAXRException {
		this.postalScheme = postalScheme;
	}
}
