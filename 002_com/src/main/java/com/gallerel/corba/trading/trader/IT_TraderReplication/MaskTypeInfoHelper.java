/*
 * Converts MaskTypeInfo values, a 64-bit timestamp plus a name, to and from CORBA streams and Any
 * values, and describes them with a TypeCode. insert and extract both go through write and read,
 * so the field order in those two methods is the wire layout. type() builds a matching struct
 * TypeCode on its first call and keeps it in _type for later calls.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class MaskTypeInfoHelper
{
    /**
     * Struct TypeCode cached by type(); null until the first call.
     */
    private static TypeCode _type;
    public MaskTypeInfoHelper()
    {
    }

    public static void insert(Any any, MaskTypeInfo maskTypeInfo)
    {
        any.type(type());
        OutputStream outputstream = any.create_output_stream();
        com.gallerel.corba.trading.trader.IT_TraderReplication.MaskTypeInfoHelper.write(outputstream, maskTypeInfo);
    }

    public static MaskTypeInfo extract(Any any)
    {
        // equal() compares TypeCodes exactly, names included, so an Any whose TypeCode differs
        // from type() in any detail is rejected with BAD_TYPECODE.
        if(!any.type().equal(type()))
        {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        } else
        {
            InputStream inputstream = any.create_input_stream();
            return com.gallerel.corba.trading.trader.IT_TraderReplication.MaskTypeInfoHelper.read(inputstream);
        }
    }

    public static TypeCode type()
    {
        if(_type == null)
        {
            StructMember structmember[] = new StructMember[2];
            // Member order here, timestamp then name, must match the order in which read and write
            // stream the fields, or the TypeCode would describe a different layout than the bytes.
            org.omg.CORBA.TypeCode timestampType = _orb().get_primitive_tc(TCKind.tk_longlong);
            structmember[0] = new StructMember("timestamp", timestampType, null);
            org.omg.CORBA.TypeCode nameType = _orb().get_primitive_tc(TCKind.tk_string);
            structmember[1] = new StructMember("name", nameType, null);
            _type = _orb().create_struct_tc(com.gallerel.corba.trading.trader.IT_TraderReplication.MaskTypeInfoHelper.id(), "MaskTypeInfo", structmember);
        }
        return _type;
    }

    public static ORB _orb()
    {
        // ORB.init() with no arguments returns the process-wide singleton ORB, used here only as a
        // TypeCode factory.
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_TraderReplication/MaskTypeInfo:1.0";
    }

    public static MaskTypeInfo read(InputStream inputstream)
    {
        MaskTypeInfo masktypeinfo = new MaskTypeInfo();
        // Fields are read in the order write emits them: the 64-bit timestamp first, then the
        // string.
        masktypeinfo.timestamp = inputstream.read_longlong();
        masktypeinfo.name = inputstream.read_string();
        return masktypeinfo;
    }

    public static void write(OutputStream outputstream, MaskTypeInfo masktypeinfo)
    {
        outputstream.write_longlong(masktypeinfo.timestamp);
        outputstream.write_string(masktypeinfo.name);
    }
}
