/*
 * Keeps the register of active JTA transaction branches: each entry holds the Xid built from a
 * CORBA otid_t and the XAResources enlisted under it. Enlisting, delisting, suspending and
 * resuming drive the matching XA start and end calls. Enlisting a new resource creates a
 * CosTransactions Resource reference whose object id encodes the Xid, a per-resource id and the
 * JNDI name, and registers it with the transaction's coordinator. The coordinator's completion
 * calls come back with that object id, which getCurrentResource decodes to find the XAResource and
 * removeResource uses to drop it. A branch missing from the register can be rebuilt from its JNDI
 * name when the caller allows recovery.
 */
package com.gallerel.transaction.manager;

import com.gallerel.datasource.IT_XAResource;
import com.gallerel.transaction.manager.xa.XidImpl;

import java.rmi.dgc.VMID;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.XAConnection;
import javax.sql.XADataSource;
import javax.transaction.RollbackException;
import javax.transaction.SystemException;
import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.IMP_LIMIT;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CORBA.TRANSACTION_ROLLEDBACK;
import org.omg.CosTransactions.Coordinator;
import org.omg.CosTransactions.Inactive;
import org.omg.CosTransactions.Resource;
import org.omg.CosTransactions.ResourceHelper;
import org.omg.CosTransactions.otid_t;

/**
  * The JTA Resource Manager maintains a registry of the
  * association between transaction ids (XIDs) and RMs.
  *
  * @see JTAXidBranch
  * @see JTABranch
  * @see XidImpl
  */

class JTAResourceManager
{
    /**
     * The JTA per orb state
     */
    private JTAManagerPerORBState perORBState = null;

    /**
     * The transaction branch table
     */
    private JTAXidRegister xidRegister = null;


    /**
     * Construct the JTA resource manager.
     *
     * @param perORBState the per orb state
     *
     */
    public JTAResourceManager (JTAManagerPerORBState perORBState)
    {
        this.perORBState = perORBState;
        xidRegister = new JTAXidRegister();
    }

    /**
     * Delist this (active) resource from the transaction.
     *
     * @param xar the RM
     *
     * @param flags the flags to delist with
     *
     * @param tid the transaction ID
     *
     * @return true if the resource was delisted
     *
     * @exception  javax/transaction/SystemException
     */
    public boolean delistResource(XAResource xar, int flags, otid_t tid) throws SystemException
    {
        // Stays false when tid has no branch or xar is not part of it, and in that case end is
        // never called.
        boolean result = false; //resource not delisted!

        JTAXidBranch xidBranch = xidRegister.lookup(tid);

        if ((xidBranch != null) && xidBranch.resourceExists(xar)) {
            //
            // Inform the RM that the resource is about to be delisted.
            //
           try
           {
              // flags pass through unchanged, so the caller chooses how the association ends; the
              // resource stays in the branch, and only removeResource takes it out after
              // completion.
              xar.end(xidBranch.getXid(), flags);
           }
           catch (XAException ex)
           {
                ex.printStackTrace();

                perORBState.ots_logging2((short)32, 228, "<%0> for xid <%1>",
                    XAExceptionHelper.toString(ex), xidBranch.getXid().toString());
                throw new SystemException (XAExceptionHelper.toString(ex));
           }
            perORBState.ots_logging2((short)1, 206,
                                     "Delisted Resource <%0> from transaction <%1>",
                                     xar.toString(),
                                     xidBranch.getXid().toString());
            result = true; //resource has been successfully delisted
        }
        return result;
    }

