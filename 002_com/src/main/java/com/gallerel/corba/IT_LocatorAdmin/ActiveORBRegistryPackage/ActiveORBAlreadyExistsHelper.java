/*
 * Converts ActiveORBAlreadyExists to and from CORBA streams and Any values, and supplies its type
 * code and repository id. write sends the id string and then name, and read takes the id off the
 * stream without checking it before reading name, so the two must keep the same order. insert and
 * extract both go through type(), which builds the exception type code on first use and caches it.
 */
package com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryPackage;

public class ActiveORBAlreadyExistsHelper {
    /**
     * Null until the first call to type(), then reused by every later call.
     */
    private static org.omg.CORBA.TypeCode _type;

    public static void insert(org.omg.CORBA.Any $a, ActiveORBAlreadyExists $t) {
        $a.type(type());
        write($a.create_output_stream(), $t);
    }

    public static ActiveORBAlreadyExists extract(org.omg.CORBA.Any $a) {
        // TypeCode.equal makes an Any that holds any other type fail with BAD_TYPECODE instead of
        // reading its stream as this exception.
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
                id(), "ActiveORBAlreadyExists", $fieldMembers
            );
        }

        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        // The no-argument ORB.init() returns the singleton ORB, which is used here only to create
        // type codes.
        return org.omg.CORBA.ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_LocatorAdmin/ActiveORBRegistry/ActiveORBAlreadyExists:1.0";
    }

    public static ActiveORBAlreadyExists read(org.omg.CORBA.portable.InputStream $in) {
        ActiveORBAlreadyExists $result = new ActiveORBAlreadyExists();
        // skip the repository id
        $in.read_string();

        // Read straight after the id because write sends name second.
        $result.name = $in.read_string();

        return $result;
    }

    public static void write(org.omg.CORBA.portable.OutputStream $out, ActiveORBAlreadyExists $s) {
        $out.write_string(id());
        $out.write_string($s.name);
    }

}
