/*
 * Queue-side message descriptor: passes each header field and both lengths unchanged to
 * MessageDesc, and reports itself as a queue message.
 */
package com.gallerel.jms.store;

import org.omg.CORBA.ORB;

public final class QueueMessageDesc extends MessageDesc {
    
    public QueueMessageDesc(ORB orb, long number, int priority, long expiration,
		  long timestamp, long destinationId, boolean persistent,
		  byte[] oid, int envelopeLength, int payloadLength)
    { super(orb, number, priority, expiration,
			timestamp, destinationId, persistent,
            oid, envelopeLength, payloadLength); }

    public boolean isQueueMessage() { return true; }
  
}
