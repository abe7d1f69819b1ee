/*
 * Adds CORBA object identity to the settings operations, so references can travel on streams.
 */
package com.gallerel.corba.IT_GenericSecurityToolkit;

public interface SecurityContext extends SecurityContextOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
