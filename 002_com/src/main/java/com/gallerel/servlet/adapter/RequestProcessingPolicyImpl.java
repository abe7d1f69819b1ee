/*
 * Carries one RequestProcessingPolicyValue as a local CORBA policy object, defaulting to
 * USE_ACTIVE_OBJECT_MAP_ONLY when built with no argument. The value is final, so copy returns this
 * same instance and destroy has nothing to release. Equality compares the integer form of the
 * value against any RequestProcessingPolicy, not only this class.
 */
package com.gallerel.servlet.adapter;

import com.gallerel.servlet.IT_ServletAdapter.RequestProcessingPolicy;
import com.gallerel.servlet.IT_ServletAdapter.RequestProcessingPolicyValue;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;

public class RequestProcessingPolicyImpl extends LocalObject implements RequestProcessingPolicy {
    public RequestProcessingPolicyImpl() {
        m_value = RequestProcessingPolicyValue.USE_ACTIVE_OBJECT_MAP_ONLY;
    }

    public RequestProcessingPolicyImpl(RequestProcessingPolicyValue value) {

        // A null value is rejected with BAD_PARAM, so value() never returns null.
        if (value == null) {
            throw new BAD_PARAM(ServletAdapterMessages.INVALID_PARAMETER.getLocalMessage());
        }
        
        m_value = value;
    }

    public RequestProcessingPolicyValue value() {
        return m_value;
    }

    public Policy copy() {
        return this;
    }

    public void destroy() {
        // intentionally do nothing
    }

    public int policy_type() {
        // Every instance returns this same constant, whatever value it holds.
        return 0x49545F81;
    }

    public String toString() {
        return "RequestProcessingPolicyImpl[" +
            "RequestProcessingPolicyValue=" + value().value() + "]";
    }
    
    public int hashCode() {
        return value().hashCode();
    }
    
    public boolean equals(Object rhs) {
        boolean retval = false;
        
        if (rhs != null && rhs instanceof RequestProcessingPolicy) {
            if (rhs == this) {
                retval = true;
            } else {
                // Two policies holding values with the same integer code count as equal, even when
                // they are different implementing classes.
                retval = value().value() == ((RequestProcessingPolicy)rhs).value().value();
            }
        }
        
        return retval;
    }

    private final RequestProcessingPolicyValue m_value;
}
