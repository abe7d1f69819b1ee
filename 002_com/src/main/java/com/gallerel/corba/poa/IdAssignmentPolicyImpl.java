package com.gallerel.corba.poa;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;
import org.omg.PortableServer.IdAssignmentPolicy;
import org.omg.PortableServer.IdAssignmentPolicyValue;

/**
 * Implementation of the <code>IdAssignmentPolicy</code>.
 */
public class IdAssignmentPolicyImpl extends LocalObject implements IdAssignmentPolicy {

    private IdAssignmentPolicyValue m_value;

    /**
     * Create a SYSTEM_ID IdAssignmentPolicy.
     */
    public  IdAssignmentPolicyImpl() {
	m_value = IdAssignmentPolicyValue.SYSTEM_ID;
    }

    public  IdAssignmentPolicyImpl(IdAssignmentPolicyValue value) {
	m_value = value;
    }

  ////////////////////// Policy impl /////////////////////////////

    public int policy_type() {
        // 19 is the standard policy type tag for ID assignment; POA policy lists are matched on
        // this number.
        return 19;
    }

    /**
     * Returning this is valid only because m_value is set in the constructors and never changed.
     */
    public Policy copy() {
	// The policy is immutable, so it is its own copy.
	return this;
    }

    public void destroy() {
	// Does nothing.
    }

    ////////////////////// IdAssignmentPolicy impl /////////////////////////////

    /**
     * Returns the value of this IdAssignmentPolicy.
     *
     * @return the value of this policy.
     */
    public IdAssignmentPolicyValue value() {
	return m_value;
    }

    ////////////////////// local impl /////////////////////////////

    /**
     * Check whether this id assignment policy equals the rhs id assignment policy.
     * @param rhs the object to compare this id assignment policy to.
     * @return true if the other policy is of a compatible type with the same value.
     * Otherwise false.
     */
    public boolean equals(Object rhs) {

	boolean result = false;

	// Any IdAssignmentPolicy compares equal on its integer value, so instances of other
	// implementing classes can match this one.
	if(rhs != null && rhs instanceof IdAssignmentPolicy) {

	    if(rhs == this) {
		result = true;
	    } 
	    else {
		result = (m_value.value() == ((IdAssignmentPolicy)rhs).value().value());
	    }
	}

	return result;
    }

    /**
     * Returns the hashcode for this policy.
     * @return the hash code for this policy, an int.
     */
    public int hashCode() {
	// Hashes the enum object while equals compares integer values; the two agree only if each
	// value has a single shared instance.
	return m_value.hashCode();
    }

    /**
     * Returns the String representation of this policy.
     * @return the string representation of this policy.
     */
    public String toString() {

	StringBuffer str = new StringBuffer
	    ("IdAssignmentPolicyImpl[IdAssignmentPolicyValue=");
	
	// Appends the integer code of the value, not a symbolic name.
	str.append(m_value.value());
	str.append("]");

	return str.toString();
    }

}
