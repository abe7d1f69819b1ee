/*
 * Ties JTA XAResources to OTS Resource objects and tracks them per transaction in a JTAXidRegister
 * keyed by global transaction id. enlistResource creates or finds the transaction's JTAXidBranch
 * and gives each new XAResource a numeric id. It packs the Xid, that id and the JNDI name into a
 * POA object id and registers a reference with that id at the coordinator, so later OTS calls
 * reach JTAResourceImpl carrying it. delistResource, suspend and resume drive end and start on the
 * enlisted resources. getCurrentResource decodes an object id back into a JTABranch and finds its
 * XAResource in the register, or through JNDI, while removeResource drops resources and then empty
 * transactions.
 */
package com.gallerel.transaction.manager;

import com.gallerel.datasource.IT_XAResource;
import com.gallerel.transaction.manager.xa.XidImpl;

import java.sql.SQLException;
import java.util.Iterator;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.XADataSource;
import javax.transaction.RollbackException;
import javax.transaction.SystemException;
import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;

import org.omg.CORBA.CompletionStatus;
import org.omg.CosTransactions.Coordinator;
import org.omg.CosTransactions.Resource;
import org.omg.CosTransactions.ResourceHelper;
import org.omg.CosTransactions.otid_t;

/**
 * Maintains relation between XAResources and OTS resources.
 * Ensures that there is a 1->1 relationship between the XAResource
 * and a OTS resource and there is a many -> 1 relationship between
 * XAResources and transactions.
 */
class JTAResourceManager {
    
    /**
     * Supplies the resource POA, the internal ORB and the logging calls used throughout.
     */
    private JTAManagerPerORBState perORBState = null;
    /**
     * One entry per transaction, looked up either by otid or by the Xid's global transaction id;
     * each entry holds that transaction's XAResources keyed by resource id.
     */
    private JTAXidRegister         xidRegister   = null;

    //=================================================================================

    public JTAResourceManager(JTAManagerPerORBState perORBState) {
        this.perORBState = perORBState;
        xidRegister   = new JTAXidRegister();
    }

    //=================================================================================

