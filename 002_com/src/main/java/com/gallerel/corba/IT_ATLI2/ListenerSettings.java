/*
 * Extends ConnectionSettings with a byte-array rejection message that has its own getter and
 * setter.
 */
package com.gallerel.corba.IT_ATLI2;

public interface ListenerSettings extends com.gallerel.corba.IT_ATLI2.ConnectionSettings
{
	byte[] connection_rejection_message();
	void connection_rejection_message(byte[] data);
}
