/*
 * Gives the ClientAuthMode alias of short its typecode and stream handling. insert and extract
 * surround write and read with an alias typecode that is built on first use and cached. extract
 * compares with equivalent, so aliasing is ignored and an Any typed as a plain short is accepted.
 * read and write pass the short through without any range check, so every short value round-trips.
 */
package com.gallerel.corba.IT_TLS;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ClientAuthModeHelper
{
    public ClientAuthModeHelper()
    {
    }

    public static void insert(Any a, short that)
    {
        a.type(type());
        OutputStream out = a.create_output_stream();
        write(out, that);
    }

    public static short extract(Any a)
    {
        if(!a.type().equivalent(type()))
        {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        } else
        {
            InputStream in = a.create_input_stream();
            short that = read(in);
            return that;
        }
    }

    public static TypeCode type()
    {
        if(_type == null)
        {
            String name = "ClientAuthMode";
            TypeCode _tc0 = _orb().get_primitive_tc(TCKind.tk_short);
            _type = _orb().create_alias_tc(id(), name, _tc0);
        }
        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_TLS/ClientAuthMode:1.0";
    }

    public static short read(InputStream istream)
    {
        return istream.read_short();
    }

    public static void write(OutputStream ostream, short value)
    {
        ostream.write_short(value);
    }

    private static TypeCode _type;
}
