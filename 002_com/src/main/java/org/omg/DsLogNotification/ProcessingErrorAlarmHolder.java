package org.omg.DsLogNotification;

import org.omg.CORBA.TypeCode;

/**
 * Stores a ProcessingErrorAlarm in a public value field so it can be an out or inout CORBA
 * argument. _read, _write and _type all delegate to ProcessingErrorAlarmHelper.
 */
public final class ProcessingErrorAlarmHolder
	implements org.omg.CORBA.portable.Streamable
{
	public org.omg.DsLogNotification.ProcessingErrorAlarm value;
	public ProcessingErrorAlarmHolder ()
	{
	}
	public ProcessingErrorAlarmHolder (final org.omg.DsLogNotification.ProcessingErrorAlarm initial)
	{
		value = initial;
	}
	public void _read (org.omg.CORBA.portable.InputStream in)
	{
		// Each _read assigns a newly built struct to value, dropping any earlier object.
		value = org.omg.DsLogNotification.ProcessingErrorAlarmHelper.read(in);
	}
	public TypeCode _type ()
	{
		return org.omg.DsLogNotification.ProcessingErrorAlarmHelper.type();
	}
	public void _write (final org.omg.CORBA.portable.OutputStream out)
	{
		org.omg.DsLogNotification.ProcessingErrorAlarmHelper.write(out,value);
	}
}
