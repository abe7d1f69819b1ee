/*
 * Delegation variant of the skeleton: every Process operation forwards to a ProcessOperations
 * object held in _delegate, so an implementation need not extend ProcessPOA. Requests still enter
 * through the inherited _invoke and static handlers, which call these forwarders on this object. A
 * POA given at construction replaces the default POA.
 */
package com.gallerel.corba.IT_IMRAdmin;

import com.gallerel.corba.IT_IMRAdmin.ProcessPackage.StartupMode;
import com.gallerel.corba.IT_LocationCommon.CreateProcessFailed;
import com.gallerel.corba.IT_LocationCommon.DestroyType;
import com.gallerel.corba.IT_LocationCommon.HasReferences;
import com.gallerel.corba.IT_LocationCommon.StartProcessFailed;
import com.gallerel.corba.IT_LocationCommon.StartUpInformation;

import org.omg.PortableServer.POA;

public class ProcessPOATie extends ProcessPOA {

	/**
	 * Target of every forwarded call. It can be swapped at any time through
	 * _delegate(ProcessOperations); if it is null, each operation throws NullPointerException.
	 */
	private ProcessOperations _delegate;

	private POA _poa;

	public ProcessPOATie(ProcessOperations delegate) {
		_delegate = delegate;
	}

	public ProcessPOATie(ProcessOperations delegate, POA poa) {
		_delegate = delegate;
		_poa = poa;
	}

	/**
	 * With the one-argument constructor _poa stays null, so the inherited default POA is returned.
	 */
	public POA _default_POA() {
		if (_poa != null) {
			return _poa;
		} else {
			return super._default_POA();
		}
	}

	public ProcessOperations _delegate() {
		return _delegate;
	}

	public void _delegate(ProcessOperations delegate) {
		_delegate = delegate;
	}


	// Operation description

	public String description() {
		return _delegate.description();
	}

	public void description(String _val) {
		_delegate.description(_val);
	}

	public void destroy(DestroyType type_)
			throws HasReferences {
		// HasReferences passes through unchanged, and the inherited _destroy_static handler turns
		// it into an exception reply.
		_delegate.destroy(type_);
	}

	public String host() {
		return _delegate.host();
	}

	public ORB[] list_orbs() {
		return _delegate.list_orbs();
	}

	public String monitored_by() {
		return _delegate.monitored_by();
	}

	public void monitored_by(String _val) {
		_delegate.monitored_by(_val);
	}

	public String name() {
		return _delegate.name();
	}

	public void start() throws CreateProcessFailed,
			StartProcessFailed {
		_delegate.start();
	}

	public StartUpInformation startup_info() {
		return _delegate.startup_info();
	}

	public void startup_info(StartUpInformation _val) {
		_delegate.startup_info(_val);
	}

	public StartupMode startup_mode() {
		return _delegate.startup_mode();
	}

	public void startup_mode(StartupMode _val) {
		_delegate.startup_mode(_val);
	}

}
