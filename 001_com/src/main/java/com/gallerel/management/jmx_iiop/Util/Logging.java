package com.gallerel.management.jmx_iiop.Util;

import com.gallerel.corba.IT_Logging.EventLog;
import com.gallerel.corba.IT_Logging.EventLogHelper;
import com.gallerel.corba.IT_Logging.FilterObserverRegistration;
import com.gallerel.corba.art.eventlog.BootstrapEventLogImpl;
import com.gallerel.management.jmx_iiop.LoggingEvents;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;

/**
 * Formats & writes messages to the performance log
 *
 */

public class Logging
{

    // ============================================================
    // Public Methods 
    // ============================================================
 
    public static void initialiseEventLog(ORB orb)
    {
	// If IT_EventLog cannot be resolved, sm_eventLog keeps its bootstrap instance, so the filter
	// lookup below still has a log to call.
	try 
	    {
		sm_eventLog = EventLogHelper.narrow
		    (orb.resolve_initial_references("IT_EventLog"));
	    } 
	catch (Exception e) 
	    {
		// The bootstrap event log stays installed, so nothing
		// to do here but squash the exception.
	    }

	// The conversion handler is created even when resolution failed; it is only used once sm_ORB
	// is non-null.
	sm_conversionHandler = new LoggingConversionHandler(orb);
	// The filter is read once here and then kept current by the observer; logMessage masks
	// severities against this cached value.
	sm_subsystemFilter = sm_eventLog.get_filter("IT_MGMT");
        sm_filterObserverRegistration = 
            sm_eventLog.register_filter_observer
                ("IT_MGMT", new FilterObserverImpl());
    }

    /**
     * Must follow initialiseEventLog, since the registration is only set there; calling it twice
     * dereferences null.
     */
    public static void shutdownLogging()
    {
        sm_filterObserverRegistration.unregister();
        sm_filterObserverRegistration = null;
        // After this, any logMessage whose severity passes the filter dereferences a null event
        // log.
        sm_eventLog = null;
    }


    public static String logMessage (int eventID,
                                     String fmtString,
                                     short severity,
                                     Object[] params)
    {
        //
        // Create the formatted string, for the return value
        //
        String strReturn = formatMessage(fmtString, params);

        //
        // Log the message to the performance log.
        //
        if ((sm_subsystemFilter & severity) != 0)
        {
	    // the parameters are only converted to Anys when an ORB
	    // is set; otherwise the already formatted message is logged.
	    String messageToUse;
	    // Stays null when no ORB is set, so report_message then receives null in place of an Any
	    // array.
	    Any[] paramAnys = null;
	    if (sm_ORB != null)
	    {
		paramAnys = new Any[ params.length ];
		for (int i = 0; i < params.length; i++)
		{
		    try 
			{
			    paramAnys[i] =
				Conversion.convertJavaObjectToAny(params[i], "java.lang.Object", sm_conversionHandler);
			} 
		    catch (Exception e) 
			{
			    // A failed conversion leaves that slot null and logging continues with the other
			    // parameters.
			    System.out.println("convertJavaObjectToAny() failed with exception: "+e);
			}
		}
		// With Anys available, the raw format string is sent so the log can substitute the
		// parameters itself.
		messageToUse = fmtString;
	    }
	    else
	    {
		messageToUse = strReturn;
	    }
	    // offset the event id by 80 to make it unique
	    // in the performance log
	    sm_eventLog.report_message
		("IT_MGMT", eventID+80, severity, messageToUse, paramAnys);
        }

        //
        // And return the formatted string
        //
        return strReturn;
    }

    /**
     * Replaces the cached mask; severity bits such as 2, 16 and 32 pass only when set here.
     */
    public static void subsystemFilter(short filter) {
        sm_subsystemFilter = filter;
    }
    

    /**
     * eventID indexes sm_LogMessages, so it must be a valid index or the lookup throws.
     */
    public static String info(int eventID, Object[] params)
    {
        return logMessage(eventID, LoggingEvents.sm_LogMessages[eventID], 
                          (short) 2, params);
    }

    public static String warning(int eventID, Object[] params)
    {
        return logMessage(eventID, LoggingEvents.sm_LogMessages[eventID], 
                          (short) 16, params);
    }

