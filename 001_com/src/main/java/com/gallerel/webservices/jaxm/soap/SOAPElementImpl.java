/*
 * Wraps one DOM Element as a SAAJ SOAPElement, so SOAP code reads and edits the underlying DOM
 * tree through this wrapper. Each child it hands out is a new wrapper whose parent is this one.
 * Prefix lookups, encoding-style inheritance, id lookups and getEnvelope work by walking that
 * wrapper parent chain upward to the envelope subclass, which overrides getEnvelope and
 * getElementByID. Children are read lazily through ContentIterator, which picks the wrapper type
 * (header, body, fault, text or plain element) from the kind of parent. The QName-based methods
 * convert to and from Name and reuse the Name-based ones.
 */
package com.gallerel.webservices.jaxm.soap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import javax.xml.soap.Name;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPBodyElement;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeader;

import org.w3c.dom.Attr;
import org.w3c.dom.CharacterData;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public class SOAPElementImpl extends NodeImpl implements SOAPElement {
    /**
     * The wrapped DOM node, and mutations through this wrapper go straight to it. The envelope
     * subclass passes null to the constructor and sets this after parsing or building its
     * document. setElementQName may replace it with a renamed node.
     */
    protected Element element = null;
    /**
     * When true, encoding already holds this element's own encodingStyle attribute value, which
     * may be null. This lets getEncodingStyle read the attribute only once.
     */
    private boolean encodingChecked = false;
    private String encoding = null;

    /**
     * A null parent ends the upward walks. getEnvelope and getElementByID here delegate to the
     * parent, so a wrapper with a null parent must override them, as the envelope does.
     */
    SOAPElementImpl(SOAPElementImpl parent, Element element) {
        super(parent, element);
        this.element = element;
    }

    @Override // javax.xml.soap.Node
    public String getValue() {
        // Joins the leading run of character-data children (text, CDATA or comment nodes) and
        // stops at the first other node. For example, children Text "ab", CDATA "cd" and then an
        // element give "abcd". No children, or an element first, give "".
        Node nd = this.element.getFirstChild();
        if (!(nd instanceof CharacterData)) {
            return "";
        }
        // A single character-data child is returned directly, without building a buffer.
        Node nd2 = nd.getNextSibling();
        if (!(nd2 instanceof CharacterData)) {
            return ((CharacterData) nd).getData();
        }
        StringBuffer sb = new StringBuffer(((CharacterData) nd).getData());
        while (nd2 instanceof CharacterData) {
            sb.append(((CharacterData) nd2).getData());
            nd2 = nd2.getNextSibling();
        }
        return sb.toString();
    }

    @Override // javax.xml.soap.SOAPElement
    public void setEncodingStyle(String encodingStyle) throws SOAPException {
        // A non-null style is cached as already read. Null clears the flag, so the next
        // getEncodingStyle reads the attribute again.
        this.encoding = encodingStyle;
        if (encodingStyle != null) {
            this.encodingChecked = true;
        } else {
            this.encodingChecked = false;
        }
        // The attribute is put in the envelope's namespace with the envelope's prefix, so it
        // serialises as, for example, SOAP-ENV:encodingStyle.
        Name ns = getEnvelope().getElementName();
        this.element.setAttributeNS(ns.getURI(), ns.getPrefix() + ":" + "encodingStyle", encodingStyle);
    }

    @Override // javax.xml.soap.SOAPElement
    public String getEncodingStyle() {
        // Reads this element's own attribute once and caches the result. Later changes made
        // through the DOM delegates at the end of the class are not seen after that first read.
        if (!this.encodingChecked) {
            this.encodingChecked = true;
            this.encoding = null;
            Name envNS = getEnvelope().getElementName();
            Attr attr = this.element.getAttributeNodeNS(envNS.getURI(), "encodingStyle");
            if (attr != null) {
                this.encoding = attr.getValue();
            }
        }
        // With no own value the style is inherited. The parent's getEncodingStyle is asked,
        // recursively up the wrapper chain, and null results if no element sets one.
        if (this.encoding == null && this.parent != null) {
            return this.parent.getEncodingStyle();
        }
        return this.encoding;
    }

    @Override // javax.xml.soap.SOAPElement
    public Name getElementName() {
        // A new Name is built on each call from the DOM node's current local name, prefix and
        // namespace.
        return new NameImpl(this.element.getLocalName(), this.element.getPrefix(), this.element.getNamespaceURI());
    }

    @Override // javax.xml.soap.SOAPElement
    public SOAPElement addChildElement(Name name) throws SOAPException {
        Element newelement;
        // A Name without a URI yields a no-namespace element, and its prefix is dropped. Otherwise
        // createElementNS builds the element and also declares the namespace if it is not already
        // in scope.
        if (name.getURI() == null) {
            newelement = createElement(name.getLocalName());
        } else {
            newelement = createElementNS(name.getURI(), name.getPrefix(), name.getLocalName());
        }
        this.element.appendChild(newelement);
        return new SOAPElementImpl(this, newelement);
    }

    @Override // javax.xml.soap.SOAPElement
    public SOAPElement addChildElement(String name) throws SOAPException {
        return addChildElement(new NameImpl(name));
    }

    @Override // javax.xml.soap.SOAPElement
    public SOAPElement addChildElement(String name, String pfx) throws SOAPException {
        // The prefix is resolved against the declarations in scope here. An undeclared prefix
        // gives a null URI, so the child is created without namespace or prefix.
        return addChildElement(new NameImpl(name, pfx, getNamespaceURI(pfx)));
    }

    @Override // javax.xml.soap.SOAPElement
    public SOAPElement addChildElement(SOAPElement element) throws SOAPException {
        // Accepts only instances of this implementation, because it needs the wrapped DOM element.
        Element domElement = ((SOAPElementImpl) element).getDataElement();
        try {
            this.element.appendChild(domElement);
        } catch (DOMException dex) {
            // Code 4 is DOM's WRONG_DOCUMENT_ERR, raised when the element belongs to another
            // document. A deep copy is then imported into this document and appended instead,
            // leaving the original node in its own document.
            if (dex.code == 4) {
                this.element.appendChild(domElement = (Element) this.element.getOwnerDocument().importNode(domElement, true));
            }
        }
        // After an import the returned wrapper points at the copy that was appended.
        return new SOAPElementImpl(this, domElement);
    }

    @Override // javax.xml.soap.SOAPElement
    public SOAPElement addChildElement(String name, String pfx, String uri) throws SOAPException {
        return addChildElement(new NameImpl(name, pfx, uri));
    }

    @Override // javax.xml.soap.SOAPElement
    public SOAPElement addTextNode(String text) throws SOAPException {
        // Returns this element, not the text node, so calls can be chained.
        Text txt = this.element.getOwnerDocument().createTextNode(text);
        this.element.appendChild(txt);
        return this;
    }

    @Override // javax.xml.soap.SOAPElement
    public SOAPElement addNamespaceDeclaration(String pfx, String uri) {
        // A null or empty prefix declares the default namespace as a plain xmlns attribute.
        if (pfx == null || "".equals(pfx)) {
            this.element.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns", uri);
        } else {
            this.element.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:" + pfx, uri);
        }
        return this;
    }

    @Override // javax.xml.soap.SOAPElement
    public SOAPElement addAttribute(Name name, String value) {
        this.element.setAttributeNS(name.getURI(), name.getQualifiedName(), value);
        return this;
    }

    @Override // javax.xml.soap.SOAPElement
    public Iterator getNamespacePrefixes() {
        // Collects the local names of namespace-declaration attributes on this element only. A
        // default declaration made by addNamespaceDeclaration appears as "xmlns", since that is
        // its local name. Declarations on ancestors are gathered by getVisibleNamespacePrefixes.
        NamedNodeMap map = this.element.getAttributes();
        int length = map.getLength();
        Collection attributes = new ArrayList();
        for (int counter = 0; counter < length; counter++) {
            Attr attr = (Attr) map.item(counter);
            if ("http://www.w3.org/2000/xmlns/".equals(attr.getNamespaceURI()) || "xmlns".equals(attr.getPrefix())) {
                attributes.add(attr.getLocalName());
            }
        }
        return attributes.iterator();
    }

    @Override // javax.xml.soap.SOAPElement
    public Iterator getAllAttributes() {
        // Every attribute is included, namespace declarations too. Each becomes a Name built from
        // its local name, prefix and URI.
        NamedNodeMap map = this.element.getAttributes();
        int length = map.getLength();
        ArrayList attributes = new ArrayList(length);
        for (int counter = 0; counter < length; counter++) {
            Node node = map.item(counter);
            Attr attr = (Attr) node;
            attributes.add(new NameImpl(attr.getLocalName(), attr.getPrefix(), attr.getNamespaceURI()));
        }
        return attributes.iterator();
    }

    @Override // javax.xml.soap.SOAPElement
    public String getAttributeValue(Name name) {
        Attr attr = null;
        String value = null;
        // Without a URI the attribute is looked up by its plain name, so that name must equal the
        // attribute's full name. With a URI it is looked up by namespace and local name. An absent
        // attribute gives null, not "".
        if (name.getURI() == null) {
            attr = this.element.getAttributeNode(name.getLocalName());
        } else {
            attr = this.element.getAttributeNodeNS(name.getURI(), name.getLocalName());
        }
        if (attr != null) {
            value = attr.getValue();
        }
        return value;
    }

    @Override // javax.xml.soap.SOAPElement
    public boolean removeAttribute(Name name) {
        Attr attr = null;
        if (name.getURI() == null) {
            attr = this.element.getAttributeNode(name.getLocalName());
        } else {
            attr = this.element.getAttributeNodeNS(name.getURI(), name.getLocalName());
        }
        if (attr != null) {
            this.element.removeAttributeNode(attr);
            return true;
        }
        return false;
    }

    @Override // javax.xml.soap.SOAPElement
    public boolean removeNamespaceDeclaration(String pfx) {
        // Builds the Name of an xmlns:pfx declaration (local name pfx, prefix xmlns, in the xmlns
        // namespace), so removeAttribute finds it by namespace.
        return removeAttribute(new NameImpl(pfx, "xmlns", "http://www.w3.org/2000/xmlns/"));
    }

    @Override // javax.xml.soap.SOAPElement
    public String getNamespaceURI(String pfx) {
        SOAPElementImpl tmp = this;
        // Each element is checked two ways. The first is by namespace and local name, which
        // matches xmlns:pfx declarations made with namespaces. The second is by full name
        // (xmlns:pfx, or xmlns for the empty prefix), which also catches the default declaration,
        // whose local name is xmlns rather than "".
        String fullName = "xmlns:" + pfx;
        if ("".equals(pfx)) {
            fullName = "xmlns";
        }
        while (tmp != null) {
            Element tmpel = tmp.getDataElement();
            Attr attr = tmpel.getAttributeNodeNS("http://www.w3.org/2000/xmlns/", pfx);
            if (attr == null) {
                attr = tmpel.getAttributeNode(fullName);
            }
            if (attr != null) {
                return attr.getValue();
            }
            // The walk follows wrapper parents, not DOM parents. It returns null when no wrapper
            // up to the top declares the prefix.
            tmp = (SOAPElementImpl) tmp.getParentElement();
        }
        return null;
    }

    @Override // javax.xml.soap.SOAPElement
    public Iterator getChildElements() {
        // Both overloads iterate over all child nodes, text included, not only elements.
        return new ContentIterator(this, null, false);
    }

    @Override // javax.xml.soap.SOAPElement
    public Iterator getChildElements(Name name) {
        return new ContentIterator(this, name, false);
    }

    /**
     * Finds the first direct child, not a deeper descendant, whose full tag name (prefix included)
     * equals name. Returns null if there is none.
     */
    protected Element findElementByName(String name) {
        Node node = this.element.getFirstChild();
        while (node != null) {
            if (node instanceof Element) {
                Element el = (Element) node;
                if (el.getTagName().equals(name)) {
                    return el;
                }
            }
            node = node.getNextSibling();
        }
        return null;
    }

    /**
     * Matches on the local name and namespace of direct children only. namespace must not be null,
     * and elements without a namespace never match.
     */
    protected Element findElementByNameNS(String name, String namespace) {
        Node node = this.element.getFirstChild();
        while (node != null) {
            if (node instanceof Element) {
                Element el = (Element) node;
                if (name.equals(el.getLocalName()) && namespace.equals(el.getNamespaceURI())) {
                    return el;
                }
            }
            node = node.getNextSibling();
        }
        return null;
    }

    protected Element createElement(String name) {
        // Creates a namespace-less element through the namespace-aware factory, so the element's
        // local name is set.
        return this.element.getOwnerDocument().createElementNS(null, name);
    }

    protected Element createElementNS(String uri, String pfx, String name) {
        Element el;
        // A null or empty prefix is normalised to "", so the scope check below tests the default
        // namespace.
        if (pfx == null || "".equals(pfx)) {
            el = this.element.getOwnerDocument().createElementNS(uri, name);
            pfx = "";
        } else {
            el = this.element.getOwnerDocument().createElementNS(uri, pfx + ":" + name);
        }
        // The serializer writes only the attributes it finds, so a prefix not yet declared in
        // scope is declared on the new element.
        if (uri != null && !uri.equals(getNamespaceURI(pfx))) {
            // For example, a uri urn:a with prefix p gets xmlns:p="urn:a" when no wrapper up the
            // chain declares p with that URI; if one does, nothing is added. The check runs on
            // this wrapper's chain because the new element is not yet attached.
            el.setAttributeNS("http://www.w3.org/2000/xmlns/", "".equals(pfx) ? "xmlns" : "xmlns:" + pfx, uri);
        }
        return el;
    }

    public Element getDataElement() {
        return this.element;
    }

    public SOAPElement getElementByID(String id) {
        // Delegates upward until a wrapper that overrides it answers.
        return this.parent.getElementByID(id);
    }

    public SOAPEnvelopeImpl getEnvelope() {
        return this.parent.getEnvelope();
    }

    public String getEnvelopePrefix() {
        return getEnvelope().getEnvelopePrefix();
    }

    public String getEnvelopeURI() {
        return getEnvelope().getEnvelopeURI();
    }

    public String getNamespacePrefixForURI(String uri) {
        // Walks wrapper parents from this element upward and returns the prefix of the nearest
        // declaration whose value equals uri. That is "" for a default declaration, the local name
        // for xmlns:pfx, and null if none matches.
        SOAPElementImpl tmp = this;
        while (tmp != null) {
            Element tmpel = tmp.getDataElement();
            NamedNodeMap nn = tmpel.getAttributes();
            for (int x = 0; x < nn.getLength(); x++) {
                Attr attr = (Attr) nn.item(x);
                if (attr.getValue().equals(uri) && "http://www.w3.org/2000/xmlns/".equals(attr.getNamespaceURI())) {
                    if ("xmlns".equals(attr.getLocalName())) {
                        return "";
                    }
                    return attr.getLocalName();
                }
            }
            tmp = (SOAPElementImpl) tmp.getParentElement();
        }
        return null;
    }

    public void replaceNode(SOAPElementImpl oldel, SOAPElementImpl newel) {
        // oldel's DOM element must be a direct child of this one. The new element takes its place
        // and the old one is detached.
        this.element.replaceChild(newel.getDataElement(), oldel.getDataElement());
    }

    /**
     * Lazily walks the direct child nodes of parent's element, optionally filtered by name. next
     * is found one step ahead, so hasNext is only a field check and removing cur does not lose the
     * position.
     */
    class ContentIterator implements Iterator {
        SOAPElementImpl parent;
        Name name;
        Node cur = null;
        Node next;
        /**
         * When true only element nodes are returned. Both getChildElements overloads pass false.
         */
        boolean onlyElements = false;

        ContentIterator(SOAPElementImpl p, Name n, boolean oe) {
            this.parent = p;
            this.name = n;
            this.onlyElements = oe;
            this.next = findNextByName(p.getDataElement().getFirstChild());
        }

        /**
         * Returns nd, or the first following sibling that passes the filters, or null at the end.
         * It recurses once per skipped sibling.
         */
        private Node findNextByName(Node nd) {
            if (nd == null) {
                return nd;
            }
            // Node type 1 is ELEMENT_NODE.
            if (this.onlyElements && nd.getNodeType() != 1) {
                return findNextByName(nd.getNextSibling());
            }
            // With no name, every node passes.
            if (this.name == null) {
                return nd;
            }
            // text nodes have no local name
            if (this.name.getLocalName().equals(nd.getLocalName())) {
                // A node passes when its local name matches and either its namespace equals the
                // name's URI or the name has no URI. For example, a name item with no URI matches
                // item in any namespace.
                if (this.name.getURI() != null && this.name.getURI().equals(nd.getNamespaceURI())) {
                    return nd;
                }
                if (this.name.getURI() == null && this.name.getURI() == null) {
                    return nd;
                }
            }
            return findNextByName(nd.getNextSibling());
        }

        private Object mapToRetVal(Node nd) {
            // The checks run in order and the first match chooses the wrapper. Each wrapper gets
            // the iterator's parent as its parent.
            if (nd instanceof CharacterData) {
                return new TextImpl(this.parent, nd);
            }
            if (this.parent instanceof SOAPHeader) {
                return new SOAPHeaderElementImpl(this.parent, (Element) nd);
            }
            if (this.parent instanceof SOAPBodyElement) {
                return new SOAPBodyElementImpl(this.parent, (Element) nd);
            }
            if (this.parent instanceof SOAPBody) {
                // Only a Fault in the envelope's own namespace becomes a fault wrapper. A Fault in
                // any other namespace is an ordinary body element.
                if ("Fault".equals(nd.getLocalName()) && nd.getNamespaceURI().equals(this.parent.getEnvelopeURI())) {
                    return new SOAPFaultImpl(this.parent, (Element) nd);
                }
                return new SOAPBodyElementImpl(this.parent, (Element) nd);
            }
            return new SOAPElementImpl(this.parent, (Element) nd);
        }

        @Override // java.util.Iterator
        public boolean hasNext() {
            return this.next != null;
        }

        @Override // java.util.Iterator
        public Object next() {
            if (this.next == null) {
                throw new NoSuchElementException();
            }
            // next is advanced from cur's sibling before cur is returned, so the caller may remove
            // cur without breaking the walk.
            this.cur = this.next;
            this.next = findNextByName(this.next.getNextSibling());
            return mapToRetVal(this.cur);
        }

        @Override // java.util.Iterator
        public void remove() {
            if (this.cur == null) {
                throw new IllegalStateException();
            }
            // Detaches the last returned node from the DOM. Clearing cur makes a second remove
            // without an intervening next throw IllegalStateException.
            this.parent.getDataElement().removeChild(this.cur);
            this.cur = null;
        }
    }

    static Name toName(javax.xml.namespace.QName qname) {
        // QName uses "" for no prefix or namespace while Name uses null, so empty strings become
        // null. For example, QName("", "item") gives a Name with a null URI, which takes the
        // no-namespace paths above.
        String uri = qname.getNamespaceURI();
        String pfx = qname.getPrefix();
        return new NameImpl(qname.getLocalPart(), "".equals(pfx) ? null : pfx, "".equals(uri) ? null : uri);
    }

    static javax.xml.namespace.QName toQName(Name name) {
        // The reverse mapping, where a null URI or prefix becomes "".
        String uri = name.getURI();
        String pfx = name.getPrefix();
        return new javax.xml.namespace.QName(uri == null ? "" : uri, name.getLocalName(), pfx == null ? "" : pfx);
    }

    public SOAPElement addChildElement(javax.xml.namespace.QName qname) throws SOAPException {
        return addChildElement(toName(qname));
    }

    public SOAPElement addAttribute(javax.xml.namespace.QName qname, String value) throws SOAPException {
        return addAttribute(toName(qname), value);
    }

    public String getAttributeValue(javax.xml.namespace.QName qname) {
        return getAttributeValue(toName(qname));
    }

    public boolean removeAttribute(javax.xml.namespace.QName qname) {
        return removeAttribute(toName(qname));
    }

    public Iterator getChildElements(javax.xml.namespace.QName qname) {
        return getChildElements(toName(qname));
    }

    public Iterator getAllAttributesAsQNames() {
        // Converts each attribute from getAllAttributes, namespace declarations included.
        Collection names = new ArrayList();
        for (Iterator it = getAllAttributes(); it.hasNext(); ) {
            names.add(toQName((Name) it.next()));
        }
        return names.iterator();
    }

    /**
     * The prefixes declared on this element and on its ancestor wrappers, each once.
     */
    public Iterator getVisibleNamespacePrefixes() {
        // Insertion order is kept, so prefixes from nearer elements come first.
        java.util.LinkedHashSet prefixes = new java.util.LinkedHashSet();
        for (SOAPElementImpl tmp = this; tmp != null; tmp = (SOAPElementImpl) tmp.getParentElement()) {
            for (Iterator it = tmp.getNamespacePrefixes(); it.hasNext(); ) {
                prefixes.add(it.next());
            }
        }
        return prefixes.iterator();
    }

    public javax.xml.namespace.QName createQName(String localName, String pfx) throws SOAPException {
        // Resolves the prefix in scope. Unlike addChildElement(String, String), an undeclared
        // prefix is an error here.
        String uri = getNamespaceURI(pfx);
        if (uri == null) {
            throw new SOAPException("Namespace prefix " + pfx + " is not declared");
        }
        return new javax.xml.namespace.QName(uri, localName, pfx);
    }

    public javax.xml.namespace.QName getElementQName() {
        return toQName(getElementName());
    }

    public SOAPElement setElementQName(javax.xml.namespace.QName qname) throws SOAPException {
        String pfx = qname.getPrefix();
        // An empty prefix gives an unprefixed name, and an empty namespace becomes null for the
        // DOM call.
        String qualified = "".equals(pfx) ? qname.getLocalPart() : pfx + ":" + qname.getLocalPart();
        String uri = "".equals(qname.getNamespaceURI()) ? null : qname.getNamespaceURI();
        // renameNode may return a different node than the one passed. Both this.element and the
        // base class's node field are therefore pointed at the result.
        this.element = (Element) this.element.getOwnerDocument().renameNode(this.element, uri, qualified);
        this.node = this.element;
        return this;
    }

    public void removeContents() {
        // Removes every child node, text and comments included, and leaves attributes as they are.
        while (this.element.getFirstChild() != null) {
            this.element.removeChild(this.element.getFirstChild());
        }
    }

    // org.w3c.dom.Element, on the wrapped DOM element
    public void setAttribute(java.lang.String a0, java.lang.String a1) throws org.w3c.dom.DOMException {
        // Attribute edits made through these calls are not seen by getEncodingStyle once it has
        // cached its value.
        element.setAttribute(a0, a1);
    }
    public java.lang.String getAttribute(java.lang.String a0) {
        return element.getAttribute(a0);
    }
    public java.lang.String getTagName() {
        return element.getTagName();
    }
    public void removeAttribute(java.lang.String a0) throws org.w3c.dom.DOMException {
        element.removeAttribute(a0);
    }
    public org.w3c.dom.Attr getAttributeNode(java.lang.String a0) {
        return element.getAttributeNode(a0);
    }
    public org.w3c.dom.Attr setAttributeNode(org.w3c.dom.Attr a0) throws org.w3c.dom.DOMException {
        return element.setAttributeNode(a0);
    }
    public org.w3c.dom.Attr removeAttributeNode(org.w3c.dom.Attr a0) throws org.w3c.dom.DOMException {
        return element.removeAttributeNode(a0);
    }
    public org.w3c.dom.NodeList getElementsByTagName(java.lang.String a0) {
        return element.getElementsByTagName(a0);
    }
    public java.lang.String getAttributeNS(java.lang.String a0, java.lang.String a1) throws org.w3c.dom.DOMException {
        return element.getAttributeNS(a0, a1);
    }
    public void setAttributeNS(java.lang.String a0, java.lang.String a1, java.lang.String a2) throws org.w3c.dom.DOMException {
        element.setAttributeNS(a0, a1, a2);
    }
    public void removeAttributeNS(java.lang.String a0, java.lang.String a1) throws org.w3c.dom.DOMException {
        element.removeAttributeNS(a0, a1);
    }
    public org.w3c.dom.Attr getAttributeNodeNS(java.lang.String a0, java.lang.String a1) throws org.w3c.dom.DOMException {
        return element.getAttributeNodeNS(a0, a1);
    }
    public org.w3c.dom.Attr setAttributeNodeNS(org.w3c.dom.Attr a0) throws org.w3c.dom.DOMException {
        return element.setAttributeNodeNS(a0);
    }
    public org.w3c.dom.NodeList getElementsByTagNameNS(java.lang.String a0, java.lang.String a1) throws org.w3c.dom.DOMException {
        return element.getElementsByTagNameNS(a0, a1);
    }
    public boolean hasAttribute(java.lang.String a0) {
        return element.hasAttribute(a0);
    }
    public boolean hasAttributeNS(java.lang.String a0, java.lang.String a1) throws org.w3c.dom.DOMException {
        return element.hasAttributeNS(a0, a1);
    }
    public org.w3c.dom.TypeInfo getSchemaTypeInfo() {
        return element.getSchemaTypeInfo();
    }
    public void setIdAttribute(java.lang.String a0, boolean a1) throws org.w3c.dom.DOMException {
        element.setIdAttribute(a0, a1);
    }
    public void setIdAttributeNS(java.lang.String a0, java.lang.String a1, boolean a2) throws org.w3c.dom.DOMException {
        element.setIdAttributeNS(a0, a1, a2);
    }
    public void setIdAttributeNode(org.w3c.dom.Attr a0, boolean a1) throws org.w3c.dom.DOMException {
        element.setIdAttributeNode(a0, a1);
    }
}
