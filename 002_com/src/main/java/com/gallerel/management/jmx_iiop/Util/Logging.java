package com.gallerel.management.jmx_iiop.Util;

import com.gallerel.corba.IT_Logging.EventLog;
import com.gallerel.corba.IT_Logging.EventLogHelper;
import com.gallerel.corba.IT_Logging.FilterObserverRegistration;
import com.gallerel.corba.art.eventlog.BootstrapEventLogImpl;
import com.gallerel.management.jmx_iiop.LoggingEventIds;
import com.gallerel.management.jmx_iiop.LoggingEvents;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;

/**
 * Wrapper functionality for the Logging.
 * @see LoggingEvents
 */
public class Logging
{
    /**
     * Event Log used to log messages.
     */
    static private EventLog sm_eventLog = new BootstrapEventLogImpl();

    /**
     * A reference to the ORB, used for Any creation.
     */
    static private ORB sm_ORB = null;

    /**
     * A reference to the conversion handler, used for Any creation.
     */
    static private LoggingConversionHandler sm_conversionHandler = null;

    /**
     * Filter for the subsystem.
     */
    static private volatile short sm_subsystemFilter;

    /**
     * Holds a reference to the filter observer registration.
     */
    static private FilterObserverRegistration sm_filterObserverRegistration;

    /**
     * Get the Event Log.  If it is available use the IT_EventLog,
     * otherwise keep the bootstrap event log.
     *
     * @param orb used to create IT_EventLog objects.
     */
    static public void initialiseEventLog(ORB orb)
    {
        // Get the Event Log
        try
        {
            // A failed lookup or narrow leaves the bootstrap log in place, so the filter calls
            // below always have a log to query.
            sm_eventLog = 
                EventLogHelper.narrow(orb.resolve_initial_references("IT_EventLog"));
        }
        catch (Exception ex)
        {
            // do nothing, we've got the bootstrap log implementation
        }
        sm_conversionHandler = new LoggingConversionHandler(orb);
        // The filter is read once here; later changes arrive only through subsystemFilter, which
        // the registered observer can call.
        sm_subsystemFilter = sm_eventLog.get_filter("IT_MGMT");
        sm_filterObserverRegistration = 
            sm_eventLog.register_filter_observer("IT_MGMT",
                                                 new FilterObserverImpl());
    }

    /**
     * Destroys any resources used by logging.
     */
    static public void shutdownLogging()
    {
        // this prevents the filter observer from being given an object
        // reference to an implementation that does not exist after shutdown
        sm_filterObserverRegistration.unregister();
        // After shutdown the event log is null, so any further logMessage call that passes the
        // filter check will throw a NullPointerException.
        sm_filterObserverRegistration=null;
        sm_eventLog=null;
        
    }

    /**
     * Logs to the Event Log.
     *
     * @param msgId from LoggingEvents module.
     * @param msg message with %n style parameter placeholders.
     * @param severity of message - determined from the message name.
     * @param parameters for message if applicable.
     *
     * @return the message to print.
     */
    static public String logMessage(int msgId, String msg,
                                    short severity, Object[] parameters)
    {
        // Formatting runs before the filter check, so the returned text is available even when the
        // message is not reported.
        String formattedMessage = formatMessage(msg, parameters);

        // Only report if that part of the log is enabled.
        if ((sm_subsystemFilter & severity) != 0)
        {
            Any[] anys = null;
            Object o = null;
            String reportMsg;
            
            // sm_ORB is never assigned in this class, so unless set elsewhere this branch is
            // skipped and the formatted text is sent with a null Any array.
            if (sm_ORB != null)
            {
                // We have a valid ORB, create the Anys.
                anys = new Any[parameters.length];
                // A parameter whose conversion throws leaves a null slot in the array, keeping
                // indices aligned with the %n placeholders.
                for (int i=0; i<parameters.length; i++){
                    try
                    {
                        anys[i] = Conversion.convertJavaObjectToAny(parameters[i], "java.lang.Object", sm_conversionHandler);
                    }
                    catch (Exception e)
                    {
                        // Do nothing, Any creation failed.
                    }
                }
                // if anys generated use the unformatted string
                reportMsg = msg;
            }
            else
            {
                // no valid ORB send the formatted text
                reportMsg = formattedMessage;
            }
            // Offset by the log offset to get the right message.
            sm_eventLog.report_message("IT_MGMT", msgId+LoggingEventIds.EVENT_BASE_ID,
                                       severity, reportMsg, anys);
            
        }

        // Regardless of whether the message logged, return so that it can be
        // passed to the exception if an exception was thrown.
        return formattedMessage;
    }

    /**
     * Log an informational message.
     *
     * @param msgNo is offset to sm_LogMessages array in LoggingEvents module.  
     * @param parameters to feed into the formatting.
     *
     * @return the message to print.
     */
    static public String info(int msgNo, Object[] parameters)
    {
        // Severity bits used here: 2 for info, 16 for warning, 32 for error; a message is reported
        // only when its bit is set in the subsystem filter.
        return logMessage(msgNo, LoggingEvents.sm_LogMessages[msgNo],
                          (short) 2, parameters);
    }

