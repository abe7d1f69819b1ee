/*
 * Supplies the static CORBA helper operations for Configuration references: a cached interface
 * TypeCode, Any insert and extract, stream read and write, and narrow. The Any operations call
 * type() and then write or read. Those two always throw MARSHAL, so a Configuration cannot pass
 * through an Any or a stream by way of this class.
 */
package com.gallerel.corba.IT_Config;

public class ConfigurationHelper
{
    //-----------------------------------------------------------------------
    // Public - Methods
    //-----------------------------------------------------------------------

    public static void insert(org.omg.CORBA.Any any, Configuration val)
    {
        any.type(type());
        write(any.create_output_stream(), val);
    }

    public static Configuration extract(org.omg.CORBA.Any any)
    {
        // equal is an exact TypeCode match, so any other type, aliases included, gets BAD_TYPECODE
        // before read is reached.
        if (!any.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        // Created from the no-argument ORB.init() singleton on the first call and kept in the
        // static _type.
        if (_type == null) {
            _type = _orb().create_interface_tc(id(), "Configuration");
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }




    public static String id() { return "IDL:iona.com/IT_Config/Configuration:1.0"; }

    public static Configuration read(org.omg.CORBA.portable.InputStream input) {
        throw new org.omg.CORBA.MARSHAL();
    }

    public static void write(org.omg.CORBA.portable.OutputStream output, Configuration value) {
        throw new org.omg.CORBA.MARSHAL();
    }

    /**
     * null maps to null, a Configuration is cast, and any other object gets BAD_PARAM.
     */
    public static Configuration narrow(org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM {
        if (obj == null) { return null; }
        if (obj instanceof Configuration) { return (Configuration) obj; }
        throw new org.omg.CORBA.BAD_PARAM();
    }


    //-----------------------------------------------------------------------
    // private - Fields
    //-----------------------------------------------------------------------

    private static org.omg.CORBA.TypeCode _type = null;
}
