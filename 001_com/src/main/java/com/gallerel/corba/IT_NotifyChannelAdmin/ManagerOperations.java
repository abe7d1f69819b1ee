package com.gallerel.corba.IT_NotifyChannelAdmin;

/**
 * Extends the messaging-admin manager operations with three no-argument, no-result operations.
 */
public interface ManagerOperations extends com.gallerel.corba.IT_MessagingAdmin.ManagerOperations
{
    
    void checkpoint();
    void pre_backup();
    void post_backup();
}
