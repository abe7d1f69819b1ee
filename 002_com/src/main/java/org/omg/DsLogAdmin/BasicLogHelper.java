/*
 * Moves BasicLog object references through streams and Any values. type() caches an interface
 * TypeCode; read pulls an object reference and narrows it, while write sends the reference as is.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ObjectImpl;

/**
 * Generated from IDL definition of interface "BasicLog"
 */
 
public class BasicLogHelper
{
	private static org.omg.CORBA.TypeCode _type = null;

    public static void insert( org.omg.CORBA.Any any, BasicLog value )
    {
        any.type( type() );
        org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
        write( _stream, value );
    }

    public static BasicLog extract( org.omg.CORBA.Any any )
    {
        // A TypeCode that is not equal to the cached interface one throws BAD_TYPECODE before any
        // read.
        if( !any.type().equal( type() ) ) throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read( any.create_input_stream() );
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if(_type == null)
        {
            _type = _orb().create_interface_tc( id(), "BasicLog" );
        }
        return _type;
    }

    public static ORB _orb() {
    	return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:omg.org/DsLogAdmin/BasicLog:1.0";
    }


    public static BasicLog read( org.omg.CORBA.portable.InputStream _stream )
    {
        return BasicLogHelper.narrow( _stream.read_Object() );
    }

    public static void write( org.omg.CORBA.portable.OutputStream _stream, BasicLog value )
    {
        _stream.write_Object( value );
    }
    /**
     * Returns null for null and casts an object that already implements BasicLog. Otherwise it
     * asks the object through _is_a whether it supports the BasicLog id; if so it wraps the
     * object's delegate in a new _BasicLogStub, and if not it throws BAD_PARAM.
     */
    public static BasicLog narrow( org.omg.CORBA.Object _obj )
        throws BAD_PARAM
    {
        if( _obj == null ) return null;
        else if( _obj instanceof BasicLog ) return (BasicLog)_obj;
        else if(_obj._is_a(id()))
        {
            _BasicLogStub _ref = new _BasicLogStub();
            _ref._set_delegate(((ObjectImpl)_obj)._get_delegate());
            return _ref;
        }
        else throw new BAD_PARAM();
    }
}
