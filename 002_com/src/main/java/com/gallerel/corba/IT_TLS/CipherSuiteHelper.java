/*
 * Gives the CipherSuite alias of unsigned long its typecode and stream handling, with a Java int
 * carrying the 32 bits. An alias typecode wrapping tk_ulong is built on first use and cached.
 * insert and extract surround write and read with that typecode.
 */
package com.gallerel.corba.IT_TLS;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class CipherSuiteHelper
{
    public CipherSuiteHelper()
    {
    }

    public static void insert(Any a, int that)
    {
        a.type(type());
        OutputStream out = a.create_output_stream();
        write(out, that);
    }

    public static int extract(Any a)
    {
        // equivalent ignores aliases, so an Any typed as a plain unsigned long is also accepted.
        if(!a.type().equivalent(type()))
        {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        } else
        {
            InputStream in = a.create_input_stream();
            int that = read(in);
            return that;
        }
    }

    public static TypeCode type()
    {
        if(_type == null)
        {
            String name = "CipherSuite";
            TypeCode _tc0 = _orb().get_primitive_tc(TCKind.tk_ulong);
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
        return "IDL:iona.com/IT_TLS/CipherSuite:1.0";
    }

    /**
     * Values above Integer.MAX_VALUE travel intact but read back as negative ints; for example, an
     * all-ones value becomes -1.
     */
    public static int read(InputStream istream)
    {
        return istream.read_ulong();
    }

    public static void write(OutputStream ostream, int value)
    {
        ostream.write_ulong(value);
    }

    private static TypeCode _type;
}