    /**
     * Caches the XAResources and associate the XAResource with the proper transaction.
     * In the case where a new xid has been propagated to this thread, an association is
     * created in the process. We return whether the XAResource enlistment succeeded, which
     * is currently always the case.
     */
    public boolean enlistResource(XAResource resource, otid_t otid, Coordinator coordinator)
        throws RollbackException, SystemException {

        boolean         enlisted      = false;
        // Starts as TMNOFLAGS; only the branch for an already-enlisted resource adds TMJOIN.
        int             flags     = XAResource.TMNOFLAGS;
        JTAXidBranch   branch    = null;
        String          jndiName  = null;
        
        // jndiName stays null for resources that are not IT_XAResource; it travels inside the
        // object id and is what recover later looks up.
        if (resource instanceof IT_XAResource) {
            jndiName = ((IT_XAResource)resource).jndiName();
        }
        
        // Three cases follow: no entry for the transaction yet, the resource already belongs to
        // the entry, or a new resource joins an existing entry.
        branch = xidRegister.lookup(otid);
        if (branch == null) { // the xid isn't associate with an XAResource as yet
            XidImpl    xid      = new XidImpl(otid);
            // The resource id is the hash of a new VMID; it keys the resource inside the branch
            // and is embedded in the object id, so decoding the id later finds the same
            // XAResource.
            int        resourceId   
                = (new java.rmi.dgc.VMID()).hashCode();
            Resource   tempResource 
                = null;
            
            branch = new JTAXidBranch(xid, resource, resourceId);
            // Inserted before registration and start, so lookups for this otid find the entry from
            // now on, including if the following steps throw.
            xidRegister.insert(xid.getGlobalTransactionId(), branch);
            byte[] object_id = JTAResourceUtils.toObjectId(xid, resourceId, jndiName);
            // The coordinator learns of the resource before XA work starts on it; registration
            // failures surface as SystemException or RollbackException.
            tempResource = registerResource(coordinator, object_id);
            
            try {
                // TMNOFLAGS opens a new association with the branch; an XAException is logged and
                // rethrown as a JTA SystemException.
                resource.start(xid, flags);
            } catch (XAException ex) {
                ex.printStackTrace();
                perORBState.ots_logging2((short) 0x20, 228, "<%0> for xid <%1>", 
                                         XAExceptionHelper.toString(ex), xid.toString());
                throw new SystemException(XAExceptionHelper.toString(ex));
            }
            
            // The guard avoids converting the reference with object_to_string unless level 0x01
            // logging is on.
            if (perORBState.logging((short) 0x01)) {
                perORBState.ots_logging3((short) 0x01, 205, 
                                         "Enlisted Resource <%0> for resource <%1> into transaction <%2> : TMNOFLAGS",
                                         perORBState.jta_internal_orb().object_to_string(tempResource), 
                                         resource.toString(),
                                         branch.getXid().toString());
            }
            
            enlisted = true;
            
        } else {
            
            // A resource already in the entry is restarted with TMJOIN on the same Xid, and no
            // second OTS Resource is registered for it.
            if (branch.resourceExists(resource)) {// the xar has already been enlisted in the tx
                flags = (flags | XAResource.TMJOIN);
                try {
                    resource.start (branch.getXid(), flags);
                } catch (XAException ex) {
                    perORBState.ots_logging2((short) 0x20, 228, "<%0> for xid <%1>", 
                                             XAExceptionHelper.toString(ex), branch.getXid().toString());
                    throw new SystemException(XAExceptionHelper.toString(ex));
                }

                perORBState.ots_logging2((short) 0x01, 205, 
                                         "Enlisted Resource <%0> into transaction <%1> : TMJOIN", 
                                         resource.toString(), branch.getXid().toString());

                enlisted = true;

            } else { // a new resource for the existing xid
                // A further resource in a known transaction gets its own id and its own OTS
                // Resource, sharing the entry's Xid, so the coordinator sees one Resource per
                // XAResource.
                int        resourceId   
                    = (new java.rmi.dgc.VMID()).hashCode();
                
                branch.addResource(resource, resourceId);
                byte[] object_id = JTAResourceUtils.toObjectId(branch.getXid(), resourceId, jndiName);
                Resource tempResource 
                    = registerResource(coordinator, object_id);
                try {
                    resource.start(branch.getXid(), flags);
                    
                } catch (XAException ex) {
                    perORBState.ots_logging2((short) 0x20, 228, "<%0> for xid <%1>", 
                                             XAExceptionHelper.toString(ex), branch.getXid().toString());
                    throw new SystemException(XAExceptionHelper.toString(ex));
                }
                
                if (perORBState.logging((short) 0x01)) {
                    perORBState.ots_logging3((short) 0x01, 205, 
                                             "Enlisted Resource <%0> into transaction <%1> : TMJOIN",
                                             perORBState.jta_internal_orb().object_to_string(tempResource), 
                                             resource.toString(),
                                             branch.getXid().toString());
                }

                enlisted = true;
            }
        }
        
        return enlisted;
    }

    //=================================================================================

