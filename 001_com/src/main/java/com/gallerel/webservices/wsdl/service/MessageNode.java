package com.gallerel.webservices.wsdl.service;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.schema.SchemaType;

import java.util.Iterator;

/**
 * Node representing a 'message' element in WSDL.
 *
 * @see         MessagePartNode
 */

public interface MessageNode extends Node {
	/**
	 * @return MessagePartNode which is defined in this document with the passed in QName, or null if not defined in the document.
	 */
	public MessagePartNode getPart(QName partName);

	/** @return Iterator of locally defined message parts. */
	public Iterator getParts();
	
	/**
	 * Removes the part referred to by the QName, if available
	 */
	public void removePart(QName partName);

	/**
	 * Adds the message part to the this locally defined message.
	 */
	public void addPart( MessagePartNode partNode);
	
	/**
	 * Create an anonymous message part from the supplied information
	 */
	public MessagePartNode createPart( QName name, SchemaType type);
}
