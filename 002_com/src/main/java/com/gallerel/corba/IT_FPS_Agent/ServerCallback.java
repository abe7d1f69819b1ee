/*
 * Remote reference type for the callback object, joining its ping operation with CORBA object
 * behavior.
 */
package com.gallerel.corba.IT_FPS_Agent;

public interface ServerCallback
    extends ServerCallbackOperations, 
	    org.omg.CORBA.Object,
	    org.omg.CORBA.portable.IDLEntity

{
} // interface ServerCallback
