/*
 * Makes a BiDirGIOPComponentFactory Streamable so it can pass as an out or inout argument. Its
 * stream methods and type code come from BiDirGIOPComponentFactoryHelper, whose read and write
 * throw MARSHAL.
 */
package com.gallerel.corba.IT_BiDir_GIOP_Component;

public final class BiDirGIOPComponentFactoryHolder implements org.omg.CORBA.portable.Streamable
{
    /**
     * Null after the no-argument constructor until assigned or read.
     */
    public BiDirGIOPComponentFactory value;
    public BiDirGIOPComponentFactoryHolder() 
    {
    }
    public BiDirGIOPComponentFactoryHolder(BiDirGIOPComponentFactory initial)
    {
        value = initial;
    }
    public void _read(org.omg.CORBA.portable.InputStream in)
    {
        value = BiDirGIOPComponentFactoryHelper.read(in);
    }
    public void _write(org.omg.CORBA.portable.OutputStream out)
    {
        BiDirGIOPComponentFactoryHelper.write(out, value);
    }
    public org.omg.CORBA.TypeCode _type()
    {
        return BiDirGIOPComponentFactoryHelper.type();
    }
}
