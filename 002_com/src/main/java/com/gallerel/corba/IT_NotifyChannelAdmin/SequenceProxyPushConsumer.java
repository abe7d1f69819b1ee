/*
 * Combines the extended and the standard sequence push-consumer proxy operation sets into one
 * CORBA object type.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

public interface SequenceProxyPushConsumer extends SequenceProxyPushConsumerOperations ,NotifyProxyConsumer,org.omg.CosNotifyChannelAdmin.SequenceProxyPushConsumer{
}
