package com.gallerel.webservices.wsdl.service;

import com.gallerel.common.util.QName;

import java.util.Iterator;
import java.util.List;

/**
 * Node representing a 'binding' element in WSDL.
 */

public interface BindingNode extends Node
{
	/**
	 * For WSDL1 - returns a corresponding PortType
	 * For WSDL2 - returns a InterfaceNode
	 */
	public InterfaceNode getInterface();
	
	/**
	 * For WSDL1 - associates the binding with the given PortType
	 * For WSDL2 - associates the binding with the given InterfaceNode
	 */
	public void setInterface(InterfaceNode portType);
	
	/**
	 * @return the operation nodes with the given QName, may return null
	 */
	public List getOperation(QName opname);

	/**
	 * Adds a child operation to the binding
	 * @param operation to add
	 */
	public void addOperation(OperationNode operation);
	/**
	 * Returns the child operations of the binding
	 */
	public Iterator getOperations();

	/**
	 * Remove a child operation from the binding
	 */
	public void removeOperation(OperationNode operation);
}
