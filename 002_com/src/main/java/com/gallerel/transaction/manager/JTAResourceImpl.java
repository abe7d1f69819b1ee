/*
 * Implements the OTS Resource servant that a transaction coordinator calls to prepare, commit,
 * roll back or forget one XA branch. Each operation reads the target object id from the POA
 * current and passes it to the per-ORB resource manager's getCurrentResource. That call decodes
 * the id into a JTABranch holding the Xid and XAResource; the matching XA call is then made and XA
 * error codes are translated into CosTransactions heuristic exceptions or CORBA system exceptions.
 * prepare leaves the branch registered. commit, rollback and commit_one_phase remove it unless the
 * outcome was heuristic, and forget removes it in every case.
 */
package com.gallerel.transaction.manager;

import com.gallerel.corba.IT_CosTransactions.ResourcePOA;
import com.gallerel.corba.OrbixWeb;
import com.gallerel.datasource.IT_XAResource;

import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CosTransactions.HeuristicCommit;
import org.omg.CosTransactions.HeuristicHazard;
import org.omg.CosTransactions.HeuristicMixed;
import org.omg.CosTransactions.HeuristicRollback;
import org.omg.CosTransactions.NotPrepared;
import org.omg.CosTransactions.Vote;
import org.omg.PortableServer.Current;
import org.omg.PortableServer.CurrentHelper;
import org.omg.PortableServer.CurrentPackage.NoContext;

/**
 * The POA Resource implementation, responsible for implementing the OTS interfaces.
 * 
 * We take the Object Id that arrived with the message, and construct an Xid for that
 * object id we were invoked upon.  We look up our xid in the transaction register, and
 * locate the correct XAResource if one can be found.  If it cannot, then we raise an
 * OBJECT_NOT_EXIST exception.
 */
class JTAResourceImpl extends ResourcePOA {
    /**
     * Returned by it_name whenever the branch's XAResource is not an IT_XAResource.
     */
    private static final String DEFAULT_RESOURCE_NAME = "javax.transaction.XAResource";
    /**
     * Built once in the constructor as "JTA[orb=<orb id>] " and prefixed to every it_description
     * result.
     */
    private final String m_default_resource_description;    
    /**
     * Shared per-ORB state: supplies the internal ORB, the configuration, the logging calls and
     * the resource manager that owns the Xid register.
     */
    private final JTAManagerPerORBState  m_per_orb_state;
    /**
     * Resolved once in the constructor; each operation reads it through getObjectId to learn which
     * branch the current request is aimed at.
     */
    private Current                      m_poa_current = null;

    /**
     * The internal ORB must resolve "POACurrent"; if it cannot, construction ends with CORBA
     * INTERNAL and no servant exists.
     */
    public JTAResourceImpl(JTAManagerPerORBState per_orb_state) {
        super();
        
        //cache variables
        m_per_orb_state  = per_orb_state;
        
        // cache the default target description
        m_default_resource_description = "JTA[orb="
            + OrbixWeb.ORB(m_per_orb_state.jta_internal_orb()).it_orb_id()
            + "] ";
        
        try {
            // Narrowed to PortableServer Current so get_object_id can be called per request; an
            // InvalidName from resolve_initial_references is logged and turned into INTERNAL with
            // COMPLETED_YES.
            m_poa_current 
                = CurrentHelper.narrow(m_per_orb_state.jta_internal_orb().resolve_initial_references("POACurrent"));
        } catch (InvalidName ex) {
            m_per_orb_state.ots_logging1((short) 0x01, 223, 
                                         "Exception <%0> raised while loading a required plugin",
                                         ex.toString());
            throw new org.omg.CORBA.INTERNAL(1230245444, 
                                           CompletionStatus.COMPLETED_YES);
        }
    }

