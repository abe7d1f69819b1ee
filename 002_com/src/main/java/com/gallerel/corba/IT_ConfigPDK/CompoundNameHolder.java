/*
 * Holds a String[] compound name for out and inout parameters and marshals it through
 * CompoundNameHelper.
 */
package com.gallerel.corba.IT_ConfigPDK;

public final class CompoundNameHolder
    implements org.omg.CORBA.portable.Streamable
{
    public CompoundNameHolder() { }

    public CompoundNameHolder(
        String[] initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream $input)
    {
        value = com.gallerel.corba.IT_ConfigPDK.CompoundNameHelper.read($input);
    }
    public void _write(org.omg.CORBA.portable.OutputStream $output)
    {
        com.gallerel.corba.IT_ConfigPDK.CompoundNameHelper.write($output, value);
    }
    public org.omg.CORBA.TypeCode _type()
    {
        return com.gallerel.corba.IT_ConfigPDK.CompoundNameHelper.type();
    }

    /**
     * Null by default. _write on a null value fails with NullPointerException when the helper
     * reads its length.
     */
    public String[] value;
}
