/*
 * Exposes facts about the running JVM as read-only JMX attributes. Domain, server and process
 * names come from the constructor. Start time, uptime, host and memory values are computed each
 * time they are read. getObjectName builds a cached ObjectName from the three names, and
 * initializeMBean hands a wrapper to MBeanWrapperInfoHelper for configuration.
 */
package com.gallerel.common.management.mbeans;

import com.gallerel.common.management.MBeanWrappable;
import com.gallerel.common.management.MBeanWrapper;
import com.gallerel.common.management.MBeanWrapperInfoHelper;

import java.net.InetAddress;
import java.util.Calendar;

import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

public class Process implements ProcessMBean, MBeanWrappable {

    /**
     * Set once when the class is initialised and shared by every instance, so start time and
     * uptime count from class loading, not from construction of a particular Process.
     */
    private static Calendar m_creation_time;
    private static final String PROCESS_TYPE = "JVM";
    
    // constants used in calculating how long the process is running
    private static int seconds_per_hour = 3600;
    /**
     * 86400 seconds; getTimeRunning divides by these to split elapsed seconds into days and hours.
     */
    private static int seconds_per_day = 24 * seconds_per_hour;

    // all of the params needed by an MBean
    private String m_process_name;
    private String m_domain_name;
    private String m_server_name;
    private ObjectName m_object_name;
    
    // Constants for the JMX Hierarchy
    static final public String SERVER_TYPE = "Server";
    static final public String DOMAIN_TYPE = "Domain";
    static final public String TYPE        = "Process";  
    
    static {
        // Runs once per class loader, before any constructor or getter can read the creation time.
        m_creation_time = Calendar.getInstance();
    }
    
    public Process(String a_domain,
                   String a_server,
                   String a_process_name
                  ) {
        m_domain_name = a_domain;
        m_process_name = a_process_name;
        m_server_name = a_server;
    }
    
    public String getName() {
        return m_process_name;
    }
    
    public String getProcessType() {
        return PROCESS_TYPE;
    }
    
    public String getState() {
        // Constant value; nothing here tracks whether the process is stopping.
        return "Running";
    }
    
    public String getServer() {
        return m_server_name;
    }
    
    public String getDomain() {
        return m_domain_name;
    }
    
    public String getCurrentTime() {
        // Uses Date.toString, so the format follows the JVM default time zone.
        return Calendar.getInstance().getTime().toString();
    }
    
    public String getTimeStarting() {
        return m_creation_time.getTime().toString();
    }
    
    /**
     * getTimeRunning - this builds a human readable time string representing the
     *                  time it has been since the process started.
     * @return String
     */
    public String getTimeRunning() {
        String result = "";
        long start = m_creation_time.getTime().getTime();
        long end = Calendar.getInstance().getTime().getTime();
        // Millisecond difference truncated to whole seconds; the remaining steps peel off days,
        // hours and minutes in turn.
        long time = (end - start) / 1000;
        // Example: 90065 elapsed seconds give days 1, remainder 3665, then hours 1, remainder 65,
        // then minutes 1 and seconds 5, producing "1 day, 1 hour, 1 minute, 5 seconds".
        long days = time / seconds_per_day;
        time = time % seconds_per_day;
        long hours = time / seconds_per_hour;
        time = time % seconds_per_hour;
        long minutes = time / 60;
        long seconds = time % 60;
        // A zero day, hour or minute count is left out entirely, while the seconds part is always
        // appended, so a 42-second uptime yields just "42 seconds".
        if (days > 0) {
            result += Long.toString(days);
            if (days == 1) {
                result += " day, ";
            } else {
                result += " days, ";
            }
        }
        if (hours > 0) {
            result += Long.toString(hours);
            if (hours == 1) {
                result += " hour, ";
            } else {
                result += " hours, ";
            }
        }
        if (minutes > 0) {
            result += Long.toString(minutes);
            if (minutes == 1) {
                result += " minute, ";
            } else {
                result += " minutes, ";
            }
        }
        result += Long.toString(seconds);
        result += " seconds";
        
        return result;
    }
    
    public String getHostName() {
        String hostname;
        try {
            // Any failure of the local host lookup becomes the literal "ERROR!" rather than an
            // exception, so reading the attribute never throws.
            hostname = InetAddress.getLocalHost().getHostName();
        } catch( Exception _e ) {
            hostname = "ERROR!";
        }
        return hostname;
    }
    
    public String getHostIPAddress() {
        String ipaddress;
        try {
            ipaddress = InetAddress.getLocalHost().getHostAddress();
        } catch( Exception _e ) {
            ipaddress = "ERROR!";
        }
        return ipaddress;
    }
    
    public Long getTotalMemory() {
        // Values are in bytes; totalMemory is the heap the JVM currently holds, and getFreeMemory
        // reports the unused part of it.
        return new Long(Runtime.getRuntime().totalMemory());
    }

    public Long getFreeMemory() {
        return new Long(Runtime.getRuntime().freeMemory());
    }

    public ObjectName getObjectName() {
        // Built lazily once and cached. If the name is malformed, the exception is swallowed, the
        // field stays null, and every later call tries again and returns null.
        if (m_object_name == null) {
            try {
                // With domain "d", process "p" and server "s" this yields
                // "d:type=Process,name=p,Server=s,Domain=d".
                m_object_name = 
                    new ObjectName(m_domain_name+":"+"type=" + TYPE+
                                              "," + "name=" + m_process_name + "," +
                                              SERVER_TYPE + "=" + m_server_name + "," +
                                              DOMAIN_TYPE + "=" + m_domain_name);
            } catch(MalformedObjectNameException e) {}
        }
        return m_object_name;
    }
    
    /**
     * initializeMBean - part of the MBeanWrappable implementation.  Configures
     *                   the passed in MBeanWrapper for this MBean.
     * 
     * @param a_wrapper - MBeanWrapper to be configured for the MBean.
     */
    public void initializeMBean( MBeanWrapper a_wrapper ) {
        MBeanWrapperInfoHelper.configure( a_wrapper, true);
    }

    /**
     * Every getter reads live values or constructor fields, so the wrapper needs no refresh.
     */
    public void refreshMBean( MBeanWrapper a_wrapper) {
        // nothing to refresh
    }
}
