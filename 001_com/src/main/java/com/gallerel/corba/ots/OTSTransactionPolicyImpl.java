package com.gallerel.corba.ots;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;
import org.omg.CosTransactions.TransactionPolicy;

/**
 * Simple Java representation of TransactionPolicy, used as a key in an EffectivePolicySet
 * 
 */
class OTSTransactionPolicyImpl extends LocalObject
    implements TransactionPolicy {

    // Instance data
    //--------------

    /**
     * The value of the transactional policy
     */
    private short m_tpv;



    // Constructors
    //------------

    /**
     * This is the Java equivalent of the IDL-specified copy constructor.
     *
     */

    public OTSTransactionPolicyImpl(Object obj) {

        // Extract the value from the input object and store it here
        short value = ((TransactionPolicy)(obj)).tpv();
        set(value);

    }

    /**
     * Constructs and initialises a transactional policy.
     */

     public OTSTransactionPolicyImpl(short tpv) {
        // Both constructors end with the same stored value; the copy constructor goes through
        // set() instead.
        m_tpv = tpv;
     }



    // Member methods
    //---------------

    /**
     *
     * This should normally create a copy of the object, but it's only
     * a 16-bit value that's being stored, so just return ourself.
     *
     */

    public Policy copy() {
        // Returning this instead of a new object means copies share state; it holds only because
        // m_tpv is never changed after construction apart from set(), which is protected.
        return this;
    }

    /**
     *
     * This should release any extra resources that have been created for this
     * object, but since there aren't any we don't need to do anything here.
     *
     */

    public void destroy() {}

    /**
     *
     * This is used to compare if a different instance of this object has
     * the same value is this copy.
     *
     */

    public boolean equals(Object obj) {

        // Set the default return result
        boolean ret = false;

        // Make sure this is a valid object to compare with
        if ( obj != null && obj instanceof TransactionPolicy) {

            // If this is the same object then return true
            if (obj == this) {
                ret = true;
            }
            else {

                // This object is not the same as this one so cast it before doing
                // a comparison.
                TransactionPolicy ots_obj = (TransactionPolicy)obj;
                // Any TransactionPolicy with the same tpv counts as equal, even one of another
                // class, so lookups in a policy set match on value alone.
                ret = (m_tpv == ots_obj.tpv());
            }
        }

        // Return the result
        return ret;
    }

    /**
     *
     * This is used to return a hash representation of this object, which
     * is the same as this object's value.
     *
     */

    public int hashCode() {
        // The hash is the tpv itself, which keeps it consistent with equals: equal values always
        // give equal hashes.
        return m_tpv;
    }

    /**
     *
     * The policy type associated with this object.
     *
     */

    public int policy_type() {
        // Policy type 46 is also the key the endpoint manager uses to fetch the transaction policy
        // from an EffectivePolicySet, so the two must stay the same.
        return 46;
    }

    /**
     *
     * Used to initialise this object with the supplied value.
     *
     */

    protected void set(short value) {
        m_tpv = value;
    }

    /**
     *
     * Used to convert this object to a string
     *
     */

    public String toString() {
       StringBuffer buffer = new StringBuffer();
       buffer.append("[OTSTransactionPolicyImpl:value=");
       buffer.append(m_tpv);
       buffer.append("]");
       return buffer.toString();
    }


    /**
     * Returns the associated policy data.
     */

    public short tpv() {
        return m_tpv;
    }
}
