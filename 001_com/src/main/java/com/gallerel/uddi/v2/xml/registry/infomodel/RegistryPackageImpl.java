package com.gallerel.uddi.v2.xml.registry.infomodel;

import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.xml.registry.JAXRException;
import javax.xml.registry.infomodel.RegistryObject;
import javax.xml.registry.infomodel.RegistryPackage;

/**
 * Provides a logical grouping of RegistryObjects as defined by the JAXR
 * Information Model.
 * 
 */
public class RegistryPackageImpl extends RegistryEntryImpl implements
		RegistryPackage {

	/**
	 * Backed by a HashSet, so adding an object already present is a no-op and iteration order is
	 * not preserved; membership relies on the objects' equals and hashCode.
	 */
	Set registryObjects = new HashSet();

	int stability;

	int status;

	Date expiration;

	/**
	 * Associate RegistryObject instance with current RegistryPackage.
	 */
	public void addRegistryObject(RegistryObject registryObject)
			throws JAXRException {
		// Only this set is updated; the added object gets no back-reference to this package.
		registryObjects.add(registryObject);
	}

	/**
	 * Adds a Collection of RegistryObject instances to current RegistryPackage.
	 */
	public void addRegistryObjects(Collection toAdd) throws JAXRException {
		registryObjects.addAll(toAdd);
	}

	/**
	 * Removes RegistryObject instance from RegistryPackage.
	 */
	public void removeRegistryObject(RegistryObject registryObject)
			throws JAXRException {
		registryObjects.remove(registryObject);
	}

	/**
	 * Removes a Collection of RegistryObject instances from current
	 * RegistryPackage.
	 */
	public void removeRegistryObjects(Collection toRemove) throws JAXRException {
		// Objects in the given collection that are not members are ignored.
		registryObjects.removeAll(toRemove);
	}

	/**
	 * Gets an unordered set of references to RegistryObjects in this
	 * RegistryPackage.
	 */
	public Set getRegistryObjects() throws JAXRException {
		// Returns the live set, so changes made by the caller alter this package's membership
		// directly.
		return registryObjects;
	}

	public int getStability() throws JAXRException {
		return stability;
	}

	public int getStatus() throws JAXRException {
		return status;
	}

	public Date getExpiration() throws JAXRException {
		return expiration;
	}

	public void setStability(int stability) throws JAXRException {
		this.stability = stability;
	}

	public void setStatus(int status) throws JAXRException {
		this.status = status;
	}

	public void setExpiration(Date expiration) throws JAXRException {
		this.expiration = expiration;
	}
}
