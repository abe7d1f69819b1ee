/*
 * Models a status with four members as a fixed set of shared instances, each pairing an int code
 * from 0 to 3 with one object. The constructor is private, so callers can compare values with ==,
 * and from_int turns a code back into its instance.
 */
package com.gallerel.corba.IT_AppServices.ServiceControlManagerPackage;

public class ServicePendingStatus
	implements org.omg.CORBA.portable.IDLEntity {

	public final static int _SERVICE_PENDING_RUN = 0;
	public final static ServicePendingStatus SERVICE_PENDING_RUN = new ServicePendingStatus(_SERVICE_PENDING_RUN);

	public final static int _SERVICE_PENDING_PAUSE = 1;
	public final static ServicePendingStatus SERVICE_PENDING_PAUSE = new ServicePendingStatus(_SERVICE_PENDING_PAUSE);

	public final static int _SERVICE_PENDING_RESUME = 2;
	public final static ServicePendingStatus SERVICE_PENDING_RESUME = new ServicePendingStatus(_SERVICE_PENDING_RESUME);

	public final static int _SERVICE_PENDING_SHUTDOWN = 3;
	public final static ServicePendingStatus SERVICE_PENDING_SHUTDOWN = new ServicePendingStatus(_SERVICE_PENDING_SHUTDOWN);

	public final static ServicePendingStatus IT_ENUM_MAX = new ServicePendingStatus(Integer.MAX_VALUE);

	/**
	 * Unknown codes fall to IT_ENUM_MAX rather than null or an exception: from_int(7) returns the
	 * object whose value() is Integer.MAX_VALUE, not 7.
	 */
	public static ServicePendingStatus from_int(int value) {
		switch (value) {
		case _SERVICE_PENDING_RUN:
			return SERVICE_PENDING_RUN;
		case _SERVICE_PENDING_PAUSE:
			return SERVICE_PENDING_PAUSE;
		case _SERVICE_PENDING_RESUME:
			return SERVICE_PENDING_RESUME;
		case _SERVICE_PENDING_SHUTDOWN:
			return SERVICE_PENDING_SHUTDOWN;
		default:
			return IT_ENUM_MAX;
		}
	}

	public int value() {
		return ___value;
	}

	private ServicePendingStatus(int value) {
			___value = value;
	}

	/**
	 * Returns the shared instance for this code, not a new object.
	 */
	public Object clone() {
		return from_int(___value);
	}

	private int ___value;
}
