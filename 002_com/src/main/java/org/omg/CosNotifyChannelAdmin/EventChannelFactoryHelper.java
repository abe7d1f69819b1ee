/*
 * Converts EventChannelFactory references to and from CORBA Any values and marshalling streams,
 * and narrows generic object references to that type. read and write carry the value as a plain
 * object reference. insert and extract add the interface TypeCode around that form. narrow chooses
 * between a direct cast, a new stub or BAD_PARAM.
 */
package org.omg.CosNotifyChannelAdmin;

/**
 * Class EventChannelFactoryHelper
 *
 * Marshalling and narrowing helper for EventChannelFactory references.
 */
public class EventChannelFactoryHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert(org.omg.CORBA.Any any,EventChannelFactory value)
    {
        any.type (type ());
        org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    }


    public static EventChannelFactory extract(org.omg.CORBA.Any any)
    {
        // Only an Any whose TypeCode equals this interface's is accepted; anything else raises
        // BAD_TYPECODE.
        if (any.type().equal(type()))
            {
                return read(any.create_input_stream());
            }
        else
            {
                throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
            }
    }


    public static org.omg.CORBA.TypeCode type()
    {
        // The interface TypeCode is built on first use from id() and cached; _orb() returns
        // ORB.init(), the singleton ORB, so no application ORB is needed.
        if(_type == null)
            {
                _type = _orb().create_interface_tc(id(), "EventChannelFactory");
            }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:omg.org/CosNotifyChannelAdmin/EventChannelFactory:1.0";
    }


    public static EventChannelFactory read(org.omg.CORBA.portable.InputStream _stream)
    {
        return( narrow(_stream.read_Object()) );
    }


    public static void write(org.omg.CORBA.portable.OutputStream _stream,EventChannelFactory value)
    {
        _stream.write_Object(value);
    }


    public static EventChannelFactory narrow( org.omg.CORBA.Object obj )
        throws org.omg.CORBA.BAD_PARAM
    {
        // A null reference narrows to null. An object already implementing the Java interface is
        // cast directly. One that confirms the repository ID through _is_a gets a new stub sharing
        // its delegate, and any other object raises BAD_PARAM.
        if( obj == null )
            {
                return null;
            }
        else if( obj instanceof EventChannelFactory )
            {
                return( (EventChannelFactory) obj );
            }
        else if( obj._is_a( id() ) )
            {
                _EventChannelFactoryStub stub = new _EventChannelFactoryStub();
                stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
                return( stub );
            }

        throw new org.omg.CORBA.BAD_PARAM();
    }



}
