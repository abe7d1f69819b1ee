/*
 * Holds an OfferIterator reference for out and inout parameters, and delegates each stream
 * operation and the TypeCode to OfferIteratorHelper.
 */
package org.omg.CosTrading;

import org.omg.CORBA.TypeCode;

public final class OfferIteratorHolder implements org.omg.CORBA.portable.Streamable
{
	 public OfferIterator value;

	 public OfferIteratorHolder()
	 {
	 }

	 public OfferIteratorHolder(OfferIterator initial)
	 {
	   // Stores the reference as given, without narrowing it.
	   value = initial;
	 }

	 public void _read(org.omg.CORBA.portable.InputStream i)
	 {
	   value = OfferIteratorHelper.read(i);
	 }

	 public TypeCode _type()
	 {
	   return OfferIteratorHelper.type();
	 }

	 public void _write(org.omg.CORBA.portable.OutputStream o)
	 {
	   OfferIteratorHelper.write(o, value);
	 }
	 
	}
