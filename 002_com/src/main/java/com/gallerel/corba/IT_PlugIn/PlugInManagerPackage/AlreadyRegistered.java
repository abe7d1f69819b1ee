/*
 * CORBA user exception holding one plugin name; each constructor starts the message with
 * AlreadyRegisteredHelper.id().
 */
package com.gallerel.corba.IT_PlugIn.PlugInManagerPackage;

/**
 * AlreadyRegistered user exception.
 *
 * The plugin given by plugin_name is already registered.
 **/
public final class AlreadyRegistered extends org.omg.CORBA.UserException
{
    public String plugin_name;

    public AlreadyRegistered() { super(AlreadyRegisteredHelper.id()); }

    public AlreadyRegistered(String _plugin_name)
    {
        super(AlreadyRegisteredHelper.id());
        plugin_name = _plugin_name;
    }
  
    /**
     * The reason is appended to the message after a space but kept in no field, so the helper
     * never marshals it.
     */
    public AlreadyRegistered(String _reason, String _plugin_name)
    {
        super(AlreadyRegisteredHelper.id() + " " + _reason);
        plugin_name = _plugin_name;
    }
}
