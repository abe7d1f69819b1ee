/*
 * Converts ProcessDynamicState object references to and from CDR streams and Any values, and
 * narrows generic CORBA references to that interface. write sends the reference itself. read reads
 * a generic object reference and passes it through narrow. type() builds an interface TypeCode
 * once and caches it.
 */
package com.gallerel.corba.IT_PersistentServer;

/**
 * [Generated from IDL definition of type
 * "IDL:IT_PersistentServer/ProcessDynamicState:1.0"]
 **/
public class ProcessDynamicStateHelper {

    public ProcessDynamicStateHelper() {

    }

    public static void insert(
            org.omg.CORBA.Any any,
            ProcessDynamicState s) {

        any.type(type());
        write(any.create_output_stream(), s);
    }

    public static ProcessDynamicState extract(
            org.omg.CORBA.Any any) {

        if(!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE(
            "Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _type;

    public static org.omg.CORBA.TypeCode type() {
        if (_type == null) {
            // interface
            _type =
                    _orb().create_interface_tc(id(), "ProcessDynamicState");
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    public static String id() {
        return "IDL:IT_PersistentServer/ProcessDynamicState:1.0";
    }

    public static ProcessDynamicState read(
            org.omg.CORBA.portable.InputStream _is) {
        return narrow(_is.read_Object());
    }

    public static void write(
            org.omg.CORBA.portable.OutputStream _os,
            ProcessDynamicState s) {
        _os.write_Object(s);
    }

    /**
     * Null gives null, and an object that already implements the interface is cast. An object
     * whose _is_a check accepts this id gets a new _ProcessDynamicStateStub that shares its
     * delegate. Anything else throws BAD_PARAM.
     */
    public static ProcessDynamicState narrow(
            org.omg.CORBA.Object obj)
            throws org.omg.CORBA.BAD_PARAM {
        if (obj == null) {
            return null;
        }
        if (obj instanceof ProcessDynamicState) {
            return (ProcessDynamicState)obj;
        }
        // _is_a can contact the remote object, so this check may involve a remote call.
        if (obj._is_a(id())) {
            _ProcessDynamicStateStub stub = new _ProcessDynamicStateStub();
            stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
            return stub;
        }
        throw new org.omg.CORBA.BAD_PARAM();
    }

}
