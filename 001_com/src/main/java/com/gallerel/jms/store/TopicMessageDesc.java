/*
 * Topic-side message descriptor whose constructor forwards each header field and the envelope and
 * payload lengths unchanged to MessageDesc.
 */
package com.gallerel.jms.store;

import org.omg.CORBA.ORB;

public final class TopicMessageDesc extends MessageDesc {
    
    public TopicMessageDesc(ORB orb, long number, int priority,
            long expiration, long timestamp, long destinationId,
            boolean persistent, byte[] oid, int envelopeLength,
			    int payloadLength)
    { super(orb, number, priority, expiration,
            timestamp, destinationId, persistent,  
            oid, envelopeLength, payloadLength); }  
  
}
