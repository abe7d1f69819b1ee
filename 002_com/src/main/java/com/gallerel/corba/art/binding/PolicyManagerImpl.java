package com.gallerel.corba.art.binding;

import org.omg.CORBA.InvalidPolicies;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyManager;
import org.omg.CORBA.SetOverrideType;

/**
 * PolicyManager implementation, used to manage all
 * client-side setting and getting of ORB policy overrides.
 *
 * The ORB policy overrides are held in the ORB's ClientPoliciesCache.
 */
public class PolicyManagerImpl extends LocalObject
    implements PolicyManager
{
    /**
     * Internal constructor.
     *
     * @param binding_manager BindingManagerImpl to which this object belongs.
     * @param client_policies_cache ClientPoliciesCache for the ORB.
     */
    PolicyManagerImpl(BindingManagerImpl binding_manager,
            ClientPoliciesCache client_policies_cache) {

        // The binding manager reference is kept but not read by any method shown here.
        m_binding_manager = binding_manager;
        m_client_policies_cache = client_policies_cache;
    }

    public String toString() {
        return "PolicyManagerImpl";
    }

    /**
     * Returns null when the cache holds no ORB policy set; get_policy_overrides guards against
     * that.
     */
    FlyweightPolicySet orb_policies() {
        return m_client_policies_cache.orb_policies();
    }

    /**
     * Returns the ORB policy overrides of the type(s) specified, taken from
     * the ORB policy set of the ClientPoliciesCache. An empty list is
     * returned if there is no ORB policy set.
     *
     * @param policy_types Kind of policy to investigate.
     *
     * @return List of current policy overrides of the required type(s).
     */
    public Policy[] get_policy_overrides(int[] policy_types) {
        // A shared zero-length array stands in for "no overrides" so callers never receive null.
        Policy[] result = EMPTY_POLICY_LIST;
        FlyweightPolicySet orb_policies = m_client_policies_cache.orb_policies();
        if (orb_policies != null) {
            result = orb_policies.get_policies(policy_types);
        }
        return result;
    }

    /**
     * Sets the ORB specified policies on this PolicyManager.
     *
     * @param policies List of policies to set.
     *
     * @param set_add Determines whether newly set or add to the existing
     *        ORB policy override set.
     *
     * @exception InvalidPolicies If one or more of the policies
     *            specified are rejected.
     */
    public void set_policy_overrides(Policy[] policies, SetOverrideType set_add)
        throws InvalidPolicies
    {
        // A null policies array fails here with NullPointerException before the cache is
        // consulted; the whole array length is passed on.
        m_client_policies_cache.set_orb_policies(policies, policies.length, set_add);
    }

    private BindingManagerImpl m_binding_manager;
    private ClientPoliciesCache m_client_policies_cache;
    private static final Policy[] EMPTY_POLICY_LIST =
        new Policy[0];
}
