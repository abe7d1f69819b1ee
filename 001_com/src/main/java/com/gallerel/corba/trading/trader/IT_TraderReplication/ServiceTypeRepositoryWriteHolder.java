/*
 * Out and inout parameter wrapper for a ServiceTypeRepositoryWrite reference, letting the ORB
 * stream the held value in place through the helper.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.portable.Streamable;

final public class ServiceTypeRepositoryWriteHolder implements Streamable {
	/**
	 * Replaced by _read; _write sends whatever it holds at that moment.
	 */
	public com.gallerel.corba.trading.trader.IT_TraderReplication.ServiceTypeRepositoryWrite value;

	public ServiceTypeRepositoryWriteHolder() {
	}

	public void _read(org.omg.CORBA.portable.InputStream _stream) {
		value = ServiceTypeRepositoryWriteHelper.read(_stream);
	}

	public org.omg.CORBA.TypeCode _type() {
		return ServiceTypeRepositoryWriteHelper.type();
	}

	public void _write(org.omg.CORBA.portable.OutputStream _stream) {
		ServiceTypeRepositoryWriteHelper.write(_stream, value);
	}

	public ServiceTypeRepositoryWriteHolder(
			com.gallerel.corba.trading.trader.IT_TraderReplication.ServiceTypeRepositoryWrite initial) {
		value = initial;
	}
}
