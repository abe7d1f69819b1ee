/*
 * Holds an attribute in memory as a name, an optional namespace URI and a specified flag, with its
 * value kept as child nodes that getValue joins and setValue replaces with one text node. The
 * constructor used decides namespace awareness: only the four-argument one sets a namespace URI,
 * and when it is null the prefix and local-name methods return null and setPrefix throws. The
 * owning element comes from containerNode, which reParent sets, while getParentNode always returns
 * null.
 */
package com.gallerel.document.dom;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Memory node implementation for attributes.
 */
class MemAttrImpl
    extends MemParentNode
{

    /**
     * Not final because setPrefix rewrites it; it always holds the full qualified form, prefix
     * included.
     */
    private String name;
    private final String namespaceURI;
    
    /**
     * Whether this attribute was explicitly specified.
     */
    protected final boolean specified;

    
    /**
     * Namespace-aware constructor; passing a null namespaceURI gives the same behaviour as the
     * three-argument constructor.
     */
    MemAttrImpl(NodeImpl vNode,
                  String namespaceURI,
                  String qualifiedName, 
                  boolean specified)
    {
        super(vNode);
        this.namespaceURI = namespaceURI;
        this.name = qualifiedName;
        this.specified = specified;
    }

    /**
     * Constructor for attributes with no namespace, so getPrefix and getLocalName return null and
     * setPrefix throws.
     */
    MemAttrImpl(NodeImpl vNode,
                  String name,
                  boolean specified)
    {
        super(vNode);
        this.namespaceURI = null;
        this.name = name;
        this.specified = specified;
    }
   
    
    /** Get the corresponding versatile attribute. */
    AttrImpl getVersatileAttr() {
        return (AttrImpl)getVersatileNode();
    }

    
    /**
     * Sets the container directly without touching any child list, so getOwnerElement afterwards
     * returns the element behind memElement.
     */
    void reParent(MemElementImpl memElement) {
        this.containerNode = memElement;
    }
    
    
    // --------------------------------------------------------------------
    // Implementation of org.w3c.dom.Node methods
    //
    

    public String getNodeName() {
        return  name;
    }
    
    /**
     * Attributes report no parent; the owning element is reached through getOwnerElement instead.
     */
    public Node getParentNode() {
        return null;
    }
    
    public String getNodeValue()
        throws DOMException
    {
        return getValue();
    }
    
    public void setNodeValue(String nodeValue)
        throws DOMException 
    {
        setValue(nodeValue);
    }
    
    public String getNamespaceURI() {
        return namespaceURI;
    }

    public String getPrefix() {
        // is it namespace-aware?
        if (namespaceURI == null) {
            return null; 
        }

        // For "x:id" this returns "x"; for "id" there is no colon, so null.
        int index = name.indexOf(':');
        if (index < 0) {
            return null;
        }
        return name.substring(0,index);
    }

    /**
     * For name "x:id", prefix "y" gives "y:id" and a null prefix gives "id"; the local part is
     * taken before name is overwritten.
     */
    public void setPrefix(String prefix) throws DOMException {
        if (namespaceURI == null) {
         // Attribute is not namespace-aware
            throw new DomEx(DOMException.NO_MODIFICATION_ALLOWED_ERR);
        } else {
            String localName = getLocalName();

            if (prefix == null) {
                name = localName;
            } else {
                name = prefix + ":" + localName;
            }
        }
    }

    public String getLocalName() {
        if (namespaceURI == null) {
            // Attribute is not namespace-aware
            return null; 
        }
        // For "x:id" this returns "id"; a name with no colon is returned whole.
        int index = name.indexOf(':');
        if (index < 0) {
            return name;
        }
        return name.substring(index + 1);
    }
        

    // --------------------------------------------------------------------
    // Implementation of org.w3c.dom.Attr methods
    //
    
    public Element getOwnerElement() {
        if (containerNode != null) {
            // return the element that owns the attribute
            return (ElementImpl)containerNode.getVersatileNode();
        } else {
            return null;
        }
    }
    
    public String getName() {
        return name;
    }
    
    public boolean getSpecified() {
        return specified;
    }
    
    public String getValue()
    {
        // Concatenate the values of all children.
        String result = "";
        // Children "ab" and "c" give "abc"; with no children the result is the empty string.
        for (int i=0; i < length; i++) {
            result = result + childNodes[i].getNodeValue();
        }
        return result;
    }
    
    public void setValue(String value)
                 throws DOMException
    {
        // The loop ends only because each removeChild shrinks length; index 0 is used since the
        // remaining children shift down.
        while (length > 0) {
            // To require only one text child for the Attr node,
            // just remove the first repeatedly until we run out.
            removeChild((childNodes[0]).getVersatileNode());
        }
        // The text node is made by the owner document's memory node so it belongs to the same
        // document as this attribute.
        MemDocumentImpl docMemNode
            = (MemDocumentImpl)(((NodeImpl)getOwnerDocument()).getMemoryNode());
        appendChild(docMemNode.createTextNode(value));
    }
    
    
}
