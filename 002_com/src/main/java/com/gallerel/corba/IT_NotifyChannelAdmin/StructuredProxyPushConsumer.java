/*
 * Object reference type combining its own operations, the local proxy consumer and the standard
 * interface.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

public interface StructuredProxyPushConsumer
	extends StructuredProxyPushConsumerOperations, NotifyProxyConsumer, org.omg.CosNotifyChannelAdmin.StructuredProxyPushConsumer
{
}
