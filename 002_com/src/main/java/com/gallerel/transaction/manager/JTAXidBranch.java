/*
 * Holds the XA resources enlisted under one transaction branch, whose XidImpl is fixed at
 * construction, keyed by an int resource id. The constructor enlists the first resource, so a new
 * branch always holds one entry. Later registrations keep the first resource given for an id.
 * resourceExists checks by resource manager rather than by id.
 */
package com.gallerel.transaction.manager;

import com.gallerel.transaction.manager.xa.XidImpl;

import java.util.HashMap;
import java.util.Iterator;

import javax.transaction.SystemException;
import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;

class JTAXidBranch {
    /**
     * Keys are ResourceIdWrapper and values are XAResource; the map itself is the lock for add,
     * remove, lookup and resourceExists, while size reads it without locking.
     */
    public HashMap xarTable;
    private XidImpl xid;

    public JTAXidBranch(XidImpl xid, XAResource xar, int xarId) {
        this.xarTable = new HashMap();
        this.xid = xid;
        addResource(xar, xarId);
    }

    public boolean addResource(XAResource xar, int xarId) {
        ResourceIdWrapper key = new ResourceIdWrapper(xarId);
        boolean added = false;

        synchronized (this.xarTable) {
            // A duplicate id leaves the resource already stored in place and returns false.
            if (!this.xarTable.containsKey(key)) {
                this.xarTable.put(key, xar);
                added = true;
            }
        }
        return added;
    }

    public boolean removeResource(int xarId) {
        ResourceIdWrapper key = new ResourceIdWrapper(xarId);
        boolean removed = false;

        synchronized (this.xarTable) {
            // An id that is not present returns false and leaves the map unchanged.
            if ((XAResource) this.xarTable.get(key) != null) {
                this.xarTable.remove(key);
                removed = true;
            }
        }
        return removed;
    }

    public XAResource lookupResource(int xarId) {
        ResourceIdWrapper key = new ResourceIdWrapper(xarId);
        XAResource xar = null;

        synchronized (this.xarTable) {
            xar = (XAResource) this.xarTable.get(key);
        }
        return xar;
    }

    public int size() {
        return this.xarTable.size();
    }

    public XidImpl getXid() {
        return this.xid;
    }

    /**
     * Compares by resource manager (isSameRM), not by id, so two ids backed by one manager count
     * as existing. Iteration holds the xarTable lock, like addResource and removeResource.
     */
    public boolean resourceExists(XAResource xar) throws SystemException {
        boolean exists = false;
        XAResource registeredResource = null;

        try {
            synchronized (this.xarTable) {
                Iterator i = this.xarTable.values().iterator();

                while (i.hasNext()) {
                    registeredResource = (XAResource) i.next();
                    if (registeredResource.isSameRM(xar)) {
                        exists = true;
                        break;
                    }
                }
            }
        } catch (XAException xae) {
            // An XAException from isSameRM ends the scan and becomes a JTA SystemException with no
            // cause attached.
            xae.printStackTrace();
            throw new SystemException();
        }
        return exists;

    }

}
