/*
 * Wraps a CORBA SystemException, directly or through mapSystemException, as this package's
 * internal exception type.
 */
package com.gallerel.jms.core;

import org.omg.CORBA.SystemException;

public class RemoteException
    extends InternalJMSException
{
    public RemoteException(Exception ex) { super(ex); }
    public static RemoteException mapSystemException (SystemException ex) 
    { 
	return new RemoteException(ex);
    }
}
