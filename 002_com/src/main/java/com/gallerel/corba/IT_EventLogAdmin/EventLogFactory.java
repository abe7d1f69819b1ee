/*
 * Reference type joining the standard event log factory with the extra manager operation.
 */
package com.gallerel.corba.IT_EventLogAdmin;

public interface EventLogFactory extends EventLogFactoryOperations, org.omg.DsEventLogAdmin.EventLogFactory {}
