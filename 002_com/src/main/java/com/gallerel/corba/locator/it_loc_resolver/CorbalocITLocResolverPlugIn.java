/*
 * Plugs the it_loc resolver into the ORB. Creating the plugin registers it with the plugin
 * manager. The first ORB_init call in the JVM builds one CorbalocITLocResolver for that ORB and
 * registers it as the initial reference "IT_Corbaloc_it_loc_Resolver". Every ORB_init call returns
 * a null per-ORB state.
 */
package com.gallerel.corba.locator.it_loc_resolver;

public class CorbalocITLocResolverPlugIn 
extends org.omg.CORBA.LocalObject 
implements com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn {

    // Static data
    // -----------

    static private com.gallerel.corba.IT_URL.Resolver sm_resolver;
    /**
     * Shared by all instances and incremented on every ORB_init call, so only the first call sees
     * zero.
     */
    static private int sm_orb_count = 0;
    /**
     * Lock that makes the count check and the resolver creation one atomic step across threads.
     */
    static private Object sm_orb_count_mutex = new Object ();
    
    // Constants
    // ---------
    
    static final private String PLUGIN_NAME               = "corbaloc_it_loc_resolver";

    // Member data
    // -----------
    
    private short m_plugin_type = 0;

    // Ctors
    // -----

    public CorbalocITLocResolverPlugIn() {
        try {
            // AlreadyRegistered is ignored, so creating a second instance still succeeds.
            com.gallerel.corba.art.plugin.PlugInManagerImpl
            .instance().register_plugin (this);
        } catch (com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered e) {
        }
    }

    public String toString() {
        return name () + " plugin";
    }

    // ORBPlugIn Interface
    // -------------------
    
    public short type () {
        return m_plugin_type;
    }
    
    public String name () {
        return PLUGIN_NAME;
    }
    
    public com.gallerel.corba.IT_ORBPlugIn.PerORBState ORB_init (
            org.omg.CORBA.ORB orb)
    {
        synchronized (sm_orb_count_mutex) {
            // Post-increment compares the old value, so the first ORB sees 0 and registers the
            // resolver. A second ORB sees 1 and gets no resolver of its own.
            if (sm_orb_count++ == 0) {
                sm_resolver = new CorbalocITLocResolver (orb);
                com.gallerel.corba.OrbixWeb.ORB (orb).it_register_initial_reference (
                        "IT_Corbaloc_it_loc_Resolver", sm_resolver, true);
            }
        }

        // we do not need to return a per orb state so returning null
        return null;
    }

}
