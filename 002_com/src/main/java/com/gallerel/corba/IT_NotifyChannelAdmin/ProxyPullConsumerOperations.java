/*
 * Merges the notify consumer operations with the standard pull-consumer operations, adding none.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

public interface ProxyPullConsumerOperations
    extends NotifyProxyConsumerOperations, org.omg.CosNotifyChannelAdmin.ProxyPullConsumerOperations
{
}
