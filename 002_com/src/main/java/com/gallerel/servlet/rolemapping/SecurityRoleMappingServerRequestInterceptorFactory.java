package com.gallerel.servlet.rolemapping;

import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptorFactory;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.servlet.IT_ServletPolicy.RoleMappingPolicy;

import java.util.Map;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.LocalObject;

/**
 * Server parts of the role mapping plugin factory,
 * required by IT to build the interceptor for the objects
 * in the plugin.
 *
 */
public class SecurityRoleMappingServerRequestInterceptorFactory
    extends LocalObject implements ServerRequestInterceptorFactory
{
    /**
     * Creates a new <code>SecurityRoleMappingServerRequestInterceptorFactory</code>.
     *
     * @param perOrbState the per ORB state of the plugin.
     */
    public SecurityRoleMappingServerRequestInterceptorFactory(RoleMappingPerORBState perOrbState)
    {
        m_perOrbState = perOrbState;
    }
    
    // inherited
    public String toString()
    {
        return "[SecurityRoleMappingServerRequestInterceptorFactory]";
    }

    /**
     * @return the name of the plugin
     */
    public String name()
    {
        return RoleMappingPlugIn.PLUGIN_NAME;
    }

    /**
     * Determine if an interceptor should intercept calls on the server
     * side.
     *
     * <p>
     * Looks at the RoleMappingPolicy, if any, and retrieves the security
     * role mapping it refers to.
     * </p>
     *
     * @param policies the set of policies affecting the current call.
     * @param nextInterceptor the next interceptor in the call chain.
     * @return when nothing to intercept, the next interceptor; otherwise
     * an interceptor that uses the next interceptor in an appropriated
     * manner.
     */
    public ServerRequestInterceptor
        get_interceptor(EffectivePolicySet policies,
                        ServerRequestInterceptor nextInterceptor)
    {
        // A null next interceptor is rejected before any policy is examined, since the returned
        // chain must always end somewhere.
        if (nextInterceptor == null)
        {
            throw new BAD_PARAM();
        }

        // Null policies, no role mapping policy, or a key with no registered mapping all return
        // nextInterceptor unchanged.
        if (policies != null)
        {
            // policy type of the RoleMappingPolicy
            RoleMappingPolicy policy = (RoleMappingPolicy)
                policies.get_policy(1230266229);

            // A fresh interceptor wraps nextInterceptor on each call that finds a registered
            // mapping.
            if (policy != null)
            {
                // Retrieve the RoleMappingManager from the orb PerORBState
                Map securityRoleMapping = 
                    m_perOrbState.getSecurityRoleMappingManager().
                    getSecurityRoleMapping(policy.role_mapping_manager_key());

                // If the RoleMapping specified by the policy contains some
                // mappings
                if (securityRoleMapping != null)
                {
                    // Create an interceptor to handle that situation
                    return new SecurityRoleMappingServerRequestInterceptor(securityRoleMapping,
                                                           nextInterceptor);
                }
            }
        }
        // If there is no security role mapping policy associated with
        // the object (or there is one but no role mapping is registered
        // for it), simply return the next interceptor in the chain
        // as we don't want to perform any mapping.
        return nextInterceptor;
    }

    /**
     * Returns the PerORB state for this factory.
     */
    public RoleMappingPerORBState per_orb_state()
    {
        return m_perOrbState;
    }

    protected RoleMappingPerORBState m_perOrbState;
}