    /**
     * Helper method which wraps the common registration code.
     */
    private Resource registerResource(Coordinator coordinator, byte[] object_id) 
        throws RollbackException, SystemException {
            
        Resource tempResource = null;
                    
        try {
            // Creates a reference for the given object id on the resource POA without activating a
            // servant; the id comes back through POACurrent when the coordinator calls it.
            tempResource 
                = ResourceHelper.narrow(perORBState.jta_resource_poa().
                                        create_reference_with_id(object_id, 
                                                                 ResourceHelper.id()));
                                    
            coordinator.register_resource(tempResource);
                                    
        } catch (org.omg.CosTransactions.Inactive ex) {
            perORBState.ots_logging1((short) 0x20, 229, "CORBA Exception <%0> raised", 
                                      ex.toString());
            throw new SystemException(ex.toString());
                                    
        } catch (org.omg.CORBA.IMP_LIMIT ex) {
            perORBState.ots_logging1((short) 0x01, 229, "CORBA Exception <%0> raised", 
                                      ex.toString());
            throw new SystemException(ex.toString());
                                    
        } catch (org.omg.CORBA.TRANSACTION_ROLLEDBACK ex) {
            ex.printStackTrace();
            perORBState.ots_logging1((short) 0x01, 229, "CORBA Exception <%0> raised", 
                                      ex.toString());
            throw new RollbackException(ex.toString());
                                    
        } catch(org.omg.CORBA.SystemException ex) {
            perORBState.ots_logging1((short) 0x20, 229, "CORBA Exception <%0> raised", 
                                      ex.toString());
            throw new SystemException(ex.toString());
        }
        
        return tempResource;
    }

    //=================================================================================

    /**
     * The delist call comes from the transaction manager, it states that a given xar has
     * been associated with a xid. This method is called when either the transaction enter
     * suspended state, or a resource is unilaterally removed from the transaction. If this
     * is the case, then we locate the Xid->xar reference and make the appropriate flag change.
     * We return whether the resource delist was successful.
     */
    public boolean delistResource(XAResource resource, int flags, otid_t otid)
        throws SystemException {

        XAException exception = null;
        JTAXidBranch branch = xidRegister.lookup(otid);
        boolean delisted = false;

        // Returns false without calling end when the transaction has no entry or the resource is
        // not part of it.
        if (branch != null && branch.resourceExists(resource)) {
            try {
                // The caller's flags are passed through unchanged, e.g. TMSUCCESS, TMFAIL or
                // TMSUSPEND.
                resource.end(branch.getXid(), flags);
            } catch (XAException ex) {
                ex.printStackTrace();
                perORBState.ots_logging2((short) 0x20, 228, "<%0> for xid <%1>", 
                                         XAExceptionHelper.toString(ex), branch.getXid().toString());
                throw new SystemException(XAExceptionHelper.toString(ex));
            }

            perORBState.ots_logging2((short) 0x01, 206, 
                                     "Delisted Resource <%0> from transaction <%1>",
                                     resource.toString(), branch.getXid().toString());
            delisted = true;
        }
        
        return delisted;
    }

    //=================================================================================

    /**
     * Suspends every XAResource associated with the given transaction.
     */
    public void suspend(otid_t otid) throws SystemException {
        
        XAException exception = null;
        JTAXidBranch   branch    = xidRegister.lookup(otid);
        
        if (branch != null) {
            // Ends every XAResource of the transaction with TMSUSPEND; the first XAException stops
            // the loop and is rethrown, so later resources are left as they were.
            Iterator iterator = branch.xarTable.values().iterator();
            while (iterator.hasNext()) {
                XAResource resource = null;
                
                try {
                    resource = (XAResource)iterator.next();
                    resource.end(branch.getXid(), XAResource.TMSUSPEND );
                    perORBState.ots_logging2((short) 0x01, 206, 
                                             "Delisted Resource <%0> from transaction <%1>",
                                             resource.toString(), branch.getXid().toString());
                } catch (XAException ex) {
                    ex.printStackTrace();
                    perORBState.ots_logging2((short) 0x20, 228, "<%0> for xid <%1>", 
                                             XAExceptionHelper.toString(ex), branch.getXid().toString());
                    throw new SystemException(XAExceptionHelper.toString(ex));
                }
            }
        }
    }

    //=================================================================================

