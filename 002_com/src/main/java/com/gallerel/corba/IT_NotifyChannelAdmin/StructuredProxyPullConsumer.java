/*
 * Object reference type combining its own operations, the local proxy consumer and the standard
 * interface.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

public interface StructuredProxyPullConsumer
	extends StructuredProxyPullConsumerOperations, NotifyProxyConsumer, org.omg.CosNotifyChannelAdmin.StructuredProxyPullConsumer
{
}
