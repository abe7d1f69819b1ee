/*
 * Marshals the CreateProxy struct: an id string followed by a ProxyInfo from the CosTrading Proxy
 * package. read and write handle the two members in the order type() declares them. insert labels
 * an Any with type() before streaming into it, and extract checks that label before reading.
 */
package com.gallerel.corba.trading.trader.IT_Trading;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class CreateProxyHelper
{
    private static TypeCode _type;
    public static ORB _orb ()
    {
        return ORB.init ();
    }

    public static CreateProxy extract (Any any)
    {
        // A CreateOffer has the same member names, but an Any holding one still fails here because
        // its repository id differs.
        if (!any.type ().equal (type ()))
            throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        return read (any.create_input_stream ());
    }

    public static String id ()
    {
        return "IDL:iona.com/IT_Trading/CreateProxy:1.0";
    }

    public static void insert (Any any, CreateProxy value)
    {
        any.type (type ());
        OutputStream _stream = any.create_output_stream ();
        write (_stream, value);
    }

    public static CreateProxy read (InputStream _stream)
    {
        CreateProxy value = new CreateProxy ();
        value.id = _stream.read_string ();
        // The ProxyInfo is decoded after the id, by its own helper.
        value.info = org.omg.CosTrading.ProxyPackage.ProxyInfoHelper.read (_stream);
        return value;
    }

    public static org.omg.CORBA.TypeCode type ()
    {
        if (_type == null)
        {
            StructMember[] _s = new StructMember [2];
            TypeCode _tc_id_0 = _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_string);
            _s[0] = new StructMember ("id", _tc_id_0, null);
            TypeCode _tc_info_0 = org.omg.CosTrading.ProxyPackage.ProxyInfoHelper.type ();
            _s[1] = new StructMember ("info", _tc_info_0, null);
            // Built on the first call and cached. Its repository id is what extract's equality
            // check compares.
            _type = _orb ().create_struct_tc (id (), "CreateProxy", _s);
        }
        return _type;
    }

    public static void write (OutputStream _stream, CreateProxy value)
    {
        // A null value fails on this first field access.
        _stream.write_string (value.id);
        org.omg.CosTrading.ProxyPackage.ProxyInfoHelper.write (_stream, value.info);
    }
}
