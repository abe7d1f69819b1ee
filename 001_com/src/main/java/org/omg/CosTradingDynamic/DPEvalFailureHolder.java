/*
 * Streamable holder that lets a DPEvalFailure be passed as an out or inout argument, handing
 * reading, writing and its TypeCode to DPEvalFailureHelper.
 */
package org.omg.CosTradingDynamic;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

//
// Holder class decl for exception 'DPEvalFailure'
//

public final class DPEvalFailureHolder implements Streamable
{
	 public DPEvalFailure value; 
	 public DPEvalFailureHolder()
	{ } 
	 public DPEvalFailureHolder(DPEvalFailure initial)
	{
		 value = initial;
	}

	 public void _read(InputStream i)
	{
		 // Replaces value with a new instance read from the stream.
		 value = DPEvalFailureHelper.read(i);
	}

	 public TypeCode _type()
	{
		 return DPEvalFailureHelper.type();
	}

	 public void _write(OutputStream o)
	{
		 DPEvalFailureHelper.write(o,value);
	}
} // class DPEvalFailureHolder
