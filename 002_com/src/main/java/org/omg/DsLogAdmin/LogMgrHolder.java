/*
 * Carries a LogMgr reference as an out or inout argument: _read replaces value with a newly read
 * reference, and _write and _type delegate to LogMgrHelper; value starts null.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class LogMgrHolder implements Streamable
{
    public LogMgr value;
    public LogMgrHolder()
    {
    }
    public LogMgrHolder(LogMgr initial)
    {
	value = initial;
    }
    public void _read(InputStream i)
    {
	value = LogMgrHelper.read(i);
    }
    public void _write(OutputStream o)
    {
	LogMgrHelper.write(o, value);
    }
    public TypeCode _type()
    {
	return LogMgrHelper.type();
    }
}
