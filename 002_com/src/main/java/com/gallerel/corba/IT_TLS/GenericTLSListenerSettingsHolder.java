package com.gallerel.corba.IT_TLS;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * This class support the class holder for
 * the type: GenericTLSListenerSettings
 *
 */
public final class GenericTLSListenerSettingsHolder
    implements Streamable
{
    /**
     *
     * GenericTLSListenerSettingsHolder member.
     *
     */
    public GenericTLSListenerSettings value;
    /**
     * Leaves value null until it is set or read.
     */
    public GenericTLSListenerSettingsHolder ()
    {
        // empty constructor
    }
    public GenericTLSListenerSettingsHolder (GenericTLSListenerSettings a)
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
        // Always throws MARSHAL through the helper, so value is left unchanged.
        value = GenericTLSListenerSettingsHelper.read(i);
    }
    /**
     * write this Holder.
     * 
     * @param o Variable of OutputStreamtype
     */
    public void _write (OutputStream o)
    {
        // Always throws MARSHAL through the helper.
        GenericTLSListenerSettingsHelper.write(o, value);
    }
    /**
     * get the typecode for this type.
     */
    public TypeCode _type ()
    {
        // Returns the helper's cached interface typecode.
        return GenericTLSListenerSettingsHelper.type();
    }
		
}
