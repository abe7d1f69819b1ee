package com.gallerel.management.jmx_iiop;

/** Some general constants for the Management system to make them consistent throughout the Management System. */
public interface SUBSYSTEM
{
    /** Base Id for JMX plugin message codes */
    public static final String value = "IT_MGMT"; // NOI18N
    
    /** Well-known name for the single Management ORB used within a Management Service */
    public static final String IT_MGMT_ORB_NAME = "IT_MgmtORB";

}
