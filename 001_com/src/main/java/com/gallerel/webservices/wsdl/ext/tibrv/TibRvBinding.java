/*
 * Keeps a binding's string-encoding setting as a named string property. Reading it returns UTF-8
 * whenever nothing is stored.
 */
package com.gallerel.webservices.wsdl.ext.tibrv;

import com.gallerel.common.util.QName;

public class TibRvBinding extends TibRvExtensor {
    public TibRvBinding(QName qname) {
        super(qname);
    }
    public short getTibRvExtensorType() {
	return TIBRV_BINDING;
    }

    public void setStringEncoding(String value) {
	setProperty("stringEncoding", value);
    }
    public void clearStringEncoding() {
	removeProperty("stringEncoding");
    }
    /**
     * Falls back to UTF-8 when the property is absent, so only isStringEncodingSpecified can tell
     * an explicit UTF-8 from a default one.
     */
    public String getStringEncoding() {
	String prop = getProperty("stringEncoding");
	if (prop ==  null) {
	    return "UTF-8";
	}
	return prop;
    }
    public boolean isStringEncodingSpecified() {
	return getProperty("stringEncoding") != null;
    }
}
