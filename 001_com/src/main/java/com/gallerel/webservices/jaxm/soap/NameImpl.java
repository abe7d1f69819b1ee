/*
 * Immutable holder of an XML name's local part, prefix and namespace URI, created by the SOAP
 * element factory's createName. Equality and hashing use only URI and local name, so names that
 * differ just in prefix are equal and share a hash.
 */
package com.gallerel.webservices.jaxm.soap;

import javax.xml.soap.Name;

public class NameImpl implements Name {

    final String localname;
    final String prefix;
    final String uri;

    NameImpl(String l, String p, String u) {
        localname = l;
        prefix = p;
        uri = u;
    }

    NameImpl(String l) {
        localname = l;
        prefix = null;
        uri = null;
    }

    public String getLocalName() {
        return localname;
    }

    /**
     * With prefix "env" and local name "Body" this gives "env:Body"; a null prefix gives just the
     * local name.
     */
    public String getQualifiedName() {
        if (prefix == null) {
            return localname;
        }

        return new StringBuffer().append(prefix).
	    append(":").append(localname).toString();
    }

    public String getPrefix() {
        return prefix;
    }

    public String getURI() {
        return uri;
    }

    /**
     * Null parts print as "null", for example "null:null:Body".
     */
    public String toString() {
        return new StringBuffer().append(uri).append(":").append(prefix).append(":").append(localname).toString();
    }

    public boolean equals(Object ob) {
        if (ob == null || !(ob instanceof NameImpl)) {
            return false;
        }

        NameImpl name = (NameImpl)ob;
        return ((uri == null) ? name.uri == null : uri.equals(name.uri))
            && ((localname == null) ? name.localname == null : localname.equals(name.localname));
    }

    public int hashCode() {
        int h = (uri == null) ? 0 : uri.hashCode();
        return 31 * h + ((localname == null) ? 0 : localname.hashCode());
    }
}
