/*
 * Helper for CredentialsPrompt that offers type information and in-process narrowing but no
 * marshalling. read and write always throw MARSHAL, so insert, which calls write, always fails,
 * and extract fails too once its TypeCode check passes. narrow accepts only objects that already
 * implement the Java interface, so references received from elsewhere cannot be turned into a
 * CredentialsPrompt here. The interface TypeCode is still built lazily and cached exactly as for
 * the other interface helpers.
 */
package com.gallerel.corba.IT_GenericSecurityToolkit;

public class CredentialsPromptHelper
{
    private static org.omg.CORBA.TypeCode _type;

    public static void insert (org.omg.CORBA.Any any, com.gallerel.corba.IT_GenericSecurityToolkit.CredentialsPrompt tt) 
    {
        any.type (type());
        write (any.create_output_stream(), tt);
    }

    public static com.gallerel.corba.IT_GenericSecurityToolkit.CredentialsPrompt extract (org.omg.CORBA.Any any) 
    {
        if ( !any.type().equal(type()) )
            throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        org.omg.CORBA.portable.InputStream in = any.create_input_stream();
        return read (in);
    }

    public static org.omg.CORBA.TypeCode type () 
    {
        if(_type == null)
            _type = _orb().create_interface_tc( id()  , "CredentialsPrompt");
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() 
    {
        org.omg.CORBA.ORB _orb = org.omg.CORBA.ORB.init();
        return _orb;
    }

    public static String id() 
    {
        return "IDL:IT_GenericSecurityToolkit/CredentialsPrompt:1.0";
    }

    public static com.gallerel.corba.IT_GenericSecurityToolkit.CredentialsPrompt read (org.omg.CORBA.portable.InputStream in) 
    {
        // Unconditional MARSHAL: this type has no stream form, and CredentialsPromptHolder._read
        // inherits this failure.
        throw new org.omg.CORBA.MARSHAL ();
    }

    public static void write (org.omg.CORBA.portable.OutputStream out, com.gallerel.corba.IT_GenericSecurityToolkit.CredentialsPrompt r) 
    {
        // Also unconditional, so insert never completes and CredentialsPromptHolder._write always
        // throws.
        throw new org.omg.CORBA.MARSHAL ();
    }

    public static com.gallerel.corba.IT_GenericSecurityToolkit.CredentialsPrompt narrow (org.omg.CORBA.Object r) throws org.omg.CORBA.BAD_PARAM
    {
        if (r == null) return null;
        // No _is_a or stub branch: a foreign reference fails with BAD_PARAM even when its
        // repository ID matches; null still returns null.
        if (r instanceof com.gallerel.corba.IT_GenericSecurityToolkit.CredentialsPrompt)
            return (com.gallerel.corba.IT_GenericSecurityToolkit.CredentialsPrompt)r;
        else throw new org.omg.CORBA.BAD_PARAM();
    }

} // class CredentialsPromptHelper
