/*
 * Combines typed proxy push consumer operations with the untyped proxy and typed push consumer
 * interfaces.
 */
package org.omg.CosTypedEventChannelAdmin;

public interface TypedProxyPushConsumer extends TypedProxyPushConsumerOperations, org.omg.CosEventChannelAdmin.ProxyPushConsumer, org.omg.CosTypedEventComm.TypedPushConsumer
{
} // interface TypedProxyPushConsumer
