/*
 * Joins ProxyPullConsumerOperations, NotifyProxyConsumer and the standard pull-consumer type.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

public interface ProxyPullConsumer
    extends ProxyPullConsumerOperations, NotifyProxyConsumer, org.omg.CosNotifyChannelAdmin.ProxyPullConsumer
{
}
