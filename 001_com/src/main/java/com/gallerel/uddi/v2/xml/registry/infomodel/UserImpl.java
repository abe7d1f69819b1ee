package com.gallerel.uddi.v2.xml.registry.infomodel;

import java.net.URL;
import java.util.Collection;
import java.util.LinkedList;

import javax.xml.registry.JAXRException;
import javax.xml.registry.infomodel.Organization;
import javax.xml.registry.infomodel.PersonName;
import javax.xml.registry.infomodel.User;

/**
 * Represents a User object defined by the JAXR Information Model.
 * 
 */
public class UserImpl extends RegistryObjectImpl implements User {

	PersonNameImpl personName;

	/**
	 * LinkedList defaults keep getters from returning null until a setter replaces the collection,
	 * and the setters accept null.
	 */
	Collection postalAddresses = new LinkedList();

	URL url;

	Collection phoneNumbers = new LinkedList();

	Collection emailAddresses = new LinkedList();

	String type;

	/**
	 * Gets the PersonName for the User.
	 */
	public PersonName getPersonName() throws JAXRException {
		return personName;
	}

	/**
	 * Sets the PersonName for the User.
	 */
	public void setPersonName(PersonName personName) throws JAXRException {
		// Any PersonName that is not a PersonNameImpl causes a ClassCastException here.
		this.personName = (PersonNameImpl) personName;
	}

	/**
	 * Sets the PostalAddress Collection for the User.
	 */
	public void setPostalAddresses(Collection postalAddresses)
			throws JAXRException {
		this.postalAddresses = postalAddresses;
	}

	/**
	 * Gets the PostalAddress Collection from the User.
	 */
	public Collection getPostalAddresses() throws JAXRException {
		return postalAddresses;
	}

	/**
	 * Gets url from User.
	 */
	public URL getUrl() throws JAXRException {
		return url;
	}

	/**
	 * Sets url to User.
	 */
	public void setUrl(URL url) throws JAXRException {
		this.url = url;
	}

	/**
	 * Gets telephone Collection for User with given telephone type.
	 */
	public Collection getTelephoneNumbers(String phoneType)
			throws JAXRException {
		// Filtering by type is delegated to the inherited helper; phoneNumbers can be null if it
		// was cleared through setTelephoneNumbers.
		Collection result = getTelephoneNumbersFrom(phoneType,
				phoneNumbers);
		return result;
	}

	/**
	 * Sets telephone phoneNumbers Collection for User.
	 */
	public void setTelephoneNumbers(Collection phoneNumbers)
			throws JAXRException {
		this.phoneNumbers = phoneNumbers;
	}

	/**
	 * Gets emailAddress Collection from User.
	 */
	public Collection getEmailAddresses() throws JAXRException {
		return emailAddresses;
	}

	/**
	 * Sets emailAddress Collection for User.
	 */
	public void setEmailAddresses(Collection emailAddresses)
			throws JAXRException {
		this.emailAddresses = emailAddresses;
	}

	/**
	 * Returns userType
	 * @see javax.xml.registry.infomodel.User#getType()
	 */
	public String getType() throws JAXRException {
		return type;
	}

	/**
	 * Sets userType
	 * @see javax.xml.registry.infomodel.User#setType(java.lang.String)
	 */
	public void setType(String type) throws JAXRException {
		this.type = type;
	}

	/**
	 * For use by the implementation only.
	 */
	public void setDummyKey() throws JAXRException {
		// Every call assigns the same fixed key, so all users given it share one identity.
		setKey(new KeyImpl("11111111-1111-1111-1111-111111111111"));
	}
	
	/**
	 * 	Gets Organization to which this belongs.  It returns the submitting organisation
	 * 	@see RegistryObjectImpl.getSubmittingOrganization
	 * @throws JAXRException
	 */
	public Organization getOrganization() throws JAXRException {
		// The user's organization is exactly the submitting organization; there is no separate
		// field for it.
		return getSubmittingOrganization();
	}
}
