/*
 * Shared string constants: SOAP envelope and encoding namespace URIs in two versions, MIME header
 * names, namespace prefixes, XML Schema URIs and SOAP attribute names. As interface fields they
 * are implicitly public, static and final.
 */
package com.gallerel.webservices.jaxm.soap;

public interface SOAPConstants {

    // SOAP constants
    String URI_NS_SOAP_ENCODING              = "http://www.w3.org/2001/06/soap-encoding";
    String URI_NS_SOAP_ENCODING_1_1          = "http://schemas.xmlsoap.org/soap/encoding/";
    String URI_NS_SOAP_ENVELOPE              = "http://www.w3.org/2001/06/soap-envelope";
    /**
     * The SOAP 1.1 envelope URI; SOAPElementFactoryImpl.createFault writes this same URI as a
     * literal, with the SOAP-ENV prefix.
     */
    String URI_NS_SOAP_ENVELOPE_1_1          = "http://schemas.xmlsoap.org/soap/envelope/";
    String URI_SOAP_ACTOR_NEXT               = "http://www.w3.org/2001/06/soap-envelope/actor/next";

    String CONTENT_ID                        = "Content-ID";
    String CONTENT_TYPE                      = "Content-Type";
    String CONTENT_LENGTH                    = "Content-Length";
    String CONTENT_LOCATION                  = "Content-Location";
    String CONTENT_LANGUAGE                  = "Content-Language";
    String CONTENT_DESCRIPTION               = "Content-Description";
    String CONTENT_DISPOSITION               = "Content-Disposition";
    String CONTENT_TRANSFER_ENCODING         = "Content-Transfer-Encoding";

    String PFX_NS_SOAP_ENVELOPE              = "SOAP-ENV";
    String PFX_NS_SOAP_ENCODING              = "SOAP-ENC";

    String SOAP_ACTION                       = "SOAPAction";

    // XML/XMLNS related
    String PFX_XMLNS                         = "xmlns";
    /**
     * DOM rejects an attribute named xmlns or xmlns:prefix in any other namespace, so
     * SOAPDocumentHandler and the element factory pass this URI to setAttributeNS.
     */
    String URI_XMLNS                         = "http://www.w3.org/2000/xmlns/";

    // Schemas
    String PFX_SCHEMA_XSD                    = "xsd";

    /**
     * Literals are already interned, so intern() returns the same string. The method call makes
     * these fields not compile-time constants, so other classes read them at run time and do not
     * copy the value in.
     */
    String URI_SCHEMA_XSD_1999               = "http://www.w3.org/1999/XMLSchema".intern();
    String URI_SCHEMA_XSD_2000               = "http://www.w3.org/2000/10/XMLSchema".intern();
    String URI_SCHEMA_XSD_2001               = "http://www.w3.org/2001/XMLSchema".intern();

    String PFX_SCHEMA_XSI                    = "xsi";

    String URI_SCHEMA_XSI_1999               = "http://www.w3.org/1999/XMLSchema-instance".intern();
    String URI_SCHEMA_XSI_2000               = "http://www.w3.org/2000/10/XMLSchema-instance".intern();
    String URI_SCHEMA_XSI_2001               = "http://www.w3.org/2001/XMLSchema-instance".intern();

    // Attributes
    String ATTR_MUST_UNDERSTAND              = "mustUnderstand";
    String ATTR_ACTOR                        = "actor";
    String ATTR_ENCODING_STYLE               = "encodingStyle";
}
