/*
 * Holds a fixed set of namespace URI and preferred prefix pairs as shared constants, and maps a
 * URI string back to its prefix. The private constructor in this final class means the seven
 * static instances are the only ones. The static lookup behind getPrefix(String) is filled on the
 * first call from six of those pairs and then reused.
 */
package com.gallerel.security.xkms;

import java.util.HashMap;
import java.util.Map;

/**
 * This class contains all the namespace URIs and prefixes.
 * An object of this class contains a URI/prefix pair.
 * 
 */
public final class Namespaces {

    
    public static final Namespaces SOAPENV = 
	new Namespaces("http://schemas.xmlsoap.org/soap/envelope/", "s");
    public static final Namespaces XMLSIG  = 
	new Namespaces("http://www.w3.org/2000/09/xmldsig#", "ds");
    public static final Namespaces XMLENC  = 
	new Namespaces("http://www.w3.org/2001/04/xmlenc#", "xenc");
    public static final Namespaces XKMSKS  = 
	new Namespaces("http://www.verisign.com/xml/schema/xkms-keystore-2002-02", "ks");
    public static final Namespaces XKMS    = 
	new Namespaces("http://www.xkms.org/schema/xkms-2001-01-20", "xk");
    public static final Namespaces PEMS    = 
	new Namespaces("http://www.verisign.com/xml/schema/profile-healthcare-2002-01", "pm");
    public static final Namespaces EXCC14N   = 
	new Namespaces("http://www.w3.org/2001/10/xml-exc-c14n#", "ec");

    private String uri;
    private String prefix;
    private static Map map = null;

    private Namespaces(final String uri, final String prefix) {
	this.uri = uri;
	this.prefix = prefix;
    }

    public String getPrefix() {
	return prefix;
    }

    public String getUri() {
	return uri;
    }

    public static String getPrefix(final String uri) {
	// Filled once on first use; a lookup for a URI not put here, including the PEMS URI, or for
	// null, returns null.
	if (map == null) {
	    map = new HashMap();
	    map.put(SOAPENV.getUri(), SOAPENV.getPrefix());
	    map.put(XMLSIG.getUri(), XMLSIG.getPrefix());
	    map.put(XMLENC.getUri(), XMLENC.getPrefix());
	    map.put(XKMSKS.getUri(), XKMSKS.getPrefix());
	    map.put(XKMS.getUri(), XKMS.getPrefix());
	    map.put(EXCC14N.getUri(), EXCC14N.getPrefix());
	}
	return (String)map.get(uri);
    }
}
