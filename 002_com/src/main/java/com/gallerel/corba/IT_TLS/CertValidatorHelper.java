/*
 * Marshals CertValidator object references and converts generic CORBA references to the typed
 * interface. read decodes a reference and hands it to narrow. narrow returns null for null,
 * returns the same object if it already implements CertValidator, and otherwise returns a new
 * _CertValidatorStub that shares the original delegate once _is_a confirms the repository id.
 * type() builds an interface typecode on first use and caches it.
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

public class CertValidatorHelper
{
    public CertValidatorHelper()
    {
    }

    public static void insert(Any a, CertValidator that)
    {
        a.type(type());
        OutputStream out = a.create_output_stream();
        write(out, that);
    }

    public static CertValidator extract(Any a)
    {
        if(!a.type().equal(type()))
        {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        } else
        {
            InputStream in = a.create_input_stream();
            CertValidator that = read(in);
            return that;
        }
    }

    public static TypeCode type()
    {
        if(_type == null)
        {
            String name = "CertValidator";
            _type = _orb().create_interface_tc(id(), name);
        }
        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_TLS/CertValidator:1.0";
    }

    public static CertValidator read(InputStream istream)
    {
        return narrow(istream.read_Object());
    }

    public static void write(OutputStream ostream, CertValidator value)
    {
        // Writes the reference itself, not the object's state.
        ostream.write_Object(value);
    }

    public static CertValidator narrow(org.omg.CORBA.Object obj)
        throws BAD_PARAM
    {
        if(obj == null)
            return null;
        if(obj instanceof CertValidator)
            return (CertValidator)obj;
        // _is_a may consult the remote object, so narrow can involve a remote call. A reference
        // that answers false gets BAD_PARAM.
        if(obj._is_a(id()))
        {
            _CertValidatorStub stub = new _CertValidatorStub();
            // The cast requires the reference to be an ObjectImpl. The stub then forwards calls
            // through the same delegate as the original.
            stub._set_delegate(((ObjectImpl)obj)._get_delegate());
            return stub;
        } else
        {
            throw new BAD_PARAM();
        }
    }

    private static TypeCode _type;
}
