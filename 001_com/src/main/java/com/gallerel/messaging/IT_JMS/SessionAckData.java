/*
 * Holds a consumer id and its array of long ack values, marshalled as one struct.
 */
package com.gallerel.messaging.IT_JMS;

public final class SessionAckData
	implements org.omg.CORBA.portable.IDLEntity
{
	public long consumer;

	public long acks[];

	public SessionAckData() {
	}

	public SessionAckData(long consumer, long [] acks) {
		this.consumer = consumer;
		this.acks = acks;
	}
}
