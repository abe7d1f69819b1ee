/*
 * Declares one string constant; interface fields are implicitly static and final.
 */
package com.gallerel.management.logging.IT_MBeanMonitoring;

public interface MANAGEMENT_MBEAN_MONITORING_INITIAL_REF {
    public static final String value = 
    "IT_MBeanMonitoringRegistration";
}
