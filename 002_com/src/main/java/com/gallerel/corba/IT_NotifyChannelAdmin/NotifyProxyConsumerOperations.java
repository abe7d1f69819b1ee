/*
 * Adds two queries to the inherited proxy-consumer operations: one returning an EventType array
 * and one returning an ObtainInfoMode.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CosNotification.EventType;
import org.omg.CosNotifyChannelAdmin.ObtainInfoMode;
import org.omg.CosNotifyChannelAdmin.ProxyConsumerOperations;

public interface NotifyProxyConsumerOperations
    extends IT_ProxyConsumerOperations, ProxyConsumerOperations
{
    public EventType[] obtain_offered_types_for_proxy();
    public ObtainInfoMode update_mode();
}
