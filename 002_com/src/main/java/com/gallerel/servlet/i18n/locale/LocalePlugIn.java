package com.gallerel.servlet.i18n.locale;

import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.servlet.plugin.BasePlugIn;

import org.omg.CORBA.ORB;

/**
 * The LocalePlugIn class is the plug-in entry point of the it_locale
 * plug-in.  It names the plug-in and creates its per ORB state.
 */
public class LocalePlugIn
    extends BasePlugIn
{

    //
    // Constants
    //

    /**
     * The name of this plugin as found in the plugins list in the configuration.
     */
    public static final String PLUGIN_NAME = "it_locale";


    //
    // BasePlugIn Methods
    //

    /**
     * Returns the name of this plugin.
     */
    public String name()
    {
        return PLUGIN_NAME;
    }

    /**
     * Creates an instance of the per ORB state class associated with this plugin.
     */
    public PerORBState createPerORBState(ORB orb)
    {
        // Each ORB gets its own state, and with it its own cached locale-to-charset map.
        return new LocalePerORBState(orb);
    }

}
