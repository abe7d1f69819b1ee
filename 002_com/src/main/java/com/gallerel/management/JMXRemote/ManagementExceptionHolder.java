/*
 * Streamable holder that lets a ManagementException be passed as an out or inout value or moved
 * through an Any. Reading, writing and the type all go through ManagementExceptionHelper.
 */
package com.gallerel.management.JMXRemote;

final public class ManagementExceptionHolder implements org.omg.CORBA.portable.Streamable
{
    public ManagementException value;

    public ManagementExceptionHolder()
    {
    }
    public ManagementExceptionHolder(ManagementException initial)
    {
        value = initial;
    }
    public void _read(org.omg.CORBA.portable.InputStream i)
    {
        value = ManagementExceptionHelper.read(i);
    }
    public void _write(org.omg.CORBA.portable.OutputStream o)
    {
        ManagementExceptionHelper.write(o,value);
    }
    public org.omg.CORBA.TypeCode _type()
    {
        return ManagementExceptionHelper.type();
    }
}
