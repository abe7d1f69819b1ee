/*
 * Combines the extended and the standard push-consumer proxy operation sets into one CORBA object
 * type.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

public interface ProxyPushConsumer extends ProxyPushConsumerOperations ,NotifyProxyConsumer,org.omg.CosNotifyChannelAdmin.ProxyPushConsumer{
}
