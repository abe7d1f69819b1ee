package com.gallerel.webservices.jaxm.soap;

import javax.xml.soap.Detail;
import javax.xml.soap.SOAPException;

import org.w3c.dom.Element;

/**
 * DOM LS implementation of the SOAPFault interface.
 *
 */
public class SOAPFaultImpl extends SOAPBodyElementImpl implements javax.xml.soap.SOAPFault {
    /*
     * Constructs a new SOAP faut element for use by DOM LS.
     *
     */
    SOAPFaultImpl(SOAPElementImpl parent, Element element) {
        super(parent, element);
    }

    /**
     * Creates an optional <code>Detail</code> object and sets it as
     * the <code>Detail</code> object for this <code>SOAPFault</code> object.
     * <P>
     * It is illegal to add a detail when the fault already has a detail.
     * In other words, the method <code>addDetail</code> can be called
     * only once.
     *
     * @return the new <code>Detail</code> object
     *
     * @exception SOAPException if this <code>SOAPFault</code> object
     *            already contains a <code>Detail</code> object
     */
    public Detail addDetail() throws SOAPException {
        // addDetail fails if a detail child already exists. getDetail creates one when absent, so
        // calling getDetail first makes a later addDetail throw.
        Element detailElement = findElementByName("detail");
        if (detailElement != null) {
            throw new SOAPException("Deaitl element already exists");
        } 
        detailElement = createElement("detail");
        element.appendChild(detailElement);
        return new DetailImpl(this, detailElement);
    }

    /**
     * Returns the <code>Detail</code> object for this
     * <code>SOAPFault</code> object, creating and appending
     * a new one if there is none yet.
     *
     * @return a <code>Detail</code> object with
     * the details of this <code>SOAPFault</code>
     * object
     */
    public Detail getDetail() {
        // Unlike addDetail this never fails. A missing detail is created and appended, so merely
        // reading it changes the tree, and hasDetail returns true afterwards.
        Element el = findElementByName("detail");
        if (el == null) {
            el = createElement("detail");
            element.appendChild(el);
        }
        return new DetailImpl(this, el);
    }
    
    /**
     * Returns the fault code for this <code>SOAPFault</code> object.
     *
     * @return a <code>String</code> with the fault code, or
     * <code>null</code> if there is none
     *
     * @see #setFaultCode(String faultCode) setFaultCode
     */
    public String getFaultCode() {
        Element el = findElementByName("faultcode");
        // An empty faultcode element reads as null, the same as a missing one. Only the first
        // child node is read, so text split over several nodes yields only its first piece.
        if (el != null && el.getFirstChild() != null) {
            return el.getFirstChild().getNodeValue();
        }
        return null;
    }

    /**
     * Returns the fault string for this <code>SOAPFault</code>
     * object.
     *
     * @return a <code>String</code> giving an explanation
     * of the fault, an empty string if the element is empty,
     * or <code>null</code> if there is none
     * @see #setFaultString(String faultString) setFaultString
     */
    public String getFaultString() {
        Element el = findElementByName("faultstring");
        if (el == null) {
            return null;
        }
        // The fault string tells an empty element ("") apart from a missing one (null); fault code
        // and fault actor do not.
        if (el.getFirstChild() == null) {
            return "";
        }
        return el.getFirstChild().getNodeValue();
    }

    /**
     * Returns the actor element for this <code>SOAPFault</code>
     * object or <code>null</code> if there is none.
     *
     * @return a <code>String</code> giving the actor
     * element for this <code>SOAPFault</code> object
     * or <code>null</code> if there is none
     * @see #setFaultActor(String faultActor) setFaultActor
     */
    public String getFaultActor() {
        Element el = findElementByName("faultactor");
        if (el != null && el.getFirstChild() != null) {
            return el.getFirstChild().getNodeValue();
        }
        return null;
    }
  
    /**
     * Sets this <code>SOAPFault</code> object with the give fault
     * code, replacing any existing content of the fault code element.
     *
     * @param faultcode a <code>String</code> giving the fault
     * code to be set
     *
     * @see #getFaultCode() getFaultCode
     */
    public void setFaultCode(String faultcode) {
        Element el = findElementByName("faultcode");
        if (el == null) {
            el = createElement("faultcode");
            element.appendChild(el);
        }
        // Every existing child is removed before the new text node goes in, so repeated calls
        // replace the value instead of appending to it.
        while (el.getFirstChild() != null) {
            el.removeChild(el.getFirstChild());
        }
        el.appendChild(el.getOwnerDocument().createTextNode(faultcode));
    }

    /**
     * Sets the fault string for this <code>SOAPFault</code>
     * object to the given string.
     *
     * @param faultstring a <code>String</code> giving an
     * explanation of the fault
     *
     * @see #getFaultString() getFaultString
     */
    public void setFaultString(String faultstring) {
        Element el = findElementByName("faultstring");
        if (el == null) {
            el = createElement("faultstring");
            element.appendChild(el);
        }
        while (el.getFirstChild() != null) {
            el.removeChild(el.getFirstChild());
        }
        el.appendChild(el.getOwnerDocument().createTextNode(faultstring));
    }

