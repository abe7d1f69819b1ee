/*
 * Holds one UtcT end time as a client-side policy object. The end time is set through a
 * constructor or the internal set method and read back through end_time. Equality compares end
 * times with UTCUtility.compare_times, so two separate instances, or this one and another
 * RequestEndTimePolicy implementation, match when their times compare as equal. The
 * ClientPolicyBase answers are fixed constants, and copy hands back the same instance rather than
 * a new one.
 */
package com.gallerel.corba.art.binding;

import com.gallerel.common.time.UTCUtility;
import com.gallerel.corba.IT_Policy.ClientPolicyBase;

import org.omg.TimeBase.UtcT;

/**
 * <p>
 * Represents an OMG Messaging RequestEndTime policy.  
 * </p>
 */

class RequestEndTimePolicyImpl
    extends org.omg.CORBA.LocalObject
    implements org.omg.Messaging.RequestEndTimePolicy,
               ClientPolicyBase {
    
    // ------------------------------------------------------------------
    // Local attributes
    // ------------------------------------------------------------------

    /**
     * End time.
     */
    private UtcT m_end_time;
    
    // ------------------------------------------------------------------
    // Constructor
    // ------------------------------------------------------------------

    /**
     * Create a request end time policy.
     */

    RequestEndTimePolicyImpl() {}

    /**
     * Create a request end time policy having the specified end
     * time.
     */

    RequestEndTimePolicyImpl(UtcT end_time) {
        m_end_time = end_time;
    }

    /**
     * Create a request end time policy having the same effect as
     * the one specified.
     */

    RequestEndTimePolicyImpl(
        Object policy
    ) {
        set(((org.omg.Messaging.RequestEndTimePolicy) policy).end_time());
    }
    
    // ------------------------------------------------------------------
    // java.lang.Object interface
    // ------------------------------------------------------------------

    public String toString() {
        // The no-argument constructor leaves the end time null, so set must have run before this
        // or hashCode reads its fields.
        StringBuffer sb = new StringBuffer(30);

        sb.append("RequestEndTimePolicyImpl[time=");
        sb.append(m_end_time.time);
        sb.append(",inacclo=");
        sb.append(m_end_time.inacclo);  
        sb.append(",inacchi=");
        sb.append(m_end_time.inacchi);  
        sb.append(",tdf=");
        sb.append(m_end_time.tdf);
        sb.append("]");
        
        return sb.toString();
    }
    
    public int hashCode() {
        // The cast keeps only the low 32 bits of the 64-bit time, and the int sum wraps silently
        // on overflow.
        return (int) (m_end_time.time) + 
               m_end_time.inacclo + 
               m_end_time.inacclo + 
               (int) m_end_time.tdf;
    }
    
    public boolean equals(
        Object obj
    ) {
        boolean is_equal = false;

        // The instanceof test also rejects null; an identical reference matches at once, otherwise
        // only the end times are compared, so the other object's class does not matter.
        if (obj != null && obj instanceof org.omg.Messaging.RequestEndTimePolicy) {
            if (obj == this) {
                is_equal = true;
            } else {
                UtcT end_time = ((org.omg.Messaging.RequestEndTimePolicy) obj).end_time();
                is_equal = UTCUtility.compare_times(m_end_time, end_time) == 0;
            }
        }

        return is_equal;
    }

    // ------------------------------------------------------------------
    // RequestEndTimePolicy attribute & operation implementation
    // ------------------------------------------------------------------

    public UtcT end_time() {
        return m_end_time;
    }
    
    // ------------------------------------------------------------------
    // ClientPolicy interface implementation
    // ------------------------------------------------------------------

    public boolean client_binding_compatible() {
        // Constant answers: the policy is reported compatible with every client binding and
        // transport and as needing no client binding support.
        return true;
    }

    public boolean requires_client_binding_support() {
        return false;
    }

    public boolean transport_compatible() {
        return true;
    }

    public int policy_type() {
        return 28;
    }
    
    // ------------------------------------------------------------------
    // Policy interface implementation
    // ------------------------------------------------------------------

    public org.omg.CORBA.Policy copy() {
        // Returns this very object, so the copy shares its end time and any later set call.
        return this;
    }

    public void destroy() {
		// DO NOTHING
    }
    
    // ------------------------------------------------------------------
    // Internal interface
    // ------------------------------------------------------------------

    protected void set(
        UtcT end_time
    ) {
        // Used by the copying constructor, and open to the package and subclasses to change the
        // end time after construction.
        m_end_time = end_time;
    }
    
}
