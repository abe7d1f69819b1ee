/*
 * Declares the operations a sequence push supplier proxy adds to its inherited ProxySupplier and
 * SequencePushSupplier operations: attaching a consumer, then suspending and resuming that
 * connection, each reporting its failure cases as checked exceptions.
 */
package org.omg.CosNotifyChannelAdmin;

public interface SequenceProxyPushSupplierOperations  extends org.omg.CosNotifyChannelAdmin.ProxySupplierOperations, org.omg.CosNotifyComm.SequencePushSupplierOperations
{
  void connect_sequence_push_consumer (org.omg.CosNotifyComm.SequencePushConsumer push_consumer) throws org.omg.CosEventChannelAdmin.AlreadyConnected, org.omg.CosEventChannelAdmin.TypeError;
  void suspend_connection () throws org.omg.CosNotifyChannelAdmin.NotConnected, org.omg.CosNotifyChannelAdmin.ConnectionAlreadyInactive;
  void resume_connection () throws org.omg.CosNotifyChannelAdmin.NotConnected, org.omg.CosNotifyChannelAdmin.ConnectionAlreadyActive;
} // interface SequenceProxyPushSupplierOperations
