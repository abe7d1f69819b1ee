package com.gallerel.corba.security.msgs;

import com.gallerel.common.i18n.MessageDef;
import com.gallerel.common.i18n.ProductException;
import com.gallerel.common.log.MessageLog;
import com.gallerel.corba.IT_Logging.EventLog;
import com.gallerel.corba.IT_Logging.EventLogHelper;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;

/** 
 * MessageLog that reports messages to the ORB's IT_EventLog,
 * using the logging filter of the message's subsystem.
 */
final public class ORBMessageLog implements MessageLog
{
    //
    // Public Constructor
    //
    public ORBMessageLog(ORB orb)
    {
        try
        {
            // If IT_EventLog is not registered, m_log stays null and every log call returns
            // without doing anything.
            org.omg.CORBA.Object obj = orb.resolve_initial_references("IT_EventLog");
            m_log = EventLogHelper.narrow(obj);
        }
        catch (org.omg.CORBA.ORBPackage.InvalidName invalidName)
        {
            // no event log available; messages are not logged
        }
    }   

    /**
     * The priority filter is looked up per subsystem, so each message is filtered by its own
     * subsystem's setting.
     */
    private short getPriority(MessageDef msgdef)
    {
        return getPriority(msgdef.getSubsystem());
    }

    /**
     * When there is no event log, no filter bits are set.
     */
    public short getPriority(String subSystem)
    {
        if (m_log == null)
        {
            return 0;
        }
        return m_log.get_filter(subSystem);
    }
    
    /**
     * Method to log a message via the ORB.
     * 
     * This method has a default priority of 1 and will log
     * the message if that priority is enabled in the filter
     * of the message's subsystem.
     * 
     * @param msgdef - The Definition for this message.
     */
    public void log(MessageDef msgdef)
    {
        // Priority 1 is logged only if bit 1 is set in the subsystem filter.
        log(msgdef, (short) 1);
    }
    
    /**
     * Method to log a message via the ORB.
     * 
     * This method has a default priority of 1 and will log
     * the message if that priority is enabled in the filter
     * of the message's subsystem.
     * 
     * @param msgdef - The Definition for this message.
     * @param arg - The format argument.
     */
    public void log(MessageDef msgdef, Object arg)
    {
        log(msgdef, (short) 1, arg);
    }

    /**
     * Method to log a message via the ORB.
     * 
     * This method will cause the message to be logged
     * if the priority specified is enabled in the filter
     * of the message's subsystem.
     * 
     * @param msgdef - The Definition for this message.
     * @param priority - The priority/level for the message.
     */
    public void log(MessageDef msgdef, short priority)
    {
        // An empty argument array means the message is formatted without substitutions.
        log(msgdef, priority, new Object[]{});
    }

    /**
     * Method to log a message via the ORB.
     * 
     * This method will cause the message to be logged
     * if the priority specified is enabled in the filter
     * of the message's subsystem.
     * 
     * @param msgdef - The Definition for this message.
     * @param priority - The priority/level for the message.
     * @param arg - The format argument.
     */
    public void log(MessageDef msgdef, short priority, Object arg)
    {
        log(msgdef, priority, new Object[] {arg});
    }

    /**
     * Method to log a message via the ORB.
     * 
     * This method will cause the message to be logged
     * if the priority specified is enabled in the filter
     * of the message's subsystem.
     * 
     * @param msgdef - The Definition for this message.
     * @param priority - The priority/level for the message.
     * @param args - The format arguments.
     */
    public void log(MessageDef msgdef, short priority, Object[] args)
    {
        // Without an event log nothing is reported.
        if (m_log == null)
        {
            return;
        }
        
        short msg_priority = getPriority(msgdef);

        // The filter and the priority are bit masks. For example, filter 0x21 with priority 32
        // gives 0x20, so the message is logged; priority 2 gives 0, so it is not.
        if( (msg_priority&priority) != 0 )
        {
            // The message is formatted only when it passes the filter, so messages that are
            // filtered out cost no formatting work.
            String description = msgdef.getLocalMessage(args);
            m_log.report_message(msgdef.getSubsystem(),
                                 msgdef.getErrno(),
                                 priority,
                                 description,
                                 new Any[]{});
        }
    }

    /**
     * Method to log a message with arguments via the ORB.
     *
     * This method has a default priority of 1 and will log
     * the message if that priority is enabled in the filter
     * of the message's subsystem.
     * 
     * @param msgdef - The Definition for this message.
     * 
     * @param args - The format arguments.
     */    
    public void log(MessageDef msgdef, Object[] args)
    {
        log(msgdef, (short) 1, args);
    }
    
    public void logException(MessageDef msgdef, short priority, Throwable ex)
    {
        logException(msgdef, priority, ex, new Object[]{});
    }
    
    public void logException(MessageDef msgdef, short priority, Throwable ex, Object arg)
    {
        logException(msgdef, priority, ex, new Object[] {arg});
    }
    
    public void logException(MessageDef msgdef, short priority, Throwable ex, Object[] args)
    {
        if (m_log == null)
        {
            return;
        }
        
        // Skipped entirely when there is no event log, so the stack trace is never rendered.
        short msg_priority = getPriority(msgdef);
        
        if( (msg_priority&priority) != 0 )
        {
            StringWriter stackWriter = new StringWriter();
            PrintWriter p = new PrintWriter(stackWriter);
            ex.printStackTrace(p);        	
            
            // The stack trace is added to the text after the formatted message.
            String description = msgdef.getLocalMessage(args) + "\n" + stackWriter.getBuffer();
            m_log.report_message(msgdef.getSubsystem(),
                                 msgdef.getErrno(),
                                 priority,
                                 description,
                                 new Any[]{});        	            
        }
    }
    
    public void logException(ProductException ex)
    {
        // Priority 32 is used as the default here, the same level this package uses for errors.
        logException( ex.getMessageDef(), 
                      (short) 32,
                      ex, 
                      ex.getArguments() );
    }

    public void logException(ProductException ex, short priority)
    {
        logException(ex.getMessageDef(),
                     priority,
                     ex,
                     ex.getArguments());
    }

    private EventLog m_log;
}
