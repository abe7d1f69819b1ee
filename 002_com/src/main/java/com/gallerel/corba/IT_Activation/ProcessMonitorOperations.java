/*
 * Declares the one operation a process monitor offers: announce_process takes a process name, a
 * pid and an event value, and may raise three declared exceptions.
 */
package com.gallerel.corba.IT_Activation;

import com.gallerel.corba.IT_Activation.ProcessMonitorPackage.ProcessAlreadyActive;
import com.gallerel.corba.IT_Activation.ProcessMonitorPackage.ProcessEventValue;
import com.gallerel.corba.IT_Activation.ProcessMonitorPackage.ProcessNotActive;
import com.gallerel.corba.IT_Activation.ProcessMonitorPackage.ProcessNotExist;

public interface ProcessMonitorOperations
{
    void announce_process (String process_name, long pid, ProcessEventValue current)
        throws ProcessNotExist, ProcessNotActive, ProcessAlreadyActive;

}
