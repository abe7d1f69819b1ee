package com.gallerel.corba.IT_NotifyChannelAdmin;

/**
 * Generated from IDL interface "ConsumerAdmin".
 * 
 **/

public interface ConsumerAdminOperations
    extends org.omg.CosNotifyChannelAdmin.ConsumerAdminOperations
{
    //
    // IDL:iona.com/IT_NotifyChannelAdmin/ConsumerAdmin/get_bridge_proxy_supplier:1.0
    //
    public IT_ProxySupplier get_bridge_proxy_supplier(
        int proxy_id
    )
        throws org.omg.CosNotifyChannelAdmin.ProxyNotFound;
    //
    // IDL:iona.com/IT_NotifyChannelAdmin/ConsumerAdmin/bridge_pull_suppliers:1.0
    //
    public int[] bridge_pull_suppliers();
    //
    // IDL:iona.com/IT_NotifyChannelAdmin/ConsumerAdmin/bridge_push_suppliers:1.0
    //
    public int[] bridge_push_suppliers();
    //
    // IDL:iona.com/IT_NotifyChannelAdmin/ConsumerAdmin/obtain_subscription_types_for_admin:1.0
    //
    public org.omg.CosNotification.EventType[] obtain_subscription_types_for_admin();
}
