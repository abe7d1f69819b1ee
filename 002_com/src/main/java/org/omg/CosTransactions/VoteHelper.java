/*
 * Marshals Vote values to and from Any values and streams as unsigned longs. type() builds the
 * enum TypeCode once and caches it; read maps the wire number back through Vote.from_int.
 */
package org.omg.CosTransactions;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class VoteHelper
{
    private static TypeCode _type;

    public VoteHelper()
    {
    }

    public static void insert(Any any, Vote vote)
    {
        any.type(type());
        write(any.create_output_stream(), vote);
    }

    public static Vote extract(Any any)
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
            // The position of each name must equal the matching Vote int, 0 to 2.
            String members[] = {
                "VoteCommit", "VoteRollback", "VoteReadOnly"
            };
            _type = _orb().create_enum_tc(id(), "Vote", members);
        }
        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:omg.org/CosTransactions/Vote:1.0";
    }

    public static Vote read(InputStream inputstream)
    {
        // An unknown number such as 7 is not rejected here; from_int turns it into IT_ENUM_MAX.
        return Vote.from_int(inputstream.read_ulong());
    }

    public static void write(OutputStream outputstream, Vote vote)
    {
        outputstream.write_ulong(vote.value());
    }
}
