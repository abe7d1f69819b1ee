/*
 * CORBA user exception naming one plugin; every constructor prefixes the message with
 * UnregisterFailedHelper.id().
 */
package com.gallerel.corba.IT_PlugIn.PlugInManagerPackage;

/**
 * UnregisterFailed user exception
 *
 * The unregister of the plugin given by plugin_name 
 * failed.
 **/
public final class UnregisterFailed extends org.omg.CORBA.UserException
{
    public String plugin_name;

    public UnregisterFailed() { super(UnregisterFailedHelper.id()); }

    public UnregisterFailed(String _plugin_name)
    {
        super(UnregisterFailedHelper.id());
        plugin_name = _plugin_name;
    }
  
    /**
     * _reason goes into the message after a space and into no field, so it never reaches the
     * stream.
     */
    public UnregisterFailed(String _reason, String _plugin_name)
    {
        super(UnregisterFailedHelper.id() + " " + _reason);
        plugin_name = _plugin_name;
    }
}
