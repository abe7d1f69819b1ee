/*
 * Marshals ProcessMonitor object references, narrows generic CORBA objects to ProcessMonitor, and
 * caches an interface TypeCode built from its repository id on first use.
 */
package com.gallerel.corba.IT_Activation;

public class ProcessMonitorHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert( org.omg.CORBA.Any any, ProcessMonitor val)
    {
        any.type(type());

        write(any.create_output_stream(),val);
    }

    public static ProcessMonitor extract( org.omg.CORBA.Any any)
    {
        // The Any's TypeCode must be equal to the cached one, or BAD_TYPECODE is thrown before
        // anything is read.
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
            _type = _orb().create_interface_tc(id(),"ProcessMonitor");
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_Activation/ProcessMonitor:1.0";
    } 

    public static ProcessMonitor read(org.omg.CORBA.portable.InputStream in)
    {
        // The activator's create_process handler reads its monitor argument through here; a null
        // reference becomes null.
        return narrow(in.read_Object());
    }

    public static void write(org.omg.CORBA.portable.OutputStream out,ProcessMonitor val)
    {
        out.write_Object(val);
    }

    public static ProcessMonitor narrow(org.omg.CORBA.Object val)
        throws org.omg.CORBA.BAD_PARAM
    {
        // A null reference is returned as null, and a local ProcessMonitor is cast directly.
        if (val == null)
            return null;
        if (val instanceof ProcessMonitor)
            return (ProcessMonitor)val;
        else
            if (val._is_a(id()))
            {
                // A remote object that confirms the id through _is_a gets a fresh stub sharing its
                // delegate.
                _ProcessMonitorStub stub = new _ProcessMonitorStub();
                ((org.omg.CORBA.portable.ObjectImpl)stub)._set_delegate(((org.omg.CORBA.portable.ObjectImpl)val)._get_delegate());
                return (ProcessMonitor)stub;
        }
        else
        {
            // Anything that does not support the ProcessMonitor id raises BAD_PARAM.
            throw new org.omg.CORBA.BAD_PARAM();
        }
    }

}
