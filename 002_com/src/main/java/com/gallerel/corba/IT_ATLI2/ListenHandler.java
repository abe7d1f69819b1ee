/*
 * Callback interface through which a listener's owner is told of accepted connections,
 * accepting-state changes, failure data and closing; connection_accepted returns a
 * ConnectionHandler for the new connection.
 */
package com.gallerel.corba.IT_ATLI2;

public interface ListenHandler extends org.omg.CORBA.Object
{
	public void set_listener(Listener l);
	ConnectionHandler connection_accepted(Address local_address, com.gallerel.corba.IT_ATLI2.Address remote_address);
	void accepting_state_changed(boolean state);
	void failed(com.gallerel.corba.IT_ATLI2.FailureData data);
	void closed();
}
