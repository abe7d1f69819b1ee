/*
 * Out and inout container for a StructuredPullConsumer reference: streams fill or read its public
 * value field through the helper class.
 */
package org.omg.CosNotifyComm;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 *	Generated from IDL interface "StructuredPullConsumer"
 *	
*/

public final class StructuredPullConsumerHolder
	implements Streamable
{
	public StructuredPullConsumer value;

	public StructuredPullConsumerHolder()
	{
	}

	public StructuredPullConsumerHolder(StructuredPullConsumer initial)
	{
		value = initial;
	}

	public void _read(InputStream _input)
	{
		// Replaces value with the narrowed reference read from the stream.
		value = StructuredPullConsumerHelper.read(_input);
	}

	public TypeCode _type()
	{
		return StructuredPullConsumerHelper.type();
	}

	public void _write(OutputStream _output)
	{
		// A null value is passed to write_Object unchanged.
		StructuredPullConsumerHelper.write(_output,value);
	}

}
