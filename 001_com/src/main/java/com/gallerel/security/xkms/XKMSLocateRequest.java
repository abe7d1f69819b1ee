/*
 * Builds and reads XKMS Locate request documents. The constructors fix the key to look up, which
 * is a name, a retrieval method, a public key or a certificate wrapped in an XKMSKeyInfo, together
 * with the Respond values. createRequest turns these into a Locate element with TransactionID,
 * Query and Respond children, then signs it through the inherited sign. parseRequest goes the
 * other way: it verifies the signature when the document is signed or a verify key is set, checks
 * that the root is Locate, then fills transID, keyInfo, keyName and receivedRespond from the
 * children. Child lookups use the root's namespace prefix.
 */
package com.gallerel.security.xkms;

import com.gallerel.common.util.XmlHelperBase;
import com.gallerel.security.xmlsec.SignatureVerificationFailedException;
import com.gallerel.security.xmlsec.SigningFailedException;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class XKMSLocateRequest
    extends XKMSGenericRequest
{
    // CLASS Members for localization of error messages
    private static org.apache.log4j.Category log =
        com.gallerel.security.util.LogUtils.getInstance(XKMSLocateRequest.class.getName());

    private static final String MSG_NO_LOCATE="noLocate";
    private static final String MSG_NO_QUERY_ELEMENT="noQueryElement";

    private static final String MSG_UNKNOWN_NODE = "unknownNode";
    // END CLASS Members ...


    public  XKMSLocateRequest()
    {
    }

    public XKMSLocateRequest(String keyName, String[] respond)
    {
        this.respond = respond;
        keyInfo = new XKMSKeyInfo(keyName);
    }

    public XKMSLocateRequest(XKMSRetrievalMethod method, String[] respond)
    {
        this.respond = respond;
        keyInfo = new XKMSKeyInfo(method);
    }

    public XKMSLocateRequest(java.security.Key key, String[] respond)
    {
        this.respond = respond;
        // The cast means a Key that is not a PublicKey, such as a private or secret key, fails
        // here with a ClassCastException.
        keyInfo = new XKMSKeyInfo((java.security.PublicKey)key);
    }

    public XKMSLocateRequest(java.security.cert.X509Certificate cert, String[] respond)
    {
        this.respond = respond;
        keyInfo = new XKMSKeyInfo(cert);
    }


    /** Create an XKMS Locate Request Document */
    public Document createRequest()
        throws ParserConfigurationException, SigningFailedException
    {
        request = XmlUtil.createDocument();
        request.createProcessingInstruction("xml", "version=\"1.0\" encoding=\"UTF-8\"");

        Element locateReq = XKMSUtil.addXKMSElement(request, "Locate");

        // Add Transaction ID
        if(transID == null) {
            // A new UUID is made only when no transaction ID was set beforehand, so an ID the
            // caller supplied is kept.
            transID = com.gallerel.security.xkms.uuid.UUID.generate().toString();
        }
        if(transID != null)
            XKMSUtil.addXKMSElement(locateReq, "TransactionID").appendChild(request.createTextNode(transID));

        Element queryElement = XKMSUtil.addXKMSElement(locateReq, "Query");

        // With the no-argument constructor keyInfo stays unset unless it is set elsewhere; the
        // Query element is then written empty.
        if(keyInfo != null) {
            Element keyInfoElem = keyInfo.getKeyInfoElement(request);
            queryElement.appendChild(keyInfoElem);
        }

        // Add Respond
        if(respond != null) {
            XKMSRespond xkmsResp = new XKMSRespond(respond);
            // The Respond element is appended after Query, so the document order is TransactionID,
            // Query, Respond.
            Element laElem = xkmsResp.getRespondElement(locateReq);
            locateReq.appendChild(laElem);
        }

        // Signing comes last so that every child added above is in place before the signature is
        // computed over the Locate element.
        super.sign(request, locateReq);
        return request;
    }

    public void parseRequest(Document request)
        throws XKMSMalformedRequestException, SignatureVerificationFailedException
    {
        this.request = request;

        if(log.isDebugEnabled()) {
            log.debug( "Received Locate Request: \n "+XmlHelperBase.toXML(request, "UTF-8", true));
        }

        // An unsigned request is accepted without any check unless a verifyKey has been set.
        if (super.isSigned(request) || verifyKey != null) {
            super.verify(request);
        }

        if(log.isDebugEnabled()) {
            log.debug( "Signature is verified successfully");
        }

        Element rootElem = request.getDocumentElement();
        if(!"Locate".equals(XmlUtil.getLocalName(rootElem)))
            throw new XKMSMalformedRequestException(this, MSG_NO_LOCATE);

        // The prefix is carried into the child tag names: a root "xkms:Locate" gives lookups for
        // "xkms:Query", while an unprefixed root gives plain "Query".
        String prefix = XmlUtil.getPrefix(rootElem);
        String prefixDot ;
        if(prefix == null) {
            prefixDot = "";
        } else {
            prefixDot = prefix+":";
        }

        if(log.isDebugEnabled())
            log.debug( "prefix = "+prefixDot );
        String tag = prefixDot+"Query";
        Element queryElem = XmlHelperBase.queryElement(rootElem, tag);
        if(queryElem == null) {
            log.debug( "query is null" );
            throw new XKMSMalformedRequestException(this, MSG_NO_QUERY_ELEMENT);
        }

        transID = XmlHelperBase.queryValue(rootElem, prefixDot+"TransactionID");
        // Only the element children of Query are walked, and each KeyInfo found replaces the
        // previous one, so the last one wins. keyName is the value of that KeyInfo's first element
        // child.
        Element curElem = XmlUtil.firstElementChild(queryElem);
        while(null != curElem) {
            if(XKMSKeyInfo.TAG_KEYINFO.equals(XmlUtil.getLocalName(curElem))) {
                keyInfo = new XKMSKeyInfo(curElem);
                keyName = XmlHelperBase.getElementValue(XmlUtil.firstElementChild(curElem));
            }
            curElem = XmlUtil.nextElementSibling(curElem);
        }

        Element respondElem = XmlHelperBase.queryElement(rootElem, prefixDot+"Respond");
        receivedRespond = new XKMSRespond(respondElem);
    }

}
