/*
 * Joins the NotifyLog operations here with the standard DsNotifyLogAdmin NotifyLog interface.
 */
package com.gallerel.corba.IT_NotifyLogAdmin;

public interface NotifyLog extends NotifyLogOperations,org.omg.DsNotifyLogAdmin.NotifyLog
{
} // interface NotifyLog
