/*
 * Sends MessageDef messages to the ORB's IT_EventLog service, resolved once in the constructor.
 * Every log and logException overload funnels into its Object[] form. That form compares the
 * subsystem's filter bits with the requested priority before formatting the localized message and
 * calling report_message. If the service cannot be resolved, the event log stays null and every
 * logging call does nothing.
 */
package com.gallerel.security.msgs;

import com.gallerel.common.i18n.MessageDef;
import com.gallerel.common.i18n.ProductException;
import com.gallerel.common.log.MessageLog;
import com.gallerel.corba.IT_Logging.EventLog;
import com.gallerel.corba.IT_Logging.EventLogHelper;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;

//
// Allows logging of MessageDef-based messages using the ORB's
// IT_EventLog.
// 
public final class ORBMessageLog implements MessageLog
{
    private EventLog m_log;

    public
    ORBMessageLog(ORB orb)
    {
        try 
        { 
            // narrow casts the initial reference to EventLog; InvalidName, raised when the ORB has
            // no such service, is swallowed, leaving m_log null.
            m_log = EventLogHelper.narrow(orb.resolve_initial_references("IT_EventLog")); 
        }
        catch (InvalidName ex) 
        {}
    }


    //
    // Public Log interface
    //

    public short
    getPriority(String ss) 
    {
        // Like log and logException, this treats a missing event log as having no filter bits set.
        if (null == m_log) return 0;
        // get_filter returns the mask of priorities enabled for this subsystem.
        return m_log.get_filter(ss);
    }


    public void
    log(MessageDef msgDef, short priority)
    {
        // An empty argument array formats the message with no substitutions.
        log(msgDef, priority, new Object[0]);
    }
    
    public void
    log(MessageDef msgDef, short priority, Object arg)
    {
        // A single argument is wrapped in a one-element array for the array form.
        Object[] objs = new Object[1];
        objs[0] = arg;
        log(msgDef, priority, objs);
    }

    public void
    log(MessageDef msgDef, short priority, Object[] objs)
    {
        if (null == m_log) return;
        
        // Priority acts as a bit mask: a filter of 0x03 with priority 1 gives 1 and reports the
        // message, while priority 32 gives 0 and drops it.
        if ((getPriority(msgDef) & priority) != 0)
        {
            // Format message using passed in def and args
            String msg = msgDef.getLocalMessage(objs);
            
            // An empty Any array sends no extra event parameters.
            m_log.report_message(msgDef.getSubsystem(), msgDef.getErrno(), priority, msg, new org.omg.CORBA.Any[0]);
        }
    }

    private short
    getPriority(MessageDef msgDef) 
    {
        // The filter is looked up by the message's subsystem.
        return getPriority(msgDef.getSubsystem());
    }


    // ----------------------------------------------------
    //   LogException
    //     Log the exception's message def and the
    //     exception stack trace.
    // ----------------------------------------------------
    public void
    logException(MessageDef msgDef, short priority, Throwable e)
    {
        logException(msgDef, priority, e, new Object[0]);
    }

    public void
    logException(MessageDef msgDef, short priority, Throwable e, Object arg)
    {
        Object[] objs = new Object[1];
        objs[0] = arg;

        logException(msgDef, priority, e, objs);
    }


    public void
    logException(MessageDef msgDef, short priority, Throwable e, Object[] objs)
    {
        if (null == m_log) return;

        if ((getPriority(msgDef) & priority) != 0)
        {
            //
            // Format message using passed in def and args
            // 
            StringWriter swExc = new StringWriter();
            // The stack trace is captured into a string so it can follow the formatted message
            // after a newline.
            e.printStackTrace(new PrintWriter(swExc));

            String msgAndException =
                msgDef.getLocalMessage(objs) + 
                "\n" + swExc.getBuffer();
            
            m_log.report_message(msgDef.getSubsystem(), msgDef.getErrno(), priority, msgAndException, new Any[0]);
        }
    }


    //
    // Shorthand interface
    //

    public void
    log(MessageDef msgDef)
    {
        // The shorthand forms always use priority 1.
        log(msgDef, (short) 1);
    }

    public void
    log(MessageDef msgDef, Object arg)
    {
        log(msgDef, (short) 1, arg);
    }

    public void
    log(MessageDef msgDef, Object[] objs)
    {
        log(msgDef, (short) 1, objs);
    }


    // ----------------------------------------------------
    //   LogException
    //     Log the exception's message def and the
    //     exception stack trace.
    // ----------------------------------------------------
    public void
    logException(ProductException e)
    {
        // The exception supplies its own MessageDef and arguments, and this form uses priority 32.
        logException(e.getMessageDef(), (short) 32, e, e.getArguments());
    }
    public void
    logException(ProductException e, short priority)
    {
        logException(e.getMessageDef(), priority, e, e.getArguments());
    }


}
