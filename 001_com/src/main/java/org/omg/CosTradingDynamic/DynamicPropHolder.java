/*
 * Streamable holder for a DynamicProp struct value, so it can travel through out or inout
 * parameters; each method forwards to DynamicPropHelper.
 */
package org.omg.CosTradingDynamic;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

//
// Holder class decl for struct 'DynamicProp'
//

public final class DynamicPropHolder implements Streamable
{
	 public DynamicProp value; 

	 public DynamicPropHolder()
	{ } 

	 public DynamicPropHolder(DynamicProp _s)
	{ 
		value = _s;
	} 

	 public void _read(InputStream _is)
	{ 
		// Overwrites value with a newly built struct instead of filling the old instance.
		value = DynamicPropHelper.read( _is );
	} 

	 public TypeCode _type()
	{ 
		return DynamicPropHelper.type();
	} 

	 public void _write(OutputStream _os)
	{ 
		DynamicPropHelper.write( _os, value );
	} 
} // class DynamicPropHolder
