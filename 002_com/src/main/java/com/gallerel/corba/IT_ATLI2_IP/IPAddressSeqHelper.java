/*
 * Converts IPAddress arrays, under the IPAddressSeq alias, to and from Any values and streams. The
 * wire form is an unsigned long count followed by each element through IPAddressHelper, whose read
 * and write raise MARSHAL, so only an empty array passes through.
 */
package com.gallerel.corba.IT_ATLI2_IP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class IPAddressSeqHelper
{
    public static void insert (Any a, IPAddress[] s)
    {
        a.type (type ());
        write (a.create_output_stream (), s);
    }

    public static IPAddress[] extract (Any a)
    {
        // equivalent ignores aliases, so an Any typed as the bare sequence is accepted too.
        if (!a.type ().equivalent (type ()))
            throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        return read(a.create_input_stream ());
    }

    private static TypeCode _type = null;
    public static TypeCode type ()
    {
        if (_type == null) {
            TypeCode eleType = IPAddressHelper.type ();

            // Bound 0 makes the sequence unbounded; the alias then gives it the IPAddressSeq name
            // and id.
            TypeCode seqType = _orb().create_sequence_tc(0, eleType );
            _type = _orb().create_alias_tc("IDL:iona.com/IT_ATLI2_IP/IPAddressSeq:1.0", "IPAddressSeq", seqType);
        }
        return _type;
    }

    static public ORB _orb()
    {
        return ORB.init();
    }

    public static String id ()
    {
        return "IDL:iona.com/IT_ATLI2_IP/IPAddressSeq:1.0";
    }

    public static IPAddress[] read (InputStream in)
    {
        // A count above 2147483647 turns negative as a Java int, and the allocation below throws
        // NegativeArraySizeException.
        int _len0 = in.read_ulong ();
        IPAddress[] s = new IPAddress[_len0];
        try {
            IPAddressSeqHelper.type().content_type ();
            for (int _o1 = 0;_o1 < s.length; ++_o1) {
                s[_o1] = IPAddressHelper.read (in);
            }
        } catch (org.omg.CORBA.TypeCodePackage.BadKind ex) {}
        return s;
    }

    public static void write (OutputStream out, IPAddress[] s)
    {
        // A null array fails at s.length; an empty array writes only the count 0.
        out.write_ulong (s.length);
        for (int _i0=0;_i0<s.length;++_i0) {
            IPAddressHelper.write (out,s[_i0]);
        }
    }

}