    /**
     * Associates xar with tid in one of three ways, each returning true. A first resource creates
     * the branch. A resource the branch already holds rejoins with TMJOIN. A further resource is
     * added under the same Xid with its own id. Only the first and third cases register a new
     * Resource with coord.
     */
    public boolean enlistResource(XAResource xar, otid_t tid, Coordinator coord)
                throws RollbackException, SystemException
    {
        boolean result = false; //resource not enlisted!
        String jndiName = null;

        // Only an IT_XAResource supplies a JNDI name; for other resources jndiName stays null when
        // the object id is built.
        if (xar instanceof IT_XAResource)
        {
            jndiName = ((IT_XAResource)xar).jndiName();
        }

        JTAXidBranch xidBranch = xidRegister.lookup(tid);

        // first resource of transaction

        if (xidBranch == null)
        {
            XidImpl xid = new XidImpl(tid);
            // The VMID hash serves as this resource's key within the branch; it is encoded into
            // the object id and later given to lookupResource and removeResource.
            int xarId = new VMID().hashCode();
            xidBranch = new JTAXidBranch(xid, xar, xarId);
            // The branch is keyed by the global transaction id of the Xid built from tid, and is
            // inserted before the coordinator is called.
            xidRegister.insert(xid.getGlobalTransactionId(), xidBranch);
            byte[] objectId = JTAResourceUtils.toObjectId(xid, xarId, jndiName);
            // Registration precedes xar.start, so a RollbackException or SystemException from it
            // propagates before the resource has been started.
            Resource cosResource = registerResource(coord, objectId);
            // inform the RM the resource is inuse
            try
            {
                xar.start(xid, XAResource.TMNOFLAGS);
            }
            catch (XAException ex)
            {
                ex.printStackTrace();

                perORBState.ots_logging2((short)32, 228, "<%0> for xid <%1>",
                    XAExceptionHelper.toString(ex), xid.toString());
                throw new SystemException (XAExceptionHelper.toString(ex));
            }

            // The guard skips computing object_to_string when level 1 logging is off.
            if (perORBState.logging((short)1))
            {
                perORBState.ots_logging3((short)1, 205,
                                        "Enlisted Resource <%0> for resource <%1> into transaction <%2> : TMNOFLAGS",
                                        perORBState.jta_internal_orb().object_to_string(cosResource),
                                        xar.toString(),
                                        xidBranch.getXid().toString());
            }

            result = true; //resource has been successfully enlisted
        }
        else if (xidBranch.resourceExists(xar))
        {
            // additional resource of an already enlisted RM

            try
            {
                // An already enlisted resource joins the existing Xid, and no second Resource is
                // registered, so the coordinator still holds one reference for it.
                xar.start(xidBranch.getXid(), XAResource.TMJOIN);
            }
            catch (XAException ex)
            {
                perORBState.ots_logging2((short)32, 228, "<%0> for xid <%1>",
                    XAExceptionHelper.toString(ex), xidBranch.getXid().toString());
                 throw new SystemException (XAExceptionHelper.toString(ex));
            }
            perORBState.ots_logging2((short)1, 205, "Enlisted Resource <%0> into transaction <%1> : TMJOIN",
                                     xar.toString(),
                                     xidBranch.getXid().toString());

            result = true; //resource has been successfully enlisted
        }
        else
        {
            // additional RM of an already enlisted tx

            int xarId = new VMID().hashCode();
            // The new resource shares the branch's Xid but gets its own id, and so its own object
            // id and its own Resource registered with the coordinator.
            xidBranch.addResource(xar,xarId);
            byte[] objectId = JTAResourceUtils.toObjectId(xidBranch.getXid(), xarId, jndiName);
            Resource cosResource = registerResource(coord, objectId);
            // inform the RM the resource is inuse

            try
            {
                xar.start(xidBranch.getXid(), XAResource.TMNOFLAGS);
            }
            catch (XAException ex)
            {
                perORBState.ots_logging2((short)32, 228, "<%0> for xid <%1>",
                    XAExceptionHelper.toString(ex), xidBranch.getXid().toString());
                 throw new SystemException (XAExceptionHelper.toString(ex));
            }
            if (perORBState.logging((short)1))
            {
                perORBState.ots_logging3((short)1, 205,
                                        "Enlisted Resource <%0> for resource <%1> into transaction <%2> : TMNOFLAGS",
                                        perORBState.jta_internal_orb().object_to_string(cosResource),
                                        xar.toString(),
                                        xidBranch.getXid().toString());
            }

            result = true; //resource has been successfully enlisted
        }

        return result;
    }

