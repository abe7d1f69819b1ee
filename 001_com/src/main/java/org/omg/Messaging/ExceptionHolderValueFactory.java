/*
 * Marker type identifying value factories for ExceptionHolder; it adds no methods.
 */
package org.omg.Messaging;


public interface ExceptionHolderValueFactory extends org.omg.CORBA.portable.ValueFactory
{
} // interface ExceptionHolderValueFactory
