/*
 * Joins this package's factory operations with the standard DsNotifyLogAdmin NotifyLogFactory
 * type.
 */
package com.gallerel.corba.IT_NotifyLogAdmin;

public interface NotifyLogFactory extends NotifyLogFactoryOperations,org.omg.DsNotifyLogAdmin.NotifyLogFactory
{
} // interface NotifyLogFactory
