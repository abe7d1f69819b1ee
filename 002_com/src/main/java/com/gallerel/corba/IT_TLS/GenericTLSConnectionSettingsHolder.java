package com.gallerel.corba.IT_TLS;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * This class support the class holder for
 * the type: GenericTLSConnectionSettings
 *
 */
public final class GenericTLSConnectionSettingsHolder
    implements Streamable
{
    /**
     *
     * GenericTLSConnectionSettingsHolder member.
     *
     */
    public GenericTLSConnectionSettings value;
    /**
     * Leaves value null until it is set or read.
     */
    public GenericTLSConnectionSettingsHolder ()
    {
        // empty constructor
    }
    public GenericTLSConnectionSettingsHolder (GenericTLSConnectionSettings a)
    {
        value = a;
    }
    /**
     * extract this Holder.
     * 
     * @param i Variable of InputStreamtype
     */
    public void _read (InputStream i)
    {
        // The helper's read always throws MARSHAL, so value is left unchanged.
        value = GenericTLSConnectionSettingsHelper.read(i);
    }
    /**
     * write this Holder.
     * 
     * @param o Variable of OutputStreamtype
     */
    public void _write (OutputStream o)
    {
        // The helper's write always throws MARSHAL, whatever value holds.
        GenericTLSConnectionSettingsHelper.write(o, value);
    }
    /**
     * get the typecode for this type.
     */
    public TypeCode _type ()
    {
        // Returns the helper's cached interface typecode.
        return GenericTLSConnectionSettingsHelper.type();
    }
		
}
