package com.gallerel.corba.IT_IMRAdmin;

import org.omg.CORBA.TypeCode;

//
//Helper class for IDL typedef ObserverId.
//
public class ObserverIdHelper {
    //
    // The type for the typedef.
    //
    private static TypeCode _type;
    //
    // Insert (@code ObserverId} into an Any.
    //
    public static void insert(org.omg.CORBA.Any any, int that) {
        // The type code is set before the value is written, so the Any holds a matching type and
        // stream.
        any.type(type());
        write(any.create_output_stream(), that);
    }

    //
    // Extract an (@code ObserverId} from an Any.
    //
    public static int extract(org.omg.CORBA.Any any) {
        // Uses equivalent rather than equal, so an Any holding the bare ulong type without the
        // alias is also accepted.
        if (!any.type().equivalent(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting "
                                               + "value from typecode.");
        }
        return read(any.create_input_stream());
    }

    //
    // Return the type.
    //
    public static org.omg.CORBA.TypeCode type() {
        if (_type == null) {
            // ObserverId is an alias for an IDL unsigned long, mapped to a Java int; values above
            // 2147483647 read back negative.
            org.omg.CORBA.TypeCode _aliasTypeCode = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ulong);
            // Cached lazily without synchronization; concurrent first calls may each build a type
            // code, and the last one written wins.
            _type = _orb().create_alias_tc(id(), "ObserverId", _aliasTypeCode);
        }
        return _type;
    }
    public static org.omg.CORBA.ORB _orb() {
        // Each call fetches the singleton ORB rather than holding a reference.
        return org.omg.CORBA.ORB.init();
    }

    //
    // Return the repository id.
    //
    public static String id() {
        return "IDL:iona.com/IT_IMRAdmin/ObserverId:1.0";
    }
    //
    // Read an (@code ObserverId} from an InputStream.
    //
    public static int read(org.omg.CORBA.portable.InputStream _in) {
        int _result;
        _result = _in.read_ulong();
        return _result;
    }
    //
    // Write an (@code ObserverId} to an OutputStream.
    //
    public static void write(org.omg.CORBA.portable.OutputStream _out, int _s) {
        _out.write_ulong(_s);
    }
}