    /**
     * The prepare method is called when an Coordinator wants to perform 2PC completion
     * upon the CosTransactions::Resource.
     */
    public Vote prepare() throws HeuristicHazard, HeuristicMixed {
        XAException             exception = null;
        // Holds the raw XA prepare return code; it only matters when prepare returns normally.
        int                    vote  = XAResource.XA_OK;
        // Starts at VoteRollback, so every path that does not set it votes rollback: recovery
        // disabled, an XA return other than XA_OK or XA_RDONLY, or a non-heuristic XAException.
        Vote                   retVal = Vote.VoteRollback;
        
        // With recovery disabled the branch's XAResource is never contacted and the branch stays
        // in the register; the coordinator simply receives VoteRollback.
        if (!m_per_orb_state.config().recovery_enabled()) {
            m_per_orb_state.ots_logging((short) 0x20, 230, 
                                        "2PC completion requested but JTA is configured to be non recoverable, see plugins:jta_manager:enable_recovery; forcing rollback");
            
        } else {
            JTABranch              resource = null;
            XAResource             xar  = null;
            Xid                    xid  = null;        
            // The object id was built at enlistment from the Xid, a resource id and a JNDI name,
            // so it alone identifies the branch and resource being prepared.
            byte[]                 object_id = getObjectId();
            
            try {
                // allowRecovery is false, so only branches still held in this process's register
                // can be prepared; an unknown transaction ends in OBJECT_NOT_EXIST from
                // getCurrentResource, with no JNDI lookup.
                resource = m_per_orb_state.getResourceManager().getCurrentResource(object_id, false);
            } catch (IllegalArgumentException ex) {
                m_per_orb_state.ots_logging1((short) 0x01, 231, 
                                             "Could not construct an Xid from the object id <%0>, voting rollback.",
                          							 new String(object_id));
                // An object id that cannot be turned into an Xid votes rollback, as the logged
                // text says.
                return Vote.VoteRollback;
            }
            
            xar = resource.getXAResource();
            xid = resource.getXid();
            
            m_per_orb_state.ots_logging2((short) 0x01, 207, 
                                         "Prepare Resource <%0> for xid <%1>",
                                         this.toString(), xid.toString());
            
            try {
                // XA_OK maps to VoteCommit and XA_RDONLY to VoteReadOnly; the branch is not
                // removed here, since commit or rollback does that later.
                vote = xar.prepare(xid);
                if (vote == XAResource.XA_OK) {
                    m_per_orb_state.ots_logging3((short) 0x01, 211, 
                                                 "Resource <%0> for xid <%1> votes <%2>",
                                                 this.toString(), xid.toString(), "commit");
                    retVal = Vote.VoteCommit;
                } else if (vote == XAResource.XA_RDONLY) {
                    m_per_orb_state.ots_logging3((short) 0x01, 211, 
                                                 "Resource <%0> for xid <%1> votes <%2>",
                                                 this.toString(), xid.toString(), "readonly");
                    retVal = Vote.VoteReadOnly;
                }
            } catch (XAException ex) {
                ex.printStackTrace();
                // Only XA_HEURMIX and XA_HEURHAZ escape as the declared heuristic exceptions;
                // every other code, for example XA_RBROLLBACK, is logged and answered with
                // VoteRollback.
                switch (ex.errorCode) {
                    case XAException.XA_HEURMIX:
                        m_per_orb_state.ots_logging1((short) 0x01, 216, 
                                                     "XA HeuristicMixed Exception raised for xid <%0>", xid.toString());
                        throw new HeuristicMixed();
                    case XAException.XA_HEURHAZ:
                        m_per_orb_state.ots_logging1((short) 0x01, 217, 
                                                     "XA HeuristicHazard Exception raised for xid <%0>", xid.toString());
                        throw new HeuristicHazard();
                    default:
                        m_per_orb_state.ots_logging2((short) 0x01, 228, 
                                                     "<%0> for xid <%1>",
                                                     XAExceptionHelper.toString(ex), xid.toString());
                        
                        m_per_orb_state.ots_logging3((short) 0x01, 211, 
                                                     "Resource <%0> for xid <%1> votes <%2>",
                                                     this.toString(), xid.toString(), "rollback");
                        // Reached for any non-heuristic XAException, so a failing prepare never
                        // throws a CORBA exception to the coordinator.
                        retVal = Vote.VoteRollback;
                }
            }
        }
        
        return retVal;
    }

