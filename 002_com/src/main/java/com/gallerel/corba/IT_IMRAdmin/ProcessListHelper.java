package com.gallerel.corba.IT_IMRAdmin;

import org.omg.CORBA.TypeCode;

public class ProcessListHelper {
    //
    // The type for the typedef.
    //
    private static TypeCode _type;
    //
    // Insert (@code ProcessList} into an Any.
    //
    public static void insert(org.omg.CORBA.Any any, com.gallerel.corba.IT_IMRAdmin.Process[] that) {
        any.type(type());
        write(any.create_output_stream(), that);
    }

    //
    // Extract an (@code ProcessList} from an Any.
    //
    public static com.gallerel.corba.IT_IMRAdmin.Process[] extract(org.omg.CORBA.Any any) {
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
            org.omg.CORBA.TypeCode _sequenceTypeCode = ProcessHelper.type();
            // Bound 0 makes the sequence unbounded, so any length from the stream is accepted.
            org.omg.CORBA.TypeCode _aliasTypeCode = _orb().create_sequence_tc(0, _sequenceTypeCode);
            _type = _orb().create_alias_tc(id(), "ProcessList", _aliasTypeCode);
        }
        return _type;
    }
    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    //
    // Return the repository id.
    //
    public static String id() {
        return "IDL:iona.com/IT_IMRAdmin/ProcessList:1.0";
    }
    //
    // Read an (@code ProcessList} from an InputStream.
    //
    public static com.gallerel.corba.IT_IMRAdmin.Process[] read(org.omg.CORBA.portable.InputStream _in) {
        com.gallerel.corba.IT_IMRAdmin.Process[] _result;
        // A length above 2147483647 arrives negative and makes the array allocation throw.
        int _l_result8 = _in.read_ulong();
        _result = new com.gallerel.corba.IT_IMRAdmin.Process[_l_result8];
        try {
            // The result is discarded; the call keeps the BadKind catch legal.
            type().content_type();
            for (int _p = 0; _p < _l_result8; ++_p) {
                _result[_p] = com.gallerel.corba.IT_IMRAdmin.ProcessHelper.read(_in);
            }
        } catch (org.omg.CORBA.TypeCodePackage.BadKind ex) {
            // Cannot happen, but signature of type demands the exception.
        }
        return _result;
    }
    //
    // Write an (@code ProcessList} to an OutputStream.
    //
    public static void write(org.omg.CORBA.portable.OutputStream _out, com.gallerel.corba.IT_IMRAdmin.Process[] _s) {
        // Null elements are allowed and go out as nil references; a null array throws
        // NullPointerException.
        _out.write_ulong(_s.length);
        for (int _i1 = 0; _i1 < _s.length; ++_i1) {
            com.gallerel.corba.IT_IMRAdmin.ProcessHelper.write(_out, _s[_i1]);
        }
    }
}
