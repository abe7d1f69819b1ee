/*
 * Holds one LocalePolicy reference as a Streamable. The TypeCode comes from LocalePolicyHelper,
 * and _read and _write delegate to helper methods that always throw MARSHAL, so a failed _read
 * leaves value unchanged.
 */
package com.gallerel.servlet.IT_ServletPolicy;

public final class LocalePolicyHolder implements org.omg.CORBA.portable.Streamable
{
    public com.gallerel.servlet.IT_ServletPolicy.LocalePolicy value;

    public LocalePolicyHolder()
    {
    }

    public LocalePolicyHolder(com.gallerel.servlet.IT_ServletPolicy.LocalePolicy initialValue)
    {
        // No check is made; null is accepted.
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream in)
    {
        value = com.gallerel.servlet.IT_ServletPolicy.LocalePolicyHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out)
    {
        com.gallerel.servlet.IT_ServletPolicy.LocalePolicyHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return com.gallerel.servlet.IT_ServletPolicy.LocalePolicyHelper.type();
    }

}
