/*
 * Carries one MappingConstraintPair through a stream, handing reading, writing and the type code
 * to MappingConstraintPairHelper.
 */
package org.omg.CosNotifyFilter;

public final class MappingConstraintPairHolder
	implements org.omg.CORBA.portable.Streamable
{
	public MappingConstraintPair value;

	public MappingConstraintPairHolder()
	{
	}

	public MappingConstraintPairHolder(final MappingConstraintPair initial)
	{
		value = initial;
	}

	public void _read(final org.omg.CORBA.portable.InputStream in)
	{
		value = MappingConstraintPairHelper.read(in);
	}

	public void _write(final org.omg.CORBA.portable.OutputStream out)
	{
		// The helper writes the constraint expression and then the result_to_set any, so value
		// must be non-null.
		MappingConstraintPairHelper.write(out,value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return MappingConstraintPairHelper.type();
	}

}
