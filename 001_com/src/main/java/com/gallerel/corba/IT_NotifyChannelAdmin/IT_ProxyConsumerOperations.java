package com.gallerel.corba.IT_NotifyChannelAdmin;

/**
 * Declares three read-only accessors: the proxy info record, a short proxy type, and the proxy
 * name.
 */
public interface IT_ProxyConsumerOperations
{

    //	Attributes and operations  
    ProxyConsumerInfo proxy_info();
    short proxy_type();
    String proxy_name();
}