    /**
     * Log a warning message.
     *
     * @param msgNo is offset to sm_LogMessages array in LoggingEvents module.  
     * @param parameters to feed into the formatting.
     *
     * @return the message to print.
     */
    static public String warning(int msgNo, Object[] parameters)
    {
        return logMessage(msgNo, LoggingEvents.sm_LogMessages[msgNo],
                          (short) 16, parameters);
    }

    /**
     * Log an error message.
     *
     * @param msgNo is offset to sm_LogMessages array in LoggingEvents module.  
     * @param parameters to feed into the formatting.
     *
     * @return the message to print.
     */
    static public String error(int msgNo, Object[] parameters)
    {
        // check for an exception in array, and get a string representation
        // as the java is unable to determine one
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);

        // One StringWriter is shared, so a second exception in the array gets both stack traces,
        // the first followed by the second.
        for (int i=0; i<parameters.length; i++)  
        {
            if (parameters[i] instanceof Exception)
            {
                ((Exception)parameters[i]).printStackTrace(pw);
                pw.flush();
                sw.flush();
                // The caller's array is changed in place: exceptions are replaced by their
                // stack-trace text.
                parameters[i]=sw.toString();
            }
        }
        return logMessage(msgNo, LoggingEvents.sm_LogMessages[msgNo],
                          (short) 32, parameters);
    }

    /**
     * Log an error message when a single exception is directly to be logged.
     *
     * @param msgNo is offset to sm_LogMessages array in LoggingEvents module.  
     * @param ex to get the exception stack trace from.
     *
     * @return the message to print.
     */
    static public String error(int msgNo, Exception ex)
    {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        ex.printStackTrace(pw);
        pw.flush();
        sw.flush();
        return logMessage(msgNo, LoggingEvents.sm_LogMessages[msgNo],
                          (short) 32, new Object[] {sw.toString()});
    }

    /**
     * Log an error message with no parameters.
     *
     * @param msgNo is offset to sm_LogMessages array in LoggingEvents module.  
     *
     * @return the message to print.
     */
    static public String error(int msgNo)
    {
        return logMessage(msgNo, LoggingEvents.sm_LogMessages[msgNo],
                          (short) 32, new Object[0]);
    }

    /**
     * Prepares an exception for use.
     * Specifically it formats the message in some way.
     *
     * @param msg that is being used as the exception text.
     *
     * @return the prepared exception text.
     */
    static public String debugInfo(String msg)
    {
       // Used for exception text only; nothing is logged here.
       return ("DEBUGINFO "+msg);
    }

    /**
     * Prepares an exception for use.
     * Specifically it formats the message and stack trace in some way.
     *
     * @param msg that is being used as the exception text.
     * @param ex the exception to append to the message.
     *
     * @return the prepared exception text.
     */
    static public String debugInfo(String msg, Exception ex)
    {
        return "DEBUGINFO "+msg+": \n"+ex;
    }

    /**
     * Placeholders are zero-based: "%0 of %1" with {"a","b"} gives "a of b"; "%%" gives a literal
     * "%".
     */
    static public String formatMessage(String message, Object[] params)
    {
        String result = new String();
        // we store parameters as %1, %2 etc

        char[] messageArray = message.toCharArray();
        for (int i=0; i<messageArray.length; i++)
        {
            // A trailing '%' makes the lookahead throw ArrayIndexOutOfBoundsException.
            if (messageArray[i]=='%') // start of a format specifier
            {   
                // deal with %% as a literal %
                if (messageArray[i+1]=='%')
                {
                    result = result + '%';
                    i++;
                }
                else
                {
                    // parse actual integer - simple append parse
                    String num=new String("");
                    int numIndex = i+1;
                    while (numIndex<messageArray.length && (messageArray[numIndex]>='0' && messageArray[numIndex]<='9'))
                    {
                        num=num+(messageArray[numIndex++]);
                    }
                    
                    // A '%' not followed by a digit or another '%' leaves num empty, and parseInt
                    // throws NumberFormatException.
                    int paramNum = Integer.parseInt(num);
                    
                    // A null parameter within range throws NullPointerException on toString.
                    if (paramNum<params.length)
                    {
                        // use the toString() of the relevant element
                        result = result + params[paramNum].toString();
                    }
                    else
                    {
                        // crude way of stating it, but you shouldn't be
                        // formatting the wrong number of parameters...
                        result = result + "<%n param out of range!>";
                    }
                    // continue after the last digit of the parameter number
                    i = numIndex-1;
                }
            }
            else
                result = result+messageArray[i];
        }
        return result;
    }
    /**
     * method for setting the subsystem filter
     * @param newFilter the new filter to use
     */
    static public void subsystemFilter(short newFilter) {
        // The field is volatile so a change made on an observer thread is seen by logging threads
        // without locking.
        sm_subsystemFilter = newFilter;
    }
}
