/*
 * Carries a BiDirGIOPComponent as a Streamable for out and inout use, delegating all streaming and
 * the type code to BiDirGIOPComponentHelper, whose read and write throw MARSHAL.
 */
package com.gallerel.corba.IT_BiDir_GIOP_Component;

public final class BiDirGIOPComponentHolder implements org.omg.CORBA.portable.Streamable
{
    /**
     * Null until set by the constructor or _read.
     */
    public BiDirGIOPComponent value;
    public BiDirGIOPComponentHolder() 
    {
    }
    public BiDirGIOPComponentHolder(BiDirGIOPComponent initial)
    {
        value = initial;
    }
    public void _read(org.omg.CORBA.portable.InputStream in)
    {
        value = BiDirGIOPComponentHelper.read(in);
    }
    public void _write(org.omg.CORBA.portable.OutputStream out)
    {
        BiDirGIOPComponentHelper.write(out, value);
    }
    public org.omg.CORBA.TypeCode _type()
    {
        return BiDirGIOPComponentHelper.type();
    }
}
