/*
 * Marshals references to the extended EventChannel interface and narrows generic objects to it.
 * write sends the reference unchanged, and read narrows what it reads. insert and extract pass
 * through an Any tagged with the interface TypeCode, which type() creates once and caches in
 * _type.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

/**
 * Generated from IDL interface "EventChannel".
 * 
 **/

public class EventChannelHelper
{

  /**
   * Null until the first type() call; afterwards it holds the shared interface TypeCode.
   */
  private static org.omg.CORBA.TypeCode _type;
    
    
    /**
     * Insert method for EventChannel
     * 
     **/
    public static void insert ( org.omg.CORBA.Any any, EventChannel value )
    {
        any.type ( type() );
        org.omg.CORBA.portable.OutputStream _out = any.create_output_stream ();
        write ( _out, value );
    }
        
    /**
     * Extract method for EventChannel
     * 
     **/
    public static EventChannel extract ( org.omg.CORBA.Any any )
    {
        // Extraction requires an exact TypeCode match with this interface, otherwise BAD_TYPECODE
        // is raised.
        if ( ! any.type().equal ( type() ) )
        {
            throw new org.omg.CORBA.BAD_TYPECODE ( "Error inserting/extracting value from typecode." );
        }
        org.omg.CORBA.portable.InputStream _input = any.create_input_stream ();
        return read ( _input );
    }
    
    /**
     * Type method for EventChannel
     * 
     **/
    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null)
        {
            // Built from this package's EventChannel repository id, so it differs from the
            // standard EventChannel TypeCode.
            _type = _orb().create_interface_tc( id(), "EventChannel" );
        }
        return _type;
    }
    
    /**
     * Get ORB for EventChannel
     * 
     **/
    public static org.omg.CORBA.ORB _orb()
    {
        // The singleton ORB is sufficient for creating the TypeCode.
        return org.omg.CORBA.ORB.init();
    }
        
    /**
     * Get repository id for EventChannel
     * 
     **/
    public static String id()
    {
        return "IDL:iona.com/IT_NotifyChannelAdmin/EventChannel:1.0";
    }
        
    /**
     * Read method for EventChannel
     * 
     **/
    public static EventChannel read ( org.omg.CORBA.portable.InputStream _input )
    {
        // narrow turns the raw reference into an EventChannel, returning null for a nil reference.
        return narrow ( _input.read_Object() );
    }

    /**
     * Write method for EventChannel
     * 
     **/
    public static void write ( org.omg.CORBA.portable.OutputStream _output, EventChannel value )
    {
        _output.write_Object ( value );
    }
        
    /**
     * Narrow method for EventChannel
     * 
     **/
    public static EventChannel narrow ( org.omg.CORBA.Object _obj )
    throws org.omg.CORBA.BAD_PARAM
    {
        // Null maps to null, so callers must check the result.
        if ( _obj == null )
            return null;
        if ( _obj instanceof EventChannel )
            return (EventChannel)_obj;
        // A remote object that reports this id is wrapped in a new stub sharing its delegate;
        // anything else leads to BAD_PARAM.
        if (_obj._is_a(id()))
        {
        _EventChannelStub stub = new _EventChannelStub();
            stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)_obj)._get_delegate());
            return stub;
        }
        throw new org.omg.CORBA.BAD_PARAM();
    }
}
