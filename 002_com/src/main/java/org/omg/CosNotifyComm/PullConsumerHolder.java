/*
 * Streamable holder for a PullConsumer reference used as an out or inout value. All three
 * operations delegate to PullConsumerHelper, so a reference read in is narrowed.
 */
package org.omg.CosNotifyComm;

import org.omg.CORBA.TypeCode;

public final class PullConsumerHolder
	implements org.omg.CORBA.portable.Streamable
{
	public PullConsumer value;

	public PullConsumerHolder()
	{
	}

	public PullConsumerHolder (PullConsumer initial)
	{
		value = initial;
	}

	public void _read (org.omg.CORBA.portable.InputStream i)
	{
		value = PullConsumerHelper.read(i);
	}

	public void _write (org.omg.CORBA.portable.OutputStream o)
	{
		PullConsumerHelper.write(o,value);
	}

	public TypeCode _type ()
	{
		return PullConsumerHelper.type();
	}

}
