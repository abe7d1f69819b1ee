/*
 * Object interface with five operations: advertising a LeaseCallback, which may fail with
 * CouldNotAdvertiseLease; producing a lease id string; withdrawing the advertisement; and
 * reporting acquired or released leases by id.
 */
package com.gallerel.corba.IT_Leasing;

public interface ServerLeaseAgent extends org.omg.CORBA.Object
{
	public void advertise_lease(com.gallerel.corba.IT_Leasing.LeaseCallback lease_callback)
		throws CouldNotAdvertiseLease;

	public String manufacture_lease_id();

	public void withdraw_lease();

	public void lease_acquired(String what);

	public void lease_released(String what);
}  // End interface
