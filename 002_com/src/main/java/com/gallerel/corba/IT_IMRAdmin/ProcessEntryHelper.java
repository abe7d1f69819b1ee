/*
 * Converts ProcessEntry structs to and from CORBA streams and Any values, and describes the struct
 * to the ORB with a TypeCode. insert stamps the Any with type() and then writes the fields.
 * extract checks the type and reads them back. read and write keep a fixed field order: name as a
 * string, then ref as an object reference through ProcessHelper. The TypeCode is built on the
 * first call to type() and cached in a static field.
 */
package com.gallerel.corba.IT_IMRAdmin;

import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;

public class ProcessEntryHelper {
    //
    // The type for the struct.
    //
    private static TypeCode _type;
    //
    // Insert (@code ProcessEntry} into an Any.
    //
    public static void insert(org.omg.CORBA.Any any, com.gallerel.corba.IT_IMRAdmin.ProcessEntry that) {
        any.type(type());
        write(any.create_output_stream(), that);
    }

    //
    // Extract an (@code ProcessEntry} from an Any.
    //
    public static com.gallerel.corba.IT_IMRAdmin.ProcessEntry extract(org.omg.CORBA.Any any) {
        // equal is used, not equivalent, so an Any whose type is an alias of this struct, or
        // differs only in names, is refused with BAD_TYPECODE.
        if (!any.type().equal(type())) {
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
            StructMember[] _structTypeCodeMembers = new StructMember[2];

            TypeCode nametypecode = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            _structTypeCodeMembers[0] = new StructMember("name",
                                                         nametypecode,
                                                         null);

            // The ref member's TypeCode comes from ProcessHelper, so this struct's description
            // nests the Process interface TypeCode.
            TypeCode reftypecode = ProcessHelper.type();
            _structTypeCodeMembers[1] = new StructMember("ref",
                                                         reftypecode,
                                                         null);
            _type = _orb().create_struct_tc(id(), "ProcessEntry", _structTypeCodeMembers);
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
        return "IDL:iona.com/IT_IMRAdmin/ProcessEntry:1.0";
    }
    //
    // Read an (@code ProcessEntry} from an InputStream.
    //
    public static com.gallerel.corba.IT_IMRAdmin.ProcessEntry read(org.omg.CORBA.portable.InputStream _in) {
        com.gallerel.corba.IT_IMRAdmin.ProcessEntry _result = new com.gallerel.corba.IT_IMRAdmin.ProcessEntry();
        // Fields are read in the same order write puts them. Changing either order alone breaks
        // the wire format.
        _result.name =_in.read_string();
        _result.ref =ProcessHelper.read(_in);
        return _result;
    }
    //
    // Write an (@code ProcessEntry} to an OutputStream.
    //
    public static void write(org.omg.CORBA.portable.OutputStream _out, com.gallerel.corba.IT_IMRAdmin.ProcessEntry _s) {
        _out.write_string(_s.name);
        ProcessHelper.write(_out,_s.ref);
    }
}
