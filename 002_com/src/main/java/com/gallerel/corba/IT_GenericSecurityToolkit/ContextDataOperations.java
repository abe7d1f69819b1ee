/*
 * Declares no operations, so ContextData adds none beyond org.omg.CORBA.Object.
 */
package com.gallerel.corba.IT_GenericSecurityToolkit;

public interface ContextDataOperations 
{
} // interface ContextDataOperations
