/*
 * Models a SOAP operation extensor whose style and soapAction values sit in the inherited property
 * store. Each has a setter, a getter, a clear method and a check that is true only while a
 * non-null value is stored.
 */
package com.gallerel.webservices.wsdl.ext.soap;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.SoapExtensor;

/** 
 * This class represents a "SOAPOperation" extensor.
 */
public class SOAPOperation extends SoapExtensor {
	
 	public SOAPOperation(QName qname) {
        super(qname);
    }

	public short getSOAPExtensorType() {
		return 2;
	}

    public void setStyle(String style) {
		setProperty("style", style);
    }
	public String getStyle() {
		return getProperty("style");
	}	
	public void clearStyle() {
		removeProperty("style");
	}	
	public boolean isStyleSpecified() {
		return getProperty("style") != null;
	}	
	
	static final String[] styles = {"rpc", "document"};
	/**
	 * Same rule as the binding style check: null passes, and otherwise only "rpc" or "document"
	 * matched exactly.
	 */
	public static boolean isValidStyle(String style) {
		if (style == null)
			return true;
		for (int i=0; i < styles.length; i++) {
			if (styles[i].equals(style))
				return true;
		}
		return false;
	}
	/**
	 * Returns the shared array, not a copy.
	 */
	public static String[] getValidStyles() {
		return styles;
	}
	
	public String getSoapAction() {
		return getProperty("soapAction");
	}
	public void setSoapAction(String soapAction) {
		setProperty("soapAction", soapAction);
	}
	public void clearSoapAction() {
		removeProperty("soapAction");
	}
	public boolean isSoapActionSpecified() {
		return getProperty("soapAction") != null;
	}
}
