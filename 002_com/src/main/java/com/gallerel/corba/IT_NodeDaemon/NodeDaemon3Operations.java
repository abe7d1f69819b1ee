/*
 * Adds observer registration to the NodeDaemon2 operations that servants and stubs implement.
 */
package com.gallerel.corba.IT_NodeDaemon;

public interface NodeDaemon3Operations
    extends NodeDaemon2Operations
{
    void register_process_observer(com.gallerel.corba.IT_Observers.ProcessObserver observer);
} // interface NodeDaemon3Operations
