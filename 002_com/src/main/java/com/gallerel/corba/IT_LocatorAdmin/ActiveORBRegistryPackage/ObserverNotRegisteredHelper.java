/*
 * Converts ObserverNotRegistered to and from CORBA streams and Any values, and supplies its type
 * code and repository id. Unlike the string-carrying exceptions, the single member is typed, read
 * and written through ObserverIdHelper, so its wire form and type follow that helper. The stream
 * holds the repository id first and then the observer id; read discards the id unchecked. type()
 * builds the exception type code on first use and caches it.
 */
package com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryPackage;

public class ObserverNotRegisteredHelper {
    private static org.omg.CORBA.TypeCode _type;

    public static void insert(org.omg.CORBA.Any $a, ObserverNotRegistered $t) {
        $a.type(type());
        write($a.create_output_stream(), $t);
    }

    public static ObserverNotRegistered extract(org.omg.CORBA.Any $a) {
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
            // The member's type code is whatever ObserverIdHelper.type() returns, so it changes
            // along with that helper.
            $memberType = com.gallerel.corba.IT_LocatorAdmin.ObserverIdHelper.type();
            $fieldMembers[0] = new org.omg.CORBA.StructMember("id", $memberType, null);

            _type = _orb().create_exception_tc(
                id(), "ObserverNotRegistered", $fieldMembers
            );
        }

        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_LocatorAdmin/ActiveORBRegistry/ObserverNotRegistered:1.0";
    }

    public static ObserverNotRegistered read(org.omg.CORBA.portable.InputStream $in) {
        ObserverNotRegistered $result = new ObserverNotRegistered();
        // skip the repository id
        $in.read_string();

        // Must stay in step with ObserverIdHelper.write in write below, since the stream has no
        // field markers.
        $result.id = com.gallerel.corba.IT_LocatorAdmin.ObserverIdHelper.read($in);

        return $result;
    }

    public static void write(org.omg.CORBA.portable.OutputStream $out, ObserverNotRegistered $s) {
        $out.write_string(id());
        com.gallerel.corba.IT_LocatorAdmin.ObserverIdHelper.write($out, $s.id);
    }

}
