/*
 * Holds an element node's in-memory state: its qualified name, an optional namespace URI, and a
 * growable array of attribute nodes whose used slots are counted by szAttrNodes. Attribute lookups
 * scan the array in order. locateAttribute returns the index of the first match, or szAttrNodes
 * when nothing matches, and callers test the result against that count. Setting an attribute
 * appends a new one at the end or replaces a match in place, re-parenting the memory attribute to
 * this element. Removal shifts later entries down one slot and clears the freed last slot. Callers
 * receive attributes as their versatile wrappers, and the NamedNodeMap-style methods serve the
 * handle built by getAttributes.
 */
package com.gallerel.document.dom;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class MemElementImpl extends MemParentNode {

    private static final int ATTRS_INIT = 5; // Initial size of the attributes array
    private static final int ATTRS_INCR = 8; // Grow attributes array in blocks this big

    private String name;
    private final String namespaceURI;

    /**
     * Only slots 0 to szAttrNodes-1 hold attributes; every slot past that is null, both after
     * growth and after a removal.
     */
    private MemAttrImpl [] attrNodes;
    private int szAttrNodes;

    /**
     * With no namespace URI, getPrefix and getLocalName return null for this element, and
     * setPrefix rejects it.
     */
    MemElementImpl(NodeImpl owner, String tagname) {
        super(owner);
        namespaceURI = null;
        init(tagname);        
    }

    MemElementImpl(NodeImpl owner, String namespaceURI, String qualifiedName) {
        super(owner);
        this.namespaceURI = namespaceURI;
        init(qualifiedName);        
    }

    /**
     * Starts with an empty attribute list of ATTRS_INIT slots; the name is stored as given, colon
     * and all.
     */
    private void init(String qualifiedName) {
        name = qualifiedName;
        attrNodes = new MemAttrImpl[ATTRS_INIT];
        szAttrNodes = 0;
    }

    /**
     * Grows only when no more than `more` free slots remain, so after adding `more` at least one
     * slot is still spare. With 5 slots and 4 used, the free count 1 is not greater than 1, so the
     * array grows by the larger of ATTRS_INCR and more to 13 slots, and the 4 used entries are
     * copied.
     */
    private void ensureEnough(int more) {
        if ((attrNodes.length - szAttrNodes) > more) return;
        int incr = (more < ATTRS_INCR) ? ATTRS_INCR : more;
        incr += attrNodes.length;
        MemAttrImpl[] newAttrs = new MemAttrImpl[incr];
        for (int i = 0; i < szAttrNodes; i++) {
            newAttrs[i] = attrNodes[i];
        }
        attrNodes = newAttrs;
    }

    @Override
    public String getNodeName() {
        return getTagName();
    }

    @Override
    public String getNamespaceURI() {
        return namespaceURI;
    }

    /**
     * For a namespaced element, returns the text before the first colon, or an empty string when
     * the name has none; "x:item" gives "x".
     */
    @Override
    public String getPrefix() {
        if (namespaceURI == null) return null;
        int whichColon = name.indexOf(':');
        if (whichColon < 0) return "";   
        return name.substring(0, whichColon);
    }

    @Override
    public void setPrefix(String prefix) throws DOMException {
        if (namespaceURI == null) throw new DomEx(DOMException.NO_MODIFICATION_ALLOWED_ERR);
        String localName = getLocalName();
        if (prefix == null) name = localName;
        else name = prefix + ":" + localName;
    }

    @Override
    public String getLocalName() {
        if (namespaceURI == null) return null;
        int whichColon = name.indexOf(':');
        if (whichColon < 0) return name;
        return name.substring(whichColon + 1);
    }

    @Override
    public NamedNodeMap getAttributes() {
        return ((ElementImpl)getVersatileNode()).createAttrsHandle();
    }

    @Override
    public boolean hasAttributes() {
        return szAttrNodes > 0;
    }

    @Override
    public final void normalize() {
        super.normalize();
        for (int i = 0; i < szAttrNodes; i++) {
            attrNodes[i].normalize();
        }
    }

    public String getTagName() {
        return name;
    }

    /**
     * Matches the full qualified name, whatever the namespace, and returns the first match's
     * value. Returns null when no attribute has that name.
     */
    public String getAttribute(String name) {
        for (int i = 0; i < szAttrNodes; i++) {
            MemAttrImpl attr = attrNodes[i];
            if (attr.getName().equals(name)) {
                return attr.getValue();
            }
        }
        return null;
    }

    /**
     * A null URI sends setAttributeNS down its plain path, which matches by full name against
     * namespace-less attributes only.
     */
    public void setAttribute(String name, String value) throws DOMException {
        setAttributeNS(null, name, value);
    }

    /**
     * With a null URI, locateAttribute compares full names; when nothing matches, nothing happens.
     */
    public void removeAttribute(String name) throws DOMException {
        removeAttributeNS(null, name);
    }

    public Attr getAttributeNode(String name) {
        return getAttributeNodeNS(null, name);
    }
    
    /**
     * Checks ownership first, then finds a slot. The namespace-aware lookup uses the local name
     * when the new attribute has a URI and its full name otherwise; the plain lookup uses the full
     * name alone. With no match the attribute is appended. A match holding a different memory
     * attribute is replaced in place, detached, and its wrapper returned. Appending, or setting an
     * attribute already held at that slot, returns null.
     */
    private AttrImpl doSetAttributeNode(AttrImpl newAttr, boolean isNsAware) {
        checkAttrNode(newAttr);

        int i;
        if (isNsAware) {
            String nsURI = newAttr.getNamespaceURI();
            String name = nsURI != null ? newAttr.getLocalName() : newAttr.getName(); 
            i = locateAttribute(true, nsURI, name);
        }
        else i = locateAttribute(false, null, newAttr.getName());

        // The array stores memory attributes, so the identity test below compares these and not
        // the wrappers.
        MemAttrImpl memNewAttr = newAttr.getMemoryAttr();
        if (i == szAttrNodes) {
            ensureEnough(1);
            memNewAttr.reParent(this);
            attrNodes[szAttrNodes++] = memNewAttr;
        }
        else {
            MemAttrImpl memOldAttr = attrNodes[i];
            if (memOldAttr != memNewAttr) {
                memNewAttr.reParent(this);
                attrNodes[i] = memNewAttr;
                memOldAttr.containerNode = null;
                return memOldAttr.getVersatileAttr();
            }
        }
        return null;
    }

    public Attr setAttributeNode(Attr newAttr) throws DOMException {
        return doSetAttributeNode((AttrImpl) newAttr, false);
    }    

    public Attr setAttributeNodeNS(Attr newAttr) throws DOMException {
        return doSetAttributeNode((AttrImpl) newAttr, true);
    }

    /**
     * Finds the attribute by wrapper identity, not by name, and throws NOT_FOUND_ERR when it is
     * not held here. Later entries shift down one slot, so the remaining attributes keep their
     * order.
     */
    Attr removeAttributeNode(Attr oldAttr) throws DOMException {
        int attrIndex = locateAttribute(oldAttr);
        if (attrIndex == szAttrNodes) throw new DomEx(DOMException.NOT_FOUND_ERR, null, oldAttr, 0);
        MemAttrImpl memAttr = attrNodes[attrIndex];
        memAttr.reParent(null);
        for (int i = attrIndex + 1; i < szAttrNodes; i++) attrNodes[i - 1] = attrNodes[i];
        // After the shift the last used slot holds a second reference to the final attribute;
        // nulling it keeps slots past the count empty.
        attrNodes[--szAttrNodes] = null;
        return oldAttr;
    }

    public NodeList getElementsByTagName(String name) {
        return getElementsByTagNameNS(null, name);
    }

    NodeList getElementsByTagNameNS(String namespaceURI, String localName) {
        return super.getElementsByTagNameNS(namespaceURI, localName);
    }

    /**
     * With a null or empty URI, each attribute's full node name is compared to localName;
     * otherwise its local name is. Either way, the attribute's URI must equal the given one once
     * both pass through makeNullSafe. Returns an empty string, not null, when nothing matches.
     */
    public String getAttributeNS(String namespaceURI, String localName) {
        namespaceURI = makeNullSafe(namespaceURI);
        boolean hasURI = namespaceURI.length() > 0;
        for (int i = 0; i < szAttrNodes; i++) {
            MemAttrImpl attr = attrNodes[i];
            String name = hasURI ? attr.getLocalName() : attr.getNodeName();
            if ((namespaceURI.equals(makeNullSafe(attr.getNamespaceURI()))) &&
                (localName.equals(name))) {
                return attr.getValue(); 
            }
        }
        return "";
    }
    
    /**
     * A null URI means a plain set: the first namespace-less attribute with the same full name
     * gets the new value. Otherwise the part after the first colon of qualifiedName is compared,
     * together with the URI, against each attribute's local name. So "a:x" and "b:x" in one
     * namespace hit the same attribute, and its old prefix is kept. With no match, the owner
     * document creates an attribute, which gets the value and is appended.
     */
    public void setAttributeNS(String namespaceURI, 
                               String qualifiedName, 
                               String value)
        throws DOMException {
        
        boolean checkAsQName = namespaceURI == null ? true : false;
        namespaceURI = makeNullSafe(namespaceURI);
        for (int i = 0; i < szAttrNodes; i++) {
            MemAttrImpl attr = attrNodes[i];
            if (checkAsQName) {
                if (((attr.getNamespaceURI() == null) &&
                      attr.getName().equals(qualifiedName))) {
                    attr.setValue(value);
                    return;
                }
            }
            else {
                int offset = qualifiedName.indexOf(':');
                String localName = offset < 0 ? qualifiedName
                                              : qualifiedName.substring(offset + 1);
                if ((localName.equals(attr.getLocalName())) &&
                    (namespaceURI.equals(makeNullSafe(attr.getNamespaceURI())))) {
                    attr.setValue(value);
                    return;                    
                }
            }
        }

        // We get here when we don't have an extant attribute
        Attr attr;
        // namespaceURI was already passed through makeNullSafe, so checkAsQName is what still
        // records that the caller passed null and selects createAttribute.
        if (checkAsQName) attr = getOwnerDocument().createAttribute(qualifiedName);
        else attr = getOwnerDocument().createAttributeNS(namespaceURI, qualifiedName);
        attr.setValue(value);
        MemAttrImpl memAttr = ((AttrImpl)attr).getMemoryAttr();
        ensureEnough(1);
        memAttr.reParent(this);
        attrNodes[szAttrNodes++] = memAttr;
    }

    /**
     * Removes only when a namespace-aware match exists, so a missing attribute is ignored instead
     * of reaching the NOT_FOUND_ERR thrown by removeNamedItemNS.
     */
    public void removeAttributeNS(String namespaceURI, String localName)
            throws DOMException {
        if (locateAttribute(true, namespaceURI, localName) < szAttrNodes) removeNamedItemNS(namespaceURI, localName);
    }

    /**
     * With a null or empty URI, the first attribute whose full name equals localName matches,
     * whatever its namespace. Otherwise the URI must be equal and the local name must match. When
     * nothing matches, the loop index ends at szAttrNodes, and that alone selects the null result,
     * since attr still points at the last attribute scanned.
     */
    public Attr getAttributeNodeNS(String namespaceURI, String localName) {
        namespaceURI = makeNullSafe(namespaceURI);
        int i;
        MemAttrImpl attr = null;
        for (i = 0; i < szAttrNodes; i++) {
            attr = attrNodes[i];
            boolean matched;
            if (namespaceURI.length() == 0) {
                matched = attr.getName().equals(localName);
            }
            else {
                String nsURI = attr.getNamespaceURI();
                if (nsURI == null) matched = false;
                else {
                    matched = nsURI.equals(namespaceURI) &&
                              attr.getLocalName().equals(localName);
                }
            }
            if (matched) break;
        }
        if (i < szAttrNodes) return attr.getVersatileAttr();
        return null;
    }

    /**
     * Full-name match across all attributes, namespaced or not.
     */
    public boolean hasAttribute(String name) {
        for (int i = 0; i < szAttrNodes; i++) {
            MemAttrImpl attr = attrNodes[i];
            if (attr.getName().equals(name)) return true;
        }
        return false;
    }

    /**
     * URIs are compared after makeNullSafe. With a URI, local names are compared; without one,
     * full node names are.
     */
    public boolean hasAttributeNS(String namespaceURI, String localName) {
        namespaceURI = makeNullSafe(namespaceURI);
        boolean hasURI = namespaceURI.length() > 0;
        for (int i = 0; i < szAttrNodes; i++) {
            MemAttrImpl attr = attrNodes[i];
            if (namespaceURI.equals(makeNullSafe(attr.getNamespaceURI()))) {
                String name = hasURI ? attr.getLocalName() : attr.getNodeName();
                if (localName.equals(name)) return true;
            }
        }
        return false;
    }

    /**
     * These NamedNodeMap-style methods back the attribute handle; the non-NS forms pass a null
     * URI, so they compare full names.
     */
    final Node getNamedItem(String name) {
        return getNamedItemNS(null, name);
    }

    final Node setNamedItem(Node arg) throws DOMException {
        return setAttributeNode((AttrImpl)arg);
    }

    final Node removeNamedItem(String name)  throws DOMException {
        return removeNamedItemNS(null, name);    
    }

    /**
     * Returns null for any index outside 0 to szAttrNodes-1 instead of throwing.
     */
    final Node item2(int index) {
        if (attrNodes == null || index < 0 || index >= szAttrNodes) return null;
        return attrNodes[index].getVersatileAttr();
    }

    final int getLength2() {
        return szAttrNodes;
    }

    Node getNamedItemNS(String namespaceURI, String localName) {
        int i = locateAttribute(true, namespaceURI, localName);
        if (i < szAttrNodes) return attrNodes[i].getVersatileNode();
        return null;
    }

    Node setNamedItemNS(Node arg) throws DOMException {
        return setAttributeNodeNS((AttrImpl)arg);
    }

    /**
     * Shifts later entries down as removeAttributeNode does, but detaches by clearing
     * containerNode directly, and returns the wrapper node. Throws NOT_FOUND_ERR, with no node
     * attached, when nothing matches.
     */
    Node removeNamedItemNS(String namespaceURI, String localName)
            throws DOMException {
        int i = locateAttribute(true, namespaceURI, localName);
        if (i < szAttrNodes) {
            MemAttrImpl attr = attrNodes[i];
            attr.containerNode = null;
            for (int j = i + 1; j < szAttrNodes; j++) {
                attrNodes[j - 1] = attrNodes[j];
            }
            attrNodes[--szAttrNodes] = null;
            return attr.getVersatileNode();
        }
        throw new DomEx(DOMException.NOT_FOUND_ERR, null, null, 0);
    }

    /**
     * Returns the first matching index, or szAttrNodes. Namespace-aware mode needs equal null-safe
     * URIs, then compares local names when a URI is given and full names otherwise; plain mode
     * compares full names only. With attributes [id, x:ref in namespace N]: (true, N, "ref") gives
     * 1, (true, null, "x:ref") gives 2 because the URIs differ, and (false, null, "x:ref") gives
     * 1.
     */
    private int locateAttribute(boolean nsAware, String namespaceURI, String localName) {
        namespaceURI = super.makeNullSafe(namespaceURI);
        boolean hasNsURI = namespaceURI.length() > 0;
        int i;
        for (i = 0; i < szAttrNodes; i++) {
            if (nsAware) {
                MemAttrImpl attrNode = attrNodes[i];
                String attrNsURI = super.makeNullSafe(attrNode.getNamespaceURI());
                if (namespaceURI.equals(attrNsURI)) {
                    if (hasNsURI) {
                        if (localName.equals(attrNode.getLocalName())) break;
                    } 
                    else if (localName.equals(attrNode.getName())) break;
                }
            }
            else if (localName.equals(attrNodes[i].getName())) break;
        }
        return i;
    }

    /**
     * Compares each attribute's versatile wrapper by identity; returns szAttrNodes when the
     * attribute is not held here.
     */
    private int locateAttribute(Attr attr) {
        int i;
        for(i = 0; i < szAttrNodes && attrNodes[i].getVersatileAttr() != attr; i++) ;
        return i;
    }
    
    /**
     * An attribute from another document raises WRONG_DOCUMENT_ERR, and one owned by a different
     * element raises INUSE_ATTRIBUTE_ERR. An unowned attribute, or one already on this element,
     * passes, so re-setting it is allowed.
     */
    private void checkAttrNode(Attr attr) throws DOMException {
        if (getOwnerDocument() != attr.getOwnerDocument()) {
            throw new DomEx(DOMException.WRONG_DOCUMENT_ERR, null, attr, 0);
        }
        Node ownerElem = attr.getOwnerElement();
        if (ownerElem == null || ownerElem == getVersatileNode()) return;
        throw new DomEx(DOMException.INUSE_ATTRIBUTE_ERR, null, attr, 0);
    }

}
