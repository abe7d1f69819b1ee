/*
 * Declares what a SequenceProxyPushSupplier servant implements beyond ProxySupplierOperations and
 * SequencePushSupplierOperations: connecting a sequence push consumer, then suspending and
 * resuming that connection. Each operation reports a wrong connection state, or a consumer that
 * cannot be accepted, through its declared exceptions.
 */
package org.omg.CosNotifyChannelAdmin;

public interface SequenceProxyPushSupplierOperations
    extends ProxySupplierOperations,org.omg.CosNotifyComm.SequencePushSupplierOperations   
{
    //
    //	* IDL:omg.org/CosNotifyChannelAdmin/SequenceProxyPushSupplier/connect_sequence_push_consumer:1.0
    //
    public void connect_sequence_push_consumer (org.omg.CosNotifyComm.SequencePushConsumer push_consumer) throws org.omg.CosEventChannelAdmin.AlreadyConnected, org.omg.CosEventChannelAdmin.TypeError;
    //
    //	* IDL:omg.org/CosNotifyChannelAdmin/SequenceProxyPushSupplier/suspend_connection:1.0
    //
    public void suspend_connection () throws NotConnected, ConnectionAlreadyInactive;
    //
    //	* IDL:omg.org/CosNotifyChannelAdmin/SequenceProxyPushSupplier/resume_connection:1.0
    //
    public void resume_connection () throws NotConnected, ConnectionAlreadyActive;
}
