package com.gallerel.security.xkms;

import com.gallerel.common.util.XmlHelperBase;
import com.gallerel.security.common.PKIObject;
import com.gallerel.security.util.LogUtils;
import com.gallerel.security.xmlsec.SignatureVerificationFailedException;
import com.gallerel.security.xmlsec.SigningFailedException;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Category;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * XKMS response object.
 *
 * This class provides the common elements of an XKMS response.
 *
 */
public class XKMSGenericResponse extends XKMSSignedObject implements XKMSResponse, XKMSConstants {
    protected XKMSKeyBinding keyBinding = null;
    protected Document response = null;
    protected XKMSKeyInfo keyInfo = null;
    protected String resultCode = XKMS_RESULT_SUCCESS;
    protected String transID = null;

    protected String errorCode = null;
    protected String errorDesc = null;

    private static Category log = LogUtils.getInstance(XKMSGenericResponse.class.getName());
    private static final String MSG_NO_RESULT_ELEM = "noResultNode";
    private static final String MSG_PARSER_EXCEPTION = "parserException";
    private static final String MSG_SAX_EXCEPTION = "saxExceptioin";
    private static final String MSG_IO_EXCEPTION = "ioException";


    /**
     * Construct the XKMSGenericResponse.
     * 
     */
    public XKMSGenericResponse() {
    }

    /**
     * Parse an InputStream to construct an XKMS response object.
     * @param is InputStream for retrieving the XKMS message.
     */
    public void parseResponse(InputStream is) 
	throws XKMSMalformedResponseException, SignatureVerificationFailedException 
    {
	try {
	    DocumentBuilder builder = XmlUtil.getBuilder();
	    Document doc = builder.parse(is);
	    parseResponse(doc);
	} catch (ParserConfigurationException e) {
	    throw new XKMSMalformedResponseException(this, MSG_PARSER_EXCEPTION);
	} catch (SAXException e) {
	    throw new XKMSMalformedResponseException(this, MSG_SAX_EXCEPTION);
	} catch (IOException e) {
	    throw new XKMSMalformedResponseException(this, MSG_IO_EXCEPTION);
	}
    }

    /**
     * Send out this response using the specified transport.
     * @param transport The input transport implementation.
     */
    public void sendResponse(XKMSTransport transport) 
	throws java.io.IOException
    {
	try {
	    if (response == null) {
		createResponse();
	    }
	} catch (ParserConfigurationException e) {
	    log.debug(e);
	} catch (SigningFailedException e) {
	    log.debug(e);
	}
	if (response == null) {
	    throw new IOException("Could not create response document");
	}
	transport.sendResponse(response);
    }

    /**
     * Create the response document to be sent out to the requestor.
     */
    public Document createResponse() 
	throws ParserConfigurationException, SigningFailedException
    {
	// establish document with root of "Result"
	response = XmlUtil.createDocument();
	response.createProcessingInstruction(XKMS_PROCESS_INSTRUCTION_DATA,
					     XKMS_PROCESS_INSTRUCTION_TARGET);

	Element root = XKMSUtil.addXKMSElement(response, XKMS_RESPONSE_GENERIC_RESULT);
	// set transID
	Element node = XKMSUtil.addXKMSElement(root, XKMS_TRANSACTION_ID);
	node.appendChild(response.createTextNode(transID));

	// only error responses are signed
	if (errorCode != null) {
	    createErrorNode(response, root);
	    sign(response, root);
  	    return response;
	}

	return response;
    }

