/*
 * Carries a LogOffDuty exception as an out or inout argument: _read replaces value with a newly
 * read exception, and _write and _type delegate to LogOffDutyHelper; value starts null.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class LogOffDutyHolder implements Streamable
{
    public LogOffDuty value;
    public LogOffDutyHolder()
    {
    }
    public LogOffDutyHolder(LogOffDuty initial)
    {
	value = initial;
    }
    public void _read(InputStream i)
    {
	value = LogOffDutyHelper.read(i);
    }
    public void _write(OutputStream o)
    {
	LogOffDutyHelper.write(o, value);
    }
    public TypeCode _type()
    {
	return LogOffDutyHelper.type();
    }
}
