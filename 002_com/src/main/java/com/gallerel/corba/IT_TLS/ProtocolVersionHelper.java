/*
 * Marshals ProtocolVersion as a CORBA enum. type() builds an enum typecode with six labels, and
 * read and write carry the value as an unsigned long through from_int and value().
 */
package com.gallerel.corba.IT_TLS;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ProtocolVersionHelper
{
    private static TypeCode _type;
    
    public static void insert(Any a, ProtocolVersion s)
    {
        a.type(type());
        write(a.create_output_stream(), s);
    }
    public static ProtocolVersion extract(Any a)
    {
        // Any typecode other than this enum's is rejected before reading.
        if (!a.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(a.create_input_stream());        
    }
    /**
     * type return the typecode for this enum.
     * 
     * @return the typecode for this enum
     */
    public static TypeCode type()
    {
        if (_type == null) {
            // Label order must match the int constants 0 to 5 in ProtocolVersion, because an enum
            // travels as its label index.
            String[] labels = new String[6];
            labels[0] = "SSL_V3";
            labels[1] = "TLS_V1";
            labels[2] = "SSL_V2V3";
            labels[3] = "TLS_V1_ACCEPT_V2_HELLOS";
            labels[4] = "TLSV1_AND_SSLV3";
            labels[5] = "TLSV1_AND_SSLV3_ACCEPT_V2_HELLOS";
            _type = _orb().create_enum_tc(id(),
                "ProtocolVersion",
                 labels);
        }
        return _type;
    }
    public static ORB _orb()
    {
        return ORB.init();
    }
    public static String id()
    {
        return "IDL:iona.com/IT_TLS/ProtocolVersion:1.0";
    }
    public static ProtocolVersion read(InputStream in)
    {
        // Example: a stream holding 1 yields TLS_V1, and an index with no label yields IT_ENUM_MAX
        // through from_int.
        int e = in.read_ulong();
        return ProtocolVersion.from_int(e);
    }
    public static void write(OutputStream out, ProtocolVersion val)
    {
        out.write_ulong(val.value());
    }
}
