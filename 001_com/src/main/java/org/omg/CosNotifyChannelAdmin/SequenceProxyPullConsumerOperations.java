/*
 * Declares the operations a sequence pull-consumer proxy adds to its inherited proxy-consumer and
 * sequence-pull-consumer operations: attaching a supplier, and suspending or resuming the
 * connection.
 */
package org.omg.CosNotifyChannelAdmin;

public interface SequenceProxyPullConsumerOperations extends org.omg.CosNotifyChannelAdmin.ProxyConsumerOperations,org.omg.CosNotifyComm.SequencePullConsumerOperations{

    public void connect_sequence_pull_supplier(org.omg.CosNotifyComm.SequencePullSupplier seqpull_supplier) throws org.omg.CosEventChannelAdmin.AlreadyConnected,org.omg.CosEventChannelAdmin.TypeError;

    public void resume_connection() throws ConnectionAlreadyActive,NotConnected;

    public void suspend_connection() throws ConnectionAlreadyInactive,NotConnected;

}
