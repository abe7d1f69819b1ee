/*
 * Extends the inherited manager operations with three void, argument-free calls.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

public interface ManagerOperations
    extends com.gallerel.corba.IT_MessagingAdmin.ManagerOperations
{
    public void pre_backup();
    public void post_backup();
    public void checkpoint();
}
