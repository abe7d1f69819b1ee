/*
 * A mutable Streamable wrapper around a StateValue for out and inout use. Its stream methods and
 * TypeCode delegate to StateValueHelper.
 */
package com.gallerel.corba.IT_Activation.ProcessPackage;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class StateValueHolder
    implements Streamable
{
    public StateValue value;

    public StateValueHolder ()
    {
    }


    public StateValueHolder (StateValue initial)
    {
	value = initial;
    }

    public void _read (InputStream i)
    {
	// Decodes the code from the stream and stores the matching shared constant.
	value = StateValueHelper.read (i);
    }


    public void _write (OutputStream o)
    {
	StateValueHelper.write (o,value);
    }


    public TypeCode _type ()
    {
	return StateValueHelper.type ();
    }


}
