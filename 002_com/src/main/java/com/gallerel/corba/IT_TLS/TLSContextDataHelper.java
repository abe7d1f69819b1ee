/*
 * Converts TLSContextData object references to and from CORBA streams and Any values. write sends
 * the reference with write_Object, and read takes a reference back and passes it through narrow.
 * narrow returns local implementors directly. It wraps other references that report the
 * TLSContextData repository id in a _TLSContextDataStub sharing their delegate.
 */
package com.gallerel.corba.IT_TLS;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class TLSContextDataHelper
{
    private static TypeCode _type;
    
    public static void insert(Any a, TLSContextData s)
    {
        a.type(type());
        write(a.create_output_stream(), s);
    }
    public static TLSContextData extract(Any a)
    {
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
                "TLSContextData");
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
        return "IDL:iona.com/IT_TLS/TLSContextData:1.0";
    }
    public static TLSContextData read(InputStream in)
    {
        // Every reference read here goes through narrow, so a reference of the wrong type raises
        // BAD_PARAM.
        return narrow(in.read_Object());
    }
    public static void write(OutputStream out, TLSContextData val)
    {
        out.write_Object(val);
    }
    public static TLSContextData narrow(org.omg.CORBA.Object obj) throws BAD_PARAM
    {
        if (obj == null) {
            return null;
        }
        if (obj instanceof TLSContextData) {
            return (TLSContextData)obj;
        }
        // This is the remote check, asking the object itself through _is_a with id(). The new stub
        // then takes over the same delegate, so both objects share one.
        if (obj._is_a(id())) {
            _TLSContextDataStub stub = new _TLSContextDataStub();
            stub._set_delegate(((ObjectImpl)obj)._get_delegate());
            return stub;
        }
        // Reached when the reference is neither a local TLSContextData nor reports this id.
        throw new BAD_PARAM();
    }
}
