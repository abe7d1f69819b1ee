/*
 * Declares startup and shutdown, each taking a process name, returning a boolean, and able to
 * raise ManagementException.
 */
package com.gallerel.management.IT_ManagementService;

public interface ControlOperations
{
        public boolean startup (String process_name) throws com.gallerel.management.JMXRemote.ManagementException;
        public boolean shutdown (String process_name, boolean hard) throws com.gallerel.management.JMXRemote.ManagementException;
}
