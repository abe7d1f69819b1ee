/*
 * Converts arrays of GenericToolkitCredential to and from CORBA streams and Any values, describing
 * them as an aliased unbounded sequence. insert and extract share the TypeCode cached by type(),
 * and write and read put a ulong count ahead of the elements, each element handled by
 * GenericToolkitCredentialHelper.
 */
package com.gallerel.corba.IT_GenericSecurityToolkit;

import org.omg.CORBA.BAD_TYPECODE;

public class GenericToolkitCredentialListHelper
{
    public static void insert(org.omg.CORBA.Any _a, GenericToolkitCredential[] _t)
    {
        _a.type(type());
        write(_a.create_output_stream(), _t);
    }

    public static GenericToolkitCredential[] extract(org.omg.CORBA.Any _a)
    {
        // Uses equivalent rather than equal, so an Any typed with the bare sequence TypeCode,
        // without the alias, is still accepted.
        if(!_a.type().equivalent(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return read(_a.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if(_type == null)
        {
            org.omg.CORBA.TypeCode _tc = GenericToolkitCredentialHelper.type();
            // A bound of 0 makes the sequence unbounded.
            _tc = _orb().create_sequence_tc(0, _tc);
            _type = _orb().create_alias_tc(id(), "GenericToolkitCredentialList", _tc);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:IT_GenericSecurityToolkit/GenericToolkitCredentialList:1.0";
    }

    public static GenericToolkitCredential[] read(org.omg.CORBA.portable.InputStream _in)
    {
        GenericToolkitCredential _result[] = null;
        // The count written by write comes first; for example, 3 means three credentials follow.
        int length = _in.read_ulong();
        _result = new GenericToolkitCredential[length];
        try
        {
            type().content_type();
            for(int i = 0; i < _result.length; i++)
                _result[i] = GenericToolkitCredentialHelper.read(_in);
        }
        catch(org.omg.CORBA.TypeCodePackage.BadKind _ex) { }

        return _result;
    }

    public static void write(org.omg.CORBA.portable.OutputStream _out, GenericToolkitCredential _s[])
    {
        // A null array throws NullPointerException here, before anything is written.
        _out.write_ulong(_s.length);
        for(int i = 0; i < _s.length; i++)
            GenericToolkitCredentialHelper.write(_out, _s[i]);

    }

    private static org.omg.CORBA.TypeCode _type = null;

    public GenericToolkitCredentialListHelper()
    {
    }

}
