/*
 * Implements the CORBA helper operations for URLLoggingPolicy: a lazily built interface TypeCode,
 * insert and extract over an Any, and narrow. The policy's state cannot be marshalled, since read
 * and write throw MARSHAL. So insert throws once the Any's type is set, and extract throws MARSHAL
 * after its equal check, or BAD_TYPECODE if that check fails.
 */
package com.gallerel.servlet.IT_ServletPolicy;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class URLLoggingPolicyHelper
{

    private static TypeCode _type = null;

    public static void insert (Any a, URLLoggingPolicy that)
    {
        a.type (type ());
        OutputStream out = a.create_output_stream ();
        write (out, that);
    }

    public static URLLoggingPolicy extract (Any a)
    {
        if (!a.type ().equal (type ()))
            throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        return read (a.create_input_stream ());
    }

    public static TypeCode type ()
    {
        if (_type == null)
        {
            // Made on the first request and stored, so the same TypeCode is shared by all later
            // callers.
            _type = _orb().create_interface_tc (id(), "URLLoggingPolicy");
        }
        return _type;
    }

    public static ORB _orb ()
    {
        return ORB.init ();
    }

    public static String id ()
    {
        return _id;
    }
    private static final String _id = "IDL:IT_ServletPolicy/URLLoggingPolicy:1.0";

    public static URLLoggingPolicy read (InputStream istream)
    {
		throw new MARSHAL();
    }

    public static void write (OutputStream ostream, URLLoggingPolicy s)
    {
		throw new MARSHAL();
    }

	public static URLLoggingPolicy narrow (org.omg.CORBA.Object unchecked)
		throws BAD_PARAM
	{
		// Works only on the local object: null yields null, a URLLoggingPolicy instance is cast,
		// and anything else raises BAD_PARAM.
		if (unchecked == null) {
			return null;
		}
		if (unchecked instanceof URLLoggingPolicy) {
			return (URLLoggingPolicy) unchecked;
		}
		else
		{
			throw new BAD_PARAM ();
		}
	}
}
