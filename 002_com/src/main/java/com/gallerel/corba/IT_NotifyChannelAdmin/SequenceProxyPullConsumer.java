package com.gallerel.corba.IT_NotifyChannelAdmin;

/**
 * Combines the extended and the standard sequence pull-consumer proxy operation sets into one
 * CORBA object type.
 */
public interface SequenceProxyPullConsumer extends SequenceProxyPullConsumerOperations ,NotifyProxyConsumer,org.omg.CosNotifyChannelAdmin.SequenceProxyPullConsumer{
}
