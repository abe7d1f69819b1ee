/*
 * Holds an OfferIdIterator reference for out and inout parameters, and delegates each stream
 * operation and the TypeCode to OfferIdIteratorHelper.
 */
package org.omg.CosTrading;

import org.omg.CORBA.TypeCode;

public final class OfferIdIteratorHolder implements org.omg.CORBA.portable.Streamable
{
	 public OfferIdIterator value;

	 public OfferIdIteratorHolder()
	 {
	 }

	 public OfferIdIteratorHolder(OfferIdIterator initial)
	 {
	   value = initial;
	 }

	 public void _read(org.omg.CORBA.portable.InputStream i)
	 {
	   // Reading goes through narrow, so a reference of the wrong type raises BAD_PARAM here.
	   value = OfferIdIteratorHelper.read(i);
	 }

	 public TypeCode _type()
	 {
	   return OfferIdIteratorHelper.type();
	 }

	 public void _write(org.omg.CORBA.portable.OutputStream o)
	 {
	   OfferIdIteratorHelper.write(o, value);
	 }
	 
	}
