/*
 * Marshals ModifyLinkInfo records. write emits timestamp, name, pass_on_follow and limiting_follow
 * in that order, and read builds a new object from the same order, handing both FollowOption
 * fields to FollowOptionHelper. insert and extract wrap these calls around an Any, and type()
 * builds the matching four-member struct TypeCode on its first call and caches it in _type.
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
import org.omg.CosTrading.FollowOptionHelper;

public class ModifyLinkInfoHelper
{
    /**
     * Null until the first type() call; ModifyLinkSeqHelper.type() builds its element type from
     * it.
     */
    private static TypeCode _type;
    public ModifyLinkInfoHelper()
    {
    }

    public static void insert(Any any, ModifyLinkInfo modifylinkinfo)
    {
        any.type(type());
        OutputStream outputstream = any.create_output_stream();
        com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyLinkInfoHelper.write(outputstream, modifylinkinfo);
    }

    public static ModifyLinkInfo extract(Any any)
    {
        // Exact equal() is required, so only a TypeCode identical to type(), names included,
        // passes; anything else raises BAD_TYPECODE.
        if(!any.type().equal(type()))
        {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        } else
        {
            InputStream inputstream = any.create_input_stream();
            return com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyLinkInfoHelper.read(inputstream);
        }
    }

    public static TypeCode type()
    {
        if(_type == null)
        {
            // Four members, in the order read and write stream them; reordering here without
            // changing both methods would make the TypeCode describe a different layout than the
            // bytes.
            StructMember structmember[] = new StructMember[4];
            org.omg.CORBA.TypeCode timestampType = _orb().get_primitive_tc(TCKind.tk_longlong);
            structmember[0] = new StructMember("timestamp", timestampType, null);
            org.omg.CORBA.TypeCode nameType = _orb().get_primitive_tc(TCKind.tk_string);
            structmember[1] = new StructMember("name", nameType, null);
            // Both follow fields share the FollowOption TypeCode and differ only in member name.
            org.omg.CORBA.TypeCode passOnFollowType = FollowOptionHelper.type();
            structmember[2] = new StructMember("pass_on_follow", passOnFollowType, null);
            org.omg.CORBA.TypeCode limitingFollowType = FollowOptionHelper.type();
            structmember[3] = new StructMember("limiting_follow", limitingFollowType, null);
            _type = _orb().create_struct_tc(com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyLinkInfoHelper.id(), "ModifyLinkInfo", structmember);
        }
        return _type;
    }

    public static ORB _orb()
    {
        // The argument-free singleton ORB is used only to create TypeCodes.
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_TraderReplication/ModifyLinkInfo:1.0";
    }

    public static ModifyLinkInfo read(InputStream inputstream)
    {
        ModifyLinkInfo modifylinkinfo = new ModifyLinkInfo();
        // Each read consumes exactly what write produced for one record and leaves the stream at
        // the next one; ModifyLinkSeqHelper relies on this to read elements back to back.
        modifylinkinfo.timestamp = inputstream.read_longlong();
        modifylinkinfo.name = inputstream.read_string();
        modifylinkinfo.pass_on_follow = FollowOptionHelper.read(inputstream);
        modifylinkinfo.limiting_follow = FollowOptionHelper.read(inputstream);
        return modifylinkinfo;
    }

    public static void write(OutputStream outputstream, ModifyLinkInfo modifylinkinfo)
    {
        // A null record throws NullPointerException on its first field.
        outputstream.write_longlong(modifylinkinfo.timestamp);
        outputstream.write_string(modifylinkinfo.name);
        FollowOptionHelper.write(outputstream, modifylinkinfo.pass_on_follow);
        FollowOptionHelper.write(outputstream, modifylinkinfo.limiting_follow);
    }
}
