/*
 * Remote reference type combining the callback operations with CORBA Object.
 */
package com.gallerel.corba.IT_Leasing;

public interface LeaseCallback
	extends org.omg.CORBA.Object,
		LeaseCallbackOperations, 
		org.omg.CORBA.portable.IDLEntity
{
}
