/*
 * Configuration whose only positive answer comes from get_string. For any key, get_string fills
 * the holder with the ArtConfigArgPlugInImpl class name and reports found. Every other getter
 * reports not found without touching its holder, and the listener and shutdown operations throw
 * NO_IMPLEMENT.
 */
package com.gallerel.corba.art.configuration.art_config_args;

import com.gallerel.corba.IT_Config.ConfigListHolder;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.Listener;
import com.gallerel.corba.IT_Config.ListenerRegistration;
import com.gallerel.corba.IT_Config.ListenerTargetRange;

import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.DoubleHolder;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.StringHolder;

public class DummyArgConfig 
extends org.omg.CORBA.LocalObject 
    implements Configuration {
    /**
     * Fully qualified name of ArtConfigArgPlugInImpl; renaming or moving that class requires
     * updating this string.
     */
    private static final String ARG_PLUGIN_CLASS =
	"com.gallerel.corba.art.configuration.art_config_args.ArtConfigArgPlugInImpl";

    public boolean get_string (String key, StringHolder value) 
	throws com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch {
	// The key is ignored, so every lookup returns this same class name.
	value.value = ARG_PLUGIN_CLASS;
	return true;
    }
    
    public boolean get_list (String key, ConfigListHolder value) 
throws
    com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch 
{
        // Returning false leaves value.value untouched, so callers must not read the holder.
        return false;
    }
    public boolean get_boolean (String key, BooleanHolder value) 
throws
    com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch 
{
        return false;
    }
    public boolean get_long (String key, IntHolder value) 
throws
    com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch 
{
        return false;
    }
    public boolean get_double (String key, DoubleHolder value) 
throws
    com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch 
{
        return false;
    }
    public ListenerRegistration register_listener (String name,
        ListenerTargetRange range, Listener listener) {
        throw new NO_IMPLEMENT();
    }
    public void shutdown() {
        throw new NO_IMPLEMENT();
    }
}
