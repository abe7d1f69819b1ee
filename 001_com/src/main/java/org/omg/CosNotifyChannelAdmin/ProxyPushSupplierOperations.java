/*
 * Declares the three operations that a push-style proxy supplier adds to the proxy supplier and
 * push supplier operations: connecting a consumer, and suspending or resuming the connection. The
 * skeleton marshals the declared exceptions of each one back to the caller.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CosEventChannelAdmin.AlreadyConnected;
import org.omg.CosEventChannelAdmin.TypeError;
import org.omg.CosEventComm.PushConsumer;
import org.omg.CosNotifyComm.PushSupplierOperations;

public interface ProxyPushSupplierOperations
    extends ProxySupplierOperations,
	PushSupplierOperations
{
	public void connect_any_push_consumer( PushConsumer push_consumer ) throws AlreadyConnected, TypeError;

	public void suspend_connection() throws NotConnected, ConnectionAlreadyInactive;

	public void resume_connection() throws NotConnected, ConnectionAlreadyActive;
}
