/*
 * Factory that builds an EventLogWrapper from the given ORB, event log and subsystem name.
 */
package com.gallerel.management.common.util;

import com.gallerel.corba.IT_Logging.EventLog;

import org.omg.CORBA.ORB;

public class EventLogUtil{
    public static EventLogWrapper getEventLogWrapper(ORB orb, EventLog log, String subsystemName){
        return new EventLogWrapper(orb, log, subsystemName);
    }
}
