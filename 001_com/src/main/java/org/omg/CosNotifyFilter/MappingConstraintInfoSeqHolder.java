/*
 * Carries a MappingConstraintInfo array through a stream as a sequence, handing the work to
 * MappingConstraintInfoSeqHelper.
 */
package org.omg.CosNotifyFilter;

public final class MappingConstraintInfoSeqHolder
	implements org.omg.CORBA.portable.Streamable
{
	public MappingConstraintInfo[] value;

	public MappingConstraintInfoSeqHolder()
	{
	}

	public MappingConstraintInfoSeqHolder(final MappingConstraintInfo[] initial)
	{
		value = initial;
	}

	public void _read(final org.omg.CORBA.portable.InputStream in)
	{
		// The helper reads an unsigned count and then that many elements, so a count of 0 yields
		// an empty array.
		value = MappingConstraintInfoSeqHelper.read(in);
	}

	public void _write(final org.omg.CORBA.portable.OutputStream out)
	{
		MappingConstraintInfoSeqHelper.write(out,value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return MappingConstraintInfoSeqHelper.type();
	}

}
