/*
 * Gives ProxyState, an IDL alias for short, its TypeCode and its stream and Any conversions.
 * Values stay plain Java shorts, with no range check, and the struct helpers call read, write and
 * type for their state members.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

public class ProxyStateHelper
{
    /**
     * Alias TypeCode, built on the first call to type and then reused.
     */
    private static org.omg.CORBA.TypeCode _type = null;

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static short extract(org.omg.CORBA.Any any)
    {
        // equivalent looks through aliases, so an Any typed as a bare short is accepted as well as
        // one typed as ProxyState.
        if (!any.type().equivalent(type()))
            throw new org.omg.CORBA.BAD_TYPECODE(
                "Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static String id()
    {
        return "IDL:iona.com/IT_NotifyChannelAdmin/ProxyState:1.0";
    }

    public static void insert(org.omg.CORBA.Any any, short value)
    {
        any.type(type());
        org.omg.CORBA.portable.OutputStream _stream =
            any.create_output_stream();
        write(_stream, value);
    }

    public static short read(org.omg.CORBA.portable.InputStream _stream)
    {
        short value = _stream.read_short();
        return value;
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null)
        {
            org.omg.CORBA.TypeCode _tc_td_0;
            _tc_td_0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_short);
            // Wraps the primitive short TypeCode under this repository id, so the value keeps its
            // alias name while being encoded as a short.
            _type = _orb().create_alias_tc(id(), "ProxyState", _tc_td_0);
        }
        return _type;
    }

    public static void write(org.omg.CORBA.portable.OutputStream _stream,
                             short value)
    {
        _stream.write_short(value);
    }

}
