/*
 * Marshals arrays of FullBindings as an unbounded CORBA sequence: a ulong element count followed
 * by each struct in turn through FullBindingsHelper. type() wraps that sequence in an alias named
 * FullBindingsList, and insert and extract use it to tag an Any.
 */
package com.gallerel.corba.IT_CFR;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class FullBindingsListHelper
{
    private static TypeCode _type = null;

    public static void insert(org.omg.CORBA.Any any, FullBindings[] s)
    {
        any.type(type());
        write(any.create_output_stream(), s);
    }

    public static FullBindings[] extract(org.omg.CORBA.Any any)
    {
        // equivalent ignores alias wrappers and member names, unlike the exact check in
        // FullBindingsHelper.extract.
        if (!any.type().equivalent(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");

        return read(any.create_input_stream());
    }

    public static TypeCode type()
    {
        if (_type == null)
        {
		org.omg.CORBA.TypeCode _tcof_seq = com.gallerel.corba.IT_CFR.FullBindingsHelper.type();
		// A bound of 0 makes the sequence unbounded.
		_tcof_seq = _orb().create_sequence_tc(0, _tcof_seq);
		_type = _orb().create_alias_tc(id(),"FullBindingsList",_tcof_seq);
        }

        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
      return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_CFR/FullBindingsList:1.0";
    }

    public static FullBindings[] read(InputStream in)
    {
        FullBindings[] result = null;
        // The unsigned count is read into an int, so a value above Integer.MAX_VALUE turns
        // negative and the allocation below throws NegativeArraySizeException. For a count of 2, a
        // two-slot array is made and two structs are read.
        int l = in.read_ulong();
        result = new com.gallerel.corba.IT_CFR.FullBindings[l];
        try
        {
            type().content_type();
            for (int i = 0; i < l; i++)
            {
		result[i] = com.gallerel.corba.IT_CFR.FullBindingsHelper.read(in);
            }
        }
        catch (BadKind ex){}
        return result;
    }

    public static void write(OutputStream out, FullBindings[] s)
    {
        out.write_ulong(s.length);
        for (int i = 0; i < s.length; i++)
        {
            com.gallerel.corba.IT_CFR.FullBindingsHelper.write(out,s[i]);
        }
    }
}
