/*
 * Builds and reads XKMS ValidateResult documents. createResponse assembles a ValidateResult root
 * with an optional TransactionID and Result, then either an error node or an Answer that wraps the
 * key binding, and signs the result. parseResponse goes the other way: it verifies the signature
 * when needed, checks the root, reads TransactionID and Result under the root's own prefix, and
 * then either hands ErrorInfo to the error handler or loads a KeyBinding from Answer. The transID,
 * resultCode, errorCode, verifyKey, keyInfo and response fields are not declared here, so both
 * directions share state held by XKMSGenericResponse.
 */
package com.gallerel.security.xkms;

import com.gallerel.common.util.XmlHelperBase;
import com.gallerel.security.common.PKIObject;
import com.gallerel.security.util.LogUtils;
import com.gallerel.security.xmlsec.SignatureVerificationFailedException;
import com.gallerel.security.xmlsec.SigningFailedException;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Category;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

///   XKMSValidateResponse   - Wrapper around XKMS ValidateResponse           //
/**
 *Wrapper around XKMS ValidateResponse.
 */
public class XKMSValidateResponse extends XKMSGenericResponse
{
    /**
     * Default Constructor.
     */
    public XKMSValidateResponse()
    {
        super();
    }

    /**
     * Constructor.
     * @param response
     *  The XKMS response document.
     */
    public XKMSValidateResponse(Document response)
    {
        super();
        // Only stores the document; transID, resultCode and keyBinding stay unset until
        // parseResponse reads them.
        this.response = response;
    }

    /**
     * Constructor.
     * @param keyBinding
     *  The XKMS KeyBinding.
     */
    public XKMSValidateResponse(XKMSKeyBinding keyBinding)
    {
        super();
        this.keyBinding = keyBinding;
        // A null keyBinding throws a NullPointerException here, unlike the other constructor,
        // which only stores it.
        keyBinding.getKeyInfo();
    }

    /**
     * Constructor.
     * @param keyBinding
     *  The XKMS KeyBinding.
     * @param transID
     *  The Transaction ID.
     */
    public XKMSValidateResponse(XKMSKeyBinding keyBinding, String transID)
    {
        super();
        this.keyBinding = keyBinding;
        this.transID = transID;
    }

    /**
     *  Creates the XKMS response.
     *  @return
     *   The XKMS response document.
     */
    public Document createResponse() throws ParserConfigurationException, SigningFailedException
    {
        response = XmlUtil.createDocument();
        response.createProcessingInstruction("xml", "version=\"1.0\" encoding=\"UTF-8\"");
        Element elem = XKMSUtil.addXKMSElement(response, "ValidateResult");

        // Both null and an empty string leave TransactionID out, so a response never carries an
        // empty TransactionID element.
        if(transID != null && transID.length() > 0)
        {
            XKMSUtil.addXKMSElement(elem, "TransactionID").appendChild(response.createTextNode(transID));
        }

        if(resultCode != null)
        {
            XKMSUtil.addXKMSElement(elem, "Result").appendChild(response.createTextNode(resultCode));
        }

        // When errorCode is set, the error node replaces Answer entirely and the document is
        // signed and returned early, so no key binding is written even if one is present.
        if(errorCode != null)
        {
            createErrorNode(response, elem);
            sign(response, elem);
            return response;
        }

        Node answerNode = XKMSUtil.addXKMSElement(elem, "Answer");
        // The key binding builds its element against this document and the Answer node; when it
        // yields null, Answer is left empty but the response is still signed and returned.
        Element keyBindingElem = (keyBinding != null) ? keyBinding.getKeyBindingElement(response, answerNode) : null;

        if(keyBinding != null && keyBindingElem != null)
        {
            answerNode.appendChild(keyBindingElem);
        } else if(log.isDebugEnabled())
        {
            log.debug("keybinding element is null");
        }

        // Signing comes last so that every child of the ValidateResult element is already in place
        // when sign receives it.
        super.sign(response, elem);
        return response;
    }