    /**
     * Decodes objectId into a JTABranch and attaches its XAResource. The resource comes from the
     * register entry for the branch's global transaction id, or, when no entry exists and
     * allowRecovery is true, from a JNDI lookup of the encoded name. If neither yields a resource
     * it logs and throws OBJECT_NOT_EXIST, so a returned branch always has an XAResource.
     */
    public JTABranch getCurrentResource(byte[] objectId, boolean allowRecovery)
    {
        // build up the resource identifier from the object Id
        JTABranch resourceBranch = JTAResourceUtils.fromObjectId(objectId);

        XAResource xar = null;
        JTAXidBranch xidBranch = xidRegister.lookup(resourceBranch.getXid().getGlobalTransactionId());
        if (xidBranch != null)
        {
            // When an entry exists its result is used as is; the JNDI fallback applies only when
            // no entry exists at all.
            xar = xidBranch.lookupResource(resourceBranch.getXAResourceId());
        }
        else if (allowRecovery)
        {
            // Called during recovery. It uses the JNDI lookup to find the XAResource
            // since we don't know about it directly

            if ( !resourceBranch.getJndiName().equals("it_dummy") ) {
                // A branch whose encoded JNDI name is it_dummy is never recovered and ends in
                // OBJECT_NOT_EXIST.
                xar = recover(resourceBranch.getJndiName());
            }
        }


        if (xar != null)
        {
            resourceBranch.setXAResource(xar);
        } else {
            perORBState.ots_logging2((short)32, 228, "<%0> for xid <%1>",
                "Unable to find XAResource", resourceBranch.getXid().toString());
            throw new OBJECT_NOT_EXIST(1230245440,
                CompletionStatus.COMPLETED_YES);
        }

        // return this transaction branch
        return resourceBranch;
    }

    /**
     * Looks jndiName up in a new InitialContext, casts the result to XADataSource and opens an
     * XAConnection to obtain its XAResource. A naming or SQL failure is logged and yields null,
     * which getCurrentResource turns into OBJECT_NOT_EXIST.
     */
    private XAResource recover(String jndiName)
    {
        XAResource xaR = null;

        try {
            Context jndiContext = new InitialContext();
            XADataSource xaD = (XADataSource)jndiContext.lookup(jndiName);
            XAConnection xaC = null;

            try {
                xaC = xaD.getXAConnection();
                xaR = xaC.getXAResource();
            }
            catch (SQLException sqle) {
                    perORBState.ots_logging1((short)32, 227, "<%0> for xid <%1>", sqle.toString());
            }
        }
        catch (NamingException ne) {
            perORBState.ots_logging2((short)32, 226, "Exception <%0> raised with looking up <%1>",
                ne.toString(),
                jndiName);
        }
        return xaR;
    }

    /**
     * Creates a Resource reference carrying objectId on the JTA resource POA without activating a
     * servant, then registers it with coord. IMP_LIMIT and TRANSACTION_ROLLEDBACK are subclasses
     * of the CORBA SystemException, so they must be caught before it; only TRANSACTION_ROLLEDBACK
     * becomes a JTA RollbackException.
     */
    private Resource registerResource(Coordinator coord, byte[] objectId)
                    throws RollbackException, SystemException
    {
        Resource cosResource = null;
        try
        {

            org.omg.CORBA.Object object =
                perORBState.jta_resource_poa()
                    .create_reference_with_id(objectId, ResourceHelper.id());

            cosResource = ResourceHelper.narrow(object);
            coord.register_resource(cosResource);
        }
        catch (Inactive ex)
        {
            perORBState.ots_logging1((short)32, 229, "CORBA Exception <%0> raised", ex.toString());
            throw new SystemException(ex.toString());
        }
        catch (IMP_LIMIT ex)
        {
            perORBState.ots_logging1((short)1, 229, "CORBA Exception <%0> raised", ex.toString());
            throw new SystemException(ex.toString());
        }
        catch (TRANSACTION_ROLLEDBACK ex)
        {
            ex.printStackTrace();
            perORBState.ots_logging1((short)1, 229, "CORBA Exception <%0> raised", ex.toString());
            throw new RollbackException(ex.toString());
        }
        catch (org.omg.CORBA.SystemException ex)
        {
            perORBState.ots_logging1((short)32, 229, "CORBA Exception <%0> raised", ex.toString());
            throw new SystemException(ex.toString());
        }
        return cosResource;
    }

