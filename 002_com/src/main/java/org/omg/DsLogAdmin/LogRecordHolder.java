/*
 * Carries a LogRecord as an out or inout argument: _read replaces value with a newly read record,
 * and _write and _type delegate to LogRecordHelper; value starts null.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class LogRecordHolder implements Streamable
{
    public LogRecord value;
    public LogRecordHolder()
    {
    }
    public LogRecordHolder(LogRecord initial)
    {
	value = initial;
    }
    public void _read(InputStream i)
    {
	value = LogRecordHelper.read(i);
    }
    public void _write(OutputStream o)
    {
	LogRecordHelper.write(o, value);
    }
    public TypeCode _type()
    {
	return LogRecordHelper.type();
    }
}
