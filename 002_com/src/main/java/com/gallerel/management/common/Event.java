package com.gallerel.management.common;

import java.util.Date;
import java.util.Enumeration;

/**
 * This class encapsulates an event for use with the
 * Event Agent.  The event class wraps a notification
 * which does hold the system required information.
 * The Event agent has defined some extra attributes
 * for use with the Management system.  This class
 * encapsulates a notification and provides accessors
 * for the event agent specific attributes that have
 * been defined for working with the event service.
 * <P>
 * The Event agent has two levels of attributes 
 * for a notification called event and composite
 * events.  <BR>
 * The <B>event</B> attributes are as follow:<BR>
 * Name           - the name of the event<BR>
 * Severity       - the severity of the event<BR>
 * TimeStamp      - the time the event was generated<BR>
 * MBeanName      - the mbean that generated the event<BR>
 * AgentName      - the agent that created the mbean<BR>
 * SequenceNumber - the sequence number of the event<BR>
 * <P>
 * The <B>composite</B> attributes are defined as name
 * value pairs associated with an event.  These are 
 * dependent upon the event being generated.
 * 
 */
public class Event {
     /**
     * The critical severity level 
     */
    public static final int CRITICAL_LEVEL = 0;
    
     /**
     * The error severity level 
     */
    public static final int ERROR_LEVEL = 1;
    
     /**
     * The warning severity level 
     */
    public static final int WARNING_LEVEL = 2;
    
     /**
     * The info severity level 
     */
    public static final int INFO_LEVEL = 3;



     /**
     * The critical severity string 
     */
    public static final String CRITICAL = "Critical";
    
     /**
     * The error severity string 
     */
    public static final String ERROR = "Error";
    
     /**
     * The warning severity string 
     */
    public static final String WARNING = "Warning";
    
     /**
     * The info severity string 
     */
    public static final String INFO = "Info";
          
     /**
     * The unknown severity string 
     */
    public static final String UNKNOWN = "Unknown";
    
    
        
     /**
     * the notification that this event wraps around
     */
    private Notification _notification;
    
     /**
     * The event severity level
     */
    private int _severity;

     /**
     * The notification sequence number base
     */
    private String _sequenceBase;
    
     /**
     * The notification sequence number
     */
    private long _sequenceNumber;
    
    
    /**
     * Default constructor
     *
     * @param notification The notification to wrap around.
     * @param severity The event severity.
     * @param sequenceNumber The event sequence number.
     * @param sequenceBase The event sequence number base.
     */
    public Event(Notification notification, int severity, long sequenceNumber, String sequenceBase) {
        // The sequenceBase argument is not stored.
        _notification = notification;
        _severity = severity;
        _sequenceNumber = sequenceNumber;
    }
    
    

    /**
     * This get the name of the event
     *
     * @return String the event name.
     */
    public String getName() {
        // Name, timestamp, source and description are all read from the wrapped notification, so a
        // null notification fails on first access.
        return _notification.getEventName();
    }
       
   
    
    /**
     * This gets the severity of the event
     *
     * @return int The event severity.
     */
    public int getSeverity() {
        return _severity;
    }
    
   

    /**
     * This get the time stamp of the event
     *
     * @return Date the event timestamp.
     */
    public Date getTimeStamp() {
        return _notification.getTimestamp();
    }
         
      

    /**
     * This get the MBean that posted the notification
     *
     * @return String the name of the posting MBean
     */
    public String getSourceMBean() {
        return _notification.getManagedMBeanName();
    }
    
    
    
    /**
     * This gets the name of the MBeanAgent hosting the MBean
     *
     * @return String the name of the agent
     */
    public String getSourceAgent() {
        return _notification.getAgentName();
    }
    
    
    
    /**
     * This gets the sequence number of the event
     *
     * @return long the sequence number
     */
    public long getSequenceNumber() {
        return _sequenceNumber;
    }

          
             
    /**
     * This returns the string that represets the
     * current severity level of the event.
     * 
     * @return String the severity string.
     */
    public String getSeverityString() {
        // Maps the stored level through the same table as the static form.
        return getSeverityString(_severity);
    }

    

    /**
     * This returns the string that represents
     * the level passed in.
     *
     * @param level The level of the event to get a string for
     * @return String the severity string representation for the given level.
     */
    public static String getSeverityString(int level) {
        String severity = null;
        
        // Levels 0 to 3 map to Critical, Error, Warning and Info. Any other int, including
        // negative values, gives "Unknown" and never null.
        switch (level) {
            case CRITICAL_LEVEL:
                severity = CRITICAL;
                break;
                
            case ERROR_LEVEL:
                severity = ERROR;
                break;
                
            case WARNING_LEVEL:
                severity = WARNING;
                break;
                
            case INFO_LEVEL:
                severity = INFO;
                break;
           
            default:
                severity = UNKNOWN;
                break;
        }
        
        return severity;
    }
    
    
  
    /**
     * This gets property that has been associated with 
     * the given event.
     *
     * @param name The name of the property to get
     * @return Object The associated property value for the given name.
     */
    public Object getProperty(String name) {
        // Properties live in the wrapped notification's value, so reads and writes share that one
        // store with anything else holding the notification.
        return _notification.getNotificationValue().getProperty(name);
    }
    
    

    /**
     * This sets a new property for the data for this event.
     * NOTE: This should be called before the event is 
     * sent to the notification dispatcher.
     *
     * @param name The name of the property to set.
     * @param value The property value to use for the given name.
     */
    public void setProperty(String name, String value) {
        // Values are stored as strings, while getProperty returns Object.
        _notification.getNotificationValue().setProperty(name, value);
    }

    

    /**
     * This gets a set of all the names of the event specifics
     *
     * @return Enumeration the list of event names in the notification.
     */
    public Enumeration getPropertyNames() {
        return _notification.getNotificationValue().propertyNames();
    }

    
    
    /**
     * This gets a description of the event taken from the contained
     * notification.
     *
     * @return String the description of the contained notification.
     */
    public String getDescription() {
        return _notification.getEventDescription();
    }
    
    
    
    /**
     * This generates a simple string representation of the
     * event.
     *
     * @return String the string representation of this Object
     */
    public String toString() {
        // Only the name is used, so two events with equal names print the same.
        return getName();
    } 
    
}
