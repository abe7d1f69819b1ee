package com.gallerel.servlet.adapter;

import com.gallerel.servlet.IT_ServletAdapter.ServletRetentionPolicy;
import com.gallerel.servlet.IT_ServletAdapter.ServletRetentionPolicyValue;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;

/**
 * This class implements the ServletRetentionPolicy.
 *
 */
public class ServletRetentionPolicyImpl
        extends LocalObject
        implements ServletRetentionPolicy
{

    private ServletRetentionPolicyValue m_value;
    /**
     * Default constructor sets policy to RETAIN.
     */
    public ServletRetentionPolicyImpl()
    {
        m_value = ServletRetentionPolicyValue.RETAIN;
    }
    /**
     * Constructor that allows setting the RetentionPolicy value.
     *
     * @param value Contains the value of the RetentionPolicy
     */
    public ServletRetentionPolicyImpl(
            ServletRetentionPolicyValue value)
    {
        // Null is rejected so that toString, hashCode and equals can dereference m_value without a
        // check.
        if (value == null)
        {
            String msg =
                    ServletAdapterMessages.INVALID_PARAMETER.getLocalMessage();

            throw new BAD_PARAM(msg);
        }

        m_value = value;
    }


    /**
     * This method returns the int value of the policy type identifier.
     *
     * @return int - Policy Type Value
     */
    public int policy_type()
    {
        return 0x49545F80;
    }

    /**
     * Returns a copy of a policy object.
     * @return Returns a copy of a policy object.
     */
    public Policy copy()
    {
        // Returns this same instance rather than a new object. m_value is assigned only in the
        // constructors.
        return this;
    }

    /**
     * Destroys a policy object.
     * This method does nothing because there is no need to destroy a Policy.
     */
    public void destroy()
    {

    }

    /**
     * This method returns the value of the RetentionPolicy.
     *
     * @return ServletRetentionPolicyValue provides the value of the RetentionPolicy.
     */
    public ServletRetentionPolicyValue value()
    {
        return m_value;
    }


    /**
     * This method returns a string representation of the RetentionPolicy.
     * @return String - Policy details in string format
     */
    public String toString()
    {
        StringBuffer buffer = new StringBuffer();

        buffer.append("ServletRetentionPolicyImpl[ServletRetentionPolicyValue=");
        buffer.append(m_value.value());
        buffer.append("]");

        return buffer.toString();
    }
    /**
     * @return The hashcode of this object - the hashcode of the Servletretentionpolicyvalue
     */
    public int hashCode()
    {
        // Hashes the value object itself, while equals compares the value's integer form.
        return m_value.hashCode();
    }
    /**
     * @param another     An object to compare with
     * @return boolean      true if the two objects are equal, otherwise false
     */
    public boolean equals(
            final Object another)
    {
        boolean isEqual = false;

        if ((another != null)
                && (another instanceof ServletRetentionPolicy))
        {
            // An identical reference is equal without reading either value.
            if (another == this)
            {
                isEqual = true;
            }
            else
            {
                ServletRetentionPolicy policy = (ServletRetentionPolicy) another;
                // Compares integer values, so a different ServletRetentionPolicy implementation
                // holding the same value counts as equal.
                isEqual = (m_value.value() == policy.value().value());
            }
        }
        return isEqual;
    }

}
