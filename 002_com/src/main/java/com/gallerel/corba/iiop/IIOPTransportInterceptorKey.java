package com.gallerel.corba.iiop;

import com.gallerel.corba.IT_ATLI2_IP.IPAddress;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.atli_protocol.ip.PoolAdapter;
import com.gallerel.corba.atli_protocol.ip.TransportInterceptorKey;

/**
 * Key for sharing transport interceptors; a key with the one-shot policy gives its interceptor to
 * a single user.
 */
public class IIOPTransportInterceptorKey extends TransportInterceptorKey {
    private final boolean one_shot;

    IIOPTransportInterceptorKey(
        IIOPPerORBState         per_orb_state,
        IPAddress               address,
        PoolAdapter             pool_adapter,
        EffectivePolicySet      policies)
    {
        super(per_orb_state, address, pool_adapter, policies);

        // A key built with the one-shot policy set never matches any other
        // key, so its transport interceptor is not shared.
        one_shot = (policies.get_policy(1230266245) != null);
    }

    /**
     * A one-shot key equals only itself, so a lookup by that key never finds another caller's
     * interceptor.
     */
    public boolean equals(Object o) {
        // We implement the equals() so that it takes into account the one_shot
        // setting.

        return (o == this ||
            !one_shot && o instanceof IIOPTransportInterceptorKey &&
            !((IIOPTransportInterceptorKey)o).one_shot &&
            super.equals(o)
        );
    }

    public int hashCode() {
        // Keeps hashes consistent with equals, and lets one-shot keys fall into different buckets
        // from the others.
        return super.hashCode() + (one_shot ? 31 : 17);
    }

    public String toString() {
        return "IIOPTransportInterceptorKey[one_shot=" + one_shot + ", " +
            super.toString() + "]";
    } // end of toString()

} // end of class IIOPTransportInterceptorKey
