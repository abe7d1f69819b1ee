/*
 * Adapts a CFR configuration scope to the PDK ConfigScope and RootConfigScope interfaces by
 * delegating each call to the wrapped CFR scope. The navigation calls get_subscope,
 * create_subscope, parent and subscopes wrap every CFR scope they return in a new instance. Each
 * new instance carries the same root reference and builds its own root context when it is
 * constructed. A CFRException from the delegate becomes a ConfigException through
 * CFRExceptionMapper, except in scope_lookup. The ORB must be supplied through orb_is_ready before
 * getPOA, which finds or creates a listener POA under the RootPOA on first use and caches it.
 */
package com.gallerel.corba.config_repository.domain_handler;

import com.gallerel.corba.IT_CFR.CFRException;
import com.gallerel.corba.IT_ConfigPDK.ConfigContext;
import com.gallerel.corba.IT_ConfigPDK.ConfigException;
import com.gallerel.corba.IT_ConfigPDK.ConfigScope;
import com.gallerel.corba.IT_ConfigPDK.RootConfigScope;

import org.omg.CORBA.Any;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.NO_RESOURCES;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.POAManager;
import org.omg.PortableServer.POAManagerPackage.AdapterInactive;
import org.omg.PortableServer.POAManagerPackage.State;
import org.omg.PortableServer.POAPackage.AdapterAlreadyExists;
import org.omg.PortableServer.POAPackage.AdapterNonExistent;
import org.omg.PortableServer.POAPackage.InvalidPolicy;

