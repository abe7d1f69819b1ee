/*
 * Wraps an absolute reply end time, a TimeBase UtcT, as a client policy under
 * REPLY_END_TIME_POLICY_TYPE. The UtcT is kept by reference in every constructor and in set, so
 * the struct is shared with whoever passed it in. Equality is decided by UTCUtility.compare_times
 * returning zero, which lets the factory in this document intern one instance per end time through
 * its reusable key.
 */
package com.gallerel.corba.art.binding;

import com.gallerel.common.time.UTCUtility;
import com.gallerel.corba.IT_Policy.ClientPolicyBase;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;
import org.omg.Messaging.REPLY_END_TIME_POLICY_TYPE;
import org.omg.Messaging.ReplyEndTimePolicy;
import org.omg.TimeBase.UtcT;

class ReplyEndTimePolicyImpl extends LocalObject
    implements ReplyEndTimePolicy, ClientPolicyBase
{

    public String toString()
    {
        return "ReplyEndTimePolicyImpl" +
               "[time=" + m_end_time.time + "," +
               "inacclo=" + m_end_time.inacclo + "," +
               "inacchi=" + m_end_time.inacchi  + "," +
               "tdf=" + m_end_time.tdf + 
               "]";
    }

    /**
     * Truncates the long time to its low 32 bits and adds int fields of the end time; needs a
     * non-null end time.
     */
    public int hashCode()
    { 
	    return (int)m_end_time.time + 
	    	m_end_time.inacclo + 
		    m_end_time.inacclo + 
		    m_end_time.tdf;
    }

    public boolean equals(Object obj)
    {
        boolean result = false;

        if ((obj != null) && 
            (obj instanceof ReplyEndTimePolicy))
        {
            if (obj == this)
	        {
                result = true;
            }
            else
            {
                ReplyEndTimePolicy other =
		            (ReplyEndTimePolicy)obj;

                UtcT other_end_time = other.end_time();

                // Equal only when compare_times ranks the two end times the same, that is, returns
                // 0.
                result = UTCUtility.compare_times(m_end_time, other_end_time) == 0;
            }
        }

        return result;
    }

    public UtcT end_time()
    { return m_end_time; }
    
    public boolean client_binding_compatible()
    { return true; }

    public boolean requires_client_binding_support()
    { return false; }

    public boolean transport_compatible() 
    { return true; }

    public int policy_type() 
    { return REPLY_END_TIME_POLICY_TYPE.value; }

    public Policy copy() 
    { return this; }    
            
    public void destroy() {}

    protected void set(UtcT end_time)
    { m_end_time = end_time; }

    /**
     * Leaves the end time null until set is called; toString and hashCode dereference it.
     */
    ReplyEndTimePolicyImpl()
    {}

    ReplyEndTimePolicyImpl(UtcT end_time)
    { this.m_end_time = end_time; }

    /**
     * Takes the other policy's UtcT reference for the interned instance, so that struct is shared
     * rather than duplicated.
     */
    ReplyEndTimePolicyImpl(Object copy)
    { 
        ReplyEndTimePolicy other =
            ((ReplyEndTimePolicy) copy);

        set(other.end_time()); 
    }

    private UtcT m_end_time;
}
