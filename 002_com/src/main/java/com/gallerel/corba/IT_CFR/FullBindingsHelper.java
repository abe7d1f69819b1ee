/*
 * Marshals the FullBindings struct and builds its CORBA typecode. read and write handle the two
 * fields in the fixed order parent then bindings through the compound-name and binding-list
 * helpers, and that order must match the member order declared in type(). insert and extract wrap
 * the same calls around an Any.
 */
package com.gallerel.corba.IT_CFR;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class FullBindingsHelper
{
    /**
     * Built on the first call to type() and reused after that.
     */
    private static TypeCode _type = null;

    public static void insert(org.omg.CORBA.Any any, FullBindings b)
    {
        any.type(type());
        write(any.create_output_stream(), b);
    }

    public static FullBindings extract(org.omg.CORBA.Any any)
    {
        // equal demands an exact typecode match, so an Any carrying an aliased or renamed but
        // equivalent struct is rejected here.
        if (!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");

        return read(any.create_input_stream());
    }

    public static TypeCode type()
    {
        if (_type == null)
        {
		org.omg.CORBA.StructMember members[] = new org.omg.CORBA.StructMember[2];
		org.omg.CORBA.TypeCode _tcof_parent = com.gallerel.corba.IT_CFR.CompoundNameHelper.type();
		members[0] = new org.omg.CORBA.StructMember("parent",_tcof_parent,null);
		org.omg.CORBA.TypeCode _tcof_bindings = com.gallerel.corba.IT_CFR.BindingListHelper.type();
		members[1] = new org.omg.CORBA.StructMember("bindings",_tcof_bindings,null);

		_type = _orb().create_struct_tc(id(),"FullBindings",members);
        }

        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
      return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_CFR/FullBindings:1.0";
    }

    public static FullBindings read(InputStream in)
    {
        FullBindings result =
            new com.gallerel.corba.IT_CFR.FullBindings();

	// Fields are read in the same order write puts them on the wire; swapping either pair would
	// misread the stream.
	result.parent = com.gallerel.corba.IT_CFR.CompoundNameHelper.read(in);
	result.bindings = com.gallerel.corba.IT_CFR.BindingListHelper.read(in);
        return result;
    }

    public static void write(OutputStream out, FullBindings s)
    {
        com.gallerel.corba.IT_CFR.CompoundNameHelper.write(out,s.parent);
        com.gallerel.corba.IT_CFR.BindingListHelper.write(out,s.bindings);
    }
}
