/*
 * Offers the static CORBA helper operations for ListenerRegistration, the type that
 * Configuration.register_listener returns: a cached interface TypeCode, Any insert and extract,
 * stream read and write, and narrow. The Any operations go through type() and then write or read.
 * Both of those always throw MARSHAL, so only narrow and the TypeCode are usable on their own.
 */
package com.gallerel.corba.IT_Config;

public class ListenerRegistrationHelper
{
    //-----------------------------------------------------------------------
    // Public - Methods
    //-----------------------------------------------------------------------

    public static void insert(org.omg.CORBA.Any any, ListenerRegistration val)
    {
        // The type is set first. write then throws MARSHAL, so the Any keeps the new type but
        // receives no value.
        any.type(type());
        write(any.create_output_stream(), val);
    }

    public static ListenerRegistration extract(org.omg.CORBA.Any any)
    {
        if (!any.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null) {
            // Built from the no-argument ORB.init() singleton on first use and cached in _type.
            _type = _orb().create_interface_tc(id(), "ListenerRegistration");
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }




    public static String id() { return "IDL:iona.com/IT_Config/ListenerRegistration:1.0"; }

    public static ListenerRegistration read(org.omg.CORBA.portable.InputStream input) {
        throw new org.omg.CORBA.MARSHAL();
    }

    public static void write(org.omg.CORBA.portable.OutputStream output, ListenerRegistration value) {
        throw new org.omg.CORBA.MARSHAL();
    }

    /**
     * A null reference gives null. A reference that is not a ListenerRegistration gives BAD_PARAM.
     */
    public static ListenerRegistration narrow(org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM {
        if (obj == null) { return null; }
        if (obj instanceof ListenerRegistration) { return (ListenerRegistration) obj; }
        throw new org.omg.CORBA.BAD_PARAM();
    }


    //-----------------------------------------------------------------------
    // private - Fields
    //-----------------------------------------------------------------------

    private static org.omg.CORBA.TypeCode _type = null;
}
