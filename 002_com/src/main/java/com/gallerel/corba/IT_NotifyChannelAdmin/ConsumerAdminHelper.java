/*
 * Marshals ConsumerAdmin object references and turns generic CORBA objects into that interface.
 * read takes an object reference from the stream and passes it through narrow, while write puts
 * the reference out as given. insert and extract do the same through an Any, whose TypeCode is
 * compared against the cached interface TypeCode from type().
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

/**
 * Generated from IDL interface "ConsumerAdmin".
 * 
 **/

public class ConsumerAdminHelper
{

  private static org.omg.CORBA.TypeCode _type;
    
    
    /**
     * Insert method for ConsumerAdmin
     * 
     **/
    public static void insert ( org.omg.CORBA.Any any, ConsumerAdmin value )
    {
        any.type ( type() );
        org.omg.CORBA.portable.OutputStream _out = any.create_output_stream ();
        write ( _out, value );
    }
        
    /**
     * Extract method for ConsumerAdmin
     * 
     **/
    public static ConsumerAdmin extract ( org.omg.CORBA.Any any )
    {
        // Only an Any whose TypeCode equals this interface TypeCode may be extracted; anything
        // else raises BAD_TYPECODE.
        if ( ! any.type().equal ( type() ) )
        {
            throw new org.omg.CORBA.BAD_TYPECODE ( "Error inserting/extracting value from typecode." );
        }
        org.omg.CORBA.portable.InputStream _input = any.create_input_stream ();
        return read ( _input );
    }
    
    /**
     * Type method for ConsumerAdmin
     * 
     **/
    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null)
        {
            // Built on the first call from the repository id and simple name, then kept in _type
            // and reused.
            _type = _orb().create_interface_tc( id(), "ConsumerAdmin" );
        }
        return _type;
    }
    
    /**
     * Get ORB for ConsumerAdmin
     * 
     **/
    public static org.omg.CORBA.ORB _orb()
    {
        // The no-argument ORB.init() returns the process-wide singleton ORB, which is enough for
        // creating TypeCodes.
        return org.omg.CORBA.ORB.init();
    }
        
    /**
     * Get repository id for ConsumerAdmin
     * 
     **/
    public static String id()
    {
        return "IDL:iona.com/IT_NotifyChannelAdmin/ConsumerAdmin:1.0";
    }
        
    /**
     * Read method for ConsumerAdmin
     * 
     **/
    public static ConsumerAdmin read ( org.omg.CORBA.portable.InputStream _input )
    {
        return narrow ( _input.read_Object() );
    }

    /**
     * Write method for ConsumerAdmin
     * 
     **/
    public static void write ( org.omg.CORBA.portable.OutputStream _output, ConsumerAdmin value )
    {
        _output.write_Object ( value );
    }
        
    /**
     * Narrow method for ConsumerAdmin
     * 
     **/
    public static ConsumerAdmin narrow ( org.omg.CORBA.Object _obj )
    throws org.omg.CORBA.BAD_PARAM
    {
        // A null reference narrows to null rather than failing, so read returns null for a nil
        // reference on the stream.
        if ( _obj == null )
            return null;
        if ( _obj instanceof ConsumerAdmin )
            return (ConsumerAdmin)_obj;
        // For a reference that is not already a local ConsumerAdmin, _is_a asks the object whether
        // it supports this repository id. If it does, a new stub is made that shares the original
        // reference's delegate, so its calls reach the same target. Otherwise BAD_PARAM is thrown.
        if (_obj._is_a(id()))
        {
        _ConsumerAdminStub stub = new _ConsumerAdminStub();
            stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)_obj)._get_delegate());
            return stub;
        }
        throw new org.omg.CORBA.BAD_PARAM();
    }
}
