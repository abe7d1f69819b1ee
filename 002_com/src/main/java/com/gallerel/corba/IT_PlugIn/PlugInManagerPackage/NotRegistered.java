/*
 * CORBA user exception naming one plugin; each constructor begins the message with
 * NotRegisteredHelper.id().
 */
package com.gallerel.corba.IT_PlugIn.PlugInManagerPackage;

/**
 * NotRegistered user exception
 *
 * The plugin given by plugin_name is not registered
 **/
public final class NotRegistered extends org.omg.CORBA.UserException
{
    public String plugin_name;

    public NotRegistered() { super(NotRegisteredHelper.id()); }

    public NotRegistered(String _plugin_name)
    {
        super(NotRegisteredHelper.id());
        plugin_name = _plugin_name;
    }
  
    /**
     * _reason is appended to the message only and stored nowhere, so it is lost when the helper
     * marshals the exception.
     */
    public NotRegistered(String _reason, String _plugin_name)
    {
        super(NotRegisteredHelper.id() + " " + _reason);
        plugin_name = _plugin_name;
    }
}
