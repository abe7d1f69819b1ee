/*
 * Converts Listener object references to and from the wire and builds the interface typecode. read
 * takes a generic reference off the stream and narrows it, write puts the reference out as a plain
 * CORBA Object, and the typecode is created once and cached.
 */
package com.gallerel.corba.IT_CFR;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ListenerHelper
{
    private static TypeCode _type = null;

    public static void insert(org.omg.CORBA.Any any, Listener s)
    {
        any.type(type());
        write(any.create_output_stream(), s);
    }

    public static Listener extract(org.omg.CORBA.Any any)
    {
        if (!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");

        return read(any.create_input_stream());
    }

    public static TypeCode type()
    {
        if (_type == null)
        {
		_type = _orb().create_interface_tc(id(),"Listener");
        }

        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
      return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_CFR/Listener:1.0";
    }

    public static Listener read(InputStream in)
    {
        return narrow(in.read_Object());
    }

    public static void write(OutputStream out, Listener s)
    {
        out.write_Object((org.omg.CORBA.Object)s);
    }

    /**
     * A null reference narrows to null, a local Listener is cast directly, and any other object
     * that answers _is_a for this repository id gets a fresh _ListenerStub sharing its delegate;
     * anything else raises BAD_PARAM.
     */
    public static Listener narrow( org.omg.CORBA.Object obj ) throws org.omg.CORBA.BAD_PARAM
    {
    if (obj == null)
      return null;
    if ( obj instanceof Listener ) 
	     return (Listener) obj; 
    if ( obj._is_a(id()) )
      {
	  	_ListenerStub stb = new _ListenerStub();
		stb._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
		return stb;
      }
    else 
	{
	    throw new org.omg.CORBA.BAD_PARAM();
	} 
    }
}
