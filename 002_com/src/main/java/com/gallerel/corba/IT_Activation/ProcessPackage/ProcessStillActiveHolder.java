/*
 * Holds a ProcessStillActive in a mutable Streamable so it can serve as an out or inout value. Its
 * stream methods and TypeCode all delegate to ProcessStillActiveHelper.
 */
package com.gallerel.corba.IT_Activation.ProcessPackage;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ProcessStillActiveHolder
    implements Streamable
{
    public ProcessStillActive value;

    public ProcessStillActiveHolder ()
    {
    }


    public ProcessStillActiveHolder (ProcessStillActive initial)
    {
	value = initial;
    }

    public void _read (InputStream i)
    {
	// Replaces value with a newly decoded instance taken from the stream.
	value = ProcessStillActiveHelper.read (i);
    }


    public void _write (OutputStream o)
    {
	ProcessStillActiveHelper.write (o,value);
    }


    public TypeCode _type ()
    {
	return ProcessStillActiveHelper.type ();
    }


}
