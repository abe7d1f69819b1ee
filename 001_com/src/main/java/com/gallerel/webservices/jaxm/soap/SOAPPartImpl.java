package com.gallerel.webservices.jaxm.soap;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;

import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPPart;
import javax.xml.transform.Source;
import javax.xml.transform.dom.DOMSource;

/**
 * DOM LS implementation of the SOAPPart interface.
 *
 */
public class SOAPPartImpl extends SOAPPart {
    /**
     * The part owns one envelope. Every org.w3c.dom.Document method below acts on that envelope's
     * owner document, so replacing the envelope also changes which document they act on.
     */
    MimeHeaders _mimeHeaders;
    SOAPEnvelopeImpl _envelope;

    SOAPPartImpl(String soapEnvNS) {
        _envelope = new SOAPEnvelopeImpl(soapEnvNS);
        // Parts built from scratch start with a MimeHeadersImpl, while parsed parts given null
        // headers get a plain MimeHeaders.
        _mimeHeaders = new MimeHeadersImpl();
    }

    SOAPPartImpl(String soapEnvNS,
        String soapEnvNSpfx) {
        _envelope = new SOAPEnvelopeImpl(soapEnvNS, soapEnvNSpfx);
        _mimeHeaders = new MimeHeadersImpl();
    }

    SOAPPartImpl(MimeHeaders heads, byte [] doc) throws SOAPException {
        this(heads, new ByteArrayInputStream(doc));
    }
    SOAPPartImpl(MimeHeaders heads, InputStream ins) throws SOAPException {
        // Null headers become an empty set, so the header methods below always have an object to
        // call.
        if (heads != null) {
            _mimeHeaders = heads;
        } else {
            _mimeHeaders = new MimeHeaders(); 
        }
        // The charset comes from the Content-Type header before parsing. With no such header
        // getHeader returns null, and that null is what extractCharSet receives.
        String [] vals = _mimeHeaders.getHeader("Content-Type");
        String charset = MimeUtils.extractCharSet(vals);
        _envelope = new SOAPEnvelopeImpl(ins, charset);
    }

    //Begin Javax.xml.soap.SOAPPart implementation

    public void setContent(Source source) throws SOAPException {
        // Replaces the envelope outright. Envelope, header and body objects obtained earlier still
        // point at the old tree.
        _envelope = new SOAPEnvelopeImpl(this, source);
    }

    public Source getContent() throws SOAPException {
        // The source wraps the current envelope element itself, so later edits to the envelope
        // show through it.
        return new DOMSource(_envelope.getDataElement());
    }

    /**
     * Adds a MIME header with the specified name and value to this
     * <code>SOAPPart</code> object.
     *
     * @param name the name of the header; example: "Content-Type"
     * @param value the value of the header; example: "text/xml"
     */
    public void addMimeHeader(String name, String value) {
        _mimeHeaders.addHeader(name, value);
    }

    /**
     * Retrieves all the headers for this <code>SOAPPart</code> object
     * as an iterator over the <code>MimeHeader</code> 
     * objects.
     * 
     * @return an <code>Iterator</code> object with all of the Mime
     * headers for this <code>SOAPPart</code>
     */
    public Iterator getAllMimeHeaders() {
        return _mimeHeaders.getAllHeaders();
    }

    /**
     * Retrieves all <code>MimeHeader</code> objects that match a name in
     * the given array.
     * 
     * @param names the mime headers for which to search
     * @return an <code>Iterator</code> object over all the
     *     <code>MimeHeader</code> objects that contain
     *     one of the names in the given list 
     */
    public Iterator getMatchingMimeHeaders(String[] names) {
        return _mimeHeaders.getMatchingHeaders(names);
    }

    /**
     * Retrieves the values of the MimeHeader specified by name.
     * 
     * @param headerName the name of the header for which to search
     * @return a <code>String</code> array containing the values of the
     * <code>MimeHeader</code> objects whose name matches the given name.
     */
    public String[] getMimeHeader(String headerName) {
        return _mimeHeaders.getHeader(headerName);
    }
     
