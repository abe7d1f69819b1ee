/*
 * Holds a NotImplemented exception for out and inout parameters, and delegates each stream
 * operation and the TypeCode to NotImplementedHelper.
 */
package org.omg.CosTrading;

import org.omg.CORBA.TypeCode;

public final class NotImplementedHolder implements org.omg.CORBA.portable.Streamable
{
	 public NotImplemented value;

	 public NotImplementedHolder()
	 {
	 }

	 public NotImplementedHolder(NotImplemented initial)
	 {
	   value = initial;
	 }

	 public void _read(org.omg.CORBA.portable.InputStream i)
	 {
	   // Each read puts a fresh exception in place of any earlier value.
	   value = NotImplementedHelper.read(i);
	 }

	 public TypeCode _type()
	 {
	   return NotImplementedHelper.type();
	 }

	 public void _write(org.omg.CORBA.portable.OutputStream o)
	 {
	   NotImplementedHelper.write(o, value);
	 }
	 
	}
