/*
 * Converts GenericToolkitCredential references to and from CORBA streams and Any values, and
 * narrows generic CORBA objects to that type. insert and extract check and set the interface
 * TypeCode that type() builds on first use and caches in a static field. write sends the value as
 * a plain object reference, and read restores the type by passing what it reads through narrow,
 * which accepts local implementations directly and wraps remote ones that report this repository
 * ID in a _GenericToolkitCredentialStub.
 */
package com.gallerel.corba.IT_GenericSecurityToolkit;

public class GenericToolkitCredentialHelper
{
    /**
     * Cached interface TypeCode; null until the first type() call.
     */
    private static org.omg.CORBA.TypeCode _type;

    public static void insert (org.omg.CORBA.Any any, com.gallerel.corba.IT_GenericSecurityToolkit.GenericToolkitCredential tt) 
    {
        // The Any is tagged first, so extract's TypeCode comparison can later match it.
        any.type (type());
        write (any.create_output_stream(), tt);
    }

    public static com.gallerel.corba.IT_GenericSecurityToolkit.GenericToolkitCredential extract (org.omg.CORBA.Any any) 
    {
        // Any other TypeCode raises BAD_TYPECODE and the stream is never opened.
        if ( !any.type().equal(type()) )
            throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        org.omg.CORBA.portable.InputStream in = any.create_input_stream();
        return read (in);
    }

    public static org.omg.CORBA.TypeCode type () 
    {
        // Created from the repository ID and the name GenericToolkitCredential only when no cached
        // TypeCode exists yet.
        if(_type == null)
            _type = _orb().create_interface_tc( id()  , "GenericToolkitCredential");
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() 
    {
        // The argument-free ORB.init() yields the singleton ORB, so each call reuses the same ORB.
        org.omg.CORBA.ORB _orb = org.omg.CORBA.ORB.init();
        return _orb;
    }

    public static String id() 
    {
        // Repository ID used both for the TypeCode and for the _is_a test in narrow; a remote
        // object reporting a different ID is rejected.
        return "IDL:IT_GenericSecurityToolkit/GenericToolkitCredential:1.0";
    }

    public static com.gallerel.corba.IT_GenericSecurityToolkit.GenericToolkitCredential read (org.omg.CORBA.portable.InputStream in) 
    {
        // Null references return null; references whose object fails _is_a raise BAD_PARAM instead
        // of returning a value.
        return narrow (in.read_Object());
    }

    public static void write (org.omg.CORBA.portable.OutputStream out, com.gallerel.corba.IT_GenericSecurityToolkit.GenericToolkitCredential r) 
    {
        out.write_Object (r);
    }

    /**
     * Check order matters: the instanceof test avoids a remote _is_a call for local objects, and
     * only then is the remote object asked for its repository ID.
     */
    public static com.gallerel.corba.IT_GenericSecurityToolkit.GenericToolkitCredential narrow (org.omg.CORBA.Object r) throws org.omg.CORBA.BAD_PARAM
    {
        if (r == null) return null;
        if (r instanceof com.gallerel.corba.IT_GenericSecurityToolkit.GenericToolkitCredential)
            return (com.gallerel.corba.IT_GenericSecurityToolkit.GenericToolkitCredential)r;
        if ( r._is_a ( id() ) ) 
        {
            _GenericToolkitCredentialStub stub = new _GenericToolkitCredentialStub();
            // The new stub reuses r's delegate; the cast assumes r is a portable ObjectImpl, and
            // any other Object raises ClassCastException.
            stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) (r))._get_delegate());
            return stub;
        } 
        else throw new org.omg.CORBA.BAD_PARAM();
    }

} // class GenericToolkitCredentialHelper
