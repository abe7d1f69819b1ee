/*
 * Holds a CircularDependency in a public, reassignable value field so it can travel as a
 * Streamable, passing reads, writes and TypeCode queries to CircularDependencyHelper.
 */
package com.gallerel.corba.IT_PlugIn.PlugInManagerPackage;

/**
 * CircularDependency user exception
 *
 * The plugin given by plugin_name has a circular dependency.
 **/


public final class CircularDependencyHolder implements org.omg.CORBA.portable.Streamable
{
    public CircularDependency value;

    public CircularDependencyHolder() {}

    public CircularDependencyHolder(CircularDependency initialValue)
    {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream _is)
    {
        value = CircularDependencyHelper.read(_is);
    }

    public void _write(org.omg.CORBA.portable.OutputStream _os)
    {
        // Writes whatever value holds at call time; a null value fails when the helper reads its
        // plugin_name.
        CircularDependencyHelper.write(_os,value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return CircularDependencyHelper.type();
    }
}
