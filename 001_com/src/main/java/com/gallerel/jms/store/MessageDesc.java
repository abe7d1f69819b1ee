/*
 * Represents a message as an entry for the ListEntryImpl linked lists, carrying delivery metadata
 * plus a slice of a byte buffer that holds the encoded message. The JMS Message is decoded from
 * that slice on the first getMessage call, unless initializeSend or setMessage has already
 * supplied it. writeMessage copies the slice out unchanged. compareTo orders entries by priority,
 * then age, then number. createMessageDesc stamps the current time and picks the QueueMessageDesc
 * or TopicMessageDesc subclass.
 */
package com.gallerel.jms.store;

import com.gallerel.jms.core.InputStream;
import com.gallerel.jms.core.Message;
import com.gallerel.jms.core.OutputStream;
import com.gallerel.jms.util.ListEntry;
import com.gallerel.jms.util.ListEntryImpl;

import org.omg.CORBA.ORB;

public class MessageDesc extends ListEntryImpl
{
    protected final long          _msgNum;
    protected final int           _priority;
    protected final long          _timestamp;
    protected final long          _expiration;
    protected final long          _destId;
    protected final boolean       _persistent;
    
    /**
     * The buffer is stored as given; the message occupies _length bytes starting at _offset.
     */
    private final byte[]          _message;
    private final int             _offset;
    private final int             _length;

    protected boolean             _ackRequired;

    protected DestinationDesc     _dest;
    protected Message             _jmsMessage;

    protected MessageHandler      _handler;

    private ORB                   _orb;
    private boolean               _stored;

    public MessageDesc(ORB orb, 
                       long msgNum, 
                       int priority,
                       long timestamp,
                       long expiration, 
                       long destId, 
                       boolean persistent, 
                       byte[] message,
                       int offset, 
                       int length)
    {
        _orb = orb;
        _msgNum = msgNum;
        _priority = priority;
        _expiration = expiration;
        _timestamp = timestamp;

        _destId = destId;
        _persistent = persistent;
        _message = message;
        _offset = offset;
        _length = length;  
        _ackRequired = false;
        _stored = false;
    }

    public boolean isQueueMessage() {
        // The base class answers false.
        return false; 
    }
    
    public void setStored(boolean value) {
        _stored = value;
    }

    public void setHandler(MessageHandler handler) {
        _handler = handler;
    }

    public MessageHandler getHandler() {
        return _handler;        
    }

    public void initializeSend(MessageHandler handler,
                               DestinationDesc dest, 
                               Message jmsMessage) 
    {
        // Binds the handler, destination and an already-decoded message in one step, so a later
        // getMessage returns this message without decoding.
        _dest = dest;
        _jmsMessage = jmsMessage;
        _handler = handler;
    }

    /**
     * Compare MessageDescs based on priority, then timestamp, then
     * message number.  An earlier timestamp or lower message number
     * compares as greater.
     */

    public int compareTo(ListEntry that) 
    {
        MessageDesc o = (MessageDesc)that;
        // Higher priority compares greater. Priorities are compared by subtraction, so this branch
        // can return any int, not just -1, 0 or 1.
        int result = _priority - o._priority; 

        if (result == 0) {
            // Example: with equal priority, this timestamp 100 and the other 200, value = 100 > 0
            // gives 1, so the older message is greater. Message numbers follow the same rule when
            // timestamps tie.
            long value = o._timestamp - _timestamp;
            if (value != 0) {
                result = (value < 0)? -1 : 1;
            }
            else {
                value = o._msgNum - _msgNum;
                if (value != 0) {
                    result = (value < 0)? -1 : 1;
                }
            }
        }
        return result;
    }

    public String toString() {
        return Long.toString(_msgNum);
    }
           
    public long getTimestamp() {
        return _timestamp;
    }

    public final int getPriority() {
        return _priority;
    }

    public final long getNumber() {
        return _msgNum;
    }

    public final boolean isPersistent() {
        return _persistent;
    }
    
    public final byte[] getMessageBytes() {
        // When the slice covers the whole buffer, the buffer itself is returned and changes by the
        // caller show up here. Otherwise a new array is returned: offset 4 and length 10 give a
        // fresh 10-byte copy.
        if (_offset == 0 && _length == _message.length) {
            return _message;
        }
        else {
            byte[] newMessage = new byte[_length];
            System.arraycopy(_message, _offset, newMessage, 0, _length);
            return newMessage;
        }
    }

    /*
     * Returns the whole underlying buffer; the message occupies the
     * range given by getMessageOffset() and getMessageLength().
     */
    public final byte[] getMessageBuffer() {
        return _message;
    }

    public final int getMessageOffset() {
        return _offset;
    }

    public final int getMessageLength() {
        return _length;
    }

    public final long getDestinationId() {
        return _destId;
    }

    public final void setDestination(DestinationDesc dest) {
        _dest = dest;
    }

    public final DestinationDesc getDestination() {
        return _dest;
    }

    public final long getExpiration() {
        return _expiration;
    }
    
    public final boolean isAckRequired() {
        return _ackRequired;
    }
    
    public final void setAckRequired()
    {
        _ackRequired = true;
    }

    public final void setMessage(Message jmsMessage) {
        _jmsMessage = jmsMessage;
    }

    public final synchronized Message getMessage() 
    {
        // Decoding happens lazily under the object lock, so concurrent callers decode once. On any
        // failure the trace is printed and null is returned; _jmsMessage stays null, so the next
        // call tries again.
        if (_jmsMessage == null) {
            try {
                InputStream moi = new InputStream(_message); 
                // The cursor moves to _offset because the message starts there, not at the
                // buffer's start.
                moi.setCursor(_offset);
                _jmsMessage = Message.getMessage(_orb, moi);
            }
            catch(Throwable x) {
                x.printStackTrace();
            }
        }
        return _jmsMessage;
    }

    public void writeMessage(OutputStream to) {
        to.writeBytes(_message, _offset, _length);
    }

    public void dumpEntry() {
        System.out.println("\tMessageDesc: " + this + " " + _next  + " " + _prev);
    }  

    /**
     * Factory method for MessageDesc objects
     */
    public final static MessageDesc createMessageDesc(ORB orb, 
                                                      boolean direct,
                                                      long msgNum,
                                                      int priority,
                                                      long expiration,
                                                      long destId,
                                                      boolean persistent, 
                                                      byte[] message,
                                                      int offset, 
                                                      int length)
    {
        // The timestamp is taken here at creation rather than from the caller, and it drives
        // compareTo's age ordering.
        long timestamp = System.currentTimeMillis();
        
        // direct selects QueueMessageDesc, otherwise TopicMessageDesc; both receive the same
        // arguments.
        if (direct) {
	    return new QueueMessageDesc(orb, msgNum, priority, timestamp, 
	                                expiration, destId, persistent, 
	                                message, offset, length);
        }
        else { 
           return new TopicMessageDesc(orb, msgNum, priority, timestamp, 
       	                               expiration, destId, persistent, 
	                                   message, offset, length);
        }   
    }
}
