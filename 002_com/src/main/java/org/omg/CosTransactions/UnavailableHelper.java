/*
 * Marshals the field-less Unavailable exception to and from Any values and streams. type() builds
 * an exception TypeCode with an empty member list once and caches it. write puts only the
 * repository id on the stream and read takes it back off, so the two must stay symmetric.
 */
package org.omg.CosTransactions;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class UnavailableHelper
{
    private static TypeCode _type;

    public UnavailableHelper()
    {
    }

    public static void insert(Any any, Unavailable unavailable)
    {
        any.type(type());
        write(any.create_output_stream(), unavailable);
    }

    public static Unavailable extract(Any any)
    {
        if (any.type().equal(type()))
            return read(any.create_input_stream());
        else
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }

    public static TypeCode type()
    {
        if (_type == null)
        {
            // Zero members, matching read and write, which send nothing after the id.
            StructMember astructmember[] = new StructMember[0];
            _type = _orb().create_exception_tc(id(), "Unavailable", astructmember);
        }
        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:omg.org/CosTransactions/Unavailable:1.0";
    }

    public static Unavailable read(InputStream inputstream)
    {
        // Consume the exception repository id
        inputstream.read_string();
        // The id just read is discarded, so the result's message is only the local id, with no
        // detail from the sender.
        Unavailable unavailable = new Unavailable();
        return unavailable;
    }

    public static void write(OutputStream outputstream, Unavailable unavailable)
    {
        outputstream.write_string(id());
    }
}
