package com.gallerel.corba.IT_PlugIn.PlugInManagerPackage;

/**
 * LoadFailed user exception
 *
 * The plugin given by plugin_name could not be
 * loaded and failed with reason.
 */
public final class LoadFailed extends org.omg.CORBA.UserException
{
    public String plugin_name;
    public String reason;

    public LoadFailed() { super(LoadFailedHelper.id()); }

    public LoadFailed(String _plugin_name, String _reason)
    {
        super(LoadFailedHelper.id());
        plugin_name = _plugin_name;
	reason = _reason;
    }
  
    /**
     * _xtra only extends the message after the repository id and a space; reason is the marshalled
     * field.
     */
    public LoadFailed(String _xtra, String _plugin_name, String _reason)
    {
        // For example, _xtra "timeout" gives the message id followed by " timeout".
        super(LoadFailedHelper.id() + " " + _xtra);
        plugin_name = _plugin_name;
	reason = _reason;
    }
}