    /**
     * This method is called when the Coordinator wants to rollback this Resource.
     * The xar is removed from the Xid map once the rollback has been attempted.
     */
    public void rollback()
        throws HeuristicHazard, HeuristicMixed, HeuristicCommit {

        XAException exception = null;

        JTABranch              resource = null;
        XAResource             xar  = null;
        Xid                    xid  = null;

        byte[]                 object_id = getObjectId();
        try {
            // allowRecovery is true: if the transaction is no longer in the register,
            // getCurrentResource may obtain a fresh XAResource through the JNDI name carried in
            // the object id, provided that name is not "it_dummy".
            resource = m_per_orb_state.getResourceManager().getCurrentResource(object_id, true);
        } catch (IllegalArgumentException ex) {
            m_per_orb_state.ots_logging1((short) 0x01, 231, 
                                         "Could not construct an Xid from the object id <%0>, voting rollback.",
        						 	 new String(object_id));
            // An undecodable object id is reported to the coordinator as OBJECT_NOT_EXIST.
            throw new org.omg.CORBA.OBJECT_NOT_EXIST(1230245440, 
            							     CompletionStatus.COMPLETED_YES);
        }

        xar = resource.getXAResource();
        xid = resource.getXid();

        m_per_orb_state.ots_logging2((short) 0x01, 210, 
                                     "Rollback Resource <%0> for xid <%1>",
                                     this.toString(), xid.toString());
        // The finally block below removes the branch entry unless a heuristic outcome is
        // reported, which keeps it in the register until forget is called.
        boolean heuristic = false;
        // The heuristic flag is set just before each heuristic throw, so the finally block can
        // tell those exits apart from success and other failures.
        try {
            xar.rollback(xid);
        } catch (XAException ex) {
            ex.printStackTrace();
            switch (ex.errorCode) {
                // XAER_NOTA means the resource manager does not know the xid; it becomes
                // OBJECT_NOT_EXIST, and the finally block still removes the branch because
                // heuristic is false.
                case XAException.XAER_NOTA:
                    m_per_orb_state.ots_logging2((short) 0x01, 228, 
                                                 "<%0> for xid <%1>", 
                                                 XAExceptionHelper.toString(ex), xid.toString());
                    throw new org.omg.CORBA.OBJECT_NOT_EXIST(1230245440, 
                                                   		 CompletionStatus.COMPLETED_YES);
                // HeuristicCommit, HeuristicMixed and HeuristicHazard keep the entry so a later
                // forget can locate the same XAResource.
                case XAException.XA_HEURCOM:
                    m_per_orb_state.ots_logging1((short) 0x01, 214, 
                                                 "XA HeuristicCommit Exception raised for xid <%0>", 
                                                 xid.toString());
                    heuristic = true;
                    throw new HeuristicCommit();
                case XAException.XA_HEURMIX:
                    m_per_orb_state.ots_logging1((short) 0x01, 216, 
                                                 "XA HeuristicMixed Exception raised for xid <%0>", 
                                                 xid.toString());
                    heuristic = true;
                    throw new HeuristicMixed();
                case XAException.XA_HEURHAZ:
                    m_per_orb_state.ots_logging1((short) 0x01, 217, 
                                                 "XA HeuristicHazard Exception raised for xid <%0>", xid.toString());
                    heuristic = true;
                    throw new HeuristicHazard();
                default:
                    m_per_orb_state.ots_logging2((short) 0x01, 228, 
                                                 "<%0> for xid <%1>", 
                                                 XAExceptionHelper.toString(ex), xid.toString());
                    
                    // Any other XA code, such as XAER_RMERR, becomes INTERNAL, and the branch is
                    // still removed.
                    throw new org.omg.CORBA.INTERNAL(1230245442, CompletionStatus.COMPLETED_YES);
            }
        } finally {
            // Runs after success and after every exception but a heuristic one; once the last
            // XAResource of a transaction is removed, the whole xid entry leaves the register.
            if (!heuristic)
                m_per_orb_state.getResourceManager().removeResource(object_id);
        }
    }

    //=================================================================================

