package com.gallerel.corba.IT_PlugIn.PlugInManagerPackage;

/**
 * UnloadFailed user exception
 *
 * The plugin given by plugin_name could not be
 * unloaded.
 **/
public final class UnloadFailed extends org.omg.CORBA.UserException
{
    public String plugin_name;

    public UnloadFailed() { super(UnloadFailedHelper.id()); }

    public UnloadFailed(String _plugin_name)
    {
        super(UnloadFailedHelper.id());
        plugin_name = _plugin_name;
    }
  
    public UnloadFailed(String _reason, String _plugin_name)
    {
        // The message is the repository id, a space, then _reason; only plugin_name is marshalled.
        super(UnloadFailedHelper.id() + " " + _reason);
        plugin_name = _plugin_name;
    }
}
