/*
 * Wraps one Agent reference in a replaceable value field so it can travel where CORBA needs a
 * Streamable, such as out and inout parameters; reading, writing and type lookup all go through
 * AgentHelper.
 */
package com.gallerel.management.JMXRemote;

public final class AgentHolder implements org.omg.CORBA.portable.Streamable
{
    public Agent value = null;

    public AgentHolder()
    {
    }

    public AgentHolder(Agent initialValue)
    {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream i)
    {
        value = AgentHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o)
    {
        AgentHelper.write(o, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return AgentHelper.type();
    }
} // class AgentHolder
