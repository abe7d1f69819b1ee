/*
 * Carries a MappingConstraintPair array through a stream as a sequence, handing the work to
 * MappingConstraintPairSeqHelper.
 */
package org.omg.CosNotifyFilter;

public final class MappingConstraintPairSeqHolder
	implements org.omg.CORBA.portable.Streamable
{
	public MappingConstraintPair[] value;

	public MappingConstraintPairSeqHolder()
	{
	}

	public MappingConstraintPairSeqHolder(final MappingConstraintPair[] initial)
	{
		value = initial;
	}

	public void _read(final org.omg.CORBA.portable.InputStream in)
	{
		value = MappingConstraintPairSeqHelper.read(in);
	}

	public void _write(final org.omg.CORBA.portable.OutputStream out)
	{
		// The helper writes the array length and then each pair in order, so value must be a
		// non-null array.
		MappingConstraintPairSeqHelper.write(out,value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return MappingConstraintPairSeqHelper.type();
	}

}
