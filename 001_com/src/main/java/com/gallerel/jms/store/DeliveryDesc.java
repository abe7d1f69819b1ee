package com.gallerel.jms.store;

import com.gallerel.jms.core.Message;
import com.gallerel.jms.util.ListEntry;
import com.gallerel.jms.util.ListEntryImpl;

/**
 * DeliveryDesc are linked lists, that identifies the MessageDesc to be
 * delivered, together with the message information.
 * It is sortable by the message number.
 * It offers an efficient access to the MessageDesc, from the
 * ACK functionality, as we go directly to from the AckList.
 *
 */
public final class DeliveryDesc extends ListEntryImpl
{
    //
    // Variable section
    //

    /**
     * Consumer receiving the message
     */
    private ConsumerDesc _consumer;

    /**
     * MessageDesc that is to be delivered.
     */
    private MessageDesc _message;
    
    /**
     * True iif the message was persistent when it was  entered in the queue.
     */
    private boolean _persistent;
    
    /**
     * True iif the transaction was an XA transaction.
     */
    private boolean _xa;
    
    //
    // Constructor section
    //

    public DeliveryDesc(ConsumerDesc consumer, MessageDesc message)
    {
	_consumer = consumer;
	_message  = message;
    }

    //
    // Class methods
    //

    /**
     * Retrieve the MessageDesc.
     *
     */
    public MessageDesc getMessageDesc()
    {
	return(_message);
    }

    /**
     * Retrieve the Message.
     *
     */
    public Message getMessage()
    {
	return(_message.getMessage());
    }

    /**
     * Set the MessageDesc.
     *
     */
    public void setMessageDesc(MessageDesc message)
    {
	_message = message;
    }

    /**
     * Retrieve the ConsumerDesc.
     *
     */
    public ConsumerDesc getConsumerDesc()
    {
	return(_consumer);
    }

    /**
     * Set the ConsumerDesc.
     *
     */
    public void setConsumerDesc(ConsumerDesc r)
    {
	_consumer = r;
    }

    /**
     * Get the message number.
     *
     */
    public long getMessageNumber()
    {
	return(_message.getNumber());
    }

    /**
     * Get the consumer that is supposed to get the message.
     */
    public long getConsumerNumber()
    {
	return(_consumer.getNumber());
    }

    /**
     * Set persistent flag.
     */
    public void setPersistent()
    {
	_persistent = true;
    }

    /**
     * Returns the persistent flag
     */
    public boolean isPersistent()
    {
	return(_persistent);
    }

    /**
     * must be set if from within an XA transaction.
     * As long as the messages are not acknowledge's they belong to the
     * XA transaction. They must not be redelivered.
     */
    public void setXA()
    {
        // A delivery with this flag set is never put back on the queue or moved to held messages
        // when its consumer is destroyed or closed.
        _xa = true;
    }

    /**
     * Clear the XA_TRANSACTION bit.
     */
    public void clearXA( )
    {
        _xa = false;
    }

    /**
     * Returns the XA flag.
     */
    public boolean isXA()
    {
        return( _xa );
    }

    /**
     * Return result of the compare between two entries in the list.
     */
    public int compareTo(ListEntry entry) {
	// Deliveries sort by their message, giving message-number order in ordered lists.
	return _message.compareTo(((DeliveryDesc)entry)._message);
    }

    /**
     * Checks if message has expired.
     * An expiration of zero means the message never expires.
     */
    public boolean expired() {
        long expiration = _message.getExpiration();

        // An expiration of 0 never expires. Otherwise the expiration is an absolute time in
        // milliseconds, compared with the current clock.
        if( 0 == expiration ) return( false );
        return System.currentTimeMillis() > expiration;
    }

    public String toString() {
	return "" + _message + "/" + _consumer;
    }

}
