package com.gallerel.corba.IT_NotifyChannelAdmin;

/**
 * Joins the extended and the standard push-consumer proxy operations that a servant for this type
 * must implement.
 */
public interface ProxyPushConsumerOperations extends NotifyProxyConsumerOperations,org.omg.CosNotifyChannelAdmin.ProxyPushConsumerOperations{
}
