/*
 * Marshals Process object references, narrows plain CORBA objects to Process, and caches an
 * interface TypeCode built from the repository id.
 */
package com.gallerel.corba.IT_Activation;

public class ProcessHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert( org.omg.CORBA.Any any, Process val)
    {
        any.type(type());

        write(any.create_output_stream(),val);
    }

    public static Process extract( org.omg.CORBA.Any any)
    {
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
            _type = _orb().create_interface_tc(id(),"Process");
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_Activation/Process:1.0";
    } 

    public static Process read(org.omg.CORBA.portable.InputStream in)
    {
        // The reference read is narrowed, so a null reference gives null and an object of another
        // type raises BAD_PARAM.
        return narrow(in.read_Object());
    }

    public static void write(org.omg.CORBA.portable.OutputStream out,Process val)
    {
        out.write_Object(val);
    }

    public static Process narrow(org.omg.CORBA.Object val)
        throws org.omg.CORBA.BAD_PARAM
    {
        // A null reference passes through as null, and an object that is already a local Process
        // is cast directly.
        if (val == null)
            return null;
        if (val instanceof Process)
            return (Process)val;
        else
            if (val._is_a(id()))
            {
                // An object that confirms the id through _is_a gets a new stub sharing its
                // delegate, so calls reach the same remote object.
                _ProcessStub stub = new _ProcessStub();
                ((org.omg.CORBA.portable.ObjectImpl)stub)._set_delegate(((org.omg.CORBA.portable.ObjectImpl)val)._get_delegate());
                return (Process)stub;
        }
        else
        {
            // Objects that do not support the Process id are refused.
            throw new org.omg.CORBA.BAD_PARAM();
        }
    }

}
