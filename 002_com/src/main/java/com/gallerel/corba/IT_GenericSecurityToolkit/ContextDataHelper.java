/*
 * Converts ContextData references to and from CORBA streams and Any values, and narrows plain
 * CORBA objects to ContextData. insert and extract both rely on type(), which builds the interface
 * TypeCode once and caches it, while write and read carry the value as a bare object reference.
 * Because read passes every incoming reference through narrow, a stream yields a ContextData only
 * when the object already implements it or reports this repository ID.
 */
package com.gallerel.corba.IT_GenericSecurityToolkit;

public class ContextDataHelper
{
    /**
     * Null until the first type() call, then reused by every later call.
     */
    private static org.omg.CORBA.TypeCode _type;

    public static void insert (org.omg.CORBA.Any any, com.gallerel.corba.IT_GenericSecurityToolkit.ContextData tt) 
    {
        any.type (type());
        write (any.create_output_stream(), tt);
    }

    public static com.gallerel.corba.IT_GenericSecurityToolkit.ContextData extract (org.omg.CORBA.Any any) 
    {
        // A mismatched Any raises BAD_TYPECODE before any bytes are read.
        if ( !any.type().equal(type()) )
            throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        org.omg.CORBA.portable.InputStream in = any.create_input_stream();
        return read (in);
    }

    public static org.omg.CORBA.TypeCode type () 
    {
        if(_type == null)
            _type = _orb().create_interface_tc( id()  , "ContextData");
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() 
    {
        // The argument-free ORB.init() returns the process-wide singleton ORB, so repeated calls
        // share one ORB.
        org.omg.CORBA.ORB _orb = org.omg.CORBA.ORB.init();
        return _orb;
    }

    public static String id() 
    {
        return "IDL:IT_GenericSecurityToolkit/ContextData:1.0";
    }

    public static com.gallerel.corba.IT_GenericSecurityToolkit.ContextData read (org.omg.CORBA.portable.InputStream in) 
    {
        // A null reference comes back as null; a reference failing the _is_a check raises
        // BAD_PARAM.
        return narrow (in.read_Object());
    }

    public static void write (org.omg.CORBA.portable.OutputStream out, com.gallerel.corba.IT_GenericSecurityToolkit.ContextData r) 
    {
        out.write_Object (r);
    }

    /**
     * Three outcomes: null passes through, a local ContextData is cast directly, and any other
     * object is asked _is_a with this ID, getting a new stub on success or BAD_PARAM otherwise.
     */
    public static com.gallerel.corba.IT_GenericSecurityToolkit.ContextData narrow (org.omg.CORBA.Object r) throws org.omg.CORBA.BAD_PARAM
    {
        if (r == null) return null;
        if (r instanceof com.gallerel.corba.IT_GenericSecurityToolkit.ContextData)
            return (com.gallerel.corba.IT_GenericSecurityToolkit.ContextData)r;
        if ( r._is_a ( id() ) ) 
        {
            _ContextDataStub stub = new _ContextDataStub();
            // The cast assumes r is a portable ObjectImpl; any other Object would raise
            // ClassCastException here.
            stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) (r))._get_delegate());
            return stub;
        } 
        else throw new org.omg.CORBA.BAD_PARAM();
    }

} // class ContextDataHelper
