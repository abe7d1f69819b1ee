/*
 * Streamable holder that wraps a ValueTypeRedefinition for out and inout parameters. It delegates
 * reading, writing and its TypeCode to ValueTypeRedefinitionHelper.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

public final class ValueTypeRedefinitionHolder implements org.omg.CORBA.portable.Streamable
{

	// public fields

	public ValueTypeRedefinition value;



	// constructors

    public ValueTypeRedefinitionHolder()
	{
		// no initialization
    }

	public ValueTypeRedefinitionHolder(final ValueTypeRedefinition that)
	{
		value = that;
    }



	// read

	public void _read(org.omg.CORBA.portable.InputStream in)
	{
	    value = ValueTypeRedefinitionHelper.read(in);
	}



	// write

	public void _write(org.omg.CORBA.portable.OutputStream out)
	{
	    // value must be non-null here, because after writing the id the helper reads all four of
	    // its fields.
	    ValueTypeRedefinitionHelper.write(out, value);
	}



	// typecode

	public org.omg.CORBA.TypeCode _type()
	{
		return ValueTypeRedefinitionHelper.type();
	}

}
