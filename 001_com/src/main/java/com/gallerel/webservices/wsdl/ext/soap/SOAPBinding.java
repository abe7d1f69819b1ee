/*
 * Models a SOAP binding extensor whose style and transport values live in the inherited property
 * store under the keys "style" and "transport". Each value has a setter, a getter, a clear method
 * and a specified check that is true only while the stored value is non-null.
 */
package com.gallerel.webservices.wsdl.ext.soap;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.SoapExtensor;

/** 
 * This class represents a "SOAPBinding" extensor.
 */
public class SOAPBinding extends SoapExtensor {
	
 	public SOAPBinding(QName qname) {
        super(qname);
    }

	public short getSOAPExtensorType() {
		return 1;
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
	 * A null style counts as valid and means unset; otherwise only an exact, case-sensitive match
	 * passes, so "RPC" fails.
	 */
	public static boolean isValidStyle(String style) {
		if (style == null)
			return true;
		for (int i=0; i<styles.length; i++) {
			if (styles[i].equals(style))
				return true;
		}
		return false;
	}
	public static String[] getValidStyles() {
		return styles;
	}	

    public String getTransportUri() {
		return getProperty("transport");
    }
	public void setTransportUri(String transportUri) {
		setProperty("transport", transportUri);
	}	
	public void clearTransportUri() {
		removeProperty("transport");
	}
	public boolean isTranportUriSpecified() {
		return getProperty("transport") != null;
	}
}
