/*
 * Converts NotConnected to and from CORBA streams and Any values, and supplies its type code and
 * repository id. Because the exception has no members, the stream form is only the repository id
 * string: write sends it and read discards it. type() builds an exception type code with an empty
 * member list on first use and caches it for insert, extract and the holder.
 */
package com.gallerel.corba.IT_LocatorAdmin.ActiveProcessPackage;

public class NotConnectedHelper {
    private static org.omg.CORBA.TypeCode _type;

    public static void insert(org.omg.CORBA.Any $a, NotConnected $t) {
        $a.type(type());
        write($a.create_output_stream(), $t);
    }

    public static NotConnected extract(org.omg.CORBA.Any $a) {
        // TypeCode.equal makes an Any holding any other type fail with BAD_TYPECODE before its
        // stream is read.
        if (!$a.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE
                ("Error inserting/extracting value from typecode.");
        return read($a.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type() {
        if (_type == null) {
            // An empty member array, so the type code describes an exception with no data.
            org.omg.CORBA.StructMember[] $fieldMembers = new org.omg.CORBA.StructMember[0];

            _type = _orb().create_exception_tc(
                id(), "NotConnected", $fieldMembers
            );
        }

        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_LocatorAdmin/ActiveProcess/NotConnected:1.0";
    }

    public static NotConnected read(org.omg.CORBA.portable.InputStream $in) {
        NotConnected $result = new NotConnected();
        // skip the repository id
        $in.read_string();
        // A new, empty exception is returned; the discarded id is not compared with id().
        return $result;
    }

    public static void write(org.omg.CORBA.portable.OutputStream $out, NotConnected $s) {
        $out.write_string(id());
    }

}
