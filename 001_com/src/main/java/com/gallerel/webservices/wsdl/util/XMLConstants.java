package com.gallerel.webservices.wsdl.util;

import com.gallerel.common.util.QName;

/**
 * Common XML constants used in WSDL processing.
 */
public class XMLConstants {

    //  WSDL XMLFormat namespace constants
    public static final String NP_WSDL_XML = "xmlformat";
    /**
     * Unlike the TibRv and Tuxedo URIs this one ends in a slash, and namespace matching is exact.
     */
    public static final String NU_WSDL_XML =
                        "http://schemas.gallerel.com/bindings/xmlformat/";

    //  WSDL XMLFormat element QName constants
    public static final QName NE_XML_BINDING =
                        new QName(NU_WSDL_XML, "binding");

    //  WSDL XMLFormat property name constants (for namespace NU_WSDL_XML)
    public static final String ATTR_ENCODING = "encoding";
}
