/*
 * Streamable holder that wraps a TypeStruct for out and inout parameters. It delegates reading,
 * writing and its TypeCode to TypeStructHelper.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

public final class TypeStructHolder implements org.omg.CORBA.portable.Streamable
{

	// public fields

	public TypeStruct value;



	// constructors

    public TypeStructHolder()
	{
		// no initialization
    }

	public TypeStructHolder(final TypeStruct that)
	{
		value = that;
    }



	// read

	public void _read(org.omg.CORBA.portable.InputStream in)
	{
	    value = TypeStructHelper.read(in);
	}



	// write

	public void _write(org.omg.CORBA.portable.OutputStream out)
	{
	    // value must be non-null here, because the helper reads each of its fields.
	    TypeStructHelper.write(out, value);
	}



	// typecode

	public org.omg.CORBA.TypeCode _type()
	{
		return TypeStructHelper.type();
	}
	
}
