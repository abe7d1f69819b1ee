/*
 * Shared string constants for XKMS messages: the content type, the parts of a namespace
 * declaration, a processing instruction, and the element names, attribute names and text values
 * used when building and parsing requests and responses. Classes such as XKMSGenericResponse
 * implement the interface so they can use these names unqualified.
 */
package com.gallerel.security.xkms;

public interface XKMSConstants 
{
    /* Mime-type for XKMS */
    static final String XKMS_CONTENT_TYPE = "text/xml";

    /* Namespace */
    static final String XML_SIG_NAMESPACE_URI = "http://www.w3.org/2000/xmlns/";
    /**
     * Together with the URI above, this name and the next value describe an xmlns attribute that
     * binds the XML Signature namespace, the same URI as Namespaces.XMLSIG.
     */
    static final String XML_SIG_QUALIFIED_NAME = "xmlns";
    static final String XML_SIG_NAMESPACE_VALUE = "http://www.w3.org/2000/09/xmldsig#";

    /* Processing instruction */
    static final String XKMS_PROCESS_INSTRUCTION_DATA = "xml";
    /**
     * XKMSGenericResponse passes DATA as the target argument and this string as the data argument
     * of createProcessingInstruction, so the instruction gets target xml with the version and
     * encoding as its content.
     */
    static final String XKMS_PROCESS_INSTRUCTION_TARGET
	= "version=\"1.0\" encoding=\"UTF-8\"";

    /* Common elements (attributes) */
    static final String XKMS_TRANSACTION_ID = "TransactionID";
    static final String XKMS_STRING = "String";

    /* Request elements */
    static final String XKMS_REQUEST_LOCATE = "Locate";
    static final String XKMS_REQUEST_VALIDATE = "Validate";
    static final String XKMS_REQUEST_QUERY = "Query";
    static final String XKMS_REQUEST_RESPOND = "Respond";

    /* Response elements */
    static final String XKMS_RESPONSE_LOCATE_RESULT = "LocateResult";
    static final String XKMS_RESPONSE_VALIDATE_RESULT = "ValidateResult";
    static final String XKMS_RESPONSE_GENERIC_RESULT = "Result";
    /**
     * Both names equal the generic root name, because XKMSGenericResponse reads the result code
     * from a Result child under the Result root; changing one without the other would break that
     * lookup.
     */
    static final String XKMS_RESPONSE_RESULT = "Result";
    static final String XKMS_RESPONSE_ANSWER = "Answer";
    static final String XKMS_RESPONSE_STATUS = "Status";
    static final String XKMS_RESPONSE_ERROR_INFO = "ErrorInfo";
    /**
     * Lower-case because it names an attribute of ErrorInfo, which is read with getAttribute
     * rather than as a child element.
     */
    static final String XKMS_RESPONSE_ERROR_CODE = "errorCode";
    static final String XKMS_RESPONSE_ERROR_DESC = "ErrorDescription";
    
    /**
     * Result codes are compared ignoring case. Failure makes a request skip its transaction ID
     * check and makes a generic response read ErrorInfo.
     */
    static final String XKMS_RESULT_SUCCESS = "Success";
    static final String XKMS_RESULT_NOMATCH = "NoMatch";
    static final String XKMS_RESULT_INCOMPLETE = "Incomplete";
    static final String XKMS_RESULT_FAILURE = "Failure";
    static final String XKMS_RESULT_REFUSED = "Refused";
    static final String XKMS_RESULT_PENDING = "Pending";

    static final String XKMS_STATUS_VALID = "Valid";
    static final String XKMS_STATUS_INVALID = "Invalid";
    static final String XKMS_STATUS_INDETERMINATE = "Indeterminate";

    /* Respond entries */
    static final String XKMS_RESPOND_KEY_NAME = "KeyName";
    static final String XKMS_RESPOND_KEY_VALUE = "KeyValue";
    static final String XKMS_RESPOND_KEY_USAGE = "KeyUsage";
    static final String XKMS_RESPOND_VALIDITY_INTERVAL = "ValidityInterval";
    static final String XKMS_RESPOND_X509_CERT = "X509Cert";
    static final String XKMS_RESPOND_X509_CHAIN = "X509Chain";
    static final String XKMS_RESPOND_X509_CRL = "X509CRL";
    static final String XKMS_RESPOND_OCSP = "OCSP";
    static final String XKMS_RESPOND_RETRIEVAL_METHOD = "RetrievalMethod";
    static final String XKMS_RESPOND_MGMT_DATA = "MgmtData";
    static final String XKMS_RESPOND_PGP = "PGP";
    static final String XKMS_RESPOND_PGP_WEB = "PGPWeb";
    static final String XKMS_RESPOND_SPKI = "SPKI";
    static final String XKMS_RESPOND_PRIVATE = "Private";

    /* XML Signature related entries */
    static final String XKMS_DSIG_KEY_INFO = "KeyInfo";
    static final String XKMS_DSIG_KEY_NAME = "KeyName";
    static final String XKMS_DSIG_KEY_VALUE = "KeyValue";
    /**
     * Several respond entries share one signature element name (X509Data, PGPData), so a signature
     * element name alone does not tell which respond entry it came from.
     */
    static final String XKMS_DSIG_X509_CERT = "X509Data";
    static final String XKMS_DSIG_X509_CHAIN = "X509Data";
    static final String XKMS_DSIG_X509_CRL = "X509Data";
    static final String XKMS_DSIG_OCSP = "X509Data";
    static final String XKMS_DSIG_RETRIEVAL_METHOD = "RetrievalMethod";
    static final String XKMS_DSIG_MGMT_DATA = "MgmtData";
    static final String XKMS_DSIG_PGP = "PGPData";
    static final String XKMS_DSIG_PGP_WEB = "PGPData";
    static final String XKMS_DSIG_SPKI = "SPKIData";

    /* Validity Interval related */
    static final String XKMS_VALIDATE_NOT_BEFORE = "NotBefore";
    static final String XKMS_VALIDATE_NOT_AFTER = "NotAfter";

    /* KeyBinding related */
    static final String  XKMS_KEY_ID = "KeyID";
    static final String  XKMS_KEY_USAGE = "KeyUsage";
    static final String  XKMS_KEY_BINDING = "KeyBinding";
    static final String  XKMS_KEY_USAGE_ENCRYPTION = "Encryption";
    static final String  XKMS_KEY_USAGE_SIGNATURE = "Signature";
    static final String  XKMS_KEY_USAGE_EXCHANGE = "Exchange";
}
