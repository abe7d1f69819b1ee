/*
 * Holds a MissingMandatoryProperty for out and inout parameters, and delegates reading, writing
 * and the TypeCode to MissingMandatoryPropertyHelper.
 */
package org.omg.CosTrading;

import org.omg.CORBA.TypeCode;

public final class MissingMandatoryPropertyHolder implements org.omg.CORBA.portable.Streamable
{
	 public MissingMandatoryProperty value;

	 public MissingMandatoryPropertyHolder()
	 {
	 }

	 public MissingMandatoryPropertyHolder(MissingMandatoryProperty initial)
	 {
	   value = initial;
	 }

	 public void _read(org.omg.CORBA.portable.InputStream i)
	 {
	   // Replaces value with a new exception built from the stream, so any earlier instance is no
	   // longer referenced here.
	   value = MissingMandatoryPropertyHelper.read(i);
	 }

	 public TypeCode _type()
	 {
	   return MissingMandatoryPropertyHelper.type();
	 }

	 public void _write(org.omg.CORBA.portable.OutputStream o)
	 {
	   MissingMandatoryPropertyHelper.write(o, value);
	 }
	 
	}
