/*
 * Wraps a KillProcessFailed in a mutable Streamable so it can be passed as an out or inout value.
 * _read, _write and _type all delegate to KillProcessFailedHelper.
 */
package com.gallerel.corba.IT_Activation.ProcessPackage;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class KillProcessFailedHolder
    implements Streamable
{
    public KillProcessFailed value;

    public KillProcessFailedHolder ()
    {
    }


    public KillProcessFailedHolder (KillProcessFailed initial)
    {
	value = initial;
    }

    /**
     * Replaces value with a fresh instance decoded from the stream, discarding the previous one.
     */
    public void _read (InputStream i)
    {
	value = KillProcessFailedHelper.read (i);
    }


    public void _write (OutputStream o)
    {
	KillProcessFailedHelper.write (o,value);
    }


    public TypeCode _type ()
    {
	return KillProcessFailedHelper.type ();
    }


}
