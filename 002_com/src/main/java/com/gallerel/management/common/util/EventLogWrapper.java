package com.gallerel.management.common.util;

import com.gallerel.corba.IT_Logging.EventLog;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;

/**
 * Sends numbered events to an EventLog, looking up message text in a resource bundle keyed by
 * subsystem name and event id.
 */
public class EventLogWrapper
{
    /** 
     * constructor for the EventLogWrapper object
     * 
     * @param  orb  orb that was initialized earlier
     * @param  log  the EventLog CORBA object
     * @param  subsystemName  Name of the subsystem, it ideally
     *                     reflects the type of object or package
     *                     which is logging the message.
     */
    EventLogWrapper(ORB orb, EventLog log, String subsystemName){
        m_subsystemName=subsystemName;
        try{
            // A missing bundle is swallowed, leaving the descriptions null.
            m_descriptions = ResourceBundle.getBundle(EVENT_LOG_DESCRIPTIONS_BUNDLE ,Locale.getDefault());	
        }
        catch(Exception ex){
        }
	m_orb=orb;
	// Without descriptions the log is dropped, so every report becomes a no-op rather than failing
	// later in getDescription.
	if(m_descriptions==null)
	    m_log=null;
	else
	    m_log=log;
    }

    /** 
     * This method reports a message to the EventLog.
     *
     * @param event_id event id 
     * @param priority priority of the message, this is the 
     *		message severity
     * @param messageParams Parameters associated to 
     *		the message, converted to CORBA::Any objects.
     * @return true
     */
    public boolean reportMessage(int event_id, 
				 int priority, 
				 Object messageParams[]){
	// With no log, nothing is sent, yet true is still returned.
	if(m_log!=null)
	    m_log.report_message( /*origin*/ m_subsystemName,
				  /*event_id*/ event_id,
				  /*severity*/(short) priority,
				  /*message*/getDescription(event_id),
				  /*message_parameters*/toAnyArray(messageParams));
	// Always true, whether or not the message was sent.
	return true;
    }



    /** 
     * This method reports a message to the EventLog. This is an overloaded 
     * method, it takes in already constructed Any array. 
     *
     * @param event_id event id 
     * @param priority priority of the message, this is the 
     *		message severity
     * @param messageParams  messageParams Array of Any 
     * @return true
     */
    public boolean reportMessage(int event_id, 
				 int priority, 
				 Any messageParams[]){
	if(m_log!=null)
	    m_log.report_message( /*origin*/ m_subsystemName,
				  /*event_id*/ event_id,
				  /*severity*/(short) priority,
				  /*message*/getDescription(event_id),
				  /*message_parameters*/messageParams);
	return true;
    }

    /**
     * Key is subsystem name, a dot and the id, e.g. "IT_MGMT_SVC.Security" and 42 give
     * "IT_MGMT_SVC.Security.42".
     */
    private  String getDescription(int event_id){
	String key=new String(m_subsystemName+".");
	key=key.concat(String.valueOf(event_id));
	// ResourceBundle.getString throws MissingResourceException for an unknown key instead of
	// returning null, so that exception is caught here and the default text is used.
	String description=null;
	try{
	    description=m_descriptions.getString(key);
	}
	catch(MissingResourceException ex){
	}
	if(description ==null)
	    description="No Message";
	return description;
    }

    /** 
     * Converts each of the given objects to a CORBA Any;
     * a null array gives an empty result.
     *
     */
    public Any[] toAnyArray(Object values[]){
	// A null array is treated as empty, so a zero-length Any array is sent.
	if(values==null)
	    values=new Object[0];
    	Any[] result = new Any[values.length];
    	for (int i = 0; i < values.length; i++) {
            // Entries can be null if the ORB cannot create an Any.
            result[i] = toAny(values[i]);
    	}
    	return result;
    }

    /** 
     * This method inserts the message parameter, alternatively a property 
     * to a corresponding IDL Any object. Any support is not generic, it 
     * supports primitive data types. And converts the object to a string
     * type.
     *
     */
    public  Any toAny(Object value){
	Any inAny = null;
	try{
	    // Failure leaves inAny null, and null is returned.
	    inAny=m_orb.create_any();
	}
	catch (Exception ex){
	}
	if(inAny != null)
	{
	    try{
		// Null values become the string "NULL" rather than a null Any.
		if(value == null) { inAny.insert_string("NULL"); }
		else if (value instanceof Boolean)   {  
		    inAny.insert_boolean(((Boolean)value).booleanValue()); }
		else if (value instanceof Byte)      {  
		    inAny.insert_octet(((Byte)value).byteValue()); }
		else if (value instanceof Character) {  
		    inAny.insert_char(((Character)value).charValue()); }
		else if (value instanceof Double)    {  
		    inAny.insert_double(((Double)value).doubleValue()); }
		else if (value instanceof Float)     {  
		    inAny.insert_float(((Float)value).floatValue()); }
		else if (value instanceof Integer)   {  
		    // Java int maps to IDL long and Java long to IDL long long, matching their 32 and 64
		    // bit sizes.
		    inAny.insert_long(((Integer)value).intValue()); }
		else if (value instanceof Long)      {  
		    inAny.insert_longlong(((Long)value).longValue()); }
		else if (value instanceof Short)     {  
		    inAny.insert_short(((Short)value).shortValue()); }
		else if (value instanceof String)    {  
		    inAny.insert_string(((String)value)); }
		else   { inAny.insert_string(value.toString()); }
	    }
	    catch(Exception ex){
		// On insertion failure the Any carries an error text instead of the value.
		inAny.insert_string("ERROR: Could not insert into Any");
	    }
	}
	return inAny;
    }

    //container of the orb
    private ORB m_orb;
    //container of the eventlog
    private EventLog  m_log=null;

    //container of the subsystem Name
    private String m_subsystemName=null;
    //container of the descriptions
    private ResourceBundle m_descriptions=null;

    //the resourcebundle which contains the descriptions of the messages
    public static final String EVENT_LOG_DESCRIPTIONS_BUNDLE =
	"resources/iteventlogdescriptions";

    public static final String MGMT_SERVICE_SECURITY_SUBSYSTEM =
	"IT_MGMT_SVC.Security";
}
