/*
 * Declares three queries on a consumer proxy: a short type code, a name and an info struct.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

public interface IT_ProxyConsumerOperations {

    public short proxy_type();

    public String proxy_name();

    public ProxyConsumerInfo proxy_info();
}
