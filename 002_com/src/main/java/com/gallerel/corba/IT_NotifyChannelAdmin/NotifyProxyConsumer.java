/*
 * Joins NotifyProxyConsumerOperations with both parent proxy-consumer object types.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CosNotifyChannelAdmin.ProxyConsumer;

public interface NotifyProxyConsumer
    extends NotifyProxyConsumerOperations, IT_ProxyConsumer, ProxyConsumer
{
}
