package com.gallerel.management.jmx_iiop.AttributeType;

import com.gallerel.management.JMXRemote.AttributeType;
import com.gallerel.management.JMXRemote.ManagementException;
import com.gallerel.management.jmx_iiop.Private.IT_IIOPAdaptorServerPrivate;

/**
 * This class represents a wrapper around the a java Object and the
 * java value.
 */
class JavaValueAttributeType
{
    //
    // Private Constructor
    //
    private JavaValueAttributeType()
    {
    }


    //
    // Public Constructor. Java_value MUST not be null. 
    //
    public JavaValueAttributeType(Object java_value, 
                                   AttributeType AT,
                                   IT_IIOPAdaptorServerPrivate server)
        throws ManagementException
    {
        // A null value is rejected, so hashCode and toString can always call methods on
        // m_java_value.
        if (java_value != null)
        {
            m_java_value = java_value;
            m_AT = AT;
        }
        else
            server.throw_management_exception("com.gallerel.managementex.illegalnullvalue", null);
    }


    //
    // Java_Object public virtual functions (overrided from Object)
    //
    public int hashCode()
    {
        return m_java_value.hashCode();
    }

    public String toString()
    {
        return m_java_value.toString();
    }

    public boolean equals(Object obj)
    {
        // This compares the other object with the wrapped value and not with another wrapper, so
        // the comparison is not symmetric. A null argument throws NullPointerException.
        return (obj.equals(m_java_value));
    }


    //
    // Accessors
    //
    public void AT(AttributeType AT)
    {
        m_AT = AT;
    }

    public AttributeType AT()
    {
        return m_AT;
    }

    public Object java_value()
    {
        return m_java_value;
    }


    //
    // Data members
    //
    private java.lang.Object m_java_value;
    /**
     * The attribute type can be null or replaced later through AT(AttributeType).
     */
    private AttributeType m_AT;
}
