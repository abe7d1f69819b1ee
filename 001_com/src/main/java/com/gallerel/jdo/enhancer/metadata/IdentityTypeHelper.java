/*
 * Maps identity-type text, such as an XML attribute value, to one of the IdentityType constants.
 */
package com.gallerel.jdo.enhancer.metadata;

import org.xml.sax.AttributeList;

public class IdentityTypeHelper {
	
	public static IdentityType fromAttributeList(AttributeList attributeList) {
		return fromString(AttributeListHelper.getAttribute(attributeList, "identity-type"));
	}
	
	/**
	 * Matching ignores case after trimming, so " Application " gives APPLICATION; unrecognised
	 * text falls back to DATASTORE, and a null argument raises NullPointerException at the first
	 * trim.
	 */
	public static IdentityType fromString(String identityType) {
		if (IdentityType._APPLICATION.equalsIgnoreCase(identityType.trim())) {
			return IdentityType.APPLICATION;
		} else if (IdentityType._DATASTORE.equalsIgnoreCase(identityType.trim())) {
			return IdentityType.DATASTORE;
		} else if (IdentityType._NONE.equalsIgnoreCase(identityType.trim())) {
			return IdentityType.NONE;
		}
		return IdentityType.DATASTORE; //default value
	}
}
