/*
 * Provides the static CORBA helper operations for Listener references: a cached interface
 * TypeCode, Any insert and extract, stream read and write, and narrow. insert and extract call
 * type() and then write or read, which always throw MARSHAL. Since VariableListener extends
 * Listener, narrow also accepts VariableListener objects.
 */
package com.gallerel.corba.IT_Config;

public class ListenerHelper
{
    //-----------------------------------------------------------------------
    // Public - Methods
    //-----------------------------------------------------------------------

    public static void insert(org.omg.CORBA.Any any, Listener val)
    {
        any.type(type());
        write(any.create_output_stream(), val);
    }

    public static Listener extract(org.omg.CORBA.Any any)
    {
        // The exact equal match rejects Any values of any other TypeCode, aliases included, with
        // BAD_TYPECODE.
        if (!any.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null) {
            // Created once from the singleton ORB and cached in _type for every later call.
            _type = _orb().create_interface_tc(id(), "Listener");
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }




    public static String id() { return "IDL:iona.com/IT_Config/Listener:1.0"; }

    public static Listener read(org.omg.CORBA.portable.InputStream input) {
        throw new org.omg.CORBA.MARSHAL();
    }

    public static void write(org.omg.CORBA.portable.OutputStream output, Listener value) {
        throw new org.omg.CORBA.MARSHAL();
    }

    /**
     * null yields null, a Listener yields the same reference cast, and anything else yields
     * BAD_PARAM.
     */
    public static Listener narrow(org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM {
        if (obj == null) { return null; }
        if (obj instanceof Listener) { return (Listener) obj; }
        throw new org.omg.CORBA.BAD_PARAM();
    }


    //-----------------------------------------------------------------------
    // private - Fields
    //-----------------------------------------------------------------------

    private static org.omg.CORBA.TypeCode _type = null;
}
