package com.gallerel.webservices.wsdl.service;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.util.NSScope;

import java.util.Iterator;

import org.xml.sax.Attributes;

/**
 * <code>Node</code> interface represents WSDL "children". Each node can refer to any Product info
 * via QName. Currently all WSDL children, and WSDL extensions of element type, extend from <code>Node</code>.
 * <p>
 * 
 * All <code>Node</code> subclasses are loaded with the {@link com.gallerel.webservices.wsdl.model.Model Model}, and child nodes
 * are only loaded as required or needed. For example, a document may have two different <code>BindingNode</code>s, and only
 * one is actually referenced by a <code>ServiceNode</code>. While the child operations, associated <code>RefNode</code>s
 * and <code>MessageNode</code>s are not loaded until requested, the XML can be queried to get the raw content. Which is what
 * is done often -- see the WSDL extension classes to see which attributes are queried via getExtensorValue().
 *
 * All methods that return a <code>Node</code> return a "copy" that is automatically "attached" back into the
 * document. This means that you can change the Node and not corrupt the XML in the document until you
 * call another interface method that mutates the node (e.g. node.setXXX(someValue)).
 *
 * All methods that return a List are independent of the underlying document -- i.e. you can change the list
 * without corrupting the XML in the document.
 * <p>
 * The nodes are not automatically put back into the XML when added as a child of a another node.
 *
 * <p>
 * Current Extensor free-form nodes can be created by calling {@link #addExtensor addExtensor},
 * and the attributes can be set via {@link #setExtensorValue setExtensorValue}.
 *
 *
 * @see         ServiceNode
 * @see         BindingNode
 * @see         InterfaceNode
 * @see         MessageNode
 * @see         OperationNode
 * @see         ExtensorNode
 */

public interface Node {

	/**
	 * Node type codes returned by getNodeType(); ANY_NODE (0) matches no single kind. Compare them
	 * with equals(), since each is a distinct Integer instance.
	 */
	public static final Integer ANY_NODE = new Integer(0);
	public static final Integer SERVICE_NODE = new Integer(1);
	public static final Integer BINDING_NODE = new Integer(2);
	public static final Integer ENDPOINT_NODE = new Integer(3);
	public static final Integer EXTENSOR_NODE = new Integer(4);
	public static final Integer INTERFACE_NODE = new Integer(5);
	public static final Integer MESSAGE_NODE = new Integer(6);
	public static final Integer MESSAGEPART_NODE = new Integer(7);
	public static final Integer OPERATION_NODE = new Integer(8);
	public static final Integer TYPE_NODE = new Integer(9);
	public static final Integer REF_NODE = new Integer(10);
	public static final Integer CORBA_TYPE_NODE = new Integer(11);
	public static final Integer ROUTE_NODE = new Integer(12);
	
	/**
	 * @return qualified name for the node
	 */
	public QName getQName();

	/**
	 * @return namespace scope for node - automatically retrieves the namespace scope of the parent element.
	 */
	public NSScope getNSScope();

    /**
     * @return node type (See SERVICE_NODE, INTERFACE_NODE, etc)
     */
    public Integer getNodeType();

	/**
	 * @return the prefix for the namespace URI in this current context.
	 */
	public String getPrefixForURI(String uri);
    /**
     * Returns the node this node is a child of, as set by setContainer.
     */
    public Node getContainer();

    /**
     * Links this node to its parent; adding a node as a child does not write it back into the XML
     * by itself.
     */
    public void setContainer(Node container);

    /**
     * Returns the text of this node's documentation element.
     */
    public String getDocumentation();
	
	/**
	 * Appends this node's documentation to the given buffer.
	 */
	public void addDocumentation(StringBuffer sb);
    /**
     * Adds a newly constructed extensor into the node. Used for
     * attaching default extensor information into the node. 
     */
     public void addExtensor(ExtensorNode extensor); 

     /** Removes this specific extensor node from the document */
     public void removeExtensor(ExtensorNode extensor);
    
    /**
     * Removes every extensor from this node, where removeExtensor removes a single one.
     */
    public void removeExtensors();
    /**
     * Adds an extensor node to this node.
     * 
     * @param qname name of WSDL extension element
     * @param atts set of attributes, if passed in will replace current attributes.
     */
     public void addExtensor(QName qname, Attributes atts) throws Exception;

	/**
	 * @return Iterator of extensors defined for node and optionally child nodes in document scope.
	 */
	public Iterator getExtensors();

    /**
	  * @return the extensor with the given name on the current node
	  */
	public ExtensorNode getExtensor(QName name);

    /**	
	 * Returns the value of a extensor attribute.
	 *
	 * <p>NOTE: All extension attributes must be passed as String
	 *
	 * @param qname is the element-type of a child extension element to this node. 
	 * @param property is the String sequence of characters corresponding to this extension element's attribute name
	 */
	public String getExtensorValue(QName qname, String property);

    /**	
	 * Sets the value of a extensor property value.
	 *
	 * <p>NOTE: All extension attributes must be passed as String
	 *
	 * @param qname is the element-type of a child extension element to this node. 
	 * @param property is the String attribute of this this extension element
	 * @param value is the value to be set for this property
	 */
	public void setExtensorValue(QName qname, String property, String value);
}
