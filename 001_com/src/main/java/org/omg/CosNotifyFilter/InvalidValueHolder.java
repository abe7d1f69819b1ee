/*
 * Carries one InvalidValue through a stream, handing reading, writing and the type code to
 * InvalidValueHelper.
 */
package org.omg.CosNotifyFilter;

public final class InvalidValueHolder
	implements org.omg.CORBA.portable.Streamable
{
	public InvalidValue value;

	public InvalidValueHolder()
	{
	}

	public InvalidValueHolder(final InvalidValue initial)
	{
		value = initial;
	}

	public void _read(final org.omg.CORBA.portable.InputStream in)
	{
		// The helper expects a repository ID string ahead of the constraint and any fields, and
		// drops it.
		value = InvalidValueHelper.read(in);
	}

	public void _write(final org.omg.CORBA.portable.OutputStream out)
	{
		InvalidValueHelper.write(out,value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return InvalidValueHelper.type();
	}

}