    /**
     * This method is called when the Coordinator wants to commit this Resource. So
     * we look up the Xid from the cache, locate the Xid and thus the xar, and commit it.
     */
    public void commit()
        throws HeuristicHazard, HeuristicMixed, HeuristicRollback, NotPrepared {

        XAException exception = null;

        JTABranch              resource = null;
        XAResource             xar  = null;
        Xid                    xid  = null;

        byte[]                 object_id = getObjectId();
        
        try {
            // Like rollback, commit may recover the XAResource by JNDI name when the register no
            // longer holds the transaction, as after a restart between prepare and commit.
            resource = m_per_orb_state.getResourceManager().getCurrentResource(object_id, true);
        } catch (IllegalArgumentException ex) {
            m_per_orb_state.ots_logging1((short) 0x01, 231, 
                                         "Could not construct an Xid from the object id <%0>, voting rollback.",
        						 	 new String(object_id));
            throw new org.omg.CORBA.OBJECT_NOT_EXIST(1230245440, 
            							     CompletionStatus.COMPLETED_YES);
        }

        xar = resource.getXAResource();
        xid = resource.getXid();

        m_per_orb_state.ots_logging2((short) 0x01, 208, 
                                     "Commit Resource <%0> for xid <%1>",
                                     this.toString(), xid.toString());
        
        boolean heuristic = false;
        try {
            // onePhase false: this is the second phase, following a prepare that voted commit.
            xar.commit(xid, false);
        } catch (XAException ex) {
            ex.printStackTrace();
            // Mapping: XAER_NOTA gives OBJECT_NOT_EXIST; XA_HEURMIX, XA_HEURHAZ and XA_HEURRB give
            // the declared heuristic exceptions and keep the branch; anything else gives INTERNAL
            // and removes it.
            switch (ex.errorCode) {
                case XAException.XAER_NOTA:
                    m_per_orb_state.ots_logging2((short) 0x01, 228, 
                                                 "<%0> for xid <%1>", 
                                                 XAExceptionHelper.toString(ex), xid.toString());
                    throw new org.omg.CORBA.OBJECT_NOT_EXIST(1230245440, 
                                                   		 CompletionStatus.COMPLETED_YES);
                case XAException.XA_HEURMIX:
                    m_per_orb_state.ots_logging1((short) 0x01, 216, 
                                                 "XA HeuristicMixed Exception raised for xid <%0>", xid.toString());
                    heuristic = true;
                    throw new HeuristicMixed();
                case XAException.XA_HEURHAZ:
                    m_per_orb_state.ots_logging1((short) 0x01, 217, 
                                                 "XA HeuristicHazard Exception raised for xid <%0>", xid.toString());
                    heuristic = true;
                    throw new HeuristicHazard();
                case XAException.XA_HEURRB:
                    m_per_orb_state.ots_logging1((short) 0x01, 215, 
                                                 "XA HeuristicRollback Exception raised for xid <%0>", xid.toString());
                    heuristic = true;
                    throw new HeuristicRollback();
                default:
                    m_per_orb_state.ots_logging2((short) 0x01, 228, 
                                                 "<%0> for xid <%1>", 
                                                 XAExceptionHelper.toString(ex), xid.toString());
                    throw new org.omg.CORBA.INTERNAL(1230245442, CompletionStatus.COMPLETED_YES);
            }
        } finally {
            // A heuristic outcome keeps the branch in the register until forget is called.
            if (!heuristic)
                m_per_orb_state.getResourceManager().removeResource(object_id);
        }
    }

    //=================================================================================

