package com.gallerel.corba.IT_Leasing;

import org.omg.CORBA.TypeCode;

/**
 * Marshals LeaseCallback object references; read narrows, which may create a stub.
 */
public class LeaseCallbackHelper
{
    private static TypeCode _type = null;

    /**
     * Insert LeaseCallback into an any
     * @param a an Any
     * @param that LeaseCallback value
     */
    public static void insert(org.omg.CORBA.Any a, LeaseCallback that)
    {
        a.type(type());
        write(a.create_output_stream(), that);
    }

    /**
     * Extract a LeaseCallback from an any
     * @param a an Any
     * @return the extracted LeaseCallback value
     */
    public static LeaseCallback extract(org.omg.CORBA.Any a)
    {
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(a.create_input_stream());
    }

    /**
     * return the LeaseCallback TypeCode
     * @return a TypeCode
     */
    public static TypeCode type()
    {
        if (_type == null) {
            _type = _orb().create_interface_tc(
                    LeaseCallbackHelper.id(), "LeaseCallback");
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_Leasing/LeaseCallback:1.0";
    }

    /**
     * Read LeaseCallback from a marshalled stream
     * @param istream the input stream
     * @return the read LeaseCallback value
     */
    public static LeaseCallback read(org.omg.CORBA.portable.InputStream istream)
    {
        // A null reference narrows to null; a reference that is not a LeaseCallback raises
        // BAD_PARAM.
        return narrow(istream.read_Object());
    }
    /**
     * Write LeaseCallback into a marshalled stream
     * @param ostream the output stream
     * @param value LeaseCallback value
     */
    public static void write(org.omg.CORBA.portable.OutputStream ostream, LeaseCallback value)
    {
        // Writes the object reference only, not the object state.
        ostream.write_Object(value);
    }

    /**
     * Narrow CORBA::Object to LeaseCallback
     * @param obj the CORBA Object
     * @return LeaseCallback Object
     */
    public static LeaseCallback narrow(org.omg.CORBA.Object obj)
        throws org.omg.CORBA.BAD_PARAM
    {
        // A local instance is returned as-is; otherwise _is_a can make a remote call to check the
        // type.
        if (obj == null) 
            return null;
        else if (obj instanceof LeaseCallback)
            return (LeaseCallback)obj;
        else if (obj._is_a(id()))
        {
            // The stub shares the original reference's delegate, so both reach the same remote
            // object.
            _LeaseCallbackStub stub = new _LeaseCallbackStub();
            // The cast assumes any object that passes _is_a is an ObjectImpl; any other kind
            // throws ClassCastException.
            stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
            return stub;
        }
        else
            throw new org.omg.CORBA.BAD_PARAM();
    }
}
