/*
 * Marshals SecurityContext object references and narrows generic references to this interface.
 * read decodes a reference and passes it through narrow, which returns local implementations as
 * they are and wraps remote ones in a _SecurityContextStub sharing their delegate. type() caches
 * an interface TypeCode that insert and extract both use.
 */
package com.gallerel.corba.IT_GenericSecurityToolkit;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.portable.ObjectImpl;

public class SecurityContextHelper
{
    public static void insert(org.omg.CORBA.Any _a, SecurityContext _t)
    {
        _a.type(type());
        write(_a.create_output_stream(), _t);
    }

    public static SecurityContext extract(org.omg.CORBA.Any _a)
    {
        // Strict equal comparison, unlike the equivalent check used by the sequence helpers.
        if(!_a.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return read(_a.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if(_type == null)
            _type = _orb().create_interface_tc(id(), "SecurityContext");
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:IT_GenericSecurityToolkit/SecurityContext:1.0";
    }

    public static SecurityContext read(org.omg.CORBA.portable.InputStream _in)
    {
        org.omg.CORBA.Object _obj = _in.read_Object();
        return narrow(_obj);
    }

    public static void write(org.omg.CORBA.portable.OutputStream _out, SecurityContext _s)
    {
        _out.write_Object(_s);
    }

    public static SecurityContext narrow(org.omg.CORBA.Object _obj)
        throws BAD_PARAM
    {
        if(_obj == null)
            return null;
        if(_obj instanceof SecurityContext)
            return (SecurityContext)_obj;
        // _is_a may have to ask the remote object, so this check can cost a round trip.
        if(_obj._is_a(id()))
        {
            _SecurityContextStub _stub = new _SecurityContextStub();
            // The stub reuses the existing delegate, so both references share one ORB delegate and
            // target.
            _stub._set_delegate(((ObjectImpl)_obj)._get_delegate());
            return _stub;
        } else
        {
            // Reached when the object is neither a local implementation nor reports this
            // repository id.
            throw new BAD_PARAM();
        }
    }

    private static org.omg.CORBA.TypeCode _type = null;

    public SecurityContextHelper()
    {
    }

}