    /**
     * Removes the one resource the object id names, and drops the whole register entry once it was
     * the last, so later lookups by tid find nothing. An object id whose branch is not registered,
     * such as one served through JNDI recovery, is ignored.
     */
    public void removeResource(byte[] objectId)
    {
        // build up the resource identifier from the object Id
        JTABranch resourceBranch = JTAResourceUtils.fromObjectId(objectId);
        JTAXidBranch xidBranch = xidRegister.lookup(resourceBranch.getXid().getGlobalTransactionId());
        if (xidBranch != null)
        {
            xidBranch.removeResource(resourceBranch.getXAResourceId());
            if (xidBranch.size() == 0)
                xidRegister.remove(resourceBranch.getXid().getGlobalTransactionId());
        }
    }
    /**
     * Resume all resources of the given transaction id.
     *
     * @param tid the transaction ID
     *
     * @exception  javax/transaction/SystemException
     */
    public void resume(otid_t tid)
        throws SystemException
    {
        // Restarts every resource of the branch with TMRESUME; the first XAException stops the
        // loop, leaving later resources untouched, and is rethrown as SystemException.
        JTAXidBranch xidBranch = xidRegister.lookup(tid);

        if (xidBranch != null)
        {
            // xarTable is read directly; its values are the XAResources enlisted in this branch.
            Collection c = xidBranch.xarTable.values();
            Iterator i = c.iterator();
            while(i.hasNext())
            {
                try
                {
                    XAResource xar = (XAResource)i.next();
                    xar.start(xidBranch.getXid(), XAResource.TMRESUME);
                    perORBState.ots_logging2((short)1, 205,
                        "Enlisted Resource <%0> into transaction <%1> : TMRESUME",
                        xar.toString(), xidBranch.getXid().toString());
                }
                catch (XAException ex)
                {
                    ex.printStackTrace();
                    perORBState.ots_logging2((short)32, 228, "<%0> for xid <%1>",
                        XAExceptionHelper.toString(ex), xidBranch.getXid().toString());
                    throw new SystemException (XAExceptionHelper.toString(ex));
                }
            }
        }
    }
    /**
     * Suspend all resources of the given transaction id.
     *
     * @param tid the transaction ID
     *
     * @exception  javax/transaction/SystemException
     */
    public void suspend(otid_t tid)
        throws SystemException
    {
        // Ends each resource with TMSUSPEND so resume can restart it on the same Xid; as in
        // resume, the first failure aborts the rest of the loop.
        JTAXidBranch xidBranch = xidRegister.lookup(tid);

        if (xidBranch != null)
        {
            Collection c = xidBranch.xarTable.values();
            Iterator i = c.iterator();
            while(i.hasNext())
            {
                try
                {
                    XAResource xar = (XAResource)i.next();
                    xar.end(xidBranch.getXid(), XAResource.TMSUSPEND);
                    perORBState.ots_logging2((short)1, 206,
                        "Delisted Resource <%0> from transaction <%1>",
                        xar.toString(), xidBranch.getXid().toString());
                }
                catch (XAException ex)
                {
                    ex.printStackTrace();
                    perORBState.ots_logging2((short)32, 228, "<%0> for xid <%1>",
                        XAExceptionHelper.toString(ex), xidBranch.getXid().toString());
                    throw new SystemException (XAExceptionHelper.toString(ex));
                }
            }
        }
    }
}
