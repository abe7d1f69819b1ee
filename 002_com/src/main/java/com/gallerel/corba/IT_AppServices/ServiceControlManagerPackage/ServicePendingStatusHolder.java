/*
 * Lets a ServicePendingStatus travel as an out or inout argument, handing reading, writing and the
 * TypeCode to ServicePendingStatusHelper.
 */
package com.gallerel.corba.IT_AppServices.ServiceControlManagerPackage;

import org.omg.CORBA.TypeCode;

public final class ServicePendingStatusHolder
	implements org.omg.CORBA.portable.Streamable {

	/**
	 * Null until the constructor or _read sets it; _write calls value() on it, so set it first.
	 */
	public ServicePendingStatus value = null;

	public ServicePendingStatusHolder() {
	}

	public ServicePendingStatusHolder(ServicePendingStatus initial) {
		value = initial;
	}

	public void _read(org.omg.CORBA.portable.InputStream input) {
		value = ServicePendingStatusHelper.read(input);
	}

	public void _write(org.omg.CORBA.portable.OutputStream output) {
		ServicePendingStatusHelper.write(output, value);
	}

	public TypeCode _type() {
		return ServicePendingStatusHelper.type();
	}
}
