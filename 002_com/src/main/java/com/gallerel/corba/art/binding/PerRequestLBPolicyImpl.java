package com.gallerel.corba.art.binding;

import com.gallerel.corba.IT_CORBA.PerRequestLBPolicy;
import com.gallerel.corba.IT_Policy.ClientPolicyBase;

//
// Implementation of the per-request load balancing policy interface
//

class PerRequestLBPolicyImpl extends org.omg.CORBA.LocalObject
    implements PerRequestLBPolicy, ClientPolicyBase {

    private boolean m_per_request_lb_enabled;
    
    //
    // Empty constructor used only for the flyweight policy table key
    //
    PerRequestLBPolicyImpl() {
        
    }
    
    PerRequestLBPolicyImpl(boolean per_request_lb_enabled) {
        m_per_request_lb_enabled = per_request_lb_enabled;
    }
    
    //
    // Copy constructor
    //
    PerRequestLBPolicyImpl(Object oth) {
        PerRequestLBPolicy copy = (PerRequestLBPolicy)oth;
        set(copy.value());
    }
    
    //
    // Override toString method to identify this object for debugging
    // output.
    //
    public String toString() {
        return new StringBuffer().append("PerRequestLBPolicyImpl[")
            .append("per_request_lb_enabled=").append(m_per_request_lb_enabled)
            .append("]")
            .toString();
    }
    
    //
    // Used for flyweight policy table only
    //
    public int hashCode() {
        // Matches equals: only the flag matters.
        return m_per_request_lb_enabled ? 1 : 0;
    }
    
    //
    // Used for flyweight policy table only
    //
    public boolean equals(java.lang.Object other) {
        boolean result = false;
        
        // Any PerRequestLBPolicy with the same flag is equal, whatever its class.
        if ((other != null) && (other instanceof PerRequestLBPolicy)) {
                PerRequestLBPolicy that = (PerRequestLBPolicy)other;               
                result = (m_per_request_lb_enabled == that.value());
        }
        
        return result;
    }

    //
    // Not endpoint compatible
    //
    public boolean endpoint_compatible() {
        return false;
    }

    //
    // Public inherited interface required by ClientPolicyBase:
    //
    public boolean client_binding_compatible() {
        // Returning false marks this policy as unable to share client bindings, unlike the retry
        // and one-shot policies.
        return false;
    }

    // No support
    public boolean requires_client_binding_support() {
        return false;
    }

    // Not transport compatible
    public boolean transport_compatible() {
    return false;
    }

    //
    // Public inherited interface required by the Policy interface:
    //
    public int policy_type() {
        return 1230266262;
    }

    public org.omg.CORBA.Policy copy() {
        //
        // Since this is a local object, just return a reference
        //
        return this;
    }
    
    public void destroy() {
        //
        // No op - nothing to destroy, so method is empty.
        //
    }

    //
    // PerRequestLBPolicy interface:
    public boolean value() {
        return m_per_request_lb_enabled;
    }
    
    //
    // Implementation-specific methods:
    //

    //
    // Sets the m_per_request_lb_enabled data member.
    //
    protected void set(boolean val) {
        m_per_request_lb_enabled = val;
    }
}
