/*
 * Marshals, unmarshals and narrows references to the base ProxySupplier interface in the same way
 * as the push supplier helper. read and extract go through narrow, and write and insert put the
 * plain reference on the stream. The interface TypeCode is created from id() on first use and then
 * cached in _type.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ProxySupplierHelper
{
	public ProxySupplierHelper()
	{
    }
    
	public static ORB _orb( )
	{
    	return( ORB.init() );
    }
    
	public static org.omg.CosNotifyChannelAdmin.ProxySupplier extract( Any a )
	{
    	// An Any of any other TypeCode is refused with BAD_TYPECODE before anything is read from
    	// it.
    	if (!a.type().equal( type() ))
        	throw new BAD_TYPECODE( "Error inserting/extracting value from typecode." );
            
        return( read( a.create_input_stream() ) );
    }
    
	public static String id()
	{
    	return( "IDL:omg.org/CosNotifyChannelAdmin/ProxySupplier:1.0" );
    }
    
	public static void insert( Any a, org.omg.CosNotifyChannelAdmin.ProxySupplier value )
	{
        a.type( type() );
        
        OutputStream _stream = a.create_output_stream();
        write( _stream, value );
        
        return;
    }

	public static org.omg.CosNotifyChannelAdmin.ProxySupplier narrow( org.omg.CORBA.Object value ) throws BAD_PARAM
	{
    	org.omg.CosNotifyChannelAdmin.ProxySupplier ps = null;
        
		// Null narrows to null, and a local ProxySupplier is returned as it is.
		if (value == null)
        	return( null );
		else if (value instanceof org.omg.CosNotifyChannelAdmin.ProxySupplier)
        {
        	ps = (org.omg.CosNotifyChannelAdmin.ProxySupplier) value;
        }
        else if (value._is_a( id() ) )
        {
        	// A remote object whose _is_a confirms the ProxySupplier id gets a new stub sharing
        	// its delegate; objects that fail this check raise BAD_PARAM.
        	_ProxySupplierStub _ps = new _ProxySupplierStub();
            _ps._set_delegate( ((org.omg.CORBA.portable.ObjectImpl) value )._get_delegate() );
            
            return( _ps );
        }
        else
        	throw( new BAD_PARAM() );
            
        return( ps );
    }
    
	public static org.omg.CosNotifyChannelAdmin.ProxySupplier read( InputStream _in )
	{
    	return( narrow( _in.read_Object() ) );
    }
    
	public static TypeCode type()
	{
    	// Built once on the first call; later calls reuse the cached TypeCode.
    	if (_type == null)
        	_type = _orb().create_interface_tc( id(), "ProxySupplier" );
            
        return( _type );
    }
    
	public static void write( OutputStream _out, org.omg.CosNotifyChannelAdmin.ProxySupplier value )
	{
    	_out.write_Object( value );
        
        return;
    }
    
    private static TypeCode _type;
    
} // class ProxySupplierHelper
