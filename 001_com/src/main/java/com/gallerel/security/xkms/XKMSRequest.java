/*
 * Declares the request operations shared by XKMS request types: building a DOM document, parsing
 * one from a document or stream, and sending it through an XKMSTransport to obtain an
 * XKMSResponse, plus accessors for key name, respond values, transaction id and key info.
 */
package com.gallerel.security.xkms;

import com.gallerel.security.common.transport.TransportException;
import com.gallerel.security.xmlsec.SignatureVerificationFailedException;
import com.gallerel.security.xmlsec.SigningFailedException;

import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;

/**
 * Interface representing a XKMSRequest implementation.
 * public for API access.
 */
public interface XKMSRequest{
    public Document createRequest() throws ParserConfigurationException, SigningFailedException;
    public void parseRequest(Document request) throws XKMSMalformedRequestException, SignatureVerificationFailedException;
    public void parseRequest(InputStream is) throws XKMSMalformedRequestException, SignatureVerificationFailedException;
    /**
     * Failures are split by stage: transport errors, a response that fails to parse, or a
     * signature that does not verify.
     */
    public XKMSResponse sendRequest(XKMSTransport t) throws TransportException, XKMSMalformedResponseException, SignatureVerificationFailedException;

    public String getKeyName();
    public String[] getRespond();
    public Document getDocument();

    public String getTransID();
    public void setTransID(String transID);

    public XKMSKeyInfo getKeyInfo();
    public void setKeyInfo(XKMSKeyInfo ki);
}
