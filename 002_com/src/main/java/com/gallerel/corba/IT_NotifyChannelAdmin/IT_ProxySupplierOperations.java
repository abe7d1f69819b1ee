/*
 * Declares three queries on a supplier proxy: a short type code, a name and an info struct.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

public interface IT_ProxySupplierOperations {

    public short proxy_type();

    public String proxy_name();

    public ProxySupplierInfo proxy_info();
}
