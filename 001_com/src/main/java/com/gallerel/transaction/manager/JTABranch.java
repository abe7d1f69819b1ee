/*
 * Plain holder that pairs a transaction branch Xid with a resource id and a JNDI name; the
 * XAResource stays null until setXAResource is called, and it is the only field that can change
 * after construction.
 */
package com.gallerel.transaction.manager;

import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

class JTABranch {
	
	public JTABranch(Xid xid, int xarId, String jndiName)
	{
		this.xid = xid;
		this.xarId = xarId;
		this.jndiName = jndiName;
	}
	public String getJndiName() {
		return jndiName;
	}
	public XAResource getXAResource() {
		return xar;
	}
	public int getXAResourceId() {
		return xarId;
	}
	public Xid getXid() {
		return xid;
	}
	public void setXAResource(XAResource xar) {
		this.xar = xar;
	}
	private Xid xid = null;
	private XAResource xar = null;
	private int xarId;
	private String jndiName = null;
}
