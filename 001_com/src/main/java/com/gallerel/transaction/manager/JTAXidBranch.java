package com.gallerel.transaction.manager;

import com.gallerel.transaction.manager.xa.XidImpl;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.transaction.SystemException;
import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;

/**
 * Class is used to link together the association between a Xid representing
 * an OTS subordinate transaction branch and the various XAResources exported
 * out of the virtual machine for the participants in that subordinate tree.
 *
 */
class JTAXidBranch
{
    /**
     * Construct a JTAXidBranch associating an initial XAResource with an
     * id. A JTAXidBranch can contain one or many associations between Xid
     * representing a subtransaction tree and one or more XAResources
     * representing the resources participating in that tree.
     *
     * @param xid The Xid representing an OTS subtransaction branch.
     * @param xar The XAResource representing the resource participating in
     *            that branch of the OTS transaction tree.
     * @param xarId The id of the xar.
     */
    public JTAXidBranch(XidImpl xid, XAResource xar, int xarId)
    {
        //Set the Xid
        this.xid = xid;

        //Add this resource to the table
        addResource(xar, xarId);
    }

    /**
     * Add a resource class to the initialised branch. If more than one XAR is
     * exported per VM, then the tableId number must be different to signify
     * the difference between each XAR.
     *
     * @param xar The XAResource representing the resource in the transaction.
     * @param xarId The id of the xar.
     */
    public boolean addResource(XAResource xar, int xarId)
    {
        // Keys wrap the int so that equality is by value and not by identity.
        ResourceIdWrapper id = new ResourceIdWrapper(xarId);
        //Use a flag to signify success or failure
        boolean result = false;
        // Check and put are done under one lock so that a duplicate id never replaces the first
        // resource. A duplicate returns false and leaves the table unchanged.
        synchronized (xarTable)
        {
            if (!xarTable.containsKey(id))
            {
                xarTable.put(id, xar);
                result = true;
            }
        }
        return result;
    }

    /**
     * Get the Xid of the JTAXidBranch. All resources registered with the
     * JTAXidBranch have a Xid of this value.
     *
     * @return The Xid representing a subtransaction branch in the OTS
     * subtransaction tree.
     */
    public XidImpl getXid()
    {
        return xid;
    }

    /**
     * Find a resource based on the id of the xar that registered it.
     *
     * @param xarId The id of the xar.
     * @return The XAResource registered with the JTAXidBranch.
     */
    public XAResource lookupResource(int xarId)
    {
        ResourceIdWrapper id = new ResourceIdWrapper(xarId);
        XAResource xar = null;
        synchronized  (xarTable)
        {
            xar = (XAResource)xarTable.get(id);
        }
        return xar;
    }

    /**
     * Remove a resource based on the id of the xar that registered it.
     *
     * @param xarId The id of the xar.
     * @return A flag representing the success or failure of the removal.
     */
    public boolean removeResource(int xarId)
    {
        ResourceIdWrapper id = new ResourceIdWrapper(xarId);
        //Use a flag to signify success or failure
        boolean result = false;
        synchronized  (xarTable)
        {
            // A present key always maps to a non-null value, since null resources only come from a
            // null xar passed to addResource. A null mapping would therefore count as not present
            // here.
            XAResource obj = (XAResource)xarTable.get(id);
            if (obj != null)
            {
                xarTable.remove(id);
                result = true;
            }
        }
        return result;
    }

    /**
     * Test if a resource is registered with the JTAXidBranch.
     *
     * @param xar The XAResource to look for.
     * @return Is it registered ?
     * @exception SystemException
     *     Some error occured during the processing of the XAResource
     *     references.
     *
     */
    public boolean resourceExists(XAResource xar)
        throws SystemException
    {
        //Use a flag to signify success or failure
        boolean result = false;
        try
        {
            // Iterates while holding the xarTable lock, like the other accessors.
            synchronized (xarTable)
            {
            Collection c = xarTable.values();
            for (Iterator i = c.iterator(); i.hasNext(); )
            {
                XAResource otherXAR = (XAResource)i.next();
                // Matches by resource manager identity via isSameRM and not by object or id, so a
                // different XAResource for the same RM counts as existing.
                if (otherXAR.isSameRM(xar) == true)
                {
                    result = true;
                    break;
                }
            }
            }
        }
        catch (XAException xa)
        {
            xa.printStackTrace();
            // The XAException detail is only printed; the SystemException thrown carries no
            // message.
            throw new SystemException();
        }
        return result;
    }

    /**
     * Get the size of this Xid branch, measured in terms of the number
     * of resources registered.
     */
    public int size()
    {
        // Read without the lock, so the value may be stale under concurrent updates.
        return xarTable.size();
    }

    /**
     * Internal HashMap table used to associate the id of the xar with
     * the XAResource it represents.
     */
    public HashMap xarTable = new HashMap();

    /**
     * Xid representing an OTS subordinate tree.
     */
    private XidImpl xid;
}
