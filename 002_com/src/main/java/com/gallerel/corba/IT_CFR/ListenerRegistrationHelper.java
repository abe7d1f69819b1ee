/*
 * Converts ListenerRegistration object references to and from the wire and builds their interface
 * typecode, created once and cached. read narrows the generic reference taken from the stream,
 * write sends it as a plain CORBA Object, and insert and extract tag an Any with the same
 * typecode.
 */
package com.gallerel.corba.IT_CFR;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ListenerRegistrationHelper
{
    private static TypeCode _type = null;

    public static void insert(org.omg.CORBA.Any any, ListenerRegistration s)
    {
        any.type(type());
        write(any.create_output_stream(), s);
    }

    public static ListenerRegistration extract(org.omg.CORBA.Any any)
    {
        // equal requires the exact interface typecode, not merely an equivalent one.
        if (!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");

        return read(any.create_input_stream());
    }

    public static TypeCode type()
    {
        if (_type == null)
        {
		_type = _orb().create_interface_tc(id(),"ListenerRegistration");
        }

        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
      return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_CFR/ListenerRegistration:1.0";
    }

    public static ListenerRegistration read(InputStream in)
    {
        return narrow(in.read_Object());
    }

    public static void write(OutputStream out, ListenerRegistration s)
    {
        out.write_Object((org.omg.CORBA.Object)s);
    }

    /**
     * Null stays null, a local ListenerRegistration is cast, an object passing _is_a for this id
     * gets a new stub sharing its delegate, and any other raises BAD_PARAM.
     */
    public static ListenerRegistration narrow( org.omg.CORBA.Object obj ) throws org.omg.CORBA.BAD_PARAM
    {
    if (obj == null)
      return null;
    if ( obj instanceof ListenerRegistration ) 
	     return (ListenerRegistration) obj; 
    if ( obj._is_a(id()) )
      {
	  	_ListenerRegistrationStub stb = new _ListenerRegistrationStub();
		stb._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
		return stb;
      }
    else 
	{
	    throw new org.omg.CORBA.BAD_PARAM();
	} 
    }
}
