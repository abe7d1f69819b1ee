/*
 * Factory that creates connections, listeners and datagram endpoints, each from a caller-supplied
 * handler, a local address and settings, and each declared to throw Failure; it also exposes its
 * work queue, its thread bounds as shorts, and shutdown.
 */
package com.gallerel.corba.IT_ATLI2;

public interface Pool extends org.omg.CORBA.Object
{
	com.gallerel.corba.IT_WorkQueue.WorkQueue work_queue();
	short min_threads();
	short max_threads();
	/**
	 * whenWillGiveUp is a UtcT time value passed along with the connection request, alongside the
	 * remote address.
	 */
	Connection create_connection(ConnectionHandler my_handler, Address local_address, com.gallerel.corba.IT_ATLI2.Address remote_address, ConnectionSettings settings,  org.omg.TimeBase.UtcT whenWillGiveUp) 
		throws Failure
;
	Listener create_listener(ListenHandler my_handler, Address local_address, ListenerSettings settings) 
		throws Failure
;
	DatagramEndpoint create_datagram_endpoint(DatagramEndpointHandler my_handler, Address local_address, DatagramEndpointSettings datagramSettings) 
		throws Failure
;
	void shutdown();
}
