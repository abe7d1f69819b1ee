/*
 * Streamable holder for a DynamicPropEval object reference, handing all marshalling and its
 * TypeCode to DynamicPropEvalHelper.
 */
package org.omg.CosTradingDynamic;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

//
// Holder class decl for interface 'DynamicPropEval'.
//

public final class DynamicPropEvalHolder implements Streamable
{
	 public DynamicPropEval value; 
	 public DynamicPropEvalHolder()
	{} 
	 public DynamicPropEvalHolder(DynamicPropEval initial)
	{
		 value = initial;
	}

	 public void _read(InputStream i)
	{
		 // A nil reference on the wire leaves value null, because the helper narrows only non-null
		 // objects.
		 value = DynamicPropEvalHelper.read(i);
	}

	 public TypeCode _type()
	{
		 return DynamicPropEvalHelper.type();
	}

	 public void _write(OutputStream o)
	{
		 DynamicPropEvalHelper.write(o,value);
	}
} // class DynamicPropEvalHolder
