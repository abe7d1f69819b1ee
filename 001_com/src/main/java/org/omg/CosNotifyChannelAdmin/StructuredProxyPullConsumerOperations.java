/*
 * Declares what a structured proxy pull consumer adds to ProxyConsumerOperations and
 * StructuredPullConsumerOperations: connecting a pull supplier, and suspending or resuming that
 * connection, each with its checked failure cases.
 */
package org.omg.CosNotifyChannelAdmin;

/**
 *
 * Generated from IDL definition of interface "StructuredProxyPullConsumer"
 */
public interface StructuredProxyPullConsumerOperations
	extends  org.omg.CosNotifyChannelAdmin.ProxyConsumerOperations
	,  org.omg.CosNotifyComm.StructuredPullConsumerOperations
{
    void connect_structured_pull_supplier(org.omg.CosNotifyComm.StructuredPullSupplier pull_supplier)
        throws org.omg.CosEventChannelAdmin.AlreadyConnected, org.omg.CosEventChannelAdmin.TypeError;

    void resume_connection()
        throws ConnectionAlreadyActive, NotConnected;

    void suspend_connection()
        throws ConnectionAlreadyInactive, NotConnected;

} // interface StructuredProxyPullConsumerOperations
