/*
 * Declares the counterpart to XKMSRequest for responses: creating a response document, parsing one
 * from a document or stream, writing it out through an XKMSTransport, and carrying result code,
 * transaction id, error code with description, and the resulting PKIObject.
 */
package com.gallerel.security.xkms;

import com.gallerel.security.common.PKIObject;
import com.gallerel.security.xmlsec.SignatureVerificationFailedException;
import com.gallerel.security.xmlsec.SigningFailedException;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;

/**
 * Interface representing a XKMSResponse implementation
 * public for API access.
 */

public interface XKMSResponse{
    public Document createResponse() throws ParserConfigurationException, SigningFailedException;
    public void parseResponse(Document request) throws XKMSMalformedResponseException, SignatureVerificationFailedException;
    public void parseResponse(InputStream is) throws XKMSMalformedResponseException, SignatureVerificationFailedException;
    public void sendResponse(XKMSTransport t) throws IOException;
    public Document getDocument();

    public String getResultCode();
    public void setResultCode(String s);

    public String getTransID();
    public void setTransID(String transID);

    public String getErrorCode();
    public String getErrorDescription();
    /**
     * Code and description are set together in one call but read back through separate getters.
     */
    public void setErrorCode(String code, String desc);

    public PKIObject getPKIObject();
}
