/*
 * Records one transaction branch. The Xid, resource id and JNDI name are fixed when it is
 * constructed. The XAResource is attached later, so getXAResource returns null until setXAResource
 * is called.
 */
package com.gallerel.transaction.manager;

import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

class JTABranch
{
    private Xid xid = null;
    private XAResource xar = null;
    private int xarId;
    private String jndiName = null;

    public JTABranch(Xid xid, int xarId, String jndiName)
    {
        this.xid = xid;
        this.xarId = xarId;
        this.jndiName = jndiName;
    }
  
    public void setXAResource(XAResource xar)
    {
        this.xar = xar;
    }

    public XAResource getXAResource()
    {
        return xar;
    }

    public Xid getXid()
    {
        return xid;
    }

    public int getXAResourceId()
    {
        return xarId;
    }

    public String getJndiName()
    {
        return jndiName;
    }

}
