/*
 * Methods a LeaseCallback exposes; renew_lease and acquire_lease declare user exceptions, the
 * other two declare none.
 */
package com.gallerel.corba.IT_Leasing;

public interface LeaseCallbackOperations
{
	void lease_expired(String lease_id);

	void lease_released(String lease_id);

	void renew_lease(String lease_id)
		throws LeaseHasExpired;

	String acquire_lease()
		throws CouldNotAcquireLease;

}
