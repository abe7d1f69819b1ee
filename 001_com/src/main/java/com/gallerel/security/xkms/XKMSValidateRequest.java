/*
 * Builds and reads XKMS Validate requests. createRequest assembles Validate with a TransactionID,
 * a Query holding the KeyInfo from a constructor, and a Respond list, then passes it to the
 * inherited sign step. parseRequest stores the incoming document and checks its signature when one
 * is present or a verify key is set. It then reads the TransactionID, the KeyInfo and KeyName from
 * Query, and an optional Respond, using the root element's namespace prefix. The fields it fills
 * are inherited, so a parsed request can be read back through the parent type.
 */
package com.gallerel.security.xkms;

import com.gallerel.common.util.XmlHelperBase;
import com.gallerel.security.util.LogUtils;
import com.gallerel.security.xkms.uuid.UUID;
import com.gallerel.security.xmlsec.SignatureVerificationFailedException;
import com.gallerel.security.xmlsec.SigningFailedException;

import java.security.Key;
import java.security.PublicKey;
import java.security.cert.X509Certificate;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Category;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Represent a Validate request in the XKMS protocol.
 */
public class XKMSValidateRequest extends XKMSGenericRequest{
    private static Category log = LogUtils.getInstance(XKMSValidateRequest.class.getName());
    private static final String MSG_NO_VALIDATE = "noValidate";
    private static final String MSG_UNKNOWN_NODE = "unknownNode";
    private static final String MSG_NO_QUERY_ELEMENT = "noQueryElement";

    /**
     * Leaves keyInfo unset; this form suits parseRequest, which fills keyInfo from the document.
     */
    public XKMSValidateRequest(){ }
    public XKMSValidateRequest(String name, String[] requdesRespond){
        respond = requdesRespond;
	keyInfo = new XKMSKeyInfo(name);
    }
    public XKMSValidateRequest(XKMSRetrievalMethod rm, String[] requdesRespond){
        respond = requdesRespond;
	keyInfo = new XKMSKeyInfo(rm);
   }
    public XKMSValidateRequest(Key pk, String[] requdesRespond){
        respond = requdesRespond;
	// A Key that is not a PublicKey fails this cast with a ClassCastException.
	keyInfo = new XKMSKeyInfo((PublicKey)pk);
    }
    public XKMSValidateRequest(X509Certificate cert, String[] requdesRespond){
        respond = requdesRespond;
	keyInfo = new XKMSKeyInfo(cert);
   }
    
    public Document createRequest() throws ParserConfigurationException, SigningFailedException{
        request = XmlUtil.createDocument();
	request.createProcessingInstruction("xml", "version=\"1.0\" encoding=\"UTF-8\"");

	Element validateNode = XKMSUtil.addXKMSElement(request, "Validate");
	Node tmpnode;
        tmpnode = XKMSUtil.addXKMSElement(validateNode, "TransactionID");
	// An existing transID is reused, so calling createRequest again or after parseRequest keeps
	// the same ID; only an unset ID gets a fresh UUID.
	if (transID == null) transID = UUID.generate().toString();
        tmpnode.appendChild(request.createTextNode(transID));
        tmpnode = XKMSUtil.addXKMSElement(validateNode, "Query");
	// Needs keyInfo set by a constructor or by parseRequest.
	tmpnode.appendChild(keyInfo.getKeyInfoElement(request));

	XKMSRespond r = new XKMSRespond(respond);
	validateNode.appendChild(r.getRespondElement(validateNode));

	// Runs after all content is added, so any Signature is appended as the last child of Validate;
	// without a signing key and certificate this adds nothing.
	super.sign(request, validateNode);

	return request;
    }

    public void parseRequest(Document doc) throws XKMSMalformedRequestException, SignatureVerificationFailedException{
        request = doc; 
  	if (log.isDebugEnabled()) {
	    log.debug("Received Validate Request: \n " + XmlHelperBase.toXML(doc, "UTF-8", true));
	} 

        // Setting a verify key forces a check even on a document with no Signature element.
        if (super.isSigned(doc) || verifyKey != null) super.verify(doc);
	if (log.isDebugEnabled()) {
	    log.debug("Signature is verified successfully");
	} 

	Element validateElement = doc.getDocumentElement();
	// A null root or a root not named Validate ends in the noValidate exception.
	if (validateElement != null && "Validate".equals(XmlUtil.getLocalName(validateElement))){
	    // Message follows the XKMS Spec.
            String nspre = XmlUtil.getPrefix(validateElement);
            if (nspre == null) nspre = "";
            else nspre += ":";
	    transID = XmlHelperBase.queryValue(validateElement, nspre + "TransactionID");
	    if (log.isDebugEnabled()){
  	        log.debug("prefix = " + nspre);
	    }
	    Element requestNode = XmlHelperBase.queryElement(validateElement, nspre+"Query");

	    // Query is required, unlike Respond.
	    if (requestNode == null) throw new XKMSMalformedRequestException(this, MSG_NO_QUERY_ELEMENT);

	    // elements other than KeyInfo are ignored
	    for (Element requestChild = XmlUtil.firstElementChild(requestNode); 
                 requestChild != null; 
                 requestChild = XmlUtil.nextElementSibling(requestChild)){

                String nodeName = XmlUtil.getLocalName(requestChild);

		// Each KeyInfo replaces keyInfo, so the last one wins; keyName changes only when the first
		// child element is KeyName.
		if ("KeyInfo".equals(nodeName)){
                    Element child = XmlUtil.firstElementChild(requestChild);
		    if (child != null && "KeyName".equals(XmlUtil.getLocalName(child)))
                        keyName= XmlHelperBase.getElementValue(child);
                    keyInfo = new XKMSKeyInfo(requestChild);
		}
	    }   
            // let's parse the Respond element now
	    Element respondNode = XmlHelperBase.queryElement(validateElement,nspre+"Respond");
	    // Respond is optional; when it is absent receivedRespond keeps its earlier value.
	    if(respondNode!= null) receivedRespond = new XKMSRespond(respondNode);
	} else throw new XKMSMalformedRequestException(this, MSG_NO_VALIDATE);
    }
}
