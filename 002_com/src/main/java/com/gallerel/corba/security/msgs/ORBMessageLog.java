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
import org.omg.CORBA.ORBPackage.InvalidName;

/**
 * <code>ORBMessageLog</code> augments the product i18n capabilities of
 * the <code>MessageLog</code> default implementation with the
 * ability to log directly into the ORB.
 *
 */
public final class ORBMessageLog implements MessageLog
{
    /**
     * Stays null when the ORB has no IT_EventLog reference; every log method then does nothing.
     */
    private EventLog m_log;

    public ORBMessageLog(ORB orb)
    {
	// An unknown reference name leaves the log null rather than failing construction.
	try {
	    m_log = EventLogHelper.narrow(
		orb.resolve_initial_references("IT_EventLog")
	    );
	}
	catch (InvalidName e) {
	    //ignore
	}
    }

    /**
     * Get the ORB logging priority associated with a named logging facility
     *
     * @param subsystem - the named logging facility (e.g."IT_IIOP")
     * @return - the priority assigned to this facility
     */
    public short getPriority(String subsystem)
    {
	// Like the log methods, this treats a missing event log as having no filter bits set.
	if (m_log == null) {
	    return 0;
	}
	return m_log.get_filter(subsystem);
    }

    /**
     * Log a message without parameters for constructing the description.
     *
     * @param messageDef - parameterized message definition
     * @param severity   - severity level
     */
    public void log(
	MessageDef messageDef, short severity)
    {
	log(messageDef, severity, new Object[0]);
    }

    /**
     * Log a message for internationalisation using a parameter
     * to format the message body.  Parameter should have a toString
     * method otherwise it is not displayable.
     *
     * @param messageDef      - parameterized message definition
     * @param severity        - severity level
     * @param arg             - a message definition parameter
     * @see MessageDef#getLocalMessage(Object[])
     */
    public void log(MessageDef messageDef, short severity, Object arg) {
	log(messageDef, severity, new Object[] {arg});
    }

    /**
     * Log a message for internationalisation using an array of parameters
     * to format the message body.  Each parameter should have a toString
     * method otherwise it is not available in the displayable message.
     *
     * @param messageDef - parameterized message definition
     * @param args       - array of Objects
     * @param severity   - severity level
     * @see MessageDef#getLocalMessage(Object[])
     */
    public void log(MessageDef messageDef, short severity, Object[] args) {
	// Without an event log nothing is reported.
	if (m_log == null) {
	    return;
	}
        // The filter is a bit mask; a message is reported only when its severity bit is set for
        // the subsystem, e.g. filter 33 passes severities 1 and 32 but not 2.
        if ( (getPriority(messageDef) & severity) != 0 ) {
	    // The message text is built only after the filter accepts it, so filtered messages cost no
	    // formatting.
	    String message = messageDef.getLocalMessage(args);
	    m_log.report_message(messageDef.getSubsystem(),
	    			 messageDef.getErrno(), severity, message,
	    			 new Any[] {});
	}
    }

    private short getPriority(MessageDef messageDef) {
	return getPriority(messageDef.getSubsystem());
    }

    /**
     * Log a message with an exception stack trace attached.
     */
    public void logException(
	MessageDef messageDef, short severity, Throwable t) {
	logException(messageDef, severity, t, new Object[0]);
    }

    /**
     * Log a message with an exception stack trace attached
     */
    public void logException(
	MessageDef messageDef, short severity, Throwable t, Object arg)
    {
	logException(messageDef, severity, t, new Object[] {arg});
    }

    /**
     * Log a message with an exception stack trace attached
     */
    public void logException(
	MessageDef messageDef, short severity, Throwable t, Object[] args)
    {
	// Without an event log nothing is reported.
	if (m_log == null) {
	    return;
	}
        if ( (getPriority(messageDef) & severity) != 0 ) {
	    // The stack trace is rendered only when the message passes the filter.
	    StringWriter trace = new StringWriter();
	    t.printStackTrace(new PrintWriter(trace));
	    // build message by substitution into string
	    String message = messageDef.getLocalMessage(args) 
		+ "\n" + trace.getBuffer();
	    m_log.report_message(
		messageDef.getSubsystem(), messageDef.getErrno(), severity, message,
		new Any[] {}
		);
        }
    }

    /**
     * Most simple method for logging a message.
     *
     * @param messageDef - parameterized message definition
     *
     * @see MessageDef
     */
    public void log(MessageDef messageDef) {
	// The one-argument log methods always use severity 1.
	log(messageDef, (short) 1);
    }


    /**
     * Log a message using a parameter in building the display message.
     *
     * @param messageDef - parameterized message definition
     * @param arg        - single parameter to fill out message
     *
     * @see #log(MessageDef, short, Object)
     */
    public void log(MessageDef messageDef, Object arg) {
	log(messageDef, (short) 1, arg);
    }

    /**
     * Log a message using an array of parameters in building
     * the display message.  Each parameter <u>must</u> have a
     * corresponding entry in the message declaration.
     *
     * @param messageDef - parameterized message definition
     * @param args       - array of parameters to fill out message
     *
     * @see #log(MessageDef, short, Object[])
     */
    public void log(MessageDef messageDef, Object[] args) {
	log(messageDef, (short) 1, args);
    }

    /**
     * Log a product exception message augmenting its internationalized
     * multi-lingual message capabilities.
     */
    public void logException(ProductException e) {
	// Product exceptions logged without a severity use severity 32.
	logException(
	    e.getMessageDef(), (short) 32, e, e.getArguments()
	);
    }

    /**
     * Log a product exception message augmenting its internationalized
     * multi-lingual message capabilities.
     */
    public void logException(ProductException e, short severity) {
	logException(
	    e.getMessageDef(), severity, e, e.getArguments()
	);
    }
}