    /**
     * Retrieves all the <code>MimeHeader</code> objects that do not match
     * one of the names in the given array.
     * 
     * @param names the mime headers for which to search
     * @return an <code>Iterator</code> object over all the
     *     <code>MimeHeader</code> objects that contain none
     *     of the names in the given list 
     */
    public Iterator getNonMatchingMimeHeaders(String[] names) {
        return _mimeHeaders.getNonMatchingHeaders(names);
     }

    // End javax.xml.soap.SOAPPart implemtattion

    // Begin javax.xml.soap.SOAPDocument implemtation
    /**
     * Gets the <code>SOAPEnvelope</code> object associated with this
     * <code>SOAPPart</code> object.
     *
     * @return A <code>SOAPEnvelope</code> object.
     */
    public SOAPEnvelope getEnvelope() {
        return _envelope;
    }

    public SOAPEnvelope getEnvelope(boolean addHeader) {
	// With false the envelope is returned unchanged.
	if (addHeader) {
			_envelope.createSOAPHeader();
	}
        return _envelope;
    }


    // End javax.xml.soap.SOAPDocument implemtation

    // Begin javax.xml.soap.MimeHeaders utils implemtation.

    /**
     * Removes all the <code>MimeHeader</code> objects for this
     * <code>SOAPPart</code>.
     */
    public void removeAllMimeHeaders() {
        _mimeHeaders.removeAllHeaders();
    }

    /**
     * Removes all MimeHeaders that match the given name.
     *
     * @param name the string name of the <code>MimeHeader</code>(s) to
     * be removed
     */
    public void removeMimeHeader(String name) {
        _mimeHeaders.removeHeader(name);
    }

    /**
      * Replaces the contents of the first mime header specified with
      * the value passed in.  If a mime header with the name passed in does
      * not exist, this call will create one.  This is ok if there is only
      * one header with this name, only the first is replaced.
      */
    public void setMimeHeader(String name, String value) {
        _mimeHeaders.setHeader(name, value);
    }
    // End javax.xml.soap.MimeHeaders utils implemtation.

    /*
     * Internal to SOAPMessageImpl.  Should not be publically exposed
     */
    void writeTo(OutputStream out, boolean prettyPrint, String charset)
	throws IOException 
    {
	// A charset in this part's own Content-Type header overrides the argument. The argument is
	// used only when the header is absent or names no charset.
	String [] vals = _mimeHeaders.getHeader("Content-Type");
	if (vals != null) {
	    String charset2 = MimeUtils.extractCharSet(vals);
	    if(charset2 != null) {
		charset = charset2;
	    }
	}
	_envelope.writeTo(out, prettyPrint, charset);
    }

    /**
     * All document delegates go through here, so each call follows whichever envelope is current.
     */
    org.w3c.dom.Document getDocument() {
        return _envelope.getDataElement().getOwnerDocument();
    }

    // javax.xml.soap.Node: the part is the document node of the envelope
    public String getValue() {
        // The part acts as a document node: it has no value and no parent. setValue and
        // setParentElement refuse, and detachNode and recycleNode do nothing.
        return null;
    }

    public void setValue(String value) {
        throw new IllegalStateException("A SOAP part has no value");
    }

    public void setParentElement(javax.xml.soap.SOAPElement parent) throws SOAPException {
        throw new SOAPException("A SOAP part has no parent");
    }

    public javax.xml.soap.SOAPElement getParentElement() {
        return null;
    }

    public void detachNode() {
    }

    public void recycleNode() {
    }

