/*
 * Wraps a real XAResource and forwards each XA operation to it unchanged, adding a JNDI name and a
 * description accessor. isSameRM unwraps another wrapper first, so two wrappers around resources
 * of the same manager compare through the underlying resources.
 */
package com.gallerel.datasource;

import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

public class IT_XAResourceImpl implements XAResource, IT_XAResource {
	private String	m_datasourceJndiName;
	private String	m_datasourceDescription;
	/**
	 * The wrapped resource. All XA calls are passed to it, and realXAResource exposes it so other
	 * wrappers can unwrap this one.
	 */
	private XAResource	m_xar = null;
	public IT_XAResourceImpl(XAResource xar,String datasourceJndiName){
		m_xar = xar;
		m_datasourceJndiName = datasourceJndiName;
	}
	public void commit(Xid xid, boolean one_phase) throws XAException {
		m_xar.commit(xid,one_phase);
	}
	public String description() {
		return m_datasourceDescription;
	}
	public void end(Xid xid, int flags) throws XAException {
		m_xar.end(xid,flags);
	}
	public void forget(Xid xid) throws XAException {
		m_xar.forget(xid);		
	}
	public int getTransactionTimeout() throws XAException {
		return m_xar.getTransactionTimeout();
	}
	public boolean isSameRM(XAResource resource) throws XAException {
		XAResource xar = resource;
		// Unwrap another wrapper so the delegate compares two real resources rather than being
		// handed a wrapper object.
		if(resource instanceof IT_XAResourceImpl) {
			xar = ((IT_XAResourceImpl) resource).realXAResource();
		}
		return m_xar.isSameRM(xar);
	}
	public String jndiName() {
		return m_datasourceJndiName;
	}
	public int prepare(Xid xid) throws XAException {
		return m_xar.prepare(xid);
	}
	public XAResource realXAResource() {
		return m_xar;
	}
	public Xid[] recover(int flag) throws XAException {
		return m_xar.recover(flag);
	}
	public void rollback(Xid xid) throws XAException {
		m_xar.rollback(xid);
	}
	public boolean setTransactionTimeout(int timeout) throws XAException {
		return m_xar.setTransactionTimeout(timeout);
	}
	public void start(Xid xid, int flags) throws XAException {
		m_xar.start(xid,flags);	
	}
}
