/*
 * Converts ActiveORBNotExist to and from CORBA streams and Any values, and supplies its type code
 * and repository id. On the stream the id string comes first and name second; read discards the id
 * unchecked, so write and read must keep this order. type() builds the one-member exception type
 * code on first use and caches it for insert, extract and the holder.
 */
package com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryPackage;

public class ActiveORBNotExistHelper {
    private static org.omg.CORBA.TypeCode _type;

    public static void insert(org.omg.CORBA.Any $a, ActiveORBNotExist $t) {
        $a.type(type());
        write($a.create_output_stream(), $t);
    }

    public static ActiveORBNotExist extract(org.omg.CORBA.Any $a) {
        // TypeCode.equal makes an Any holding any other type fail with BAD_TYPECODE before its
        // stream is read.
        if (!$a.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE
                ("Error inserting/extracting value from typecode.");
        return read($a.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type() {
        if (_type == null) {
            org.omg.CORBA.StructMember[] $fieldMembers = new org.omg.CORBA.StructMember[1];
            org.omg.CORBA.TypeCode $memberType = null;
            $memberType = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            $fieldMembers[0] = new org.omg.CORBA.StructMember("name", $memberType, null);

            _type = _orb().create_exception_tc(
                id(), "ActiveORBNotExist", $fieldMembers
            );
        }

        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_LocatorAdmin/ActiveORBRegistry/ActiveORBNotExist:1.0";
    }

    public static ActiveORBNotExist read(org.omg.CORBA.portable.InputStream $in) {
        ActiveORBNotExist $result = new ActiveORBNotExist();
        // skip the repository id
        $in.read_string();

        // Read after the discarded id, matching the order in write.
        $result.name = $in.read_string();

        return $result;
    }

    public static void write(org.omg.CORBA.portable.OutputStream $out, ActiveORBNotExist $s) {
        $out.write_string(id());
        $out.write_string($s.name);
    }

}
