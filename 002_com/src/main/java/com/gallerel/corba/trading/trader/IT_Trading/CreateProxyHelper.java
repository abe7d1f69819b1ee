/*
 * Marshals CreateProxy values to and from CORBA streams and Any containers, and supplies their
 * struct TypeCode, built lazily and cached in a static field. insert and extract delegate to write
 * and read. These handle id as a string and then info through ProxyInfoHelper, matching the member
 * order declared in type().
 */
package com.gallerel.corba.trading.trader.IT_Trading;

import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class CreateProxyHelper
{

    private static TypeCode _type = null;

    public static void insert(org.omg.CORBA.Any any, CreateProxy s)
    {
        any.type(type());
        OutputStream _stream = any.create_output_stream();
        write(_stream, s);
    }

    /**
     * Throws BAD_TYPECODE if the Any's TypeCode is not equal to this struct's, so a wrongly typed
     * Any is never read.
     */
    public static CreateProxy extract(org.omg.CORBA.Any any)
    {
        if (!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        InputStream _stream = any.create_input_stream();
        return read(_stream);
    }

    public static TypeCode type()
    {
        if (_type == null)
        {
            StructMember[] members = new StructMember[2];

            TypeCode _id = _orb().get_primitive_tc(TCKind.tk_string);
            members[0] = new StructMember("id", _id, null);
            TypeCode _info = org.omg.CosTrading.ProxyPackage.ProxyInfoHelper.type();
            members[1] = new StructMember("info", _info, null);
            // The repository id from id() is built into this TypeCode, and it is part of what
            // extract's equality check compares.
            _type = _orb().create_struct_tc(id(), "CreateProxy", members);
        }
        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_Trading/CreateProxy:1.0";
    }

    public static CreateProxy read(InputStream _stream)
    {
        CreateProxy result = new CreateProxy();
        result.id = _stream.read_string();
        result.info = org.omg.CosTrading.ProxyPackage.ProxyInfoHelper.read(_stream);

        return result;
    }

    /**
     * Writes id before info because read consumes them in that order; a null s throws
     * NullPointerException at the first field.
     */
    public static void write(OutputStream _stream, CreateProxy s)
    {
        _stream.write_string(s.id);
        org.omg.CosTrading.ProxyPackage.ProxyInfoHelper.write(_stream, s.info);
    }

}
