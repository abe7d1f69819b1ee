/*
 * Carries a LogLocked exception as an out or inout argument: _read replaces value with a newly
 * read exception, and _write and _type delegate to LogLockedHelper; value starts null.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class LogLockedHolder implements Streamable
{
    public LogLocked value;
    public LogLockedHolder()
    {
    }
    public LogLockedHolder(LogLocked initial)
    {
	value = initial;
    }
    public void _read(InputStream i)
    {
	value = LogLockedHelper.read(i);
    }
    public void _write(OutputStream o)
    {
	LogLockedHelper.write(o, value);
    }
    public TypeCode _type()
    {
	return LogLockedHelper.type();
    }
}
