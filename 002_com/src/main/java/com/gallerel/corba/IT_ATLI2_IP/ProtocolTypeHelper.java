/*
 * Marshals the ProtocolType alias, a single octet such as the PROTOCOL_* values, to and from Any
 * values and streams. Unlike the interface helpers it moves real data: insert(a,
 * PROTOCOL_UDP.value) sets the alias type and writes the one octet 1, and extract reads that octet
 * back.
 */
package com.gallerel.corba.IT_ATLI2_IP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ProtocolTypeHelper
{
    public static void insert (Any a, byte s)
    {
        a.type (type ());
        write (a.create_output_stream (), s);
    }

    public static byte extract (Any a)
    {
        // equivalent strips the alias, so an Any typed as a plain octet is accepted as well.
        if (!a.type ().equivalent (type ()))
            throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        return read(a.create_input_stream ());
    }

    private static TypeCode _type = null;
    public static TypeCode type ()
    {
        if (_type == null) {
            TypeCode aliasTypeCode = _orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_octet);
            _type = _orb().create_alias_tc ("IDL:iona.com/IT_ATLI2_IP/ProtocolType:1.0", "ProtocolType", aliasTypeCode );
        }
        return _type;
    }

    static public ORB _orb()
    {
        return ORB.init();
    }

    public static String id ()
    {
        return "IDL:iona.com/IT_ATLI2_IP/ProtocolType:1.0";
    }

    public static byte read (InputStream in)
    {
        return in.read_octet ();
    }

    public static void write (OutputStream out, byte s)
    {
        out.write_octet (s);
    }

}
