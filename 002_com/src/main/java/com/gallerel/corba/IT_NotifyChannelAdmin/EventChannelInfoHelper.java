/*
 * Marshals EventChannelInfo structs, which carry a channel name, a channel id and a reference to
 * the channel. The fields travel in the fixed order name, id, reference, and both read and write
 * follow the member list built in type(). The id and the reference are handed to the standard
 * notification-service helpers. insert and extract wrap these steps around an Any, and extract
 * checks the TypeCode first.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

/**
 * Generated from IDL struct "EventChannelInfo".
 * 
 **/

public class EventChannelInfoHelper
{

  /**
   * Cached struct TypeCode; built once by type() and reused by insert, extract and
   * EventChannelInfoListHelper.
   */
  private static org.omg.CORBA.TypeCode _type;
    
    
    /**
     * Insert method for EventChannelInfo
     * 
     **/
    public static void insert ( org.omg.CORBA.Any any, EventChannelInfo value )
    {
        // The type is set before writing, so the Any describes the struct it holds.
        any.type ( type() );
        org.omg.CORBA.portable.OutputStream _out = any.create_output_stream ();
        write ( _out, value );
    }
        
    /**
     * Extract method for EventChannelInfo
     * 
     **/
    public static EventChannelInfo extract ( org.omg.CORBA.Any any )
    {
        // Any whose TypeCode is not equal to the struct TypeCode is rejected with BAD_TYPECODE
        // before reading.
        if ( ! any.type().equal ( type() ) )
        {
            throw new org.omg.CORBA.BAD_TYPECODE ( "Error inserting/extracting value from typecode." );
        }
        org.omg.CORBA.portable.InputStream _input = any.create_input_stream ();
        return read ( _input );
    }
    
    /**
     * Type method for EventChannelInfo
     * 
     **/
    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null)
        {
                // The member order name, id, reference matches read and write. The id's TypeCode
                // comes from ChannelIDHelper, and the reference uses the standard EventChannel
                // TypeCode rather than the extended one in this package.
                _type = _orb().create_struct_tc( id(), "EventChannelInfo",
                                                 new org.omg.CORBA.StructMember[]
                                                 {
                                                     new org.omg.CORBA.StructMember(
                                                         "name",
                                                         _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string),
                                                         null),
                                                     new org.omg.CORBA.StructMember(
                                                         "id",
                                                         org.omg.CosNotifyChannelAdmin.ChannelIDHelper.type(),
                                                         null),
                                                     new org.omg.CORBA.StructMember(
                                                         "reference",
                                                         org.omg.CosNotifyChannelAdmin.EventChannelHelper.type(),
                                                         null)
                                                 });
            
        }
        return _type;
    }

    /**
     * Get ORB for EventChannelInfo
     * 
     **/
    public static org.omg.CORBA.ORB _orb()
    {
        // The singleton ORB from the no-argument init serves only as a TypeCode factory.
        return org.omg.CORBA.ORB.init();
    }
        
    /**
     * Return type id for EventChannelInfo
     * 
     **/
    public static String id()
    {
        return "IDL:iona.com/IT_NotifyChannelAdmin/EventChannelInfo:1.0";
    }
        
        
    /**
     * Read method for EventChannelInfo
     * 
     **/
    public static EventChannelInfo read ( org.omg.CORBA.portable.InputStream _input )
    {
        // An empty struct is created and filled field by field in wire order.
        EventChannelInfo value = new EventChannelInfo();
        value.name=_input.read_string();
        value.id=org.omg.CosNotifyChannelAdmin.ChannelIDHelper.read(_input);
        // The reference is read through the standard EventChannelHelper, so it has the standard
        // interface type, and a nil reference leaves the field null.
        value.reference=org.omg.CosNotifyChannelAdmin.EventChannelHelper.read(_input);
        return value;
    }

    /**
     * Write method for EventChannelInfo
     * 
     **/
    public static void write ( org.omg.CORBA.portable.OutputStream _output, EventChannelInfo value )
    {
        // The name goes out first, then the id and the reference; read depends on exactly this
        // order.
        _output.write_string(value.name);
        org.omg.CosNotifyChannelAdmin.ChannelIDHelper.write(_output,value.id);
        org.omg.CosNotifyChannelAdmin.EventChannelHelper.write(_output,value.reference);
    }
}
