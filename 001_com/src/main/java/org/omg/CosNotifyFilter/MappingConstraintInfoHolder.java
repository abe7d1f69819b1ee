/*
 * Carries one MappingConstraintInfo through a stream, handing reading, writing and the struct type
 * code to MappingConstraintInfoHelper.
 */
package org.omg.CosNotifyFilter;

public final class MappingConstraintInfoHolder
	implements org.omg.CORBA.portable.Streamable
{
	public MappingConstraintInfo value;

	public MappingConstraintInfoHolder()
	{
	}

	public MappingConstraintInfoHolder(final MappingConstraintInfo initial)
	{
		value = initial;
	}

	public void _read(final org.omg.CORBA.portable.InputStream in)
	{
		value = MappingConstraintInfoHelper.read(in);
	}

	public void _write(final org.omg.CORBA.portable.OutputStream out)
	{
		// Value must be set first, because the helper reads its three fields directly.
		MappingConstraintInfoHelper.write(out,value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return MappingConstraintInfoHelper.type();
	}

}
