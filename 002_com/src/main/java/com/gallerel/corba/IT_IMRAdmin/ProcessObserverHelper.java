package com.gallerel.corba.IT_IMRAdmin;

import org.omg.CORBA.TypeCode;

public class ProcessObserverHelper {
    //
    // The type for the interface (@code ProcessObserver}.
    //
    private static TypeCode _type;
    //
    // Insert (@code ProcessObserver} into an Any.
    //
    public static void insert(org.omg.CORBA.Any any, com.gallerel.corba.IT_IMRAdmin.ProcessObserver that) {
        any.type(type());
        write(any.create_output_stream(), that);
    }
    //
    // Extract an (@code ProcessObserver} from an Any.
    //
    public static com.gallerel.corba.IT_IMRAdmin.ProcessObserver extract(org.omg.CORBA.Any any) {
        // Uses strict equal, unlike the alias helpers, which use equivalent.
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
            // Built lazily and without locking; a race only builds duplicate, equal type codes.
            _type = _orb().create_interface_tc(id(), "ProcessObserver");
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
        return "IDL:iona.com/IT_IMRAdmin/ProcessObserver:1.0";
    }
    //
    // Read an (@code ProcessObserver} from an InputStream.
    //
    public static com.gallerel.corba.IT_IMRAdmin.ProcessObserver read(org.omg.CORBA.portable.InputStream _in) {
        // A nil reference yields null; a reference of another type makes narrow throw BAD_PARAM.
        return narrow(_in.read_Object());
    }
    //
    // Write an (@code ProcessObserver} to an OutputStream.
    //
    public static void write(org.omg.CORBA.portable.OutputStream _out, com.gallerel.corba.IT_IMRAdmin.ProcessObserver _s) {
        _out.write_Object(_s);
    }

    //
    // The narrow method to downcast object references to this type.
    //
    public static com.gallerel.corba.IT_IMRAdmin.ProcessObserver narrow(org.omg.CORBA.Object _obj) throws
        org.omg.CORBA.BAD_PARAM
    {
        if (_obj == null)
            return null;
        // Objects that already implement the interface skip the _is_a check.
        if (_obj instanceof com.gallerel.corba.IT_IMRAdmin.ProcessObserver) {
            return (com.gallerel.corba.IT_IMRAdmin.ProcessObserver) _obj;
        }
        // The remote type check may cost a round trip before the stub is made on the same
        // delegate.
        if (_obj._is_a(id())) {
            com.gallerel.corba.IT_IMRAdmin._ProcessObserverStub stub;
            stub = new com.gallerel.corba.IT_IMRAdmin._ProcessObserverStub();
            stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)_obj)._get_delegate());
            return stub;
        }
        // A reference that fails the type check is never returned as an ObserverProcess stub.
        throw new org.omg.CORBA.BAD_PARAM();
    }
}
