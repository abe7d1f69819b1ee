package com.gallerel.corba.IT_NotifyLogAdmin;

import com.gallerel.corba.IT_MessagingAdmin.Manager;

import org.omg.CosNotifyFilter.FilterFactory;

/**
 * Adds the factory's default filter factory and the messaging admin manager to the standard
 * factory operations.
 */
public interface NotifyLogFactoryOperations extends org.omg.DsNotifyLogAdmin.NotifyLogFactoryOperations
{

    /** Returns the default filter factory of this <code>NotifyLogFactory</code>. */
    FilterFactory default_filter_factory ();

    /** Returns the <em>IT_MessagingAdmin</em> manager. */
    Manager manager ();

} // interface NotifyLogFactoryOperations
