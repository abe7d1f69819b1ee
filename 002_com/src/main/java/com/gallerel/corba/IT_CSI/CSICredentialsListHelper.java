/*
 * Marshals arrays of CSICredentials as a CORBA sequence, wraps them in Any values and builds the
 * matching alias TypeCode around an unbounded sequence TypeCode. Each element is read and written
 * through CSICredentialsHelper, so the list's wire format depends on that helper. The TypeCode is
 * built once and cached in _type.
 */
package com.gallerel.corba.IT_CSI;

import org.omg.CORBA.TypeCode;

/**
 *	Generated from IDL definition of type "CSICredentialsList"
 */
public class CSICredentialsListHelper
{
	private static TypeCode _type;
	public static void insert(org.omg.CORBA.Any a, CSICredentials[] that)
	{
		a.type(type());
		write(a.create_output_stream(), that);
	}

	public static CSICredentials[] extract(org.omg.CORBA.Any a)
	{
		// equivalent() looks through aliases, so an Any typed as the bare sequence of
		// CSICredentials also passes this check.
		if(!a.type().equivalent(type())) {
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
		return read(a.create_input_stream());
	}

	public static org.omg.CORBA.TypeCode type()
	{
		if(_type == null) {
			org.omg.CORBA.TypeCode _type0 = CSICredentialsHelper.type();
			// A bound of 0 makes the sequence unbounded.
			org.omg.CORBA.TypeCode _type1 = _orb().create_sequence_tc(0, _type0);
			_type = _orb().create_alias_tc(CSICredentialsListHelper.id(), "CSICredentialsList", _type1);
		}
		return _type;
	}

	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}

	public static String id()
	{
		return "IDL:iona.com/IT_CSI/CSICredentialsList:1.0";
	}

	public static CSICredentials[] read(org.omg.CORBA.portable.InputStream _in)
	{
	    CSICredentials[] _ret = null;
	    // The element count comes first on the wire, so an empty list reads as 0 and yields a
	    // zero-length array.
	    int length = _in.read_ulong();
	    _ret = new CSICredentials[length];
	    try {
	    	type().content_type();
	    	for(int j = 0; j < length; j++)
	    		_ret[j] = CSICredentialsHelper.read(_in);
	    } catch (org.omg.CORBA.TypeCodePackage.BadKind ex) { }
	    return _ret;
	}

	public static void write(org.omg.CORBA.portable.OutputStream _out, CSICredentials[] _s)
	{
	    // A null array throws NullPointerException here, before anything is written.
	    _out.write_ulong(_s.length);
	    for(int i = 0; i < _s.length; i++)
	    	CSICredentialsHelper.write(_out, _s[i]);
	}

}
