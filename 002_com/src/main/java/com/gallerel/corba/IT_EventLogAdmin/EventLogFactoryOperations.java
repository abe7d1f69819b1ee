/*
 * Adds a read-only manager accessor to the standard event log factory operations.
 */
package com.gallerel.corba.IT_EventLogAdmin;

import com.gallerel.corba.IT_MessagingAdmin.Manager;

public interface EventLogFactoryOperations extends org.omg.DsEventLogAdmin.EventLogFactoryOperations {
    Manager manager();
}