    // org.w3c.dom.Document, on the envelope's document
    public org.w3c.dom.DocumentType getDoctype() {
        // From here on each call goes straight to the envelope's document, so changes made through
        // these methods edit the envelope tree.
        return getDocument().getDoctype();
    }
    public org.w3c.dom.DOMImplementation getImplementation() {
        return getDocument().getImplementation();
    }
    public org.w3c.dom.Element getDocumentElement() {
        return getDocument().getDocumentElement();
    }
    public org.w3c.dom.Element createElement(java.lang.String a0) throws org.w3c.dom.DOMException {
        return getDocument().createElement(a0);
    }
    public org.w3c.dom.DocumentFragment createDocumentFragment() {
        return getDocument().createDocumentFragment();
    }
    public org.w3c.dom.Text createTextNode(java.lang.String a0) {
        return getDocument().createTextNode(a0);
    }
    public org.w3c.dom.Comment createComment(java.lang.String a0) {
        return getDocument().createComment(a0);
    }
    public org.w3c.dom.CDATASection createCDATASection(java.lang.String a0) throws org.w3c.dom.DOMException {
        return getDocument().createCDATASection(a0);
    }
    public org.w3c.dom.ProcessingInstruction createProcessingInstruction(java.lang.String a0, java.lang.String a1) throws org.w3c.dom.DOMException {
        return getDocument().createProcessingInstruction(a0, a1);
    }
    public org.w3c.dom.Attr createAttribute(java.lang.String a0) throws org.w3c.dom.DOMException {
        return getDocument().createAttribute(a0);
    }
    public org.w3c.dom.EntityReference createEntityReference(java.lang.String a0) throws org.w3c.dom.DOMException {
        return getDocument().createEntityReference(a0);
    }
    public org.w3c.dom.NodeList getElementsByTagName(java.lang.String a0) {
        return getDocument().getElementsByTagName(a0);
    }
    public org.w3c.dom.Node importNode(org.w3c.dom.Node a0, boolean a1) throws org.w3c.dom.DOMException {
        return getDocument().importNode(a0, a1);
    }
    public org.w3c.dom.Element createElementNS(java.lang.String a0, java.lang.String a1) throws org.w3c.dom.DOMException {
        return getDocument().createElementNS(a0, a1);
    }
    public org.w3c.dom.Attr createAttributeNS(java.lang.String a0, java.lang.String a1) throws org.w3c.dom.DOMException {
        return getDocument().createAttributeNS(a0, a1);
    }
    public org.w3c.dom.NodeList getElementsByTagNameNS(java.lang.String a0, java.lang.String a1) {
        return getDocument().getElementsByTagNameNS(a0, a1);
    }
    public org.w3c.dom.Element getElementById(java.lang.String a0) {
        return getDocument().getElementById(a0);
    }
    public java.lang.String getInputEncoding() {
        return getDocument().getInputEncoding();
    }
    public java.lang.String getXmlEncoding() {
        return getDocument().getXmlEncoding();
    }
    public boolean getXmlStandalone() {
        return getDocument().getXmlStandalone();
    }
    public void setXmlStandalone(boolean a0) throws org.w3c.dom.DOMException {
        getDocument().setXmlStandalone(a0);
    }
    public java.lang.String getXmlVersion() {
        return getDocument().getXmlVersion();
    }
    public void setXmlVersion(java.lang.String a0) throws org.w3c.dom.DOMException {
        getDocument().setXmlVersion(a0);
    }
    public boolean getStrictErrorChecking() {
        return getDocument().getStrictErrorChecking();
    }
    public void setStrictErrorChecking(boolean a0) {
        getDocument().setStrictErrorChecking(a0);
    }
    public java.lang.String getDocumentURI() {
        return getDocument().getDocumentURI();
    }
    public void setDocumentURI(java.lang.String a0) {
        getDocument().setDocumentURI(a0);
    }
    public org.w3c.dom.Node adoptNode(org.w3c.dom.Node a0) throws org.w3c.dom.DOMException {
        return getDocument().adoptNode(a0);
    }
    public org.w3c.dom.DOMConfiguration getDomConfig() {
        return getDocument().getDomConfig();
    }
    public void normalizeDocument() {
        getDocument().normalizeDocument();
    }
    public org.w3c.dom.Node renameNode(org.w3c.dom.Node a0, java.lang.String a1, java.lang.String a2) throws org.w3c.dom.DOMException {
        return getDocument().renameNode(a0, a1, a2);
    }
    public void normalize() {
        getDocument().normalize();
    }
    public org.w3c.dom.NamedNodeMap getAttributes() {
        return getDocument().getAttributes();
    }
    public boolean isSupported(java.lang.String a0, java.lang.String a1) {
        return getDocument().isSupported(a0, a1);
    }
    public java.lang.String getNodeName() {
        return getDocument().getNodeName();
    }
    public java.lang.String getNodeValue() throws org.w3c.dom.DOMException {
        return getDocument().getNodeValue();
    }
    public void setNodeValue(java.lang.String a0) throws org.w3c.dom.DOMException {
        getDocument().setNodeValue(a0);
    }
    /**
     * Node methods also report on the document, so the node type is the document type and, per
     * DOM, the parent node is null.
     */
    public short getNodeType() {
        return getDocument().getNodeType();
    }
    public org.w3c.dom.Node getParentNode() {
        return getDocument().getParentNode();
    }
    public org.w3c.dom.NodeList getChildNodes() {
        return getDocument().getChildNodes();
    }
    public org.w3c.dom.Node getFirstChild() {
        return getDocument().getFirstChild();
    }
    public org.w3c.dom.Node getLastChild() {
        return getDocument().getLastChild();
    }
    public org.w3c.dom.Node getPreviousSibling() {
        return getDocument().getPreviousSibling();
    }
    public org.w3c.dom.Node getNextSibling() {
        return getDocument().getNextSibling();
    }
    public org.w3c.dom.Document getOwnerDocument() {
        // Per DOM a document has no owner document, so this returns null rather than the document.
        return getDocument().getOwnerDocument();
    }
    public org.w3c.dom.Node insertBefore(org.w3c.dom.Node a0, org.w3c.dom.Node a1) throws org.w3c.dom.DOMException {
        return getDocument().insertBefore(a0, a1);
    }
    public org.w3c.dom.Node replaceChild(org.w3c.dom.Node a0, org.w3c.dom.Node a1) throws org.w3c.dom.DOMException {
        return getDocument().replaceChild(a0, a1);
    }
    public org.w3c.dom.Node removeChild(org.w3c.dom.Node a0) throws org.w3c.dom.DOMException {
        return getDocument().removeChild(a0);
    }
    public org.w3c.dom.Node appendChild(org.w3c.dom.Node a0) throws org.w3c.dom.DOMException {
        return getDocument().appendChild(a0);
    }
    public boolean hasChildNodes() {
        return getDocument().hasChildNodes();
    }
    public org.w3c.dom.Node cloneNode(boolean a0) {
        return getDocument().cloneNode(a0);
    }
    public java.lang.String getNamespaceURI() {
        return getDocument().getNamespaceURI();
    }
    public java.lang.String getPrefix() {
        return getDocument().getPrefix();
    }
    public void setPrefix(java.lang.String a0) throws org.w3c.dom.DOMException {
        getDocument().setPrefix(a0);
    }
    public java.lang.String getLocalName() {
        return getDocument().getLocalName();
    }
    public boolean hasAttributes() {
        return getDocument().hasAttributes();
    }
    public java.lang.String getBaseURI() {
        return getDocument().getBaseURI();
    }
    public short compareDocumentPosition(org.w3c.dom.Node a0) throws org.w3c.dom.DOMException {
        return getDocument().compareDocumentPosition(a0);
    }
    public java.lang.String getTextContent() throws org.w3c.dom.DOMException {
        return getDocument().getTextContent();
    }
    public void setTextContent(java.lang.String a0) throws org.w3c.dom.DOMException {
        getDocument().setTextContent(a0);
    }
    public boolean isSameNode(org.w3c.dom.Node a0) {
        return getDocument().isSameNode(a0);
    }
    public java.lang.String lookupPrefix(java.lang.String a0) {
        return getDocument().lookupPrefix(a0);
    }
    public boolean isDefaultNamespace(java.lang.String a0) {
        return getDocument().isDefaultNamespace(a0);
    }
    public java.lang.String lookupNamespaceURI(java.lang.String a0) {
        return getDocument().lookupNamespaceURI(a0);
    }
    public boolean isEqualNode(org.w3c.dom.Node a0) {
        return getDocument().isEqualNode(a0);
    }
    public java.lang.Object getFeature(java.lang.String a0, java.lang.String a1) {
        return getDocument().getFeature(a0, a1);
    }
    public java.lang.Object setUserData(java.lang.String a0, java.lang.Object a1, org.w3c.dom.UserDataHandler a2) {
        // User data is stored on the underlying document, not on this part.
        return getDocument().setUserData(a0, a1, a2);
    }
    public java.lang.Object getUserData(java.lang.String a0) {
        return getDocument().getUserData(a0);
    }
}
