package com.gallerel.corba.tls.policies;

import com.gallerel.corba.IT_TLS_API.AllowUnauthenticatedClientsPolicy;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;

/**
 * Implements AllowUnauthenticatedClientsPolicy IDL interface - a
 * policy used to control if the server will accept 
 * connections from unauthenticated clients.
 * 
 */
class AllowUnauthenticatedClientsPolicyImpl extends LocalObject implements AllowUnauthenticatedClientsPolicy {
    /**
     * Only these two instances exist, so policies can be compared and shared by identity.
     */
    public static final AllowUnauthenticatedClientsPolicy ALLOW = new AllowUnauthenticatedClientsPolicyImpl(true);
    public static final AllowUnauthenticatedClientsPolicy DO_NOT_ALLOW = new AllowUnauthenticatedClientsPolicyImpl(false);
        
    static AllowUnauthenticatedClientsPolicy getInstance(boolean allow) {
        return (allow ? ALLOW : DO_NOT_ALLOW);
    }

    private boolean m_allow;

    private AllowUnauthenticatedClientsPolicyImpl(boolean allow) {
        m_allow = allow;
    }

    private AllowUnauthenticatedClientsPolicyImpl() {
    }

    public String toString() {
        if (m_allow == true) {
            return "AllowUnauthenticatedClients: Yes";
        } else {
            return "AllowUnauthenticatedClients: No";
        }
    }

    /**
     * Returns a hash code for use in hash maps. The hash code is 2 or 4, depending on
     * the value of the boolean allow flag (this is enough!).
     */
    public int hashCode() {
       // Consistent with equals, which compares only the allow flag.
       return (m_allow == true ? 4 : 2);
    }

    public boolean equals(Object o) { 
        boolean is_equal = false;
        
        if (o != null) { 
            if (o instanceof AllowUnauthenticatedClientsPolicy) {
                if (o == this) {
                    is_equal = true;
                } else {
                    AllowUnauthenticatedClientsPolicy p =
                        (AllowUnauthenticatedClientsPolicy)o;
                    // Any implementation of the interface with the same flag is equal, not just
                    // this class.
                    is_equal = (m_allow == p.allow_unauthenticated_clients());
                } 
            }
        }
        
        return is_equal;
    }

    /* IDL methods. */
    public boolean allow_unauthenticated_clients() {
        return m_allow;
    }

    /* Generic Policy methods. */
    public int policy_type() {
        return 1230266187;
    }

    public Policy copy() {
        // Instances are immutable, so the same object serves as its copy.
        return this;
    }

    public void destroy() {
    }
}
