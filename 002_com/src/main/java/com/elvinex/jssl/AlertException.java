package com.elvinex.jssl;

import com.elvinex.jssl.impl.AlertDescription;
import com.elvinex.jssl.impl.AlertLevel;

/**
 * The AlertException is thrown to indicate a protocol error that may optionally be handled
 * by the runtime.  If it is, a fatal alert message is sent to the other party and
 * the connection is considered promptly terminated.
 *
 * <p>This extends <code>JSSLException</code>; the only addition
 * to this class is the alert level and description.</p>
 *
 */
public class AlertException
extends JSSLException
{

// CONSTRUCTORS /////////////////////////////////////////////////

/**
 * Create an alert exception giving an alert level and an alert description.
 *
 * @param _level the alert level.
 * @param _description the alert description.
 */
public AlertException (AlertLevel _level, AlertDescription _description) {
    // The one-argument super constructor is not called, so the base message is left to
    // JSSLException's default constructor.
    alertLevel       = _level;
    alertDescription = _description;
}


/**
 * Create an alert exception giving an alert level, an alert description and an
 * additional error message.
 *
 * @param msg the error message.
 * @param _level the alert level.
 * @param _description the alert description.
 */
public AlertException (String msg, AlertLevel _level, AlertDescription _description) {
    super(msg);

    alertLevel = _level;
    alertDescription = _description;
}


/**
 * Create an alert exception giving an alert level, an alert description and an
 * additional error message.  The underlying error is retained in the JSSL exception
 * for root cause analysis.
 *
 * @param msg the error message.
 * @param _level the alert level.
 * @param _description the alert description.
 * @param _cause the underlying error that caused this exception.
 */
public AlertException (String msg, AlertLevel _level, AlertDescription _description,
                       Throwable _cause) {
    super(msg, _cause);
    alertLevel = _level;
    alertDescription = _description;
}


// PUBLIC GETTER METHODS ***************************************

/**
 * Retrieve the alert level.
 *
 * @return the alert level.
 */
public AlertLevel getLevel () {
    return alertLevel;
}


/**
 * Retrieve the alert description.
 *
 * @return the alert description.
 */
public AlertDescription getDescription () {
    return alertDescription;
}


/**
 * Retrieve the current message for this alert exception.
 *
 * @return the current message for this exception, including alert level and description.
 */
public String getMessage () {
    // The level and description are always appended, even when the base message is null.
    return   new StringBuffer()
                 .append(super.getMessage())
                 .append(" [alertLevel=")
                 .append(alertLevel)
                 .append(", alertDescription=")
                 .append(alertDescription)
                 .append("]")
                 .toString();
}


// PRIVATE DATA ************************************************

private AlertLevel alertLevel;
private AlertDescription alertDescription;

} // end of AlertException
