/*
 * Carries a MappingFilter object reference through a stream by way of MappingFilterHelper.
 */
package org.omg.CosNotifyFilter;

public final class MappingFilterHolder
	implements org.omg.CORBA.portable.Streamable
{
	public MappingFilter value;

	public MappingFilterHolder()
	{
	}

	public MappingFilterHolder(final MappingFilter initial)
	{
		value = initial;
	}

	public void _read(final org.omg.CORBA.portable.InputStream in)
	{
		// The read reference is narrowed: null stays null, a matching object gives itself or a new
		// stub, and anything else raises BAD_PARAM.
		value = MappingFilterHelper.read(in);
	}

	public void _write(final org.omg.CORBA.portable.OutputStream out)
	{
		MappingFilterHelper.write(out,value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return MappingFilterHelper.type();
	}

}
