/*
 * Marshals arrays of TypedEventChannelInfo as a CORBA sequence wrapped in an alias TypeCode named
 * TypedEventChannelInfoList. write sends the element count as an unsigned long followed by each
 * record through TypedEventChannelInfoHelper. read reverses this and sizes the array from the
 * count.
 */
package com.gallerel.corba.IT_TypedEventChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper class for : TypedEventChannelInfoList
 *  
 */
public class TypedEventChannelInfoListHelper
{

    public static void insert(Any any, com.gallerel.corba.IT_TypedEventChannelAdmin.TypedEventChannelInfo[] value)
    {
        OutputStream _stream;
        any.type(type());
        _stream = any.create_output_stream();
        write(_stream, value);
    }

    public static com.gallerel.corba.IT_TypedEventChannelAdmin.TypedEventChannelInfo[] extract(Any any)
    {
        // Uses equivalent rather than equal, so alias names are ignored and an Any typed as the
        // bare sequence of the element struct is accepted too.
        if(!any.type().equivalent(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return read(any.create_input_stream());
    }

    private static TypeCode _type;

    public static TypeCode type()
    {
        if(_type == null)
        {
            TypeCode _tc_td_seq_1 = TypedEventChannelInfoHelper.type();
            // A bound of 0 makes the sequence unbounded.
            TypeCode _tc_td_0 = _orb().create_sequence_tc(0, _tc_td_seq_1);
            _type = _orb().create_alias_tc(id(), "TypedEventChannelInfoList", _tc_td_0);
        }
        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_TypedEventChannelAdmin/TypedEventChannelInfoList:1.0";
    }

    public static com.gallerel.corba.IT_TypedEventChannelAdmin.TypedEventChannelInfo[] read(InputStream _stream)
    {
        // The count sizes the array: 0 gives an empty array. A count above Integer.MAX_VALUE reads
        // as negative, so the allocation throws NegativeArraySizeException.
        int _l_seq0 = _stream.read_ulong();
        com.gallerel.corba.IT_TypedEventChannelAdmin.TypedEventChannelInfo[] value = new com.gallerel.corba.IT_TypedEventChannelAdmin.TypedEventChannelInfo[_l_seq0];
        try {
            // If content_type throws BadKind, the loop is skipped and the array comes back at the
            // read length with every entry null.
            type().content_type();
            for(int _i_seq0 = 0; _i_seq0 < _l_seq0 ; ++_i_seq0)
                value[_i_seq0] = TypedEventChannelInfoHelper.read(_stream);
        }
        catch(BadKind ex)
        {
            // ignore
        }
        return value;
    }

    public static void write(OutputStream _stream, com.gallerel.corba.IT_TypedEventChannelAdmin.TypedEventChannelInfo[] value)
    {
        _stream.write_ulong(value.length);
        for(int _i_seq0 = 0; _i_seq0 < value.length; ++_i_seq0)
            TypedEventChannelInfoHelper.write(_stream, value[_i_seq0]);
    }
}
