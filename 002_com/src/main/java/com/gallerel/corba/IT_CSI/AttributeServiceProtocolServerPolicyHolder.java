/*
 * Streamable wrapper for an AttributeServiceProtocolServerPolicy reference. The helper's read and
 * write throw MARSHAL, so _read and _write here always throw too, leaving only value and _type
 * usable.
 */
package com.gallerel.corba.IT_CSI;

final public class
    AttributeServiceProtocolServerPolicyHolder
    implements org.omg.CORBA.portable.Streamable
{
    /**
     * Null until set through the constructor or assigned directly.
     */
    public AttributeServiceProtocolServerPolicy value;

    public AttributeServiceProtocolServerPolicyHolder()
    {
        // Nothing to do here.
    }

    public AttributeServiceProtocolServerPolicyHolder (
                                                       AttributeServiceProtocolServerPolicy initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream s)
    {
        value = AttributeServiceProtocolServerPolicyHelper.read(s);
    }

    public void _write(org.omg.CORBA.portable.OutputStream s)
    {
        AttributeServiceProtocolServerPolicyHelper.write(s, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return AttributeServiceProtocolServerPolicyHelper.type();
    }
}
