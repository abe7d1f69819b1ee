/*
 * Memberless user exception whose message is its repository id, followed by a space and any given
 * text.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.UserException;

public final class LogOffDuty extends UserException
{
    public LogOffDuty()
    {
	super(LogOffDutyHelper.id());
    }
    public LogOffDuty(String _s)
    {
	super(LogOffDutyHelper.id() + " " + _s);
    }
}
