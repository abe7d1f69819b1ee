/*
 * Stores a versionable object's major and minor version numbers and a free-form user version
 * string, read and written through plain accessors without validation.
 */
package com.gallerel.uddi.v2.xml.registry.infomodel;

import javax.xml.registry.JAXRException;
import javax.xml.registry.infomodel.Versionable;

public class VersionableImpl implements Versionable {

	/**
	 * Until set, both numbers read as 0 and userVersion as null; setters accept any value,
	 * negatives included.
	 */
	int majorVersion;

	int minorVersion;

	String userVersion;

	public int getMajorVersion() throws JAXRException {
		return majorVersion;
	}

	public void setMajorVersion(int majorVersion) throws JAXRException {
		this.majorVersion = majorVersion;
	}

	public int getMinorVersion() throws JAXRException {
		return minorVersion;
	}

	public void setMinorVersion(int minorVersion) throws JAXRException {
		this.minorVersion = minorVersion;
	}

	public String getUserVersion() throws JAXRException {
		return userVersion;
	}

	public void setUserVersion(String userVersion) throws JAXRException {
		this.userVersion = userVersion;
	}

}