    /**
     * This is the OTS one-phase commit call, since the JTA doesn't define such a method
     * we make an XA commit call with the one-phase flag set.
     */
    public void commit_one_phase()
        throws HeuristicHazard {
            
        XAException exception = null;
        
        JTABranch              resource = null;
        XAResource             xar  = null;
        Xid                    xid  = null;

        byte[]                 object_id = getObjectId();
        
        try {
            // allowRecovery is false, so one-phase commit only works on branches still registered
            // in this process.
            resource = m_per_orb_state.getResourceManager().getCurrentResource(object_id, false);
        } catch (IllegalArgumentException ex) {
            m_per_orb_state.ots_logging1((short) 0x01, 231, 
                                         "Could not construct an Xid from the object id <%0>, voting rollback.",
        						 	 new String(object_id));
            throw new org.omg.CORBA.OBJECT_NOT_EXIST(1230245440, 
            							     CompletionStatus.COMPLETED_YES);
        }

        xar = resource.getXAResource();
        xid = resource.getXid();

        m_per_orb_state.ots_logging2((short) 0x01, 209, 
                                     "Commit One Phase on Resource <%0> for xid <%1>",
                                     this.toString(), xid.toString());
        
        boolean heuristic = false;
        try {
            // onePhase true tells the resource manager to prepare and commit in a single step,
            // because no prepare call precedes this.
            xar.commit(xid, true);
            
        } catch (XAException ex) {
            // Only HeuristicHazard is declared by this operation; rollback outcomes are reported as
            // TRANSACTION_ROLLEDBACK and every other failure as CORBA INTERNAL.
            switch (ex.errorCode) {
                // XA_HEURHAZ is the only code that keeps the branch, since it is the only
                // heuristic exception this operation can raise.
                case XAException.XA_HEURHAZ:
                    m_per_orb_state.ots_logging1((short) 0x01, 217, 
                                                 "XA HeuristicHazard Exception raised for xid <%0>", xid.toString());
                    heuristic = true;
                    throw new HeuristicHazard();
                case XAException.XA_RBROLLBACK:
                case XAException.XA_RBCOMMFAIL:
                case XAException.XA_RBDEADLOCK:
                case XAException.XA_RBINTEGRITY:
                case XAException.XA_RBOTHER:
                case XAException.XA_RBPROTO:
                case XAException.XA_RBTIMEOUT:
                case XAException.XA_RBTRANSIENT:
                    m_per_orb_state.ots_logging2((short) 0x01, 228, 
                                                 "<%0> for xid <%1>", 
                                                 XAExceptionHelper.toString(ex), xid.toString());
                    // Raised with default minor code and completion status; the finally block
                    // still removes the branch.
                    throw new org.omg.CORBA.TRANSACTION_ROLLEDBACK();
                default:
                    m_per_orb_state.ots_logging2((short) 0x01, 228, 
                                                 "<%0> for xid <%1>", 
                                                 XAExceptionHelper.toString(ex), xid.toString());
                    throw new org.omg.CORBA.INTERNAL(1230245442, CompletionStatus.COMPLETED_YES);
            }
        } finally {
            // A heuristic outcome keeps the branch in the register until forget is called.
            if (!heuristic)
                m_per_orb_state.getResourceManager().removeResource(object_id);
        }
    }

    //=================================================================================

    /**
     * This method is called after a heuristic decision has been made to forget a
     * xar that had a heuristic decicision. We pass the forget on to the xar and
     * remove our reference to the xar from our map.
     */
    public void forget() {
        
        XAException exception = null;
        
        JTABranch              resource = null;
        XAResource             xar  = null;
        Xid                    xid  = null;

        byte[]                 object_id = getObjectId();
        
        try {
            // forget uses no recovery: the branch must still be registered, which is the case
            // after a heuristic exit from commit, rollback or commit_one_phase.
            resource = m_per_orb_state.getResourceManager().getCurrentResource(object_id, false);
        } catch (IllegalArgumentException ex) {
            m_per_orb_state.ots_logging1((short) 0x01, 231, 
                                         "Could not construct an Xid from the object id <%0>, voting rollback.",
        						 	 new String(object_id));
            throw new org.omg.CORBA.OBJECT_NOT_EXIST(1230245440, 
            							     CompletionStatus.COMPLETED_YES);
        }

        xar = resource.getXAResource();
        xid = resource.getXid();

        m_per_orb_state.ots_logging2((short) 0x01, 212, 
                                     "Resource <%0> forget for xid <%1>",
                                     this.toString(), xid.toString());
        
        try {
            // Asks the resource manager to discard its heuristic record; XAER_NOTA becomes
            // OBJECT_NOT_EXIST and any other code INTERNAL.
            xar.forget(xid);
        } catch (XAException ex) {
            switch (ex.errorCode) {
                case XAException.XAER_NOTA:
                    m_per_orb_state.ots_logging2((short) 0x01, 228, 
                                                 "<%0> for xid <%1>", 
                                                 XAExceptionHelper.toString(ex), xid.toString());
                    throw new org.omg.CORBA.OBJECT_NOT_EXIST(1230245440, 
                                                   		 CompletionStatus.COMPLETED_YES);
                default:
                    m_per_orb_state.ots_logging2((short) 0x01, 228, 
                                                 "<%0> for xid <%1>", 
                                                 XAExceptionHelper.toString(ex), xid.toString());
                    throw new org.omg.CORBA.INTERNAL(1230245442, CompletionStatus.COMPLETED_YES);
            }
        } finally {
            // Runs on every exit, heuristic or not, so after forget the branch and possibly the
            // whole transaction entry are gone.
            m_per_orb_state.getResourceManager().removeResource(object_id);
        }
    }

