/*
 * Streamable holder that lets a SpecifiedServiceTypes travel as an out or inout argument. _read,
 * _write and _type all delegate to SpecifiedServiceTypesHelper.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

public final class SpecifiedServiceTypesHolder implements org.omg.CORBA.portable.Streamable
{

	// public fields

	public SpecifiedServiceTypes value;



	// constructors

    public SpecifiedServiceTypesHolder()
	{
		// no initialization
    }

	public SpecifiedServiceTypesHolder (final SpecifiedServiceTypes that)
	{
		value = that;
    }



	// read

	public void _read(org.omg.CORBA.portable.InputStream in)
	{
	    value = SpecifiedServiceTypesHelper.read(in);
	}



	// write

	public void _write(org.omg.CORBA.portable.OutputStream out)
	{
	    // value must be set before this call, because the helper reads its discriminator while
	    // writing.
	    SpecifiedServiceTypesHelper.write(out, value);
	}



	// typecode

	public org.omg.CORBA.TypeCode _type()
	{
		return SpecifiedServiceTypesHelper.type();
	}
}
