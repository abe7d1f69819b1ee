/*
 * Streamable holder for a FilterPolicy reference. _type reports the helper's interface TypeCode,
 * while _read and _write go through FilterPolicyHelper, whose read and write throw MARSHAL.
 */
package com.gallerel.servlet.IT_ServletPolicy;

public final class FilterPolicyHolder implements org.omg.CORBA.portable.Streamable
{
    /**
     * Set directly or through the constructor; neither path checks for null.
     */
    public com.gallerel.servlet.IT_ServletPolicy.FilterPolicy value;

    public FilterPolicyHolder()
    {
    }

    public FilterPolicyHolder(com.gallerel.servlet.IT_ServletPolicy.FilterPolicy initialValue)
    {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream in)
    {
        value = com.gallerel.servlet.IT_ServletPolicy.FilterPolicyHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out)
    {
        com.gallerel.servlet.IT_ServletPolicy.FilterPolicyHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return com.gallerel.servlet.IT_ServletPolicy.FilterPolicyHelper.type();
    }

}
