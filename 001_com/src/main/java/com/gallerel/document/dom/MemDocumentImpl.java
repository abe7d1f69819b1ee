package com.gallerel.document.dom;

import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Comment;
import org.w3c.dom.DOMException;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.EntityReference;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;
import org.w3c.dom.Text;

/**
 * Memory node implementation for Documents.
 */
class MemDocumentImpl
    extends MemParentNode
{
    // Whether namespace declaration attributes are allowed.
    private static final boolean IS_ALLOW_NAMESPACE_DECL_ATTRIBUTES = true;

    //Spec: If Attr has no value then the attribute "defaults" - 5 items
    // - In the (Env) specified instance.
    // - In the dtd
    // - in style sheet
    // - set to trivial default implied value
    // - to null.

    
    MemDocumentImpl(NodeImpl vNode) {
        super(vNode);
    }

    /** Get the corresponding versatile document object. */
    private DocumentImpl getVersatileDocument() {
        return (DocumentImpl)getVersatileNode();
    }


    // --------------------------------------------------------------------
    // Implementation of org.w3c.dom.Node methods
    //
    
    public String getNodeName() {
        return  getVersatileDocument().getNodeNameI();
    }
    
    public Node getParentNode() {
        return null;
    }

    /**
     * Cloning a document is not supported and always returns null.
     */
    public Node cloneNode(boolean deep) {
        return null;
    }
    
    public Node getPreviousSibling() {
        return null;
    }
    
    public Node getNextSibling() {
        return null;
    }

    
    
    // --------------------------------------------------------------------
    // Locate attributes and determine if they are namespace declaration
    // attributes.
    //
    
    private void detectNsAttr(AttrImpl attr) {
        // Namespace declaration detection is not implemented.
    }
    
    
    
    // --------------------------------------------------------------------
    // Implementation of org.w3c.dom.Document methods
    //
    
    public DocumentType getDoctype() {
        // No document type is kept, so this is always null.
        return null;
    }

    public DOMImplementation getImplementation() {
        return getVersatileDocument().getImplementation();
    }
   
    public Element getDocumentElement() {
        // The document element is the first element child. Any other kinds of child are skipped,
        // and the result is null when there is no element.
        for (int i=0; i < length; i++) {
            MemChildNode memChildNode = childNodes[i];
            if (memChildNode instanceof MemElementImpl) {
                return (Element)memChildNode.getVersatileNode();
            }
        }
        return null;
    }

    // --------------------------------------------------------------------
    // Factory methods. 
    // Each creates the versatile node and attaches a new memory node
    // to it.
    //
    
    public Element createElement(String tagName)
        throws DOMException
    {
        getVersatileDocument();
        // The name is checked before anything is created, so a bad name throws and leaves no node
        // behind.
        DocumentImpl.checkXmlName(tagName);

        ElementImpl verElem
            = new ElementImpl(getVersatileDocument(), false);
        // Attach a memory element to the versatile element.
        // Note that an element is created without a namespace.
        new MemElementImpl(verElem, tagName);
        return verElem;
    }

    public DocumentFragment createDocumentFragment() {
        DocumentFragmentImpl verDocFrag
            = new DocumentFragmentImpl(getVersatileDocument(),false);
        MemDocumentFragmentImpl memDocFrag =
            new MemDocumentFragmentImpl(verDocFrag);
        return verDocFrag;
    }

    public Text createTextNode(String data) {
        TextImpl verText = new TextImpl(getVersatileDocument(),false);
        // Attach a memory text node to the versatile text node.
        new MemTextImpl(verText, data);
        return verText;
    }

    /**
     * Create a node of type Attr and check whether it is a namespace
     * declaration attribute.
     */
    Attr createAttribute(String name)
        throws DOMException
    {
        getVersatileDocument();
        DocumentImpl.checkXmlName(name);
        
        // create an attrib but 'parented' by us (the documentImpl)
        AttrImpl verAttr
            = new AttrImpl(getVersatileDocument(),false);
        MemAttrImpl memAttr
            = new MemAttrImpl(verAttr, name, true);

        // for memAttr, we now check if it is a namespace declaration
        detectNsAttr(verAttr);
        return verAttr;
    }
    
    /** 
     * Create a memory attribute for an existing versatile attribute,
     * using the versatile attribute's name.
     */
    MemAttrImpl createAttribute(AttrImpl verAttr)
        throws DOMException
    {
        // The name comes from the existing versatile attribute and is checked like any new name.
        String name = verAttr.getNodeName();
        getVersatileDocument();
        DocumentImpl.checkXmlName(name);
        MemAttrImpl memAttr = new MemAttrImpl(verAttr, name, true);

        // for memAttr, we now check if it is a namespace declaration
        detectNsAttr(verAttr);

        return memAttr;
    }
    
    
    public Element createElementNS(String namespaceURI, String qualifiedName) 
        throws DOMException 
    {
        getVersatileDocument();
        DocumentImpl.checkXmlName(qualifiedName);
        ElementImpl verElem
            = new ElementImpl(getVersatileDocument(), false);
        // The memory element carries the namespace information.
        new MemElementImpl(verElem, namespaceURI, qualifiedName);
        return verElem;
    }
    
    
    Attr createAttributeNS(String namespaceURI, String qualifiedName) 
        throws DOMException 
    {
        getVersatileDocument();
        DocumentImpl.checkXmlName(qualifiedName);
        // create an attrib but 'parented' by us (the documentImpl)
        AttrImpl verAttr
            = new AttrImpl(getVersatileDocument(), false);
        // This attribute is namespace-aware, so its prefix and local name are split at the first
        // colon.
        new MemAttrImpl(verAttr, namespaceURI, qualifiedName, true);
        // for memAttr, we now check if it is a namespace declaration
        detectNsAttr(verAttr);
        return verAttr;
    }

    // --------------------------------------------------------------------
    // Optional and unusual interface methods:
    //

    public Comment createComment(String data) {
        // These methods throw UnsupportedOperationException, not DOMException, so handlers that
        // only catch DOMException will not catch them.
        throw new UnsupportedOperationException
            ("Method createComment() not supported.");
    }

    public CDATASection createCDATASection(String data)
        throws DOMException
    {
        throw new UnsupportedOperationException("Method createCDATASection() not supported.");
    }

    public ProcessingInstruction createProcessingInstruction(String target, String data)
        throws DOMException
    {
        throw new UnsupportedOperationException("Method createProcessingInstruction() not supported.");
    }

    public EntityReference createEntityReference(String name)
        throws DOMException
    {
        throw new UnsupportedOperationException("Method createEntityReference() not supported.");
    }
    
    NodeList getElementsByTagNameNS(String namespaceURI, String localName) {
        return super.getElementsByTagNameNS(namespaceURI, localName);
    }
    

    // --------------------------------------------------------------------
    // DOM level 2:
    //
    
    public Element getElementById(String elementId) {
        // No ID attributes are tracked, so every lookup returns null.
        return null;
    }

}
