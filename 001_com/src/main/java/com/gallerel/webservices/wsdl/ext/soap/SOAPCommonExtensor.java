/*
 * Base for SOAP extensors that share the encodingStyle, use and namespace values, each kept in the
 * inherited property store under its own key and read back as null until it is set. Only use is
 * checked, and only through the static isValidUse; setUse stores any string.
 */
package com.gallerel.webservices.wsdl.ext.soap;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.SoapExtensor;

/** 
 * This class represents a "SOAP common extensor" extensor.
 */
public class SOAPCommonExtensor extends SoapExtensor {

 	public SOAPCommonExtensor(QName qname) {
        super(qname);
    }

	public String getEncodingStyle() {
		return getProperty("encodingStyle");
	}
	public void setEncodingStyle(String encodingStyle) {
		setProperty("encodingStyle", encodingStyle);
	}	
	public void clearEncodingStyle() {
		removeProperty("encodingStyle");
	}	
	public boolean isEncodingStyleSpecified() {
		return getProperty("encodingStyle") != null;
	}	

	public String getUse() {
    	return getProperty("use");
	}
	public void setUse(String use) {
		setProperty("use", use);
	}	
	static final String[] useChoices = {"encoded", "literal"};
	/**
	 * Null is valid; otherwise the value must equal "encoded" or "literal" exactly, so "Literal"
	 * returns false.
	 */
	public static boolean isValidUse(String use) {
		if (use == null)
			return true;
		for (int i=0;i<useChoices.length;i++) {
			if (useChoices[i].equals(use))
				return true;
		}
		return false;
	}
	/**
	 * Returns the shared array itself, so writing into it changes what isValidUse accepts.
	 */
	public static String[] getValidUses() {
		return useChoices;
	}

	public String getNamespace() {
		return getProperty("namespace");
	}
	public void setNamespace(String namespace) {
		setProperty("namespace", namespace);
	}	
	public void clearNamespace() {
		removeProperty("namespace");
	}
	public boolean isNamespaceSpecified() {
		return getProperty("namespace") != null;
	}
}
