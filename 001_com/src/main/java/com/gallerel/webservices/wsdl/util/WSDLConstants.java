/*
 * Collects the standard WSDL namespace prefixes and URIs for the core language and its SOAP, HTTP
 * and MIME bindings, then builds from each URI the qualified names of that namespace's elements. A
 * few plain strings round it out: the style and use attribute values and three unqualified
 * attribute names. Every member is public static final, so callers read them through the class
 * name; the String fields are compile-time constants copied into the classes that use them, while
 * the QName fields are created once when this class is initialized.
 */
package com.gallerel.webservices.wsdl.util;

import com.gallerel.common.util.QName;

/**
 * Common WSDL constants used in WSDL processing.
 */
public class WSDLConstants {

    //  WSDL core namespace constants
    public static final String NP_WSDL = "wsdl";
    /**
     * Every NE_WSDL_ and NA_WSDL_ QName below is built from this URI, so changing it moves all of
     * them into another namespace at once.
     */
    public static final String NU_WSDL = "http://schemas.xmlsoap.org/wsdl/";

    //  WSDL SOAP namespace constants
    public static final String NP_WSDL_SOAP = "soap";
    /**
     * Shared by the NE_SOAP_ element names and by NT_SOAP_ARRAY further down.
     */
    public static final String NU_WSDL_SOAP =
                        "http://schemas.xmlsoap.org/wsdl/soap/";

    //  WSDL HTTP namespace constants
    public static final String NP_WSDL_HTTP = "http";
    public static final String NU_WSDL_HTTP =
                        "http://schemas.xmlsoap.org/wsdl/http/";

    //  WSDL MIME namespace constants
    public static final String NP_WSDL_MIME = "mime";
    public static final String NU_WSDL_MIME =
                        "http://schemas.xmlsoap.org/wsdl/mime/";

    //  WSDL style and use attribute constants
    public static final String NP_WSDL_STYLE_DOC = "document";
    /**
     * Together with document above, rpc gives the two style values, and literal and encoded the
     * two use values; despite the NP_ prefix these are attribute values, not namespace prefixes.
     */
    public static final String NP_WSDL_STYLE_RPC = "rpc";
    public static final String NP_WSDL_USE_LITERAL = "literal";
    public static final String NP_WSDL_USE_ENCODED = "encoded";

    //  WSDL core element QName constants
    public static final QName NE_WSDL_DEFS =
                        new QName(NU_WSDL, "definitions");
    public static final QName NE_WSDL_IMPORT =
                        new QName(NU_WSDL, "import");
    public static final QName NE_WSDL_TYPES =
                        new QName(NU_WSDL, "types");
    public static final QName NE_WSDL_MESSAGE =
                        new QName(NU_WSDL, "message");
    public static final QName NE_WSDL_PART =
                        new QName(NU_WSDL, "part");
    public static final QName NE_WSDL_INPUT =
                        new QName(NU_WSDL, "input");
    public static final QName NE_WSDL_OUTPUT =
                        new QName(NU_WSDL, "output");
    /**
     * The portType element is exposed as NE_WSDL_INTERFACE and the port element as
     * NE_WSDL_ENDPOINT, so the constant names do not match their local names.
     */
    public static final QName NE_WSDL_INTERFACE =
                        new QName(NU_WSDL, "portType");
    public static final QName NE_WSDL_ENDPOINT =
                        new QName(NU_WSDL, "port");
    public static final QName NE_WSDL_SERVICE =
                        new QName(NU_WSDL, "service");
    public static final QName NE_WSDL_DOC =
                        new QName(NU_WSDL, "documentation");
    public static final QName NE_WSDL_BINDING =
                        new QName(NU_WSDL, "binding");
    public static final QName NE_WSDL_OPERATION =
                        new QName(NU_WSDL, "operation");
    public static final QName NE_WSDL_FAULT =
                        new QName(NU_WSDL, "fault");
    /**
     * NA_ marks attribute names; unlike the ATTR_ strings at the end, which carry no namespace,
     * these two are QNames in the core WSDL namespace.
     */
    public static final QName NA_WSDL_PARAMORDER =
                        new QName(NU_WSDL, "parameterOrder");
    public static final QName NA_WSDL_REQUIRED =
                        new QName(NU_WSDL, "required");

    //  WSDL SOAP element QName constants
    public static final QName NE_SOAP_ADDRESS =
                        new QName(NU_WSDL_SOAP, "address");
    public static final QName NE_SOAP_BODY =
                        new QName(NU_WSDL_SOAP, "body");
    public static final QName NE_SOAP_OPERATION =
                        new QName(NU_WSDL_SOAP, "operation");
    public static final QName NE_SOAP_BINDING =
                        new QName(NU_WSDL_SOAP, "binding");
    public static final QName NE_SOAP_FAULT =
                        new QName(NU_WSDL_SOAP, "fault");
    public static final QName NE_SOAP_HEADER =
                        new QName(NU_WSDL_SOAP, "header");
    /**
     * The local name is all lower case, unlike the camelCase HTTP and MIME names below, and XML
     * names are case-sensitive, so it must be kept exactly as written.
     */
    public static final QName NE_SOAP_HEADER_FAULT =
                        new QName(NU_WSDL_SOAP, "headerfault");

    //  WSDL HTTP element QName constants
    public static final QName NE_HTTP_ADDRESS =
                        new QName(NU_WSDL_HTTP, "address");
    public static final QName NE_HTTP_BINDING =
                        new QName(NU_WSDL_HTTP, "binding");
    public static final QName NE_HTTP_OPERATION =
                        new QName(NU_WSDL_HTTP, "operation");
    public static final QName NE_HTTP_URLENCODED =
                        new QName(NU_WSDL_HTTP, "urlEncoded");
    public static final QName NE_HTTP_URLREPLACE =
                        new QName(NU_WSDL_HTTP, "urlReplacement");

    //  WSDL MIME element QName constants
    public static final QName NE_MIME_CONTENT =
                        new QName(NU_WSDL_MIME, "content");
    public static final QName NE_MIME_MIMEXML =
                        new QName(NU_WSDL_MIME, "mimeXml");
    public static final QName NE_MIME_MULTIPART =
                        new QName(NU_WSDL_MIME, "multipartRelated");
    /**
     * Shares the local name part with NE_WSDL_PART; the two differ only in namespace.
     */
    public static final QName NE_MIME_PART =
                        new QName(NU_WSDL_MIME, "part");

    //  WSDL SOAP type QName constants
    public static final QName NT_SOAP_ARRAY =
                        new QName(NU_WSDL_SOAP, "Array");

    //  WSDL property name constants
    public static final String ATTR_NAMESPACE = "namespace";
    public static final String ATTR_ENCODING_STYLE = "encodingStyle";
    public static final String ATTR_USE = "use";
}