    /**
     *	Special case: exceptions
     */
    public static String error(int eventID, Object[] params)
    {
	// replace any Exceptions in the params
	// with a string version of the stack trace.
	StringWriter sw = new StringWriter();
	// One writer is shared across the loop, so each later Exception parameter receives every
	// earlier trace as well, not just its own.
	PrintWriter pw = new PrintWriter(sw);
	for (int i = 0; i < params.length; i++)
	{
	    if (params[i] instanceof Exception)
	    {
		((Exception)params[i]).printStackTrace(pw);
		pw.flush();
		sw.flush();
		// This overwrites the caller's array in place.
		params[i] = sw.toString();
	    }
	}
        return logMessage(eventID, LoggingEvents.sm_LogMessages[eventID], 
                          (short) 32, params);
    }

    
    /**
     *	Convenience method for logging an exception
     */
    public static String error(int eventID, Exception ex)
    {
	StringWriter sw = new StringWriter();
	PrintWriter pw = new PrintWriter(sw);
	ex.printStackTrace(pw);
	pw.flush();
	sw.flush();
	Object params[] = new Object[1];
	params[0] = sw.toString();
        return logMessage(eventID, LoggingEvents.sm_LogMessages[eventID], 
                          (short) 32, params);
    }
    
    
    /**
     *	Logs messages that do _not_ have parameters.
     */
    public static String error(int eventID)
    {
	// An empty array makes any %n token render as the out-of-range marker.
	Object params[] = new Object[0];
        return logMessage(eventID, LoggingEvents.sm_LogMessages[eventID], 
                          (short) 32, params);
    }
    


    /**
     * Only builds the prefixed text; nothing is written to the log.
     */
    public static String debugInfo (String msg)
    {
        msg = new StringBuffer()
            .append("DEBUGINFO")
            .append(" ")
            .append(msg)
            .toString();

        return msg;
    }

    public static String debugInfo (String msg, Exception e)
    {
        msg =   new StringBuffer()
            .append("DEBUGINFO")
            .append(" ")
            .append(msg)
            .append(": \n")
            .append(e)
            .toString();

        return msg;
    }


    /**
     * Expands %n tokens, where n is a decimal parameter index, and turns %% into one %. For
     * example, "a %0 b %%" with {"x"} gives "a x b %".
     */
    public static String formatMessage(String fmtString, Object[] params) {

	String strReturn = new String();

	char[] chs = fmtString.toCharArray();
	for (int i = 0; i < chs.length; i++)
	    {
		if (chs[i] == '%')
		    {
			// A trailing '%' at the end of the string makes this read past the array and throw.
			if (chs[i+1] == '%')
			    {
				// skip the second '%' of an escape
				i++;
			    }
			else
			    {
				// have a parameter token
				// work out its value, and subsitute 
				// it into our output string
				String number = new String("");
				i++; // skip the %
				while (i < chs.length && (chs[i] >= '0' && chs[i] <= '9'))
				    {
					number = new StringBuffer()
					    .append(number)
					    .append(chs[i++])
					    .toString();
				    }
				// A '%' followed by no digit gives an empty string here, which throws
				// NumberFormatException.
				int index = Integer.parseInt(number);
				if (index < params.length)
				    {
					strReturn = new StringBuffer()
					    .append(strReturn)
					    .append(params[index].toString())
					    .toString();
				    }
				else
				    {
					strReturn = new StringBuffer()
					    .append(strReturn)
					    .append("<%n param out of range!>")
					    .toString();
				    }
				// step back onto the last digit; the for loop
				// moves on to the next character
				i--;
			    }
		    }
		else
		    {
			// just normal character - add it to our
			// output string

			strReturn = new StringBuffer()
			    .append(strReturn)
			    .append(chs[i])
			    .toString();
		    }
	    }
	return strReturn;
    }
    
    

    // ============================================================
    // Private Data 
    // ============================================================

    // 16-bit integer used to cache the current subsystem filter
    private static volatile short sm_subsystemFilter;

    // used to in our filter observation registration
    private static FilterObserverRegistration sm_filterObserverRegistration;

    private static EventLog sm_eventLog = new BootstrapEventLogImpl();
    private static ORB sm_ORB = null;
    private static LoggingConversionHandler sm_conversionHandler = null;

}
