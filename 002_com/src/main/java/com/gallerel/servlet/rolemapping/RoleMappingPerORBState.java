package com.gallerel.servlet.rolemapping;

import com.gallerel.corba.IT_Binding.BindingManager;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptorFactory;
import com.gallerel.servlet.plugin.BasePerORBState;

import org.omg.CORBA.ORB;

/**
 * A Servlet Role Mapping plugin specific class
 * representing some state of the plugin for a given ORB.
 * <p>
 * Holds the SecurityRoleMappingManager, which is registered as an
 * initial reference of the ORB.
 */
public class RoleMappingPerORBState extends BasePerORBState
{
    public RoleMappingPerORBState(ORB orb)
    {
        super(orb);

        // This manager replaces the one built by the field initializer, so the registered
        // reference and the getter return the same object.
        m_securityRoleMappingManager = new SecurityRoleMappingManager();
        // Registered under the name held by the manager class so that other code can resolve the
        // manager from this ORB.
        registerInitialReference(m_securityRoleMappingManager.INITIAL_REFERENCE_NAME,
                                 m_securityRoleMappingManager);
    }

    public SecurityRoleMappingManager getSecurityRoleMappingManager()
    {
        return m_securityRoleMappingManager;
    }
    
    /**
     * Creates the ServerRequestInterceptorFactory that will be incorporated in the
     * ART chain of interceptors and registers it with the binding manager.
     *
     * @return the factory which will create the role mapping interceptors.
     */
    protected ServerRequestInterceptorFactory createInterceptorFactory()
    {
        // The factory keeps this state so it can look up role mappings by policy key on each call.
        SecurityRoleMappingServerRequestInterceptorFactory f
            = new SecurityRoleMappingServerRequestInterceptorFactory(this);

        // The following seems necessary: Otherwise, when we
        // apply a policy specific to this plugin the plugin is not properly
        // initialized since the interceptor chain is not built properly.
        
        registerWithRealBindingManager(f);

        return f;
    }

    protected void registerWithRealBindingManager(ServerRequestInterceptorFactory f)
    {
        try
        {
            // Any failure resolving or registering is only printed; createInterceptorFactory still
            // returns the factory.
            BindingManager mgr = (BindingManager)
                getORB().resolve_initial_references("IT_BindingManager");
            mgr.register_server_request_interceptor_factory(f);
        }
        catch (Exception e)
        {
            // Failure registering the interceptor factory
            e.printStackTrace();
        }
    }

    private SecurityRoleMappingManager m_securityRoleMappingManager = new SecurityRoleMappingManager();
}
