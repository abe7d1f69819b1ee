package com.gallerel.webservices.wsdl.service;

import com.gallerel.common.util.QName;

import java.util.Iterator;
import java.util.List;

/**
 * For WSDL 2.0, represents an 'interface' element.
 * For WSDL 1.*, this maps to a 'portType' element.
 * Child operations are the OperationNodes children of 'interface' or 'portType' defined in this document.
 *
 * @see         BindingNode
 */
public interface InterfaceNode extends Node
{
	/**
	 * @return the OperationNodes with the given QName
	 */
	public List getOperation(QName opname);

	/**
	 * Adds a child operation to the interface. This is typically done when creating an OperationNode
	 * from this InterfaceNode reference.
	 *
	 * @param operation to add
	 */
	public void addOperation(OperationNode operation);

	/**
	 * Removes a child operation
	 */
	public void removeOperation(OperationNode operation);

	/**
	 * @return the defined child operations
	 */
	public Iterator getOperations();
	
	/**
	 * For WSDL2 - returns a corresponding InterfaceNode for the base interface of the
	 * current InterfaceNode. This is actually what we call the extends tag in WSDL2
	 */

	public InterfaceNode getBaseInterface();
	/**
	 * For WSDL2 - associates the interface with the given InterfaceNode
	 * This is actually what we call the extends tag in WSDL2
	 */

	public void setBaseInterface(InterfaceNode parent);
	/**
	 * Creates a child operation and adds it to the interface. This is typically used to allow
	 * services to create interfaces on the fly without adding the children on the fly
	 *
	 * @return the new OperationNode
	 */
	public OperationNode createOperation(QName opname);
}
