/*
 * Holder for a byte array used as an Octets out or inout parameter; streaming and the TypeCode
 * come from OctetsHelper, and _read replaces value.
 */
package com.gallerel.corba.IT_ISF;

public final class OctetsHolder
    implements org.omg.CORBA.portable.Streamable
{
    public byte[] value;
    public OctetsHolder() 
    {
    }   
    public OctetsHolder(byte[] s) 
    {
       this.value = s;
    }
    public void _read(org.omg.CORBA.portable.InputStream in)  
    {
        this.value = OctetsHelper.read(in);
    }
    public void _write(org.omg.CORBA.portable.OutputStream out) 
    {
        OctetsHelper.write(out, this.value);
    }
    public org.omg.CORBA.TypeCode _type()
    {
        return OctetsHelper.type();
    };
}
