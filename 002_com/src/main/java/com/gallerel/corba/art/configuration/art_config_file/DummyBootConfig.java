/*
 * Local Configuration that answers every string lookup, whatever the name, with the class name of
 * the config-file plug-in. Every other typed lookup reports no value, and listener registration
 * and shutdown throw.
 */
package com.gallerel.corba.art.configuration.art_config_file;

import com.gallerel.corba.IT_Config.ConfigListHolder;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_Config.Listener;
import com.gallerel.corba.IT_Config.ListenerRegistration;
import com.gallerel.corba.IT_Config.ListenerTargetRange;

import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.DoubleHolder;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.StringHolder;

public class DummyBootConfig extends LocalObject implements Configuration
{
    /**
     * Fully qualified class name handed out by get_string.
     */
    private static final String BOOT_PLUGIN_CLASS =
        "com.gallerel.corba.art.configuration.art_config_file.ArtConfigFilePlugInImpl";

    public boolean get_string(String name,StringHolder value) throws TypeMismatch
    {
        // The name is ignored; true tells the caller a value was set in the holder.
        value.value = BOOT_PLUGIN_CLASS;
        return true;
    }
    public boolean get_list(
            String name,
            ConfigListHolder value
            ) throws TypeMismatch {
	// false means no value was found, and the holder is left untouched.
	return false;
    }

    public boolean get_boolean(
            String name,
            BooleanHolder value
            ) throws TypeMismatch {
	return false;
    }
    public boolean get_long(
            String name,
            IntHolder value
            ) throws TypeMismatch {
	return false;
    }
    public boolean get_double(
            String name,
            DoubleHolder value
            ) throws TypeMismatch {
	return false;
    }
    public ListenerRegistration register_listener(
            String name,
            ListenerTargetRange target_range,
            Listener listener
            ) {
	// Listener registration is not supported and throws the CORBA NO_IMPLEMENT exception, as
	// shutdown does.
	throw new NO_IMPLEMENT();
    }
    public void shutdown()
    {
	throw new NO_IMPLEMENT();
    }
}