    public void parseResponse(Document doc) 
	throws XKMSMalformedResponseException, SignatureVerificationFailedException 
    {
	response = doc;

	if (log.isDebugEnabled()) {
	    log.debug("Received Generic Response: \n " +
		      XmlHelperBase.toXML(doc, "UTF-8", true) );
	}

	if (isSigned(doc) || verifyKey != null) {
	    verify(doc);
	}

	if (log.isDebugEnabled()) log.debug("Signature is verified successfully");

	Element root = doc.getDocumentElement();

	if ((root == null) || !XKMS_RESPONSE_GENERIC_RESULT.equals(XmlUtil.getLocalName(root))) {
	    throw new XKMSMalformedResponseException(this, MSG_NO_RESULT_ELEM);
	} else {
	    String prefix;

	    prefix = XmlUtil.getPrefix(root);
	    if (prefix == null) {
		prefix = "";
	    } else {
		prefix = prefix + ":";
	    }
	    if (log.isDebugEnabled()) log.debug("prefix = " + prefix);

	    // get transaction id
	    transID = XmlHelperBase.queryValue(root, prefix + XKMS_TRANSACTION_ID);

	    resultCode = XmlHelperBase.queryValue(root, prefix + XKMS_RESPONSE_GENERIC_RESULT);
	    if (log.isDebugEnabled()) log.debug("result code = " + resultCode);
	    
	    if ((resultCode != null) && resultCode.equalsIgnoreCase(XKMS_RESULT_FAILURE)) {
		Element errNode = XmlHelperBase.queryElement(root, prefix + XKMS_RESPONSE_ERROR_INFO);
		if (errNode != null) {
		    processErrorNode(errNode, prefix);
		}
	    }
	}
    }

    protected void createErrorNode(Document doc, Node parent) {
    	// <xkms:Result>Failure</xkms:Result>
    	// <xkms:ErrorInfo errorCode="InvalidNamespace">
        //   |     <xkms:ErrorDescription>
        //   |       Request was not processed because of invalid namespace.
        //   |     </xkms:ErrorDescription>
    	// </xkms:ErrorInfo>


	XKMSUtil.addXKMSElement(parent, XKMS_RESPONSE_GENERIC_RESULT)
	    .appendChild(doc.createTextNode(XKMS_RESULT_FAILURE));

	Element node = XKMSUtil.addXKMSElement(parent, XKMS_RESPONSE_ERROR_INFO);
	XKMSUtil.appendAttr(node, XKMS_RESPONSE_ERROR_CODE, errorCode);
	if (errorDesc != null) {
	    Element child = XKMSUtil.addXKMSElement(node, XKMS_RESPONSE_ERROR_DESC);

	    child.appendChild(doc.createTextNode(errorDesc));
	}
    }

    /**
     * Reads the error code and the error description
     * from the received ErrorInfo element.
     */
    protected void processErrorNode(Element node, String prefix) {
	if (log.isDebugEnabled()) 
	    log.debug("namespace URI: " + XmlUtil.getNamespaceURI(node));

	this.errorCode = node.getAttribute(XKMS_RESPONSE_ERROR_CODE);
	
	this.errorDesc = XmlHelperBase.queryValue(node, prefix + XKMS_RESPONSE_ERROR_DESC);
	if (log.isDebugEnabled())
	    log.debug("ErrorCode Received: " + this.errorCode + 
		      ", ErrorDesc received: " + this.errorDesc);
    }


    /**
     * Return the document associated with this response.
     */
    public Document getDocument() {
	return response;
    }

    /**
     * Get the key info for this response.
     */
    public XKMSKeyInfo getReceivedKey() {
	return keyInfo;
    }

    /**
     * Set the resultCode for this response.
     */
    public void setResultCode(String code) {
	resultCode = code;
    }

    /**
     * Return the ResultCode of this response.
     */
    public String getResultCode() {
	return resultCode;
    }

    /**
     * Return the TransactionID of this result.
     */
    public String getTransID() {
	return transID;
    }
    /** 
     * Set the transaction Id:
     */
    public void setTransID(String transID) {
	this.transID = transID;
    }

    /**
     * Get the error code and description for this response.
     */
    public String getErrorCode() { return errorCode; };

    public String getErrorDescription() { return errorDesc; };

    /**
     * Set the ErrorCode element of the the specified response
     * @param code the new error code.
     * @param desc the description of the error.
     */
    public void setErrorCode(String code, String desc) {
	errorCode = code;
	errorDesc = desc;

    }

    /**
     * A generic response carries no PKI object.
     */
    public PKIObject getPKIObject() {
	return null;
    }


}
