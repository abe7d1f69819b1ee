package com.gallerel.corba.IT_IMRAdmin;

import org.omg.CORBA.TypeCode;

public class ProcessHelper {
    //
    // The type for the interface (@code Process}.
    //
    private static TypeCode _type;
    //
    // Insert (@code Process} into an Any.
    //
    public static void insert(org.omg.CORBA.Any any, com.gallerel.corba.IT_IMRAdmin.Process that) {
        any.type(type());
        write(any.create_output_stream(), that);
    }
    //
    // Extract an (@code Process} from an Any.
    //
    public static com.gallerel.corba.IT_IMRAdmin.Process extract(org.omg.CORBA.Any any) {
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
            // Interface type codes carry only the repository id and the name, with no members.
            _type = _orb().create_interface_tc(id(), "Process");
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
        return "IDL:iona.com/IT_IMRAdmin/Process:1.0";
    }
    //
    // Read an (@code Process} from an InputStream.
    //
    public static com.gallerel.corba.IT_IMRAdmin.Process read(org.omg.CORBA.portable.InputStream _in) {
        // A nil reference reads as null, and narrow passes that null straight through.
        return narrow(_in.read_Object());
    }
    //
    // Write an (@code Process} to an OutputStream.
    //
    public static void write(org.omg.CORBA.portable.OutputStream _out, com.gallerel.corba.IT_IMRAdmin.Process _s) {
        // A null Process is marshalled as a nil object reference.
        _out.write_Object(_s);
    }

    //
    // The narrow method to downcast object references to this type.
    //
    public static com.gallerel.corba.IT_IMRAdmin.Process narrow(org.omg.CORBA.Object _obj) throws
        org.omg.CORBA.BAD_PARAM
    {
        if (_obj == null)
            return null;
        // A local object that already implements Process is returned as is, without a remote
        // check.
        if (_obj instanceof com.gallerel.corba.IT_IMRAdmin.Process) {
            return (com.gallerel.corba.IT_IMRAdmin.Process) _obj;
        }
        // _is_a may make a remote call to check the type; on success a new stub shares the
        // original delegate.
        if (_obj._is_a(id())) {
            com.gallerel.corba.IT_IMRAdmin._ProcessStub stub;
            stub = new com.gallerel.corba.IT_IMRAdmin._ProcessStub();
            stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)_obj)._get_delegate());
            return stub;
        }
        // Thrown when the object is not nil and does not support the Process repository id.
        throw new org.omg.CORBA.BAD_PARAM();
    }
}
