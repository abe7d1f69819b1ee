/*
 * Plugin that installs a corbaname URL resolver into ORBs. Constructing it registers it with the
 * plugin manager singleton. Each ORB_init call then registers one shared CORBANameResolver under
 * the corbaname scheme and returns a fresh, inert per-ORB state. Creating the resolver and reading
 * configuration happen only on the first ORB_init across all instances, guarded by a static
 * counter and lock.
 */
package com.gallerel.corba.naming_resolver;

import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered;
import com.gallerel.corba.art.artimpl.ORBImpl;
import com.gallerel.corba.art.plugin.PlugInManagerImpl;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.SystemException;

public class CORBANamePlugIn extends LocalObject
    implements ORBPlugIn
{
    public CORBANamePlugIn()
    {
        //
        // Register with the PlugInManager
        //
	try {
           // A duplicate registration raises AlreadyRegistered, which is swallowed so a second
           // construction does not fail.
           PlugInManagerImpl.instance().register_plugin(this);
        }
        catch(AlreadyRegistered e) {
	   //
	   // Plugin is already registered, don't try to register again.
	   //
        }
    }

    public String toString()
    {
        return name() + " plugin";
    }

    public short type()
    {
        return m_plugin_type;
    }

    public String name()
    {
        return PLUGIN_NAME;
    }

    public PerORBState ORB_init(ORB the_orb)
    {
        synchronized(sm_orb_count_mutex) {
            // The post-increment compares the old count, so only the very first call across all
            // ORBs builds the resolver and reads configuration; later ORBs reuse sm_corbaname.
            if(sm_orb_count++ == 0) {
                sm_corbaname = new CORBANameResolver(the_orb);
                load_configuration(the_orb);
            }
        }

        // The cast requires the ORB to be an ORBImpl; otherwise a ClassCastException escapes.
        try {
            ((ORBImpl)the_orb).it_register_urlresolver("corbaname", sm_corbaname);
        }
        catch(BAD_PARAM ex) {
            throw ex;
        }

        return new CORBANamePerORBState();
    }

    private void load_configuration(ORB the_orb)
    {
        Configuration config = null;

        try {
            config =
                ConfigurationHelper.narrow(the_orb.resolve_initial_references("IT_Configuration"));
        }
        catch(InvalidName ex) {
        }
        catch(SystemException ex) {
            /* no configuration available - continue */
        }

        BooleanHolder val = new BooleanHolder();
        try {
            // The flag keeps its default of true unless configuration is present and holds this
            // boolean key; lookup failures are ignored.
            if(config != null && config.get_boolean("plugins:naming_resolver:call_thru_dispatch", val)) {
                m_call_thru_dispatch = val.value;
            }
        }
        catch(TypeMismatch ex) { }
        catch(SystemException ex) { }
    }

    private static CORBANameResolver sm_corbaname;
    private static int sm_orb_count = 0;
    private static Object sm_orb_count_mutex = new Object();
    private static final String PLUGIN_NAME = "naming_resolver";

    private short m_plugin_type = 0;
    private boolean m_call_thru_dispatch = true;
}