    /**
     * Parses the XKMS response.
     * @param response
     *  The XKMS response document.
     * @throws XKMSMalformedResponseException
     *  Thrown for malformed XKMS responses.
     * @throws SignatureVerificationFailedException
     *  Thrown if the response signature is invalid, or missing while a verify key is set.
     */
    public void parseResponse(Document response) throws XKMSMalformedResponseException, SignatureVerificationFailedException
    {
        this.response = response;

        if(log.isDebugEnabled())
            log.debug("Received Validate Response: \n " + XmlHelperBase.toXML(response, "UTF-8", true));

        // An unsigned document still goes to verify when a verifyKey is set, so a missing
        // signature is caught whenever a key is expected.
        if(isSigned(response) || verifyKey != null)
        {
            verify(response);
        }

        if(log.isDebugEnabled())
            log.debug("Signature is verified successfully");

        Element elem = response.getDocumentElement();

        // An empty document or any root whose local name is not ValidateResult is rejected before
        // any field is read.
        if(elem == null || !"ValidateResult".equals(XmlUtil.getLocalName(elem)))
            throw new XKMSMalformedResponseException(this, "noValidateResult"); 

        String prefix = XmlUtil.getPrefix(elem);
        // For a root written as xkms:ValidateResult the prefix is "xkms", so the queries become
        // "xkms:TransactionID" and "xkms:Result"; an unprefixed root gives "" and plain names.
        String prefixDot = (prefix == null) ? "" : prefix + ":";

        if(log.isDebugEnabled())
            log.debug("prefix = " + prefixDot);

        transID = XmlHelperBase.queryValue(elem, prefixDot + "TransactionID");
        resultCode = XmlHelperBase.queryValue(elem, prefixDot + "Result");

        if(log.isDebugEnabled())
            log.debug("result code = " + resultCode);

        // Failure is matched case-insensitively, and the early return needs an ErrorInfo element;
        // a Failure without ErrorInfo falls through and must still have an Answer.
        if(resultCode != null && resultCode.equalsIgnoreCase("Failure"))
        {
            Element errorInfo = XmlHelperBase.queryElement(elem, prefixDot + "ErrorInfo");

            if(errorInfo != null)
            {
                processErrorNode(errorInfo, prefixDot);
                return;
            }
        }

        Element answerElem = XmlHelperBase.queryElement(elem, prefixDot + "Answer");

        if(answerElem == null)
        {
            throw new XKMSMalformedResponseException(this, "noAnswerElement"); 
        }

        // Only KeyBinding children count and others are skipped; each KeyBinding replaces the last
        // one, so with two bindings the second one's binding and keyInfo are kept.
        for(Element childElem = XmlHelperBase.getFirstChildElement(answerElem); childElem != null; childElem = XmlUtil.nextElementSibling(childElem))
        {
            if("KeyBinding".equals(XmlUtil.getLocalName(childElem)) )
            {
                if("KeyBinding".equals(XmlUtil.getLocalName(childElem)))
                {
                    keyBinding = new XKMSKeyBinding(childElem);

                    if(keyBinding != null)
                        keyInfo = keyBinding.getKeyInfo();

                }
            }
        }
    }

    /**
     * Gets the key binding.
     * @return
     *  The XKMS KeyBinding.
     */
    public XKMSKeyBinding getKeyBinding()
    {
        return keyBinding;
    }

    /**
     * Sets the key binding.
     * @param keyBinding
     *  The XKMS KeyBinding.
     */
    public void setKeyBinding(XKMSKeyBinding keyBinding)
    {
        this.keyBinding = keyBinding;
    }

    /**
     * Gets the PKI object carried by this response.
     * @return
     *  The PKI object.
     */
    public PKIObject getPKIObject()
    {
        // Returns the same object as getKeyBinding, so the PKI object is null until a binding is
        // set or parsed.
        return keyBinding;
    }

    /**The log4j category.*/
    private static Category log = LogUtils.getInstance(XKMSValidateResponse.class.getName());
    private static final String MSG_NO_VALIDATE_RESULT     = "noValidateResult";
    private static final String MSG_UNKNOWN_NODE           = "unknownNode";
    private static final String MSG_NO_ANSWER_ELEMENT      = "noAnswerElement";
    private static final String MSG_UNKNOWN_RESPONSE_NODE  = "unknownResponseNode";
}
