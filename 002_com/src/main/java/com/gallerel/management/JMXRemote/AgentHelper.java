/*
 * Converts Agent references to and from CORBA wire forms: read and write move an object reference
 * through portable streams, insert and extract do the same through an Any tagged with the
 * interface TypeCode, and narrow turns a generic object reference into an Agent. The TypeCode is
 * built on first use and kept in a static field.
 */
package com.gallerel.management.JMXRemote;

public class AgentHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert(org.omg.CORBA.Any any, Agent that)
    {
        any.type(type());
        write(any.create_output_stream(), that);
    }

    public static Agent extract(org.omg.CORBA.Any any)
    {
        if (!any.type().equal(type())) throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null) {
            _type = _orb().create_interface_tc(id(), "Agent");
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:com.sun.javax.management/JMXRemote/Agent:1.0";
    }

    public static Agent read(org.omg.CORBA.portable.InputStream input)
    {
        return narrow(input.read_Object());
    }

    public static void write(org.omg.CORBA.portable.OutputStream outputstream, Agent value)
    {
        outputstream.write_Object(value);
    }

    public static Agent narrow(org.omg.CORBA.Object that)
        throws org.omg.CORBA.BAD_PARAM
    {
        if (that == null) return null;
        if (that instanceof Agent) return (Agent) that;
        // The _is_a check is against id(); on a match a new _AgentStub takes over the same
        // delegate, so it reaches the same target object as the reference passed in.
        if (!that._is_a(id())) throw new org.omg.CORBA.BAD_PARAM();
        _AgentStub result = new _AgentStub();
        ((org.omg.CORBA.portable.ObjectImpl) result)._set_delegate(((org.omg.CORBA.portable.ObjectImpl) that)._get_delegate());
        return (Agent) result;
    }
} // class AgentHelper
