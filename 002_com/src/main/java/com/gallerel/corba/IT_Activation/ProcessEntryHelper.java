/*
 * Converts ProcessEntry values to and from CORBA streams and Any values, and builds the matching
 * struct TypeCode once, caching it in a static field.
 */
package com.gallerel.corba.IT_Activation;

import org.omg.CORBA.TCKind;

public class ProcessEntryHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert( org.omg.CORBA.Any any, ProcessEntry val)
    {
        // The type is set before the value is written, so the Any describes its contents.
        any.type(type());

        write(any.create_output_stream(),val);
    }

    public static ProcessEntry extract( org.omg.CORBA.Any any)
    {
        // equal() requires an identical TypeCode, so any other type is refused with BAD_TYPECODE
        // before reading.
        if (!any.type().equal(type()))
        {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        else
        {
            return read(any.create_input_stream());
        }
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null)
        {
            // Members are listed in the order read and write use: name as a string, then
            // the_process as a Process reference.
            org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[2];

                org.omg.CORBA.TypeCode _tc0 = null;
                _tc0 = _orb().get_primitive_tc(TCKind.tk_string);
                members[0] = new org.omg.CORBA.StructMember("name",_tc0,null);

                org.omg.CORBA.TypeCode _tc1 = null;
                _tc1 = ProcessHelper.type();
                members[1] = new org.omg.CORBA.StructMember("the_process",_tc1,null);

                _type = _orb().create_struct_tc(id(),"ProcessEntry",members);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        // ORB.init() with no arguments returns the shared singleton ORB, which is enough for
        // building TypeCodes.
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_Activation/ProcessEntry:1.0";
    } 

    /**
     * Fields are read in declaration order; this must mirror write exactly, or the stream falls
     * out of step for whatever follows.
     */
    public static ProcessEntry read(org.omg.CORBA.portable.InputStream in)
    {
        ProcessEntry _st = new ProcessEntry();
        _st.name = in.read_string();
        _st.the_process = ProcessHelper.read(in);
        return _st;
    }

    public static void write(org.omg.CORBA.portable.OutputStream out,ProcessEntry _st)
    {
        out.write_string( _st.name);
        ProcessHelper.write(out,_st.the_process);
    }

}
