package com.gallerel.security.xkms;

import com.gallerel.common.util.XmlHelperBase;
import com.gallerel.security.common.transport.Request;
import com.gallerel.security.common.transport.TransportException;
import com.gallerel.security.util.LogUtils;
import com.gallerel.security.xmlsec.SignatureVerificationFailedException;
import com.gallerel.security.xmlsec.SigningFailedException;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.util.Date;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Category;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * XKMS Request object.
 *
 * This class provides the common elements of an XKMS Request.  It creates
 * a request document.
 *
 */
public abstract class XKMSGenericRequest extends XKMSSignedObject implements XKMSRequest, Request {
    /**
     * The request document is built by createRequest on the first send and reused on later sends.
     */
    protected Document request = null;

    protected String[] respond = null;
    protected XKMSKeyInfo keyInfo = null;
    protected XKMSKeyBinding keyBinding = null;
    protected XKMSRespond receivedRespond = null;

    protected String keyName = null;
    protected String transID = null;

    private static Category log = LogUtils.getInstance(XKMSGenericRequest.class.getName());

    private static final String MSG_TRANS_ID_MISMATCH = "transIDMismatch";
    private static final String MSG_PARSER_EXCEPTION = "parserException";
    private static final String MSG_SAX_EXCEPTION = "saxException";
    private static final String MSG_IO_EXCEPTION = "ioException";
    private static final String MSG_RESPONSE_TYPE = "responseType";
    
    /**
     * Construct the XKMSGenericRequest.
     */
    public XKMSGenericRequest() {
    }

    /**
     * Parse an InputStream to construct an XKMS request object.
     * @param is InputStream for retrieving the XKMS message.
     */
    public void parseRequest(InputStream is) 
	throws XKMSMalformedRequestException, SignatureVerificationFailedException
    {
	// Every kind of parse failure surfaces as XKMSMalformedRequestException, with a message key
	// that names the cause.
	try {
	    DocumentBuilder builder = XmlUtil.getBuilder();
	    Document doc = builder.parse(is);
	    parseRequest(doc);
	} catch (ParserConfigurationException e) {
	    throw new XKMSMalformedRequestException(this, MSG_PARSER_EXCEPTION);
	} catch (SAXException e) {
	    throw new XKMSMalformedRequestException(this, MSG_SAX_EXCEPTION);
	} catch (IOException e) {
	    throw new XKMSMalformedRequestException(this, MSG_IO_EXCEPTION);
	}
    }