    /**
     * Sets the fault actor for this <code>SOAPFault</code>
     * object to the given <code>String</code>.
     *
     * @param actor a <code>String</code> identifying
     * the actor that caused this <code>SOAPFault</code>
     * object
     *
     * @see #getFaultActor() getFaultActor
     */
    public void setFaultActor(String actor){
        Element el = findElementByName("faultactor");
        if (el == null) {
            el = createElement("faultactor");
            element.appendChild(el);
        }
        while (el.getFirstChild() != null) {
            el.removeChild(el.getFirstChild());
        }
        el.appendChild(el.getOwnerDocument().createTextNode(actor));
    }

    public void setFaultCode(javax.xml.soap.Name faultCode) throws SOAPException {
        // The namespace is declared on this element only when both prefix and URI are non-null.
        // The code is stored as qualified text: prefix "env" with local name "Server" is stored as
        // "env:Server".
        if (faultCode.getPrefix() != null && faultCode.getURI() != null) {
            addNamespaceDeclaration(faultCode.getPrefix(), faultCode.getURI());
        }
        setFaultCode(faultCode.getQualifiedName());
    }

    public void setFaultCode(javax.xml.namespace.QName faultCode) throws SOAPException {
        setFaultCode(toName(faultCode));
    }

    public javax.xml.soap.Name getFaultCodeAsName() {
        String code = getFaultCode();
        if (code == null) {
            return null;
        }
        // Splits at the first colon. "env:Server" gives local name "Server" and prefix "env", with
        // the URI looked up for "env" from this element. Text with no colon becomes a name without
        // prefix or URI.
        int i = code.indexOf(':');
        if (i < 0) {
            return new NameImpl(code);
        }
        String pfx = code.substring(0, i);
        return new NameImpl(code.substring(i + 1), pfx, getNamespaceURI(pfx));
    }

    public javax.xml.namespace.QName getFaultCodeAsQName() {
        javax.xml.soap.Name name = getFaultCodeAsName();
        return name == null ? null : toQName(name);
    }

    /**
     * The fault string with its language in xml:lang.
     */
    public void setFaultString(String faultstring, java.util.Locale locale) throws SOAPException {
        setFaultString(faultstring);
        // setFaultString runs first so the faultstring element surely exists for the lookup below.
        // A null locale leaves any earlier xml:lang attribute in place.
        if (locale != null) {
            findElementByName("faultstring").setAttributeNS("http://www.w3.org/XML/1998/namespace", "xml:lang", locale.toLanguageTag());
        }
    }

    public java.util.Locale getFaultStringLocale() {
        Element el = findElementByName("faultstring");
        // Looks the attribute up by local name "lang" in the XML namespace, the same attribute
        // written above as "xml:lang".
        if (el == null || !el.hasAttributeNS("http://www.w3.org/XML/1998/namespace", "lang")) {
            return null;
        }
        return java.util.Locale.forLanguageTag(el.getAttributeNS("http://www.w3.org/XML/1998/namespace", "lang"));
    }

    public boolean hasDetail() {
        return findElementByName("detail") != null;
    }

    // subcodes, reasons, node and role are SOAP 1.2 fault parts
    public java.util.Iterator getFaultSubcodes() {
        // These SOAP 1.2 methods throw the unchecked UnsupportedOperationException, even where
        // SOAPException is declared.
        throw new UnsupportedOperationException("fault subcodes are SOAP 1.2 only");
    }

    public void removeAllFaultSubcodes() {
        throw new UnsupportedOperationException("fault subcodes are SOAP 1.2 only");
    }

    public void appendFaultSubcode(javax.xml.namespace.QName subcode) throws SOAPException {
        throw new UnsupportedOperationException("fault subcodes are SOAP 1.2 only");
    }

    public java.util.Iterator getFaultReasonLocales() throws SOAPException {
        throw new UnsupportedOperationException("fault reasons are SOAP 1.2 only");
    }

    public java.util.Iterator getFaultReasonTexts() throws SOAPException {
        throw new UnsupportedOperationException("fault reasons are SOAP 1.2 only");
    }

    public String getFaultReasonText(java.util.Locale locale) throws SOAPException {
        throw new UnsupportedOperationException("fault reasons are SOAP 1.2 only");
    }

    public void addFaultReasonText(String text, java.util.Locale locale) throws SOAPException {
        throw new UnsupportedOperationException("fault reasons are SOAP 1.2 only");
    }

    public String getFaultNode() {
        throw new UnsupportedOperationException("the fault node is SOAP 1.2 only");
    }

    public void setFaultNode(String uri) throws SOAPException {
        throw new UnsupportedOperationException("the fault node is SOAP 1.2 only");
    }

    public String getFaultRole() {
        throw new UnsupportedOperationException("the fault role is SOAP 1.2 only");
    }

    public void setFaultRole(String uri) throws SOAPException {
        throw new UnsupportedOperationException("the fault role is SOAP 1.2 only");
    }
}
