package com.gallerel.document.dom;

import com.gallerel.document.internal.ItemAccess;
import com.gallerel.document.internal.sax.SchemaConstraintException;
import com.gallerel.document.schema.XdiSchema;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This class implements the DOM's <code>Attr</code>
 * extension by using kernel 2 functions.
 *
 * @see Attr
 *
 */

class AttrImpl extends ParentNode implements Attr {
  /** Constructs an Attr node on the private memory resource. */
  AttrImpl(DocumentImpl doc, boolean internal) {
	super(doc, internal);
  }

  /** Constructs an Attr node on the persistency of binary model. */
  AttrImpl(NodeImpl parentNode, int id) {
	super(parentNode, id);
  }

  MemAttrImpl getMemoryAttr() { 
	if (isInternal()) return null;
  
	return (MemAttrImpl) getMemoryNode();
  }

  public final short getNodeType() {
	return Node.ATTRIBUTE_NODE;
  }

  final String getNodeNameI() {
	XdiSchema schema = getDocumentSchema();
	return schema.getNodeName(nodeId);
  }

  protected final String getNodeValueI() throws DOMException {
	TextImpl textNode = new TextImpl(this);
	return textNode.getNodeValueI();
  }

  protected final void setNodeValueI(String nodeValue) throws DOMException {
	TextImpl textNode = new TextImpl(this);
	textNode.setNodeValue(nodeValue);
  }

  final NodeImpl getParentNodeI() {
	return null;
  }

  protected final NodeImpl getFirstChildI() {
	return getChildI(0);
  }

  protected final NodeImpl getLastChildI() {
	return getChildI(0);
  }

  protected final NodeImpl getNextSiblingI() {
	return null;
  }

  protected final NodeImpl getPreviousSiblingI() {
	return null;
  }

  protected final NodeImpl getNextSiblingOfI(NodeImpl finishedChild) {
	return null;
  }

  protected final NodeImpl getPreviousSiblingOfI(NodeImpl finishedChild) {
	return null;
  }

  protected final String getNamespaceURII() {
	XdiSchema schema = getDocumentSchema();
	return schema.getNamespace(nodeId);
  }

  protected final String getLocalNameI() {
	XdiSchema schema = getDocumentSchema();
	return schema.getNodeName(nodeId);
  }

  final NodeImpl insertBeforeI(NodeImpl newChild, NodeImpl refChild)
	throws DOMException, SchemaConstraintException
  {
	/* Report the following errors if there is:
	 * 
	 * Exception NOT_FOUND_ERR :
	 *   If <code>refChild</code> is not a child of this node.
	 */
	checkRefChildI(refChild);
	/* Report the following errors if there is:
	 *
	 * Exception HIERARCHY_REQUEST_ERR : 
	 *   If this node is of a type that does not allow children of the type
	 *   of the <code>newChild</code> node, they report
	 */
	int nodeType = newChild.getNodeType();
	// Only text may sit under an attribute; any other type fails with HIERARCHY_REQUEST_ERR.
	if ((nodeType != Node.TEXT_NODE)) {
	  new StringBuffer()
		.append("DOM nodes of type ").append(nodeType)
		.append(" ")
		.append("cannot be placed as children of the attribute.")
		.toString();

	  throw new DomEx(DOMException.HIERARCHY_REQUEST_ERR, null, this, 0);
	}
      
	/* Report the following error if there is:
	 *
	 * Exception SCHEMA_CONSTRAINT
	 *  Insert DOM node of valid DOM type under valid DOM parent does not conform the schema 
	 */
	throw new SchemaConstraintException(8, null);    
  }
    
  final NodeImpl removeChildI(NodeImpl oldChild)
	throws DOMException, SchemaConstraintException
  {
	/* Report the following errors if there is:
	 * 
	 * Exception NOT_FOUND_ERR :
	 *   If <code>oldChild</code> is not a child of this node.
	 */
	checkRefChildI(oldChild);

	/* Report the following error if there is:
	 *
	 * Exception SCHEMA_CONSTRAINT
	 *  Illegal to remove a child in the way which causes the child node
	 * list to violate the schema.
	 */
	throw new SchemaConstraintException(7, null);
  }

