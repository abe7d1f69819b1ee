/*
 * Carries a LogList as an out or inout argument: _read replaces value with a newly read array, and
 * _write and _type delegate to LogListHelper; value starts null.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class LogListHolder implements Streamable
{
    public Log value[];
    public LogListHolder()
    {
    }
    public LogListHolder(Log[] initial)
    {
	value = initial;
    }
    public void _read(InputStream i)
    {
	value = LogListHelper.read(i);
    }
    public void _write(OutputStream o)
    {
	LogListHelper.write(o, value);
    }
    public TypeCode _type()
    {
	return LogListHelper.type();
    }
}
