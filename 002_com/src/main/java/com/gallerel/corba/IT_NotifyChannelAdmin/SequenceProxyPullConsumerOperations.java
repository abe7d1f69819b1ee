package com.gallerel.corba.IT_NotifyChannelAdmin;

/**
 * Joins the extended and the standard sequence pull-consumer proxy operations that a servant must
 * provide.
 */
public interface SequenceProxyPullConsumerOperations extends NotifyProxyConsumerOperations,org.omg.CosNotifyChannelAdmin.SequenceProxyPullConsumerOperations{
}
