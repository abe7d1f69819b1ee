/*
 * Converts ProxySupplierInfo structs to and from Any values and CDR streams. read and write walk
 * the seven fields in one fixed order and use ProxyStateHelper for the state field. type() builds
 * a matching struct TypeCode once and caches it for insert, extract and the holder.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.TypeCode;

public class ProxySupplierInfoHelper
{

    private static TypeCode _type = null;

    public ProxySupplierInfoHelper()
    {

    }

    public static void insert(org.omg.CORBA.Any any, ProxySupplierInfo val)
    {

        any.type(type());
        org.omg.CORBA.portable.OutputStream _os = any.create_output_stream();
        write(_os,val);

    }

    public static ProxySupplierInfo extract(org.omg.CORBA.Any any)
    {

        // Strict equal against the cached struct TypeCode. Any mismatch raises BAD_TYPECODE before
        // the stream is touched.
        if (!any.type().equal(type())){
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        org.omg.CORBA.portable.InputStream _is = any.create_input_stream();
        return read(_is);

    }

    public static org.omg.CORBA.TypeCode type()
    {

        if (_type == null) {
            // Member order here must match the order in read and write, because the TypeCode
            // describes the same field layout.
            org.omg.CORBA.StructMember[] _s0 = new org.omg.CORBA.StructMember[7];
            TypeCode _tc_queue_size1_0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ulong);
            _s0[0] = new org.omg.CORBA.StructMember("queue_size",_tc_queue_size1_0,null);
            TypeCode _tc_total_retries2_0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ulong);
            _s0[1] = new org.omg.CORBA.StructMember("total_retries", _tc_total_retries2_0,null);
            TypeCode _tc_current_retries3_0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ulong);
            _s0[2] = new org.omg.CORBA.StructMember("current_retries", _tc_current_retries3_0,null);
            TypeCode _tc_discards4_0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ulong);
            _s0[3] = new org.omg.CORBA.StructMember("discards",_tc_discards4_0,null);
            TypeCode _tc_event_counter5_0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ulong);
            _s0[4] = new org.omg.CORBA.StructMember("event_counter",_tc_event_counter5_0,null);
            // The state member takes the alias TypeCode from ProxyStateHelper rather than a bare
            // short, so the alias id and name are kept.
            TypeCode _tc_state6_0 = ProxyStateHelper.type();
            _s0[5] = new org.omg.CORBA.StructMember("state",_tc_state6_0,null);
            // client is described as a generic object reference, not as any particular interface.
            TypeCode _tc_client7_0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_objref);
            _s0[6] = new org.omg.CORBA.StructMember("client",_tc_client7_0,null);
            _type = _orb().create_struct_tc(id(),"ProxySupplierInfo",_s0);

        }
        return _type;

    }

    public static org.omg.CORBA.ORB _orb(){

        return org.omg.CORBA.ORB.init();

    }

    public static String id()
    {

        return "IDL:iona.com/IT_NotifyChannelAdmin/ProxySupplierInfo:1.0";

    }

    public static ProxySupplierInfo read(org.omg.CORBA.portable.InputStream _is)
    {

        // Fields are filled in the exact order that write emits them. Swapping two reads would
        // assign the values to the wrong fields without any error.
        ProxySupplierInfo result = new ProxySupplierInfo();
        // read_ulong returns a Java int, so an unsigned value above 2147483647 comes back
        // negative.
        result.queue_size = _is.read_ulong();
        result.total_retries = _is.read_ulong();
        result.current_retries = _is.read_ulong();
        result.discards = _is.read_ulong();
        result.event_counter = _is.read_ulong();
        result.state = ProxyStateHelper.read(_is);
        // Returns null for a nil reference. No narrowing is applied to the client reference.
        result.client = _is.read_Object();
        return result;

    }

    public static void write(org.omg.CORBA.portable.OutputStream _os,ProxySupplierInfo _value)
    {

        // Expects a non-null struct. Each int is written bit for bit as an unsigned long.
        _os.write_ulong(_value.queue_size);
        _os.write_ulong(_value.total_retries);
        _os.write_ulong(_value.current_retries);
        _os.write_ulong(_value.discards);
        _os.write_ulong(_value.event_counter);
        ProxyStateHelper.write(_os,_value.state);
        _os.write_Object(_value.client);

    }

}
