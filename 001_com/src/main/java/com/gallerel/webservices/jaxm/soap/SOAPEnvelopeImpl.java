/*
 * Represents the root Envelope of a SOAP message and owns the DOM Document behind every element
 * wrapper of that message. The document is either built, as an Envelope with a namespace
 * declaration and an empty Body, or parsed from a Source or stream. When parsing, a SAX reader
 * feeds SOAPDocumentHandler, which builds the DOM nodes and collects id and href maps. The
 * envelope has no wrapper parent and answers getEnvelope and getElementByID itself, ending the
 * upward delegation used by SOAPElementImpl. Header and Body are found among its direct children
 * in its own namespace, and writeTo serialises the whole document.
 */
package com.gallerel.webservices.jaxm.soap;

import com.gallerel.common.util.XMLSerializer;
import com.gallerel.common.util.XmlHelperBase;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedList;

import javax.xml.soap.Name;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeader;
import javax.xml.transform.Source;
import javax.xml.transform.sax.SAXSource;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class SOAPEnvelopeImpl extends SOAPElementImpl implements SOAPEnvelope {
    /**
     * The reader choice is cached and shared by all envelopes. It stays unknown until the first
     * getParser call, then holds either the optional reader class loaded by name or the
     * XmlHelperBase fallback.
     */
    static final int PARSER_UNKNOWN = -1;
    static final int PARSER_PICCOLO = 1;
    static final int PARSER_XMLHELPER = 2;
    static int parserType = -1;
    static Class piccoloClass = null;

    /**
     * _idMap and _hrefMap are set only by the parsing constructors, so built envelopes keep null
     * maps.
     */
    Document _document = null;
    HashMap _idMap = null;
    HashMap _hrefMap = null;
    SOAPPartImpl _soapPart = null;

    private static XMLReader getParser() throws SAXException {
        XMLReader _parser;
        // On the first call the optional reader class is loaded through the context class loader.
        // Any failure, including its absence, falls back to the XmlHelperBase reader. The choice
        // is cached in parserType and piccoloClass.
        if (parserType == -1) {
            try {
                piccoloClass = Class.forName("com.bluecast.xml.Piccolo", true, Thread.currentThread().getContextClassLoader());
                _parser = (XMLReader) piccoloClass.newInstance();
                parserType = 1;
            } catch (Exception e) {
                _parser = XmlHelperBase.getXMLReader(false);
                parserType = 2;
            }
            return _parser;
        }
        switch (parserType) {
            case 1:
                try {
                    // Later calls create a fresh reader each time, so one reader is never shared
                    // between parses.
                    return (XMLReader) piccoloClass.newInstance();
                } catch (Exception ex) {
                    throw new SAXException(ex);
                }
            case 2:
                return XmlHelperBase.getXMLReader(false);
            default:
                return null;
        }
    }

    // Turns off external entity resolution; external entities always resolve to empty content
    private static void disableExternalEntities(XMLReader parser) {
        // Each feature is set in its own try, so a reader lacking one feature still gets the rest.
        // Unsupported features are ignored.
        try {
            parser.setFeature("http://javax.xml.XMLConstants/feature/secure-processing", true);
        } catch (SAXException ex) {
        }
        try {
            parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
        } catch (SAXException ex) {
        }
        try {
            parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (SAXException ex) {
        }
        try {
            parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        } catch (SAXException ex) {
        }
        // The resolver is set even when none of the features above is supported.
        parser.setEntityResolver(new EntityResolver() {
            public InputSource resolveEntity(String publicId, String systemId) {
                return new InputSource(new StringReader(""));
            }
        });
    }

    SOAPEnvelopeImpl() {
        // Defaults to the SOAP 1.2 draft namespace, with no SOAP part.
        this((SOAPPartImpl) null, "http://www.w3.org/2001/06/soap-envelope");
    }

    SOAPEnvelopeImpl(SOAPPartImpl part, Source source) throws SOAPException {
        // No DOM element exists before parsing, so the base is built with null. element is
        // assigned once the document is complete.
        super(null, null);
        try {
            InputSource inputSource = SAXSource.sourceToInputSource(source);
            XMLReader _parser = getParser();
            _parser.setFeature("http://xml.org/sax/features/validation", false);
            _parser.setFeature("http://xml.org/sax/features/namespaces", true);
            disableExternalEntities(_parser);
            this._document = XmlHelperBase.createDocument();
            // The handler builds the DOM into _document and records id and href targets while
            // parsing.
            SOAPDocumentHandler handler = new SOAPDocumentHandler(this._document);
            _parser.setContentHandler(handler);
            _parser.parse(inputSource);
            this._idMap = handler.getIDMap();
            this._hrefMap = handler.getHREFMap();
            this.element = this._document.getDocumentElement();
        } catch (Exception ex) {
            throw new SOAPException(ex);
        }
        // Called outside the try, so its SOAPException is not wrapped in another one.
        checkEnvelope();
    }

    /**
     * The parsed root must be an Envelope in the SOAP 1.2 draft or SOAP 1.1 namespace.
     */
    private void checkEnvelope() throws SOAPException {
        // A missing root, as from an empty document, is rejected the same way as a wrong name.
        if (this.element == null || !"Envelope".equals(this.element.getLocalName())) {
            throw new SOAPException("Could not find Envelope in message");
        }
        String namespaceURI = this.element.getNamespaceURI();
        // The namespace is compared ignoring case.
        if (!"http://www.w3.org/2001/06/soap-envelope".equalsIgnoreCase(namespaceURI) && !"http://schemas.xmlsoap.org/soap/envelope/".equalsIgnoreCase(namespaceURI)) {
            throw new SOAPException("Could not find Envelope in message");
        }
    }

    SOAPEnvelopeImpl(String namespace) {
        this((SOAPPartImpl) null, namespace);
    }

    SOAPEnvelopeImpl(String namespace, String nspfx) {
        this((SOAPPartImpl) null, namespace, nspfx);
    }

    SOAPEnvelopeImpl(SOAPPartImpl soapPart) {
        this(soapPart, "http://www.w3.org/2001/06/soap-envelope");
    }

    SOAPEnvelopeImpl(boolean ns12) {
        this((SOAPPartImpl) null, ns12 ? "http://www.w3.org/2001/06/soap-envelope" : "http://schemas.xmlsoap.org/soap/envelope/");
    }

    SOAPEnvelopeImpl(SOAPPartImpl soapPart, String soapEnvNS) {
        this(soapPart, soapEnvNS, "SOAP-ENV");
    }

    SOAPEnvelopeImpl(SOAPPartImpl soapPart, String soapEnvNS, String soapEnvNSpfx) {
        super(null, null);
        this._soapPart = soapPart;
        this._document = XmlHelperBase.createDocument();
        // A null or empty prefix gives an unprefixed Envelope in the default namespace, which
        // addNamespaceDeclaration below declares.
        if (soapEnvNSpfx == null || "".equals(soapEnvNSpfx)) {
            this.element = this._document.createElementNS(soapEnvNS, "Envelope");
        } else {
            this.element = this._document.createElementNS(soapEnvNS, soapEnvNSpfx + ":Envelope");
        }
        // Must follow the assignment to element, because it writes to that element. Declaring the
        // prefix on the envelope first also lets createElementNS find it in scope.
        addNamespaceDeclaration(soapEnvNSpfx, soapEnvNS);
        this._document.appendChild(this.element);
        // For example, with prefix SOAP-ENV, createElementNS looks up SOAP-ENV on this envelope
        // and finds the declaration just added with the same URI. It therefore adds no xmlns
        // attribute to Body. No Header is created here.
        Element bodyElement = createElementNS(this.element.getNamespaceURI(), this.element.getPrefix(), "Body");
        this.element.appendChild(bodyElement);
    }

    SOAPEnvelopeImpl(InputStream stream, String encoding) throws SOAPException {
        this((SOAPPartImpl) null, stream, encoding);
    }

    SOAPEnvelopeImpl(SOAPPartImpl soapPart, InputStream stream, String encoding) throws SOAPException {
        super(null, null);
        this._soapPart = soapPart;
        try {
            InputSource inputSource = new InputSource(stream);
            // A given encoding overrides the parser's own detection, and null leaves detection to
            // the parser.
            if (encoding != null) {
                inputSource.setEncoding(encoding);
            }
            XMLReader _parser = getParser();
            _parser.setFeature("http://xml.org/sax/features/validation", false);
            _parser.setFeature("http://xml.org/sax/features/namespaces", true);
            disableExternalEntities(_parser);
            this._document = XmlHelperBase.createDocument();
            SOAPDocumentHandler handler = new SOAPDocumentHandler(this._document);
            _parser.setContentHandler(handler);
            _parser.parse(inputSource);
            this._idMap = handler.getIDMap();
            this._hrefMap = handler.getHREFMap();
            this.element = this._document.getDocumentElement();
            // checkEnvelope's SOAPException is not caught below, since only IOException and
            // SAXException are handled.
            checkEnvelope();
        } catch (IOException ioe) {
            ioe.printStackTrace();
            throw new SOAPException("Could not parse SOAP message: " + ioe.getMessage(), ioe);
        } catch (SAXException saxe) {
            // The SAX exception's wrapped cause is passed on, not the SAX exception itself.
            throw new SOAPException("Could not parse SOAP message: " + saxe.getMessage(), saxe.getException());
        }
    }

    void createSOAPHeader() {
        // Does nothing when a Header already exists. Otherwise the new Header is put first, ahead
        // of Body.
        Element head = findElementByNameNS("Header", this.element.getNamespaceURI());
        if (head != null) {
            return;
        }
        head = createElementNS(this.element.getNamespaceURI(), this.element.getPrefix(), "Header");
        if (this.element.getFirstChild() == null) {
            this.element.appendChild(head);
        } else {
            this.element.insertBefore(head, this.element.getFirstChild());
        }
    }

    @Override // javax.xml.soap.SOAPEnvelope
    public SOAPBody addBody() throws SOAPException {
        // Unlike createSOAPHeader, asking for a second Body is an error.
        Element bodyElement = findElementByNameNS("Body", this.element.getNamespaceURI());
        if (bodyElement != null) {
            throw new SOAPException("SOAPEnvelope already has a SOAPBody.");
        }
        bodyElement = createElementNS(this.element.getNamespaceURI(), this.element.getPrefix(), "Body");
        Element headerElement = findElementByNameNS("Header", this.element.getNamespaceURI());
        // Body goes right after an existing Header, otherwise first. insertBefore with a null
        // reference appends, which covers a Header in last place or an envelope with no children.
        if (headerElement != null) {
            this.element.insertBefore(bodyElement, headerElement.getNextSibling());
        } else {
            this.element.insertBefore(bodyElement, this.element.getFirstChild());
        }
        return new SOAPBodyImpl(this, bodyElement);
    }

    @Override // javax.xml.soap.SOAPEnvelope
    public SOAPHeader addHeader() throws SOAPException {
        Element headerElement = findElementByNameNS("Header", this.element.getNamespaceURI());
        if (headerElement != null) {
            throw new SOAPException("SOAPEnvelope already has a SOAPHeader.");
        }
        headerElement = createElementNS(this.element.getNamespaceURI(), this.element.getPrefix(), "Header");
        // The Header always goes first. insertBefore with a null reference appends when there are
        // no children.
        this.element.insertBefore(headerElement, this.element.getFirstChild());
        return new SOAPHeaderImpl(this, headerElement);
    }

    @Override // javax.xml.soap.SOAPEnvelope
    public SOAPBody getBody() {
        // Each call returns a new wrapper over the same DOM element, or null when there is no
        // Body.
        Element el = findElementByNameNS("Body", this.element.getNamespaceURI());
        if (el != null) {
            return new SOAPBodyImpl(this, el);
        }
        return null;
    }

    @Override // javax.xml.soap.SOAPEnvelope
    public SOAPHeader getHeader() {
        Element el = findElementByNameNS("Header", this.element.getNamespaceURI());
        if (el != null) {
            return new SOAPHeaderImpl(this, el);
        }
        return null;
    }

    @Override // javax.xml.soap.SOAPEnvelope
    public Name createName(String name, String pfx, String uri) throws SOAPException {
        return new NameImpl(name, pfx, uri);
    }

    public Name createName(String name, String pfx) throws SOAPException {
        // The URI comes from the declarations in scope on the envelope, so an undeclared prefix
        // gives a null URI.
        return new NameImpl(name, pfx, getNamespaceURI(pfx));
    }

    @Override // javax.xml.soap.SOAPEnvelope
    public Name createName(String name) throws SOAPException {
        // The Name has no prefix and no namespace.
        return new NameImpl(name, null, null);
    }

    @Override // com.gallerel.webservices.jaxm.soap.SOAPElementImpl
    public SOAPElement getElementByID(String id) {
        // An unknown id, or an envelope without an id map, gives null.
        Element el = this._idMap == null ? null : (Element) this._idMap.get(id);
        if (el == null) {
            return null;
        }
        LinkedList list = new LinkedList();
        list.addFirst(el);
        // Collects the element's ancestors, top first, up to the envelope's direct child. The
        // element must lie inside the envelope element.
        while (el.getParentNode() != this.element) {
            el = (Element) el.getParentNode();
            list.addFirst(el);
        }
        SOAPElementImpl retel = this;
        // Rebuilds the wrapper chain top-down, so the returned wrapper's parents lead back to this
        // envelope. For example, an id on Body/op/arg gives the list Body, op, arg and the chain
        // SOAPBodyImpl, SOAPElementImpl, SOAPElementImpl; the last one is returned.
        while (!list.isEmpty()) {
            el = (Element) list.removeFirst();
            // Only elements in the envelope's namespace named Body or Header get those wrappers;
            // every other element gets a plain SOAPElementImpl.
            if (this.element.getNamespaceURI().equals(el.getNamespaceURI())) {
                if ("Body".equals(el.getLocalName())) {
                    retel = new SOAPBodyImpl(retel, el);
                } else if ("Header".equals(el.getLocalName())) {
                    retel = new SOAPHeaderImpl(retel, el);
                } else {
                    retel = new SOAPElementImpl(retel, el);
                }
            } else {
                retel = new SOAPElementImpl(retel, el);
            }
        }
        return retel;
    }

    public String getEnvelopePrefix() {
        return this.element.getPrefix();
    }

    public String getEnvelopeURI() {
        return this.element.getNamespaceURI();
    }

    public SOAPEnvelopeImpl getEnvelope() {
        return this;
    }

    void writeTo(OutputStream out) throws IOException {
        writeTo(out, false, "UTF-8");
    }

    void writeTo(OutputStream out, boolean prettyPrint, String charset) throws IOException {
        // Whitespace is kept exactly unless pretty printing is on.
        boolean preserveSpace = !prettyPrint;
        XMLSerializer ser = new XMLSerializer(out, prettyPrint, preserveSpace, charset);
        ser.serialize(this._document);
    }

    public String toString() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        try {
            // An IOException is ignored and whatever was written is returned. The bytes are
            // decoded as UTF-8 to match the charset used for writing.
            writeTo(bout, false, "UTF-8");
        } catch (IOException e) {
        }
        return new String(bout.toByteArray(), StandardCharsets.UTF_8);
    }
}
