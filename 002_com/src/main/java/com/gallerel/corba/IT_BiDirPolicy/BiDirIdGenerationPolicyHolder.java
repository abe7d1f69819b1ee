/*
 * Wraps a BiDirIdGenerationPolicy in a Streamable for use as an out or inout argument; streaming
 * and the type code go through BiDirIdGenerationPolicyHelper, whose read and write throw MARSHAL.
 */
package com.gallerel.corba.IT_BiDirPolicy;

public final class BiDirIdGenerationPolicyHolder implements org.omg.CORBA.portable.Streamable
{
    /**
     * Stays null when the no-argument constructor is used.
     */
    public BiDirIdGenerationPolicy value;
    public BiDirIdGenerationPolicyHolder() 
    {
    }
    public BiDirIdGenerationPolicyHolder(BiDirIdGenerationPolicy initial)
    {
        value = initial;
    }
    public void _read(org.omg.CORBA.portable.InputStream in)
    {
        value = BiDirIdGenerationPolicyHelper.read(in);
    }
    public void _write(org.omg.CORBA.portable.OutputStream out)
    {
        BiDirIdGenerationPolicyHelper.write(out, value);
    }
    public org.omg.CORBA.TypeCode _type()
    {
        return BiDirIdGenerationPolicyHelper.type();
    }
}
