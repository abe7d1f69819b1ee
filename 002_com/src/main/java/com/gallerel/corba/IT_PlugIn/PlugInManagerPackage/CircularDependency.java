/*
 * CORBA user exception naming one plugin, with every constructor starting the message with
 * CircularDependencyHelper.id().
 */
package com.gallerel.corba.IT_PlugIn.PlugInManagerPackage;

/**
 * CircularDependency user exception
 *
 * The plugin given by plugin_name has a circular dependency.
 **/
public final class CircularDependency extends org.omg.CORBA.UserException
{
    public String plugin_name;

    public CircularDependency() { super(CircularDependencyHelper.id()); }

    public CircularDependency(String _plugin_name)
    {
        super(CircularDependencyHelper.id());
        plugin_name = _plugin_name;
    }
  
    /**
     * Only the message carries _reason, after a space; no field keeps it, so
     * CircularDependencyHelper.write cannot send it across the wire.
     */
    public CircularDependency(String _reason, String _plugin_name)
    {
        super(CircularDependencyHelper.id() + " " + _reason);
        plugin_name = _plugin_name;
    }
}
