/*
 * Marshals the ProxyConsumerInfo struct to and from CORBA streams and Any values; the struct holds
 * three unsigned counters, a proxy state and a client object reference. insert and extract wrap
 * write and read, which move the fields one after another in a fixed order. type describes that
 * same layout as a struct TypeCode, built once and cached. It pulls in the state's alias TypeCode
 * from ProxyStateHelper, so the two helpers must agree.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

public class ProxyConsumerInfoHelper
{
    /**
     * Built on the first call to type and reused afterwards.
     */
    private static org.omg.CORBA.TypeCode _type = null;

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static ProxyConsumerInfo extract(org.omg.CORBA.Any any)
    {
        // Refuses an Any whose TypeCode is not equal to this struct's before any field is read.
        if (!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE(
                "Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static String id()
    {
        return "IDL:iona.com/IT_NotifyChannelAdmin/ProxyConsumerInfo:1.0";
    }

    public static void insert(org.omg.CORBA.Any any, ProxyConsumerInfo value)
    {
        any.type(type());
        org.omg.CORBA.portable.OutputStream _stream =
            any.create_output_stream();
        write(_stream, value);
    }

    public static ProxyConsumerInfo read(org.omg.CORBA.portable.InputStream
                                         _stream)
    {
        // Fields are read in the same order that write emits them and type lists them; changing
        // one order without the others misaligns every later field.
        ProxyConsumerInfo value = new ProxyConsumerInfo();
        // read_ulong yields a Java int, so an unsigned value above 2147483647 arrives negative;
        // for example, 4294967295 reads as -1.
        value.total_retries = _stream.read_ulong();
        value.current_retries = _stream.read_ulong();
        value.event_counter = _stream.read_ulong();
        // The state travels as a short under its alias, so ProxyStateHelper reads it.
        value.state = ProxyStateHelper.read(_stream);
        // Read as an untyped object reference, with no narrowing.
        value.client = _stream.read_Object();
        return value;
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null)
        {
            // Five members, indexed 0 to 4 in the order that read and write use.
            org.omg.CORBA.StructMember[] _s =
                new org.omg.CORBA.StructMember[5];
            org.omg.CORBA.TypeCode _tc_total_retries_0;
            _tc_total_retries_0 = _orb()
                .
                get_primitive_tc(org.omg.CORBA.TCKind.tk_ulong);
            _s[0] =
                new org.omg.CORBA.StructMember("total_retries",
                                               _tc_total_retries_0, null);
            org.omg.CORBA.TypeCode _tc_current_retries_0;
            _tc_current_retries_0 = _orb()
                .
                get_primitive_tc(org.omg.CORBA.TCKind.tk_ulong);
            _s[1] =
                new org.omg.CORBA.StructMember("current_retries",
                                               _tc_current_retries_0, null);
            org.omg.CORBA.TypeCode _tc_event_counter_0;
            _tc_event_counter_0 = _orb()
                .
                get_primitive_tc(org.omg.CORBA.TCKind.tk_ulong);
            _s[2] =
                new org.omg.CORBA.StructMember("event_counter",
                                               _tc_event_counter_0, null);
            org.omg.CORBA.TypeCode _tc_state_0;
            _tc_state_0 = ProxyStateHelper.type();
            _s[3] = new org.omg.CORBA.StructMember("state", _tc_state_0, null);
            org.omg.CORBA.TypeCode _tc_client_0;
            _tc_client_0 = _orb()
                .get_primitive_tc(org.omg.CORBA.TCKind.tk_objref);
            _s[4] = new org.omg.CORBA.StructMember("client", _tc_client_0, null);
            // The struct TypeCode pairs the repository id with the member array and is stored only
            // after all five members are filled.
            _type = _orb().create_struct_tc(id(), "ProxyConsumerInfo", _s);
        }
        return _type;
    }

    public static void write(org.omg.CORBA.portable.OutputStream _stream,
                             ProxyConsumerInfo value)
    {
        // The Java int bits go out unchanged, so a field holding -1 is sent as the unsigned value
        // 4294967295.
        _stream.write_ulong(value.total_retries);
        _stream.write_ulong(value.current_retries);
        _stream.write_ulong(value.event_counter);
        ProxyStateHelper.write(_stream, value.state);
        _stream.write_Object(value.client);
    }

}
