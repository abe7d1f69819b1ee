package com.gallerel.webservices.wsdl.service;

import com.gallerel.common.util.QName;

import java.util.Iterator;

import javax.wsdl.OperationType;

/**
 * Node representing an 'operation' element in WSDL.
 */

public interface OperationNode extends Node {

	/** @return the input message reference of the operation */
    public RefNode getInput();

		/**
	 * Adds an InputValue to the operation
	 * @param message to add
	 */
	public void addInputMessage(RefNode message);
    
    /** @return the output message reference of the operation */
    public RefNode getOutput();

		/**
		 * Adds an Output value to the operation
		 */
		public void addOutputMessage(RefNode message);
		
	/**
	 * @return the Fault ref node for the operation
	 * @param qname name of the fault
	 */
	public RefNode getFaultMessage(QName qname);

	/** @return all fault message references of this operation */
	public Iterator getFaultMessages();
		
	/**
	 * Add a fault message to the operation. Will be used to create the document
	 */
	public void addFaultMessage(RefNode message);

	/**
	 * Remove a fault message from the operation. 
	 */
	public void removeFaultMessage(RefNode message);

	/**
	 * Removes all the fault message nodes from their container
	 */
	public void removeAllFaults(); 

	/**
 	 * @return the parameter order (a space-delimited list of parameters used to convert between multiple and single input paramters)
	 */
    public String getParameterOrder();

	/**
 	 * Sets the parameter order (a space-delimited list of parameters to be used to convert between multiple and single input paramters)
	 */
	public void setParameterOrder(String value);

    /** @return the wsdl operation type */
    public OperationType getStyle();
	
	/** Sets the operation type. */
    public void setStyle(OperationType style);

	/**
	 * Returns the message references of this operation: input, output and faults.
	 */
	public Iterator getMessages();

	/**
	 * The type argument is one of RefNode.INPUT, RefNode.OUTPUT or RefNode.FAULT and says which
	 * message role the new reference takes.
	 */
	public RefNode createRefNode(QName messageName, MessageNode messageNode, short type);	
	
	/** Makes a shallow copy of the operation. Only the inputs and output RefNodes are copied. */
	public OperationNode getCopy();
}
