/*
 * Moves BasicLogFactory object references through streams and Any values described by an interface
 * TypeCode. read takes a raw object reference from the stream and passes it through narrow. narrow
 * returns local implementations unchanged and wraps remote ones in a _BasicLogFactoryStub that
 * shares their delegate.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ObjectImpl;

/**
 * Generated from IDL definition of interface "BasicLogFactory"
 */
 
public class BasicLogFactoryHelper
{
	private static org.omg.CORBA.TypeCode _type = null;

    public static void insert( org.omg.CORBA.Any any, BasicLogFactory value )
    {
        any.type( type() );
        org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
        write( _stream, value );
    }

    public static BasicLogFactory extract( org.omg.CORBA.Any any )
    {
        // Strict equal on the interface TypeCode; a mismatch throws BAD_TYPECODE.
        if( !any.type().equal( type() ) ) throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read( any.create_input_stream() );
    }

    public static org.omg.CORBA.TypeCode type()
    {
    	if(_type == null)
    	{
    		_type = _orb().create_interface_tc( id(), "BasicLogFactory" );
    	}
    	return _type;
    }

    public static ORB _orb() {
    	return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:omg.org/DsLogAdmin/BasicLogFactory:1.0";
    }


    public static BasicLogFactory read( org.omg.CORBA.portable.InputStream _stream )
    {
        return BasicLogFactoryHelper.narrow( _stream.read_Object() );
    }

    public static void write( org.omg.CORBA.portable.OutputStream _stream, BasicLogFactory value )
    {
        _stream.write_Object( value );
    }
    /**
     * null maps to null, and an object that already implements the interface is cast. Otherwise a
     * remote _is_a check against the repository id decides between a new stub and BAD_PARAM.
     */
    public static BasicLogFactory narrow( org.omg.CORBA.Object _obj )
        throws BAD_PARAM
    {
        if( _obj == null ) return null;
        else if( _obj instanceof BasicLogFactory ) return (BasicLogFactory)_obj;
        else if(_obj._is_a(id()))
        {
            _BasicLogFactoryStub _ref = new _BasicLogFactoryStub();
            // Sharing the delegate makes the stub invoke the same target object as _obj.
            _ref._set_delegate(((ObjectImpl)_obj)._get_delegate());
            return _ref;
        }
        else throw new BAD_PARAM();
    }
}