public class CFRConfigScopeImpl
    extends org.omg.CORBA.LocalObject
    implements ConfigScope, RootConfigScope
{
    /**
     * Set only by orb_is_ready; it stays null on any instance that never receives that call,
     * including wrappers made by the navigation methods.
     */
    private ORB m_orb;
    /**
     * Filled by the first successful getPOA; later calls return it without touching the RootPOA.
     */
    private POA m_POA = null;
    private com.gallerel.corba.IT_CFR.ConfigScope    m_cfr_scope;
    private CFRConfigContextImpl m_root_context = null;
    /**
     * The top-level scope shared by every wrapper derived from it; the one-argument constructor
     * makes an instance its own root.
     */
    private CFRConfigScopeImpl   m_root         = null;

    /**
     * Fixed child POA name, so once the POA exists, getPOA on any instance using the same ORB
     * resolves to that same POA.
     */
    private static final String LISTENER_POA_NAME =
        "_cfr_listener_poa";

    public CFRConfigScopeImpl(com.gallerel.corba.IT_CFR.ConfigScope value)
    {
        init(value, this);
    }
    public CFRConfigScopeImpl(com.gallerel.corba.IT_CFR.ConfigScope value, CFRConfigScopeImpl root)
    {
        init(value, root);
    }

    /**
     * Dereferences value, so value must be non-null; the root context is built eagerly from the
     * CFR root namespace and is given the shared root, not this instance.
     */
    private void init(com.gallerel.corba.IT_CFR.ConfigScope value, CFRConfigScopeImpl root)
    {
        m_cfr_scope = value;
        m_root      = root;
        m_root_context = new CFRConfigContextImpl(value.root_namespace(), root);
    }

    public String toString()
    {
        return "CFRConfigScopeImpl";
    }

    public synchronized ConfigScope get_subscope(
                                                 String[] scope_qualifier
                                                 ) 
        throws ConfigException
    {
        ConfigScope pdkscope = null; 

        com.gallerel.corba.IT_CFR.ConfigScope scope = null;
        try
        {
            scope = m_cfr_scope.get_subscope(scope_qualifier);
        }
        catch (CFRException ce)
        {
            throw CFRExceptionMapper.create_pdk_exception(ce);
        }
        // A null CFR result is passed through as null, because wrapping it would dereference it in
        // init.
        if (scope == null)
        {
            return null;
        }
        pdkscope = new CFRConfigScopeImpl(scope, m_root);
        return pdkscope;
    }

    public synchronized ConfigScope create_subscope(
                                                    String[] scope_qualifier
                                                    ) 
        throws ConfigException
    {
        ConfigScope pdkscope = null; 

        com.gallerel.corba.IT_CFR.ConfigScope scope = null;
        try
        {
            scope = m_cfr_scope.create_subscope(scope_qualifier);
        }
        catch (CFRException ce)
        {
            throw CFRExceptionMapper.create_pdk_exception(ce);
        }
        pdkscope = new CFRConfigScopeImpl(scope, m_root);
        return pdkscope;
    }

    public synchronized void destroy_subscope(
                                              String[] scope_qualifier
                                              ) 
        throws ConfigException
    {
        try
        {
            m_cfr_scope.destroy_subscope(scope_qualifier);
        }
        catch (CFRException ce)
        {
            throw CFRExceptionMapper.create_pdk_exception(ce);
        }
    }

    public synchronized Any scope_lookup(
                                         String[] scope_qualifier,
                                         String[] variable_name,
                                         BooleanHolder value_exists
                                         )
        throws ConfigException
    {
        // A CFRException is not mapped on this path; the method returns null instead of throwing.
        try
        {
            return m_cfr_scope.scope_lookup(scope_qualifier, variable_name, value_exists);
        }
        catch (CFRException ce)
        {
        }
        return null;
    }

    public ConfigScope parent()
    {
        com.gallerel.corba.IT_CFR.ConfigScope scope = m_cfr_scope.parent();
        if (scope == null)
            return null;
        return new CFRConfigScopeImpl(scope, m_root);
    }

    public synchronized ConfigScope[] subscopes()
    {
        // A null array from CFR yields null, not an empty array; otherwise the wrappers keep the
        // CFR order one for one.
        com.gallerel.corba.IT_CFR.ConfigScope[] scopes = m_cfr_scope.subscopes();
        ConfigScope[] pdkscopes = null;
        if (scopes != null) {
            pdkscopes = new ConfigScope[scopes.length];

            for (int i = 0; i < scopes.length; ++i)
            {
                pdkscopes[i] = new CFRConfigScopeImpl(scopes[i], m_root);
            }
        }
        return pdkscopes;
    }

    public String name()
    {
        return m_cfr_scope.name(); 
    }

    public ConfigContext get_root_context()
    {
        return m_root_context;
    }

    /**
     * Must run before getPOA, whose RootPOA lookup goes through getORB and fails with
     * NullPointerException while the ORB is still null.
     */
    public void orb_is_ready(ORB orb)
    {
        m_orb = orb;
    }
    public void orb_shutdown( )
    {
        
    }
    public void shutdown_config_service( )
    {
    }
    public ORB getORB()
    {
        return m_orb;
    };
    /**
     * Synchronized on this instance, so concurrent first calls on it do not both reach create_POA;
     * every CORBA failure on the way is reported as NO_RESOURCES.
     */
    public synchronized POA getPOA()
    {
        if (m_POA != null)
            return m_POA;

        POA root_poa = null;
        try
        {
            root_poa = POAHelper.narrow(getORB().resolve_initial_references("RootPOA"));
        }
        catch (org.omg.CORBA.ORBPackage.InvalidName ex)
        {
            throw new NO_RESOURCES(
                                   ConfigRepExceptionMessages.FAILED_TO_ACCESS_ROOT_POA);
        }

        // see if it already exists
        try
        {
            // Passing false stops the RootPOA from invoking an adapter activator, so a POA that
            // does not exist is reported as AdapterNonExistent.
            m_POA = root_poa.find_POA(LISTENER_POA_NAME, false);
        }
        catch (AdapterNonExistent ex)
        {
            m_POA = null;
        }

        if (m_POA == null)
        {
            try
            {
                // A null manager makes the RootPOA create a fresh POAManager for the new POA, and
                // the empty policy list leaves every policy at its default.
                m_POA = root_poa.create_POA(
                                            LISTENER_POA_NAME,
                                            null, new Policy[] {
                                            });
            }
            catch (AdapterAlreadyExists ex)
            {
                throw new NO_RESOURCES(
                                       ConfigRepExceptionMessages.FAILED_TO_CREATE_POA);
            }
            catch (InvalidPolicy ex)
            {
                throw new NO_RESOURCES(
                                       ConfigRepExceptionMessages.FAILED_TO_CREATE_POA);
            }
        }


        POAManager manager = m_POA.the_POAManager();

        // A freshly created manager starts in the holding state, so this step is what lets
        // requests reach the POA; activate on an inactive manager raises AdapterInactive.
        if (manager.get_state() != State.ACTIVE)
        {
            // POA manager is not active...must activate it
            try
            {
                manager.activate();
            }
            catch (AdapterInactive ex)
            {
                throw new NO_RESOURCES(
                                       ConfigRepExceptionMessages.FAILED_TO_ACTIVATE_POA);
            }
        }

        return m_POA;
    }
}
