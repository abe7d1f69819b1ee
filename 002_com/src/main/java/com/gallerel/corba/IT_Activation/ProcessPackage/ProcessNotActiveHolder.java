/*
 * A mutable Streamable container for a ProcessNotActive, for out and inout use. Reading, writing
 * and the TypeCode all come from ProcessNotActiveHelper.
 */
package com.gallerel.corba.IT_Activation.ProcessPackage;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ProcessNotActiveHolder
    implements Streamable
{
    public ProcessNotActive value;

    public ProcessNotActiveHolder ()
    {
    }


    public ProcessNotActiveHolder (ProcessNotActive initial)
    {
	value = initial;
    }

    public void _read (InputStream i)
    {
	// Overwrites value with a new instance built from the stream.
	value = ProcessNotActiveHelper.read (i);
    }


    public void _write (OutputStream o)
    {
	ProcessNotActiveHelper.write (o,value);
    }


    public TypeCode _type ()
    {
	return ProcessNotActiveHelper.type ();
    }


}