    public void resume(otid_t otid) throws SystemException {
        
        XAException exception = null;
        
        JTAXidBranch   branch    = xidRegister.lookup(otid);
        if (branch != null) {
            Iterator iterator = branch.xarTable.values().iterator();
            while (iterator.hasNext()) {
                XAResource resource = null;
                
                try {
                    resource = (XAResource)iterator.next();
                    // The mirror of suspend: each resource of the transaction is restarted with
                    // TMRESUME, stopping at the first failure.
                    resource.start(branch.getXid(), XAResource.TMRESUME);
                    perORBState.ots_logging2((short) 0x01, 205, 
                                             "Enlisted Resource <%0> into transaction <%1> : TMRESUME",
                                             resource.toString(), branch.getXid().toString());
                } catch (XAException ex) {
                    ex.printStackTrace();
                    perORBState.ots_logging2((short) 0x20, 228, "<%0> for xid <%1>", 
                                             XAExceptionHelper.toString(ex), branch.getXid().toString());
                    throw new SystemException(XAExceptionHelper.toString(ex));
                }
            }
        }
    }

    //=================================================================================

    /**
     * Removes a resource from the resource manager.
     */
    public void removeResource(byte[] object_id) {
        
        // Decodes the object id and removes that resource id from its transaction's entry; when
        // the last resource goes, the whole entry is removed; if no entry exists, nothing happens.
        JTABranch resource 
            = JTAResourceUtils.fromObjectId(object_id);
        JTAXidBranch branch
            = xidRegister.lookup(resource.getXid().getGlobalTransactionId());
        
        if (branch != null) {
            branch.removeResource(resource.getXAResourceId());
            if (0 == branch.size()) {
                xidRegister.remove(resource.getXid().getGlobalTransactionId());
            }
        }
    }

    //==========================================================

    /**
     * Obtain the current resource with the given object id.  Cache it's xa resource
     * inside the JTABranch
     */
    public JTABranch getCurrentResource(byte[] object_id, boolean allowRecovery) {
        
        JTABranch      resource 
            = JTAResourceUtils.fromObjectId(object_id);
        
        XAResource     xar  
            = null;
        
        JTAXidBranch   branch   
            = xidRegister.lookup(resource.getXid().getGlobalTransactionId());
        
        if (branch != null) {
            // With an entry present, the resource id selects the XAResource; it may be null if
            // already removed, which leads to OBJECT_NOT_EXIST below.
            xar = branch.lookupResource(resource.getXAResourceId());
        } else if (allowRecovery && !(resource.getJndiName().equals("it_dummy"))) {
            xar = recover(resource.getJndiName());
        }

        if (xar != null) {
            // Stored on the decoded JTABranch so the caller reads the XAResource and Xid from one
            // object.
            resource.setXAResource(xar);    // cache the xar in the JTABranch
        } else {
            perORBState.ots_logging2((short) 0x20, 228, "<%0> for xid <%1>", 
                                     "Unable to find XAResource", resource.getXid().toString());
            // Raised when neither the register nor recovery produced an XAResource;
            // JTAResourceImpl lets it reach the coordinator.
            throw new org.omg.CORBA.OBJECT_NOT_EXIST(1230245440, 
                                                     CompletionStatus.COMPLETED_YES);
        }
            
        return resource;
    }
    
    /**
     * If we are reacting to a request from a previous run of the VM, and thus the map has
     * been cleared, then if the resource is a non-dummy resource, that is the JNDI name is
     * set, we know it is recoverable.
     */
    private XAResource recover(String jndiName) {
        XAResource xar = null;

        // Looks up the XADataSource by JNDI name and takes the XAResource of a new XAConnection; a
        // NamingException or SQLException is logged and null is returned, which getCurrentResource
        // turns into OBJECT_NOT_EXIST.
        try {
            // Retrieve the XADataSource and get the XAResource for JTA
            InitialContext ctx = new InitialContext();
            XADataSource source = (XADataSource) ctx.lookup(jndiName);
            try {
                xar  = source.getXAConnection().getXAResource();
            } catch (SQLException ex) {
                perORBState.ots_logging1((short) 0x20, 227, "<%0> for xid <%1>", ex.toString());
            }
        } catch (NamingException ex) {
            perORBState.ots_logging2((short) 0x20, 226, "Exception <%0> raised with looking up <%1>", 
                                     ex.toString(),jndiName);
        }

        return xar;
    }
}