    /**
     * Send out this request using the specified transport.
     * @param transport The input transport implementation.
     */
    public XKMSResponse sendRequest(XKMSTransport transport)
	throws TransportException, XKMSMalformedResponseException, SignatureVerificationFailedException
    {
	// Only a missing document triggers createRequest, so changes made after the first build do not
	// reach later sends.
	if (request == null) {
	    // create document if not already created
	    try {
		createRequest();
	    } catch (ParserConfigurationException e) {
		log.error(e);
		// Creation failures are logged and reported as a null result, so callers must check for
		// null.
		return null; // return null instead of throwing
	    } catch (SigningFailedException e) {
		log.error(e);
		return null; // return null instead of throwing
	    }
	}
	// send to the server and gets a response.
	InputStream is = transport.sendRequest(this);

	try {
	    DocumentBuilder builder = XmlUtil.getBuilder();
	    Document resDoc = builder.parse(is);
	    Element root = resDoc.getDocumentElement();
	    // The root's local name picks the response class, compared case-insensitively; any other
	    // root is rejected as malformed.
	    XKMSResponse xkmsResponse = null;
	    
	    // This writes to standard output only when debug logging is enabled for DumpUtil.
	    DumpUtil.dumpXKMSMessage(resDoc, System.out);

	    // based on the response, create the proper response object
	    if (XKMSConstants.XKMS_RESPONSE_LOCATE_RESULT.equalsIgnoreCase(XmlUtil.getLocalName(root))) {
		if (log.isDebugEnabled())
		    log.debug("locate response received");
		xkmsResponse = new XKMSLocateResponse();
	    } else if (XKMSConstants.XKMS_RESPONSE_VALIDATE_RESULT.equalsIgnoreCase(XmlUtil.getLocalName(root))) {
		if (log.isDebugEnabled())
		    log.debug("validate response received");
		xkmsResponse = new XKMSValidateResponse();
	    } else if (XKMSConstants.XKMS_RESPONSE_GENERIC_RESULT.equalsIgnoreCase(XmlUtil.getLocalName(root))) {
		if (log.isDebugEnabled())
		    log.debug("generic response received");
		xkmsResponse = new XKMSGenericResponse();
	    } else {
		throw new XKMSMalformedResponseException(this, MSG_RESPONSE_TYPE);
	    }
	    
	    // parse the document received and return the result.
	    xkmsResponse.parseResponse(resDoc);
	    
	    /**
	     * Ignore the transID if the result code is failure.
	     */
	    if (!XKMSConstants.XKMS_RESULT_FAILURE.equalsIgnoreCase(xkmsResponse.getResultCode()))
		if (xkmsResponse.getTransID() != null && !xkmsResponse.getTransID().equals(this.transID))
		    throw new XKMSMalformedResponseException(this, MSG_TRANS_ID_MISMATCH,
							     new Object[] { xkmsResponse.getTransID(), transID });
	    // At this point a non-Failure response either has no TransactionID or has one equal to
	    // this request's; a response without one passes.
	    return xkmsResponse;
	} catch (ParserConfigurationException e) {
	    // Response parse failures are logged at info and rethrown as
	    // XKMSMalformedResponseException.
	    log.info(e);
	    throw new XKMSMalformedResponseException(this, MSG_PARSER_EXCEPTION);
	} catch (SAXException e) {
	    log.info(e);
	    throw new XKMSMalformedResponseException(this, MSG_SAX_EXCEPTION);
	} catch (IOException e) {
	    log.info(e);
	    throw new XKMSMalformedResponseException(this, MSG_IO_EXCEPTION);
	}
    }

    public abstract void parseRequest(Document doc)
	throws XKMSMalformedRequestException, SignatureVerificationFailedException;

    public abstract Document createRequest() 
	throws ParserConfigurationException, SigningFailedException;

    /**
     * Return the respond fields using String format
     */
    public String[] getRespond() {
	// Returns the entries of the received respond, not the respond array field.
	return receivedRespond.getRespond();
    }

    /**
     * Return the KeyName in the request
     */
    public String getKeyName() {
	return keyName;
    }

    /**
     * Return the document associated with this request.
     */
    public Document getDocument() {
	return request;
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
     * Get the key info for this request.
     */
    public XKMSKeyInfo getKeyInfo() {
	return keyInfo;
    }

    /**
     * Set the key info for this request.
     *
     * @param keyInfo The key info object for this request.
     */
    public void setKeyInfo(XKMSKeyInfo keyInfo) {
	this.keyInfo = keyInfo;
    }

    /**
     * Return the request as a well formed XML document string.
     * @return the request as a string.
     */
    public String getContent() {
	// Serialises the current document as pretty-printed UTF-8, so the document must already exist.
	return XmlHelperBase.toXML(request, "UTF-8", true);
    }

    /**
     * Return the parameters used to describe this XML document.
     */
    public HashMap getParameters() {
	HashMap parms = new HashMap();

	/**
	 * Return the XKMS content type as default
	 */
	parms.put("content-type", XKMSConstants.XKMS_CONTENT_TYPE);
	// If the local host cannot be resolved, the host entry is left out rather than failing the
	// call.
	try {
	    parms.put("host", InetAddress.getLocalHost().toString());
	} catch (Exception ignore) {
	}
	// Date.toString formats the time in the JVM's default time zone.
	parms.put("date", new Date().toString());

	return parms;
    }

}
