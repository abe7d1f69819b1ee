package com.gallerel.webservices.wsdl.service;

/**
 * <code>RefNode</code> is a generic QName reference for 'input', 'output', and 'fault' nodes
 * of an operation. It is also a reference to a document external reference.
 */

public interface RefNode  extends Node {
  /**
   * Message role codes returned by getMessageType() and passed to OperationNode.createRefNode.
   */
  public static final short INPUT  = 1;
  public static final short OUTPUT = 2;
  public static final short FAULT  = 3;

	/** 
	 * @return the message node this reference points to
	 */
	public MessageNode getReferencedNode();

    /**
     * Returns INPUT, OUTPUT or FAULT.
     */
    public short getMessageType();
    
	/**
	 * Returns a copy of this reference; OperationNode.getCopy copies its input and output
	 * references.
	 */
	public RefNode getCopy();
}
