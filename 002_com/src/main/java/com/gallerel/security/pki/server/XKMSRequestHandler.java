/*
 * Parses an XML request stream and turns it into a locate or validate request object, chosen by
 * the root element's local name. The chosen request object then reads its own fields from the
 * parsed document through parseRequest. Errors from parser setup, XML syntax and reading are each
 * converted into XKMSMalformedRequestException. That exception carries only a short fixed message.
 */
package com.gallerel.security.pki.server;

import com.gallerel.security.util.LogUtils;
import com.gallerel.security.xkms.XKMSLocateRequest;
import com.gallerel.security.xkms.XKMSMalformedRequestException;
import com.gallerel.security.xkms.XKMSRequest;
import com.gallerel.security.xkms.XKMSValidateRequest;
import com.gallerel.security.xkms.XmlUtil;
import com.gallerel.security.xmlsec.SignatureVerificationFailedException;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Category;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 *
 * <code>XKMSRequestHandler</code> parses XKMS request documents into
 * locate or validate requests.
 *
 */
public class XKMSRequestHandler {

    private static Category log =
        LogUtils.getInstance(XKMSRequestHandler.class.getName());


    /**
     * Handle allows the interpretation of an XKMS request document.
     *
     * @param request InputStream
     * @return XKMSRequest
     *
     */
    public static XKMSRequest handle(InputStream request)
	throws XKMSMalformedRequestException,
	SignatureVerificationFailedException {
        XKMSRequest xkmsRequest = null;
	try {
            Document document = null;
	    document = XmlUtil.getBuilder().parse(request);
	    Element  root = document.getDocumentElement();
	    // The match uses the local name and ignores case, so a namespaced xkms:Locate or a root
	    // named LOCATE both take this branch. Any other root name is rejected below.
	    if ("Locate".equalsIgnoreCase(XmlUtil.getLocalName(root))) {
                if (log.isDebugEnabled()) {
                    log.debug("locate request received");
                }
                xkmsRequest = new XKMSLocateRequest();
		// parseRequest receives the whole document, not just the root element.
		xkmsRequest.parseRequest(document);
	    }
	    else if("Validate".equalsIgnoreCase(XmlUtil.getLocalName(root))) {
                if (log.isDebugEnabled()) {
                    log.debug("validate request received");
                }
                xkmsRequest = new XKMSValidateRequest();
		xkmsRequest.parseRequest(document);
	    }
	    else
                throw new XKMSMalformedRequestException(
		    "Request type not supported");

	}
        catch (ParserConfigurationException pcx) {
            // The original exception and its message are dropped here, and callers see only this
            // fixed text.
            throw new XKMSMalformedRequestException(
                "Parser configuration exception");
	}
	catch (SAXException sx) {
            throw new XKMSMalformedRequestException("SAX Exception");
	}
	catch (IOException iox) {
            throw new XKMSMalformedRequestException("IO Exception");
	}
	return xkmsRequest;
    }
}
