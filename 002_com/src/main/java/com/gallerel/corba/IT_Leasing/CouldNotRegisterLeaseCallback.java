/*
 * A user exception with no fields, identified by its repository id.
 */
package com.gallerel.corba.IT_Leasing;

final public class CouldNotRegisterLeaseCallback
	extends org.omg.CORBA.UserException
{
    public CouldNotRegisterLeaseCallback() { super(CouldNotRegisterLeaseCallbackHelper.id()); }
    /**
     * The reason only joins the message after a space; the helper marshals just the id, so the
     * reason is not sent.
     */
    public CouldNotRegisterLeaseCallback(String reason) { super(CouldNotRegisterLeaseCallbackHelper.id() + " " + reason); }
}