  final Node cloneNodeShallow(Document useDoc) {
	String nsURI = getNamespaceURI();
	String name = getNodeName();
	Node thisClone;
	// A non-empty namespace selects the namespaced factory; null or empty uses the plain one.
	if (nsURI != null && nsURI.length() > 0)
	  thisClone = useDoc.createAttributeNS(nsURI, name);
	else
	  thisClone = useDoc.createAttribute(name);

	return thisClone;
  }

  protected final NodeImpl getChildI(int index) {
	// An attribute has exactly one child, a text view over its value, built fresh on each call.
	if (index != 0)
	  return null;

	return new TextImpl(this); 
  }
  
  protected final int getChildListLengthI() {
	/* The number of children of an attribute node is 1 always. */
	return 1;
  }

  protected final String getValueI() {
	TextImpl textNode = new TextImpl(this);
	return textNode.getDataI();
  }

  protected final void setValueI(String value) throws DOMException {
	TextImpl textNode = new TextImpl(this);
	textNode.setDataI(value);
  }

  final ElementImpl getOwnerElementI() {
	NodeImpl nodeImpl = intParentNode;
	/* Get the nearest ElementImpl ancestor node that the attribute node
	 * binds to.
	 */
	while (! nodeImpl.isInstanceConstruct())
	  nodeImpl = nodeImpl.intParentNode;

	return (ElementImpl) nodeImpl;
  }

  protected final String getNameI() {
	XdiSchema schema = getDocumentSchema();
	return schema.getNodeName(nodeId);
  }

  public final Element getOwnerElement() {
	if (isInternal())
	  return getOwnerElementI();
	else
	  return getMemoryAttr().getOwnerElement();
  }

  public final String getName() {
	if (isInternal())
	  return getNameI();
	else
	  return getMemoryAttr().getName();
  }

  public boolean getSpecified() {
	if (isInternal())
	  // Inside the scope of document model, it is always true.
	  return true;
	else
	  return getMemoryAttr().getSpecified();
  }

  public String getValue() {
	if (isInternal())
	  return getValueI();
	else
	  return getMemoryAttr().getValue();
  }

  public void setValue(String value) throws DOMException {
	if (isInternal())
	  setValueI(value);
	else
	  getMemoryAttr().setValue(value);
  }

  final void reLocateByOffset(int mileage) {
	// Memory attributes have no position in the binary model, so there is nothing to move.
	if (! isInternal())
	  return;

	/* Correct down the offset to the text node of the value portion
	 * of this attribute.
	 */
	new TextImpl(this).reLocateByOffset(mileage);
	/* Correct down the offset to its children */
	super.reLocateByOffset(mileage);
  }  
  
  final boolean isShadow() {
	ItemAccess ia = getDocumentItemAccess();
	int valOffset = ia.getValueOffset(intLevel, intOffset);
	// An attribute whose value reference is -1 holds no stored value and is treated as absent.
	return valOffset == -1;
  }
  
  final void incarnate() {
	if (! isShadow())
	  return;

	ItemAccess ia = getDocumentItemAccess();
	// Incarnation stores an empty value first so the attribute stops being a shadow before its
	// ancestors are marked.
	int valOffset = ia.addValue("");
	ia.updateReference(intLevel, intOffset, valOffset, 0);
	
	// Set the ancestor as non-shadow node for this incarnation procedure.
	super.incarnate();
  }
  
  final void decarnate() {
	ItemAccess ia = getDocumentItemAccess();
	// Setting the reference back to -1 makes isShadow report true again.
	ia.updateReference(intLevel, intOffset, -1, 0);
	super.decarnate();
  }
    
  private void checkRefChildI(NodeImpl refChild) throws DOMException {
	NodeImpl parent = null;
	String msg = "that's not my child";
	if (! refChild.isInternal())
	  throw new DomEx
		(DOMException.NOT_FOUND_ERR, msg, refChild, 0);

	parent = refChild.getParentNodeI();
	// A null parent or a different parent both count as not being a child of this attribute.
	if (parent == null || ! parent.equals(this))
	  throw new DomEx
		(DOMException.NOT_FOUND_ERR, msg, refChild, 0);
  }
  // DOM Level 3: no schema type information and no ID attributes are kept.
  public org.w3c.dom.TypeInfo getSchemaTypeInfo() {
	return null;
  }

  public boolean isId() {
	return false;
  }

}
