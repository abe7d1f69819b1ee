/*
 * Gives the static CORBA helper operations for VariableListener, the Listener subtype that
 * receives variable change events: a cached interface TypeCode, Any insert and extract, stream
 * read and write, and narrow. The Any operations reach write or read after type(), and both always
 * throw MARSHAL. narrow therefore remains the usual way to get a VariableListener from a generic
 * reference.
 */
package com.gallerel.corba.IT_Config;

public class VariableListenerHelper
{
    //-----------------------------------------------------------------------
    // Public - Methods
    //-----------------------------------------------------------------------

    public static void insert(org.omg.CORBA.Any any, VariableListener val)
    {
        any.type(type());
        write(any.create_output_stream(), val);
    }

    public static VariableListener extract(org.omg.CORBA.Any any)
    {
        if (!any.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null) {
            // Built once from the singleton ORB under the VariableListener id and cached in _type.
            _type = _orb().create_interface_tc(id(), "VariableListener");
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }




    public static String id() { return "IDL:iona.com/IT_Config/VariableListener:1.0"; }

    /**
     * Always throws MARSHAL, whatever the stream holds, so VariableListenerHolder._read throws
     * too.
     */
    public static VariableListener read(org.omg.CORBA.portable.InputStream input) {
        throw new org.omg.CORBA.MARSHAL();
    }

    public static void write(org.omg.CORBA.portable.OutputStream output, VariableListener value) {
        throw new org.omg.CORBA.MARSHAL();
    }

    /**
     * null gives null and a VariableListener is cast. A Listener that is not a VariableListener,
     * or any other object, gives BAD_PARAM.
     */
    public static VariableListener narrow(org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM {
        if (obj == null) { return null; }
        if (obj instanceof VariableListener) { return (VariableListener) obj; }
        throw new org.omg.CORBA.BAD_PARAM();
    }


    //-----------------------------------------------------------------------
    // private - Fields
    //-----------------------------------------------------------------------

    private static org.omg.CORBA.TypeCode _type = null;
}
