package com.gallerel.services.rawmsg;

import com.gallerel.datasource.DataSource;
import com.gallerel.transport.XDIRequest;

/** 
 * Interface to a framework service, for persisting and maintaining
 * raw request messages, responses and Ack's through the XDI system
 *
 * A raw message wraps a business request, business response, or error
 * acknowledgment, and holds the binary data along with attributes of
 * the source or destination come from in the case of a request and for
 * some additional information about how the message was handled and
 * what state it is in in the case of a response.
 * 
 * The latter fields are set by the request handler
 * @see RawMessageStore.
 *
 * @see com.gallerel.services.rawmsg.RawMessageStore
 * @see com.gallerel.services.rawmsg.RawMessageStoreImpl
 */
public interface RawMessage extends XDIRequest, DataSource {

	/** 
	 * Set Digest that indicates what remote host the Raw Message came from
	 * basically our key for replay protection for of TP messages
 	 *
  	 * @param s
 	 */
	public void setMessageDigest(String s);

	/** 
	 *  Return Digest that indicates what remote host the Raw Message came from 
	 */
	public String getMessageDigest();

	/** 
	 * Set ID that was assigned for the Raw Message 
	 *
 	 * @param id - Unique RawMessage ID
	 */
 	public void setMessageID(RawMessageID id);

	/**
	 * Get assigned ID for the raw messge
	 */		
	public RawMessageID getMessageID();

	/**
 	 * Return the raw bytes of the message.
 	 *
 	 * @return Returns a copy of the raw content of the message as a byte array.
 	 */
	public byte[] getBytes() throws RawMessageException;
	
	
	/** 
	 * Return the time the raw message was created by the service 
	 */
	public long getCreationTime();

	/** 
	 * Return the class name of handler that is to process this raw message
	 *
	 * @return name - Name of the class that process the raw message
	 */
	
	public String getBusinessHandler();

	/**
	 * Set the processing offset, used to indicate what state the raw message is 
	 * in, values for this should be set by the high level request description
	 *
	 * @see RawMessageServices
	 * @see RawMessageStatus
	 */
	public void setProcessingOffset(int status);

	/**
	 * This returns the processing status as an integer, there is an
	 * equivalent method used to return the string description of the
	 * status if the value is recognized
	 *
	 * @see getProcessingStatusAsString
	 * @see RawMessageStatus
	 */
	public int getProcessingOffset();
	

	/**
 	 * Set the ID the handler computed/determined for this raw message, external 
	 * ID may be used to store for example an invoice ID that was seen as part 
	 * of the message
 	 *
	 * @param id - ID for raw message specified by handlers
 	 */
	public void setExternalID(String id);

	/**
	 * Returns the externally defined ID for this Raw message, it can
	 * be used when querying for raw messages for specific external
	 * sets of raw messages
	 *
	 * @see getExternalID
	 */
	public String getExternalID();

	/**
	 * Will set the state reference indicating if the RawMessage has
	 * been fully processed by the system
	 *
	 * @param state - Boolean, 'true' means message is fully processed, false indicates
	 * otherwise 
	 */
	public void setProcessed(boolean state);
	
	/**
	 * Will return boolean value indicating if the message has been
	 * fully processed by the XDI server
	 */
	public boolean isProcessed();

	/**
	 * Sets state setter that indicates if the raw message was one that
	 * was recovered from the originator rather then a system
	 * initiated request
	 */	
	public void setRecovered(boolean state);

	/**
	 * Returns whether the raw message was one that was recovered
	 */
	public boolean isRecovered();

	/**
	 * returns true if the message has been persisted with the
	 * processing/system status built into it. It returns false if no
	 * information is available for the message.
	 *
	 */
	public boolean isPersisted();

	/**
	 * This getter returns indicating the current direction of the raw
	 * message. A raw message contains information on the state of
	 * it's originally created intent, a raw message should only be
	 * used to represent one direction of information at a time
	 *
	 */
	public boolean getDirection();

	/**
	 * Setter that allows resetting the create time of the raw message.
	 * The getter for this function returns the creationTime that the
	 * RawMessageStore was constructed for this particular raw message
	 */
	public void setCreationTime(long time);

	/**
	 * Getter that returns the conversationID of this raw message
	 */
	public String getConversationId();


	/**
	 * setter that sets the conversationID of this raw message
	 */
	public void setConversationId(String id);

	/**
	 * getter that returns this raw message's sequence number
	 */
	public int getSequenceNumber();

	/**
	 * setter that sets the sequence number of this raw message
	 */
	public void setSequenceNumber(int num);	

}
