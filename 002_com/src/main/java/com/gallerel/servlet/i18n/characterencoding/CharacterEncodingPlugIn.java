package com.gallerel.servlet.i18n.characterencoding;

import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.servlet.plugin.BasePlugIn;

import org.omg.CORBA.ORB;

/**
 * This plugin provides support for I18N issues
 * related to Character encoding.
 */
public class CharacterEncodingPlugIn extends BasePlugIn
{
    /**
     * Name of this plugin.
     */
    public static final String PLUGIN_NAME =
        "it_character_encoding";

    /**
     * Return the name of this plugin.
     */
    public String name()
    {
        // This name identifies the plugin and should match the configuration that loads it.
        return PLUGIN_NAME;
    }

    /**
     * Create an ORB specific state.
     *
     * @param orb the orb
     * @return the per-orb plugin state
     */
    public PerORBState createPerORBState(ORB orb)
    {
        // Each ORB gets its own state, so the charset map is loaded once per ORB.
        return new CharacterEncodingPerORBState(orb);
    }
}
