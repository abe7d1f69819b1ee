package com.gallerel.corba.IT_NotifyChannelAdmin;

/**
 * Generated from IDL interface "ConsumerAdmin".
 * 
 **/

public interface ConsumerAdmin
    extends ConsumerAdminOperations, org.omg.CosNotifyChannelAdmin.ConsumerAdmin
{
}
