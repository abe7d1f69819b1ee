package com.gallerel.corba.IT_EventChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.ObjectImpl;

/**
 * Marshals EventChannelFactory references and narrows generic objects to this type.
 */
public class EventChannelFactoryHelper
{
    //  Internal type for the helper.
    private static TypeCode _type = null;

    public static void insert(Any a, EventChannelFactory that)
    {
        // The type of the any is preloaded with a typecode.
        //  This is also all that the implementation knows about
        //  this element.
        a.type(EventChannelFactoryHelper.type());
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        EventChannelFactoryHelper.write(out, that);
    }

    public static EventChannelFactory extract(Any a)
    {
        EventChannelFactory extractedElement = null;
        // The any must hold this exact type, otherwise BAD_TYPECODE is thrown.
        if (!a.type().equal(EventChannelFactoryHelper.type()))
        {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }

        org.omg.CORBA.portable.InputStream in = a.create_input_stream();
        extractedElement = EventChannelFactoryHelper.read(in);
        return extractedElement;
    }

    public static TypeCode type()
    {
        if (EventChannelFactoryHelper._type == null)
        {
            // An interface typecode carries only the id and the name.
            EventChannelFactoryHelper._type = _orb().create_interface_tc(EventChannelFactoryHelper.id(), "EventChannelFactory");
        }

        return EventChannelFactoryHelper._type;
    }

    //  An orb reference for the type creation is needed.
    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_EventChannelAdmin/EventChannelFactory:1.0";
    }

    /**
     * A null reference read from the stream comes back as null through narrow.
     */
    public static EventChannelFactory read(org.omg.CORBA.portable.InputStream in)
    {
        return narrow(in.read_Object());
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, EventChannelFactory that)
    {
        out.write_Object(that);
    }

    public static EventChannelFactory narrow(org.omg.CORBA.Object that)
        throws org.omg.CORBA.BAD_PARAM
    {
        // A null reference narrows to null rather than throwing.
        if (that == null)
        {
            return null;
        }

        // A local object that already implements the interface is returned without any remote
        // call.
        if (that instanceof EventChannelFactory)
        {
            return (EventChannelFactory)that;
        }

        // _is_a may make a remote call to check the type.
        if (that._is_a(EventChannelFactoryHelper.id()))
        {
            // Wrap the remote reference in a stub sharing its delegate.
            _EventChannelFactoryStub stub = new _EventChannelFactoryStub();
            // Assumes the reference is an ObjectImpl; any other kind fails the cast.
            stub._set_delegate(((ObjectImpl)that)._get_delegate());
            return stub;
        }

        // The object is not of this type.
        throw new org.omg.CORBA.BAD_PARAM();
    }
}
