package com.elvinex.jssl;

import com.elvinex.jssl.impl.AlertDescription;
import com.elvinex.jssl.impl.AlertLevel;

/**
 * The AlertedException is thrown to indicate a protocol error that
 * has been handled by the runtime and that has caused (or will cause)
 * an alert messages to be sent to the other party.
 *
 */
public class AlertedException
extends AlertException
{

// CONSTRUCTORS /////////////////////////////////////////////////

/**
 * Create an alerted exception.
 *
 * @param _level the alert level.
 * @param _description the alert description.
 */
public AlertedException (AlertLevel _level, AlertDescription _description) {
    // This passes only the level and description, so the message comes from the base class
    // default.
    super(_level, _description);
}


/**
 * Create an alerted exception.
 *
 * @param msg the error message.
 * @param _level the alert level.
 * @param _description the alert description.
 */
public AlertedException (String msg, AlertLevel _level, AlertDescription _description) {
    // This class adds no state; its type alone marks the alert as already handled.
    super(msg, _level, _description);
}

} // end of AlertedException