    //=================================================================================

    /**
     * @return The name of a resource.  If the resource is an IT_XAResource, we can fetch it.
     *         otherwise we simply return the default string (the JTA xa resource).
     */
    public String it_name() {
        String name = DEFAULT_RESOURCE_NAME;

        XAResource xar  = null;
        JTABranch  resource   = null;
        byte[]     object_id = getObjectId();
        
        try {
            // allowRecovery is true, so asking for the name of an unregistered branch may open a
            // connection through JNDI.
            resource = m_per_orb_state.getResourceManager().getCurrentResource(object_id, true);
        } catch (IllegalArgumentException ex) {
            m_per_orb_state.ots_logging1((short) 0x01, 231, 
                                         "Could not construct an Xid from the object id <%0>, voting rollback.",
        						 	 new String(object_id));
            throw new org.omg.CORBA.OBJECT_NOT_EXIST(1230245440, 
            							     CompletionStatus.COMPLETED_YES);
        }

        xar = resource.getXAResource();
        if (xar instanceof IT_XAResource) {
            // An IT_XAResource reports its own JNDI name; any other XAResource yields
            // DEFAULT_RESOURCE_NAME.
            name = ((IT_XAResource)xar).jndiName();
        }
        
        return name;
    }

    /**
     * @return The description of a resource.  If the resource is an IT_XAResource, we can fetch it.
     *         otherwise we simply return the default string (the description of the xa resource).
     */
    public String it_description() {
        XAResource xar  = null;
        JTABranch  resource   = null;
        byte[]     object_id = getObjectId();
        
        try {
            resource = m_per_orb_state.getResourceManager().getCurrentResource(object_id, true);
        } catch (IllegalArgumentException ex) {
            m_per_orb_state.ots_logging1((short) 0x01, 231, 
                                         "Could not construct an Xid from the object id <%0>, voting rollback.",
        						 	 new String(object_id));
            throw new org.omg.CORBA.OBJECT_NOT_EXIST(1230245440, 
            							     CompletionStatus.COMPLETED_YES);
        }

        xar = resource.getXAResource();
        if (xar instanceof IT_XAResource) {
            // An IT_XAResource contributes its own description after the ORB prefix, for example
            // "JTA[orb=<id>] " followed by that description.
            return m_default_resource_description + ((IT_XAResource)xar).description();
        }
        
        // Otherwise the prefix is followed by the XAResource's toString, through string
        // concatenation.
        return m_default_resource_description + xar;
    }

    //=================================================================================

    /**
     * A helper method which grabs the Object Id from the Current of the POA.
     */
    private byte[] getObjectId() {
        byte[] objectId = null;
        
        try {
            // get_object_id only succeeds while a POA request is being dispatched; outside one it
            // throws NoContext, which is logged and becomes INTERNAL, so every operation here must
            // be invoked as a CORBA request.
            objectId = m_poa_current.get_object_id();
        } catch (NoContext ex) {
            m_per_orb_state.ots_logging1((short) 0x20, 229, "CORBA Exception <%0> raised", 
                                          ex.toString());
            throw new org.omg.CORBA.INTERNAL(1230245443, 
                                           CompletionStatus.COMPLETED_YES);
        }
        
        return objectId;
    }

}
