/*
 * Carries a LogIdList as an out or inout argument: _read replaces value with a newly read array,
 * and _write and _type delegate to LogIdListHelper; value starts null.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class LogIdListHolder implements Streamable
{
    public int value[];
    public LogIdListHolder()
    {
    }
    public LogIdListHolder(int[] initial)
    {
	value = initial;
    }
    public void _read(InputStream i)
    {
	value = LogIdListHelper.read(i);
    }
    public void _write(OutputStream o)
    {
	LogIdListHelper.write(o, value);
    }
    public TypeCode _type()
    {
	return LogIdListHelper.type();
    }
}
