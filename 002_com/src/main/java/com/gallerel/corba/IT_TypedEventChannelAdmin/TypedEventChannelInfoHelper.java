/*
 * Marshals TypedEventChannelInfo records to and from CORBA streams and Any values. type builds a
 * struct TypeCode once and caches it. read and write handle the four fields in the same fixed
 * order as the struct members, passing the id to ChannelIDHelper and the channel reference to
 * TypedEventChannelHelper.
 */
package com.gallerel.corba.IT_TypedEventChannelAdmin;

import com.gallerel.corba.IT_EventChannelAdmin.ChannelIDHelper;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CosTypedEventChannelAdmin.TypedEventChannelHelper;

/**
 * Helper class for : TypedEventChannelInfo
 *  
 */
public class TypedEventChannelInfoHelper
{

    public static void insert(Any any, TypedEventChannelInfo value)
    {
        OutputStream _stream;
        any.type(type());
        _stream = any.create_output_stream();
        write(_stream, value);
    }

    public static TypedEventChannelInfo extract(Any any)
    {
        if(!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return read(any.create_input_stream());
    }

    private static TypeCode _type;

    public static TypeCode type()
    {
        // Built only on the first call; later calls return the cached _type, so member TypeCodes
        // are requested from the ORB just once.
        if(_type == null)
        {
            StructMember[] _s0 = new StructMember[4];
            TypeCode _tc_name1_0 = _orb().get_primitive_tc(TCKind.tk_string);
            _s0[0] = new StructMember("name", _tc_name1_0, null);
            TypeCode _tc_id2_0 = ChannelIDHelper.type();
            _s0[1] = new StructMember("id", _tc_id2_0, null);
            TypeCode _tc_interface_id3_0 = _orb().get_primitive_tc(TCKind.tk_string);
            _s0[2] = new StructMember("interface_id", _tc_interface_id3_0, null);
            TypeCode _tc_reference4_0 = TypedEventChannelHelper.type();
            _s0[3] = new StructMember("reference", _tc_reference4_0, null);
            // Member order here must match the field order in read and write, or an Any's TypeCode
            // would describe a layout different from its bytes.
            _type = _orb().create_struct_tc(id(), "TypedEventChannelInfo", _s0);
        }
        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_TypedEventChannelAdmin/TypedEventChannelInfo:1.0";
    }

    /**
     * Fields come off the stream in the order name, id, interface_id, reference; a record written
     * as name "x" and id 3 returns with those values in place only because write uses the same
     * order.
     */
    public static TypedEventChannelInfo read(InputStream _stream)
    {
        TypedEventChannelInfo value = new TypedEventChannelInfo();
        value.name = _stream.read_string();
        value.id = ChannelIDHelper.read(_stream);
        value.interface_id = _stream.read_string();
        value.reference = TypedEventChannelHelper.read(_stream);
        return value;
    }

    public static void write(OutputStream _stream, TypedEventChannelInfo value)
    {
        _stream.write_string(value.name);
        ChannelIDHelper.write(_stream, value.id);
        _stream.write_string(value.interface_id);
        TypedEventChannelHelper.write(_stream, value.reference);
    }
}
