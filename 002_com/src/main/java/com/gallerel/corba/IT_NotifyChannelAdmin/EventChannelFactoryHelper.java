/*
 * Marshals EventChannelFactory object references and converts generic CORBA objects into that
 * interface. Reading goes through narrow, so a reference that comes off the stream is returned
 * typed or rejected. insert and extract wrap write and read around an Any and rely on the
 * interface TypeCode that type() builds once and caches.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

/**
 * Generated from IDL interface "EventChannelFactory".
 * 
 **/

public class EventChannelFactoryHelper
{

  private static org.omg.CORBA.TypeCode _type;
    
    
    /**
     * Insert method for EventChannelFactory
     * 
     **/
    public static void insert ( org.omg.CORBA.Any any, EventChannelFactory value )
    {
        // The Any's type is set first, so that a later extract can compare it with type().
        any.type ( type() );
        org.omg.CORBA.portable.OutputStream _out = any.create_output_stream ();
        write ( _out, value );
    }
        
    /**
     * Extract method for EventChannelFactory
     * 
     **/
    public static EventChannelFactory extract ( org.omg.CORBA.Any any )
    {
        // If the TypeCodes are not equal, BAD_TYPECODE is thrown and no stream is read.
        if ( ! any.type().equal ( type() ) )
        {
            throw new org.omg.CORBA.BAD_TYPECODE ( "Error inserting/extracting value from typecode." );
        }
        org.omg.CORBA.portable.InputStream _input = any.create_input_stream ();
        return read ( _input );
    }
    
    /**
     * Type method for EventChannelFactory
     * 
     **/
    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null)
        {
            // Created lazily from the repository id and the interface name; later calls return the
            // cached object.
            _type = _orb().create_interface_tc( id(), "EventChannelFactory" );
        }
        return _type;
    }
    
    /**
     * Get ORB for EventChannelFactory
     * 
     **/
    public static org.omg.CORBA.ORB _orb()
    {
        // The singleton ORB from the no-argument init is used here only as a TypeCode factory.
        return org.omg.CORBA.ORB.init();
    }
        
    /**
     * Get repository id for EventChannelFactory
     * 
     **/
    public static String id()
    {
        return "IDL:iona.com/IT_NotifyChannelAdmin/EventChannelFactory:1.0";
    }
        
    /**
     * Read method for EventChannelFactory
     * 
     **/
    public static EventChannelFactory read ( org.omg.CORBA.portable.InputStream _input )
    {
        // The object read from the stream is passed to narrow, which returns null for a nil
        // reference or throws BAD_PARAM for an unrelated type.
        return narrow ( _input.read_Object() );
    }

    /**
     * Write method for EventChannelFactory
     * 
     **/
    public static void write ( org.omg.CORBA.portable.OutputStream _output, EventChannelFactory value )
    {
        _output.write_Object ( value );
    }
        
    /**
     * Narrow method for EventChannelFactory
     * 
     **/
    public static EventChannelFactory narrow ( org.omg.CORBA.Object _obj )
    throws org.omg.CORBA.BAD_PARAM
    {
        // A null input gives a null result instead of an exception.
        if ( _obj == null )
            return null;
        if ( _obj instanceof EventChannelFactory )
            return (EventChannelFactory)_obj;
        // Objects that are not local instances are asked whether they support this repository id;
        // a match gets a new stub sharing the same delegate.
        if (_obj._is_a(id()))
        {
        _EventChannelFactoryStub stub = new _EventChannelFactoryStub();
            stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)_obj)._get_delegate());
            return stub;
        }
        // Reached when the object neither implements the interface locally nor reports this id.
        throw new org.omg.CORBA.BAD_PARAM();
    }
}
