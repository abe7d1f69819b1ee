/*
 * Provides static helpers that connect the GenericTLSConnectionSettings interface to CORBA Any
 * values and typecodes. type() builds an interface typecode from id() on first use and keeps it in
 * a static field. insert puts that typecode on an Any, and extract checks against it before
 * reading. narrow accepts only objects that already implement the interface locally.
 */
package com.gallerel.corba.IT_TLS;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class GenericTLSConnectionSettingsHelper
{
    /**
     * Null until type() first runs; every later call returns this same typecode.
     */
    private static TypeCode _type;
    
    public static void insert(Any a, GenericTLSConnectionSettings s)
    {
        a.type(type());
        write(a.create_output_stream(), s);
    }
    public static GenericTLSConnectionSettings extract(Any a)
    {
        // Typecodes must be exactly equal, so an Any tagged with any other typecode fails here
        // before read is called.
        if (!a.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(a.create_input_stream());        
    }
    /**
     * type return the typecode for the type
     * of this interface.
     * 
     * @return the typecode for the type
     * of this interface
     */
    public static TypeCode type()
    {
        if (_type == null) {
            _type = _orb().create_interface_tc(id(),
                "GenericTLSConnectionSettings");
        }
        return _type;
    }
    /**
     * _orb return an orb instance.
     * 
     * @return a CORBA.ORB instance.
     */
    public static ORB _orb()
    {
        return ORB.init();
    }
    public static String id()
    {
        return "IDL:iona.com/IT_TLS/GenericTLSConnectionSettings:1.0";
    }
    public static GenericTLSConnectionSettings read(InputStream in)
    {
        throw new MARSHAL();
    }
    public static void write(OutputStream out, GenericTLSConnectionSettings val)
    {
        throw new MARSHAL();
    }
    public static GenericTLSConnectionSettings narrow(org.omg.CORBA.Object obj) throws BAD_PARAM
    {
        // A null reference narrows to null rather than raising BAD_PARAM.
        if (obj == null) {
            return null;
        }
        if (obj instanceof GenericTLSConnectionSettings) {
            return (GenericTLSConnectionSettings)obj;
        }
        throw new BAD_PARAM();
    }
}
