/*
 * Builds and reads XKMS LocateResult responses. createResponse writes a LocateResult with optional
 * TransactionID and Result children. It then adds either an error node, when errorCode is set, or
 * an Answer holding keyInfo, and signs the result. parseResponse verifies the signature when the
 * document is signed or a verify key is set, and reads transID and resultCode. On a Failure result
 * with ErrorInfo it hands over to processErrorNode and stops; otherwise it requires an Answer and
 * takes KeyInfo from it. keyInfo is the shared state: it is set by the constructors or setKeyInfo
 * before createResponse, and filled by parseResponse for getKeyInfo and getPKIObject.
 */
package com.gallerel.security.xkms;

import com.gallerel.common.util.XmlHelperBase;
import com.gallerel.security.xmlsec.SignatureVerificationFailedException;
import com.gallerel.security.xmlsec.SigningFailedException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class XKMSLocateResponse
    extends com.gallerel.security.xkms.XKMSGenericResponse
{
    // CLASS Members for localization of error messages
    private static org.apache.log4j.Category log =
        com.gallerel.security.util.LogUtils.getInstance(XKMSLocateResponse.class.getName());

    // Begin Members ...
    private static final String MSG_NO_LOCATE_RESULT="noLocateResult";
    private static final String MSG_UNKNOWN_NODE = "unknownNode";
    private static final String MSG_NO_ANSWER_ELEMENT="noAnswerElement";

    // Constructors
    public XKMSLocateResponse()
    {
    }

    /**
     * Only stores the document. Nothing is read from it until parseResponse is called, and that
     * method takes the document as its own argument.
     */
    public XKMSLocateResponse(Document response)
    {
        this.response = response;
    }

    public XKMSLocateResponse(XKMSKeyInfo keyInfo)
    {
        this.keyInfo = keyInfo;
    }

	public XKMSLocateResponse(XKMSKeyInfo keyInfo, String transID)
		{
		this.keyInfo = keyInfo;
		this.transID = transID;
		}

    // Instance Methods

    public Document createResponse()
        throws javax.xml.parsers.ParserConfigurationException, SigningFailedException
    {
        response = XmlUtil.createDocument();

        response.createProcessingInstruction("xml", "version=\"1.0\" encoding=\"UTF-8\"");

        Element curElem = XKMSUtil.addXKMSElement(response, "LocateResult");

        // Optional Element
        if(transID != null && transID.length() > 0) {
            XKMSUtil.addXKMSElement(curElem, "TransactionID").appendChild(response.createTextNode(transID));
        }
        if(resultCode != null && resultCode.length() > 0) {
            XKMSUtil.addXKMSElement(curElem, "Result").appendChild(response.createTextNode(resultCode));
        }

        // On the error path no Answer is written; the error node is signed and returned at once,
        // so keyInfo may be unset here.
        if(errorCode != null) {
            createErrorNode(response, curElem);
            sign(response, curElem);
            return response;
        }

        Element answerElem = XKMSUtil.addXKMSElement(curElem, "Answer");
        // keyInfo must be set by this point; after the no-argument constructor without setKeyInfo
        // this line throws a NullPointerException.
        answerElem.appendChild(keyInfo.getKeyInfoElement(response));

        sign(response, curElem);
        return response;
    }

    /** Parse a XKMS Locate response */
    public void parseResponse(Document response)
        throws XKMSMalformedResponseException, SignatureVerificationFailedException
    {
        if(log.isDebugEnabled()) {
            log.debug( "Received XKMS Locate Response: \n"+XmlHelperBase.toXML(response, "UTF-8", true));
        }

        this.response = response;

        // Verify if this is signed or a verify key is set
        if (isSigned(response) || verifyKey != null) {
            // An unsigned response is accepted without any check unless a verifyKey has been set.
            verify(response);
        }

        Element rootElem = response.getDocumentElement();
        if(rootElem != null) {
            if(!"LocateResult".equals(XmlUtil.getLocalName(rootElem))) {
                throw new XKMSMalformedResponseException(this, MSG_NO_LOCATE_RESULT);
            }

            String prefix = XmlUtil.getPrefix(rootElem);
            String prefixDot ;
            if(prefix == null) {
                prefixDot = "";
            } else {
                prefixDot = prefix+":";
            }

            if(log.isDebugEnabled())
                log.debug( "prefix = "+prefixDot );

            transID = XmlHelperBase.queryValue(rootElem, prefixDot+"TransactionID");

            resultCode = XmlHelperBase.queryValue(rootElem, prefixDot+"Result");

            if(log.isDebugEnabled()) {
                log.debug( "result code = "+resultCode);
            }

            // The match ignores case, so "failure" also counts. A Failure result without ErrorInfo
            // falls through, and it is then rejected below if it also lacks an Answer.
            if(resultCode != null && resultCode.equalsIgnoreCase("Failure")) {
                Element errorInfo = XmlHelperBase.queryElement(rootElem, prefixDot+"ErrorInfo");
                if(errorInfo != null) {
                    processErrorNode(errorInfo, prefixDot);
                    return;
                }

            }

            Element answerElem = XmlHelperBase.queryElement(rootElem, prefixDot+"Answer");
            if(answerElem == null) {
                throw new XKMSMalformedResponseException(this, MSG_NO_ANSWER_ELEMENT);
            }

            // Children of Answer that are not KeyInfo are skipped, and when several KeyInfo
            // elements appear the last one is kept.
            Element childElem = XmlHelperBase.getFirstChildElement(answerElem);
            while(null != childElem) {
                if(XKMSKeyInfo.TAG_KEYINFO.equals(XmlUtil.getLocalName(childElem))) {
                    keyInfo = new XKMSKeyInfo(childElem);
                }
                childElem = XmlUtil.nextElementSibling(childElem);
            }
        } else {
            // A document with no root element gets the same error as one whose root is not
            // LocateResult.
            throw new XKMSMalformedResponseException(this, MSG_NO_LOCATE_RESULT);
        }

    }

    public XKMSKeyInfo getKeyInfo()
    {
        return keyInfo;
    }

    public void setKeyInfo(XKMSKeyInfo keyInfo)
    {
        this.keyInfo = keyInfo;
    }



    /**
     * Returns the same object as getKeyInfo, typed as the more general PKIObject.
     */
    public com.gallerel.security.common.PKIObject getPKIObject()
    {
        return keyInfo;
    }


}
