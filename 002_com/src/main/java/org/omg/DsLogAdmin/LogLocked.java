/*
 * Memberless user exception whose message is its repository id, followed by a space and any given
 * text.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.UserException;

public final class LogLocked extends UserException
{
    public LogLocked()
    {
	super(LogLockedHelper.id());
    }
    public LogLocked(String _s)
    {
	super(LogLockedHelper.id() + " " + _s);
    }
}
