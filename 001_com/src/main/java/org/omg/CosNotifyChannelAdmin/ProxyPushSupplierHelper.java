/*
 * Converts ProxyPushSupplier object references to and from CORBA Any values and marshal streams,
 * and narrows generic object references to this interface. read and extract both end in narrow, so
 * they yield either the local object itself or a new stub bound to the remote reference's
 * delegate. write and insert put the reference on the stream as a plain object. The TypeCode that
 * insert sets and extract checks is built once from id() and then kept in _type.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ProxyPushSupplierHelper
{
	public ProxyPushSupplierHelper()
	{
	}

	public static ORB _orb( )
	{
		return(ORB.init());
	}

	public static org.omg.CosNotifyChannelAdmin.ProxyPushSupplier extract( Any a )
	{
		// An Any holding any other TypeCode is rejected before anything is read, so a wrong type
		// surfaces as BAD_TYPECODE instead of a misread stream.
		if (!a.type().equal(type()))
			throw new BAD_TYPECODE( "Error inserting/extracting value from typecode." );

        return read( a.create_input_stream() );
	}

	public static String id()
	{
        return( "IDL:omg.org/CosNotifyChannelAdmin/ProxyPushSupplier:1.0" );
	}

	public static void insert( Any a, org.omg.CosNotifyChannelAdmin.ProxyPushSupplier value )
	{
    	a.type( type() );
        
        OutputStream _stream = a.create_output_stream();
        write( _stream, value );
        
        return;
	}

	public static org.omg.CosNotifyChannelAdmin.ProxyPushSupplier narrow( org.omg.CORBA.Object value ) throws BAD_PARAM
	{
        org.omg.CosNotifyChannelAdmin.ProxyPushSupplier ps = null;

		// A null reference narrows to null rather than failing.
		if (value == null)
			return( null );
        else if (value instanceof org.omg.CosNotifyChannelAdmin.ProxyPushSupplier)
        {
            ps = (org.omg.CosNotifyChannelAdmin.ProxyPushSupplier) value;
        }
        else if (value._is_a( id()))
        {
            // The object is not a local ProxyPushSupplier but confirms the repository id through
            // _is_a, so a fresh stub takes over its delegate and calls on the stub go through the
            // same reference; any other object fails with BAD_PARAM.
            _ProxyPushSupplierStub _ps = new _ProxyPushSupplierStub( );
            
            _ps._set_delegate(((org.omg.CORBA.portable.ObjectImpl) value)._get_delegate());
            
            return( _ps );
        }
        else
        	throw( new BAD_PARAM( ) );
            
        return( ps );
	}

	public static org.omg.CosNotifyChannelAdmin.ProxyPushSupplier read( InputStream _is )
	{
    	return( narrow( _is.read_Object() ) );
	}

	public static TypeCode type()
	{
		// Built on the first call; every later call returns the same cached TypeCode.
		if (_type == null)
        	_type = _orb().create_interface_tc( id(), "ProxyPushSupplier" );
            
        return( _type );
	}

	public static void write( OutputStream _os, org.omg.CosNotifyChannelAdmin.ProxyPushSupplier value )
	{
    	_os.write_Object( value );
        
        return;
	}

	private static TypeCode _type;
}
