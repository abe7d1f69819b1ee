/*
 * Gives static CORBA helpers for GenericTLSListenerSettings. It builds an interface typecode
 * lazily from id(), inserts and extracts Any values keyed to that typecode, and narrows references
 * that have local implementors.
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

public class GenericTLSListenerSettingsHelper
{
    /**
     * Filled by the first type() call and reused by every later one.
     */
    private static TypeCode _type;
    
    public static void insert(Any a, GenericTLSListenerSettings s)
    {
        a.type(type());
        write(a.create_output_stream(), s);
    }
    public static GenericTLSListenerSettings extract(Any a)
    {
        // Typecodes must match exactly; a mismatch raises BAD_TYPECODE with the message below.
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
                "GenericTLSListenerSettings");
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
        return "IDL:iona.com/IT_TLS/GenericTLSListenerSettings:1.0";
    }
    public static GenericTLSListenerSettings read(InputStream in)
    {
        throw new MARSHAL();
    }
    public static void write(OutputStream out, GenericTLSListenerSettings val)
    {
        throw new MARSHAL();
    }
    public static GenericTLSListenerSettings narrow(org.omg.CORBA.Object obj) throws BAD_PARAM
    {
        // Null input yields null rather than an exception.
        if (obj == null) {
            return null;
        }
        // Only a local implementor passes. Unlike TLSContextDataHelper, no _is_a check or stub is
        // tried, so any other reference raises BAD_PARAM.
        if (obj instanceof GenericTLSListenerSettings) {
            return (GenericTLSListenerSettings)obj;
        }
        throw new BAD_PARAM();
    }
}
