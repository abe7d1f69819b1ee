/*
 * Declares the three operations a ProxyPushSupplier adds to those inherited from
 * ProxySupplierOperations and PushSupplierOperations; the skeletons in ProxyPushSupplierPOA call
 * these and turn the declared exceptions into exception replies.
 */
package org.omg.CosNotifyChannelAdmin;

public interface ProxyPushSupplierOperations
	extends ProxySupplierOperations,org.omg.CosNotifyComm.PushSupplierOperations
{
	/* operations  */
	void connect_any_push_consumer(org.omg.CosEventComm.PushConsumer push_consumer) 
		throws org.omg.CosEventChannelAdmin.AlreadyConnected,org.omg.CosEventChannelAdmin.TypeError;
	void suspend_connection() 
		throws org.omg.CosNotifyChannelAdmin.NotConnected,org.omg.CosNotifyChannelAdmin.ConnectionAlreadyInactive;
	void resume_connection() 
		throws org.omg.CosNotifyChannelAdmin.NotConnected,org.omg.CosNotifyChannelAdmin.ConnectionAlreadyActive;
}
