/*
 * Serves the CORBA transaction Resource operations (prepare, commit, commit_one_phase, rollback
 * and forget) for JTA branches. Each is passed to the matching XAResource, and the XA outcome
 * becomes a vote, a heuristic exception or a CORBA system exception. No branch is held in the
 * instance: each operation reads the object id of the request being dispatched through the POA
 * Current obtained in the constructor, and the resource manager decodes that id into a JTABranch
 * carrying the Xid and XAResource. Commit, commit_one_phase and rollback remove the branch from
 * the manager's register unless a heuristic exception was raised, forget removes it on every path,
 * and prepare leaves the register unchanged.
 */
package com.gallerel.transaction.manager;

import com.gallerel.corba.IT_CosTransactions.ResourcePOA;
import com.gallerel.corba.OrbixWeb;
import com.gallerel.datasource.IT_XAResource;

import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.OBJECT_NOT_EXIST;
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
 * Extends the generated Resource skeleton, so the ORB calls these methods on references whose
 * object ids JTAResourceManager.registerResource created at enlistment.
 */
class JTAResourceImpl extends ResourcePOA {

    /**
     * Returned by it_name when the branch's XAResource is not an IT_XAResource and so offers no
     * JNDI name.
     */
    private static final String DEFAULT_RESOURCE_NAME = "javax.transaction.XAResource";

    private final JTAManagerPerORBState m_per_orb_state;
    /**
     * Prefix for it_description, fixed at construction as "JTA[orb=" plus the ORB id plus "] ";
     * for an ORB id of x it is "JTA[orb=x] ".
     */
    private final String m_default_resource_description;
    /**
     * Assigned in the constructor, which throws instead of completing if POACurrent cannot be
     * resolved; getObjectId reads the dispatching request's object id through it.
     */
    private Current m_poa_current = null;

   /**
    * The constructor.
    *
    * @param  per_orb_state     The per orb state
    * @exception  CORBA::INTERNAL
    */

    public JTAResourceImpl (JTAManagerPerORBState per_orb_state)
    {
        m_per_orb_state = per_orb_state;
        // Built once here so that it_description only has to append the per-resource text on each
        // call.
        m_default_resource_description = new StringBuffer("JTA[orb=")
            .append(OrbixWeb.ORB(m_per_orb_state.jta_internal_orb()).it_orb_id())
            .append("] ")
            .toString();

        // Holds a failure from resolving POACurrent; a non-null value after the try means no
        // operation could find its branch, so construction fails.
        Exception ex = null;
        try
        {
            org.omg.CORBA.Object object =
                m_per_orb_state.jta_internal_orb().resolve_initial_references("POACurrent");
            m_poa_current = CurrentHelper.narrow(object);
        }
        catch (InvalidName ex1)
        {
            ex = ex1;
        }
        if (ex != null)
        {
            m_per_orb_state.ots_logging1((short)1, 223,
                                         "Exception <%0> raised while loading a required plugin",
                                         ex.toString());
            // Raising INTERNAL here means no servant exists without a working POA Current.
            throw new INTERNAL(1230245444,
                               CompletionStatus.COMPLETED_YES);
        }
    }

   /**
    * Instruct the resource manager to commit.
    *
    * @exception  CoTransactions::Resource::HeuristicHazard, HeuristicMixed, HeuristicRollback, NotPrepared
    */

    public void commit() throws HeuristicHazard, HeuristicMixed, HeuristicRollback, NotPrepared
    {
        JTABranch branch = null;
        // Must run while the ORB is dispatching this request; the id carries the Xid, the
        // per-resource id and the JNDI name that enlistResource encoded.
        byte[] objectId = getObjectId();
        try {
            // Passing true lets the manager find the XAResource through JNDI when the branch is no
            // longer in its register; if no resource is found at all the manager throws
            // OBJECT_NOT_EXIST itself.
            branch = m_per_orb_state.getResourceManager().getCurrentResource(objectId, true);
        } catch (IllegalArgumentException ex) {
            // new String(objectId) decodes the raw bytes with the platform default charset, only
            // for the log text.
            m_per_orb_state.ots_logging1((short)1, 231,
                "Could not construct an Xid from the object id <%0>, voting rollback.",
                new String(objectId));
            throw new OBJECT_NOT_EXIST(1230245440,
                CompletionStatus.COMPLETED_YES);
        }
        // getCurrentResource either sets a non-null XAResource on the branch or throws, so
        // resource is never null here.
        XAResource resource = branch.getXAResource();
        Xid xid = branch.getXid();

        m_per_orb_state.ots_logging2((short)1, 208,
                                     "Commit Resource <%0> for xid <%1>",
                                     toString(),
                                     xid.toString());

        boolean heuristic = false;
        try
        {
            // The false flag selects the second phase of two-phase commit, so the resource expects
            // this xid to have been prepared already.
            resource.commit(xid, false);
        }
        catch (XAException ex)
        {
            ex.printStackTrace();
            switch (ex.errorCode)
            {
                // Each heuristic case sets heuristic before throwing so the finally block keeps
                // the branch, and maps to the CosTransactions exception of the same meaning.
                case XAException.XA_HEURMIX:
                    m_per_orb_state.ots_logging1((short)1, 216,
                                                 "XA HeuristicMixed Exception raised for xid <%0>",
                                                 xid.toString());
                    heuristic = true;
                    throw new HeuristicMixed();

                case XAException.XA_HEURRB:
                    m_per_orb_state.ots_logging1((short)1, 215,
                                                 "XA HeuristicRollback Exception raised for xid <%0>",
                                                 xid.toString());
                    heuristic = true;
                    throw new HeuristicRollback();

                case XAException.XA_HEURHAZ:
                    m_per_orb_state.ots_logging1((short)1, 217,
                                                 "XA HeuristicHazard Exception raised for xid <%0>",
                                                 xid.toString());
                    heuristic = true;
                    throw new HeuristicHazard();

                // XAER_NOTA means the resource manager does not know this xid; it surfaces as
                // OBJECT_NOT_EXIST, and the branch is still removed since it is not heuristic.
                case XAException.XAER_NOTA:
                    m_per_orb_state.ots_logging2((short)1, 228,
                                                 "<%0> for xid <%1>",
                                                 XAExceptionHelper.toString(ex),
                                                 xid.toString());
                    throw new OBJECT_NOT_EXIST(1230245440,
                                               CompletionStatus.COMPLETED_YES);

                // Any other XA error code becomes INTERNAL, and the branch is removed exactly as
                // on success.
                default:
                    m_per_orb_state.ots_logging2((short)1, 228,
                                                 "<%0> for xid <%1>",
                                                 XAExceptionHelper.toString(ex),
                                                 xid.toString());
                    throw new INTERNAL(1230245442,
                                       CompletionStatus.COMPLETED_YES);
            }
        }
        finally
        {
            // Runs after success and after every mapped XA error except a heuristic one, which
            // keeps the branch in the register until forget is called.
            if (!heuristic)
                m_per_orb_state.getResourceManager().removeResource(objectId);
        }
    }
    /**
    * Instruct the resource manager to commit without preparing.
    *
    * @exception  CoTransactions::Resource::HeuristicHazard
    */

    public void commit_one_phase() throws HeuristicHazard
    {
        JTABranch branch = null;
        byte[] objectId = getObjectId();
        try {
            // false disables the JNDI fallback, so a one-phase commit is served only for a branch
            // still in the register; otherwise the manager throws OBJECT_NOT_EXIST.
            branch = m_per_orb_state.getResourceManager().getCurrentResource(objectId, false);
        } catch (IllegalArgumentException ex) {
            m_per_orb_state.ots_logging1((short)1, 231,
                "Could not construct an Xid from the object id <%0>, voting rollback.",
                new String(objectId));
            throw new OBJECT_NOT_EXIST(1230245440,
                CompletionStatus.COMPLETED_YES);
        }
        XAResource resource = branch.getXAResource();
        Xid xid = branch.getXid();

        m_per_orb_state.ots_logging2((short)1, 209,
                                     "Commit One Phase on Resource <%0> for xid <%1>",
                                     toString(),
                                     xid.toString());

        boolean heuristic = false;
        try
        {
            // The true flag commits without a prepare step; only a heuristic hazard is reported as
            // such, a rollback as TRANSACTION_ROLLEDBACK and every other XA error as INTERNAL.
            resource.commit(xid, true);
        }
        catch (XAException ex)
        {
            switch (ex.errorCode)
            {
                case XAException.XA_HEURHAZ:
                    m_per_orb_state.ots_logging1((short)1, 217,
                                                 "XA HeuristicHazard Exception raised for xid <%0>",
                                                 xid.toString());
                    heuristic = true;
                    throw new HeuristicHazard();

                // These eight rollback-only XA codes fall through to one shared log line and
                // exception, and the branch is then removed.
                case XAException.XA_RBROLLBACK:
                case XAException.XA_RBCOMMFAIL:
                case XAException.XA_RBDEADLOCK:
                case XAException.XA_RBINTEGRITY:
                case XAException.XA_RBOTHER:
                case XAException.XA_RBPROTO:
                case XAException.XA_RBTIMEOUT:
                case XAException.XA_RBTRANSIENT:
                    m_per_orb_state.ots_logging2((short)1, 228,
                                                 "<%0> for xid <%1>",
                                                 XAExceptionHelper.toString(ex),
                                                 xid.toString());
                    throw new org.omg.CORBA.TRANSACTION_ROLLEDBACK();

                default:
                    m_per_orb_state.ots_logging2((short)1, 228,
                                                 "<%0> for xid <%1>",
                                                 XAExceptionHelper.toString(ex),
                                                 xid.toString());
                    throw new INTERNAL(1230245442,
                                       CompletionStatus.COMPLETED_YES);
            }
        }
        finally
        {
            // A heuristic hazard keeps the branch in the register until forget is called.
            if (!heuristic)
                m_per_orb_state.getResourceManager().removeResource(objectId);
        }
    }

   /**
    * Forget about the last heuristic.
    */

    public void forget()
    {
        JTABranch branch = null;
        byte[] objectId = getObjectId();
        try {
            // forget looks only in the register, with no JNDI recovery; commit, commit_one_phase
            // and rollback keep a branch there precisely when they raised a heuristic exception.
            branch = m_per_orb_state.getResourceManager().getCurrentResource(objectId, false);
        } catch (IllegalArgumentException ex) {
            m_per_orb_state.ots_logging1((short)1, 231,
                "Could not construct an Xid from the object id <%0>, voting rollback.",
                new String(objectId));
            throw new OBJECT_NOT_EXIST(1230245440,
                CompletionStatus.COMPLETED_YES);
        }
        XAResource resource = branch.getXAResource();
        Xid xid = branch.getXid();

        m_per_orb_state.ots_logging2((short)1, 212,
                                     "Resource <%0> forget for xid <%1>",
                                     toString(),
                                     xid.toString());
        try
        {
            // Lets the resource manager discard its record of the heuristic outcome for this xid.
            resource.forget(xid);
        }
        catch (XAException ex)
        {
            switch (ex.errorCode)
            {
                case XAException.XAER_NOTA:
                    m_per_orb_state.ots_logging2((short)1, 228,
                                                 "<%0> for xid <%1>",
                                                 XAExceptionHelper.toString(ex),
                                                 xid.toString());
                    throw new OBJECT_NOT_EXIST(1230245440,
                                               CompletionStatus.COMPLETED_YES);
                default:
                    m_per_orb_state.ots_logging2((short)1, 228,
                                                 "<%0> for xid <%1>",
                                                 XAExceptionHelper.toString(ex),
                                                 xid.toString());
                    throw new INTERNAL(1230245442,
                                       CompletionStatus.COMPLETED_YES);
            }
        }
        finally
        {
            // Unlike the completion operations, removal here is unconditional: after success,
            // XAER_NOTA or any other XA error the branch leaves the register.
            m_per_orb_state.getResourceManager().removeResource(objectId);
        }
    }

    /**
     * Returns the object id of the reference the current request was made on; outside a request
     * dispatch the POA Current raises NoContext, which is logged and turned into INTERNAL.
     */
    private byte[] getObjectId()
    {
        byte[] objectId = null;
        try
        {
            objectId = m_poa_current.get_object_id();
        } catch (NoContext nc) {
            m_per_orb_state.ots_logging1((short)32, 229, "CORBA Exception <%0> raised",
                                         nc.toString());
            throw new INTERNAL(1230245443,
                               CompletionStatus.COMPLETED_YES);
        }
        return objectId;
    }

    /**
     * Reports the ORB prefix followed by the IT_XAResource description, or by the XAResource's own
     * text for other resources; lookup allows JNDI recovery, so it answers even after the register
     * entry is gone.
     */
    public String it_description()
    {
        JTABranch branch = null;
        byte[] objectId = getObjectId();
        try {
            branch = m_per_orb_state.getResourceManager().getCurrentResource(objectId, true);
        } catch (IllegalArgumentException ex) {
            m_per_orb_state.ots_logging1((short)1, 231,
                "Could not construct an Xid from the object id <%0>, voting rollback.",
                new String(objectId));
            throw new OBJECT_NOT_EXIST(1230245440,
                CompletionStatus.COMPLETED_YES);
        }
        XAResource resource = branch.getXAResource();

        if (resource instanceof IT_XAResource)
        {
            return new StringBuffer(m_default_resource_description)
                .append(((IT_XAResource)resource).description()).toString();
        }

        // StringBuffer.append(Object) goes through String.valueOf, so the resource's toString
        // supplies the text.
        return new StringBuffer(m_default_resource_description)
            .append(resource).toString();
    }

    /**
     * Gives the JNDI name of an IT_XAResource branch and the default name for any other resource;
     * an undecodable object id raises OBJECT_NOT_EXIST as in the other operations.
     */
    public String it_name()
    {
        String name = DEFAULT_RESOURCE_NAME;
        JTABranch branch = null;
        byte[] objectId = getObjectId();
        try {
            branch = m_per_orb_state.getResourceManager().getCurrentResource(objectId, true);
        } catch (IllegalArgumentException ex) {
            m_per_orb_state.ots_logging1((short)1, 231,
                "Could not construct an Xid from the object id <%0>, voting rollback.",
                new String(objectId));
            throw new OBJECT_NOT_EXIST(1230245440,
                CompletionStatus.COMPLETED_YES);
        }
        XAResource resource = branch.getXAResource();

        if (resource instanceof IT_XAResource)
        {
            name = ((IT_XAResource)resource).jndiName();
        }
        return name;
    }

   /**
    * Prepare the resource manager
    *
    * @return  Vote The vote assigned to this resource
    * @exception  CoTransactions::Resource::HeuristicHazard, HeuristicMixed
    */
    public Vote prepare() throws HeuristicHazard, HeuristicMixed
    {
        // vote only matters once resource.prepare has returned; result starts at VoteRollback so
        // the recovery-disabled path and any unmapped outcome both vote rollback.
        int vote = XAResource.XA_OK;
        Vote result = Vote.VoteRollback;

        // If recovery is not enabled then report rollback
        if ( !m_per_orb_state.config().recovery_enabled() ) {
            // The branch is not looked up in this case, so the XAResource is never asked to
            // prepare and the register is left as it is.
            m_per_orb_state.ots_logging(
                (short)32, 230, "2PC completion requested but JTA is configured to be non recoverable, see plugins:jta:enable_recovery; forcing rollback");
        }
        else
        {
            JTABranch branch = null;
            byte[] objectId = getObjectId();
            try {
                // Register only, no JNDI fallback: a branch missing from the register makes the
                // manager throw OBJECT_NOT_EXIST, which is not caught here.
                branch = m_per_orb_state.getResourceManager().getCurrentResource(objectId, false);
            } catch (IllegalArgumentException ex) {
                // an unparseable object id is answered with a rollback vote
                m_per_orb_state.ots_logging1((short)1, 231,
                    "Could not construct an Xid from the object id <%0>, voting rollback.",
                    new String(objectId));
                // Unlike the other operations, which raise OBJECT_NOT_EXIST here, prepare answers
                // with a rollback vote, as the log line says.
                return Vote.VoteRollback;
            }
            XAResource resource = branch.getXAResource();
            Xid xid = branch.getXid();

            m_per_orb_state.ots_logging2((short)1, 207,
                                         "Prepare Resource <%0> for xid <%1>",
                                         toString(),
                                         xid.toString());
            try
            {
                // XA_OK becomes VoteCommit and XA_RDONLY becomes VoteReadOnly; any other return
                // value leaves result at VoteRollback.
                vote = resource.prepare(xid);

                if (vote == XAResource.XA_OK)
                {
                    m_per_orb_state.ots_logging3((short)1, 211,
                                                 "Resource <%0> for xid <%1> votes <%2>",
                                                 toString(),
                                                 xid.toString(),
                                                 "commit");
                    result = Vote.VoteCommit;
                }
                else if (vote == XAResource.XA_RDONLY)
                {
                    m_per_orb_state.ots_logging3((short)1, 211,
                                                 "Resource <%0> for xid <%1> votes <%2>",
                                                 toString(),
                                                 xid.toString(),
                                                 "readonly");
                    result = Vote.VoteReadOnly;
                }
            }
            catch (XAException ex)
            {
                ex.printStackTrace();
                switch (ex.errorCode)
                {
                    // Heuristic exceptions propagate with the register untouched, as on every
                    // other prepare path.
                    case XAException.XA_HEURMIX:
                        m_per_orb_state.ots_logging1((short)1, 216,
                                                     "XA HeuristicMixed Exception raised for xid <%0>",
                                                     xid.toString());
                        throw new HeuristicMixed();

                    case XAException.XA_HEURHAZ:
                        m_per_orb_state.ots_logging1((short)1, 217,
                                                     "XA HeuristicHazard Exception raised for xid <%0>",
                                                     xid.toString());
                        throw new HeuristicHazard();

                    // Every other XA error, the XA_RB* codes included, is absorbed and answered
                    // with a rollback vote rather than an exception.
                    default:
                        m_per_orb_state.ots_logging2((short)1, 228,
                                                     "<%0> for xid <%1>",
                                                     XAExceptionHelper.toString(ex),
                                                     xid.toString());

                        // Vote rollback
                        m_per_orb_state.ots_logging3((short)1, 211,
                                                     "Resource <%0> for xid <%1> votes <%2>",
                                                     toString(),
                                                     xid.toString(),
                                                     "rollback");
                        result = Vote.VoteRollback;
                }
            }
        }
        return result;
    }

   /**
    * Instruct the resource manager to rollback.
    *
    * @exception  CoTransactions::Resource::HeuristicCommit, HeuristicHazard, HeuristicMixed
    */

    public void rollback() throws HeuristicHazard, HeuristicMixed, HeuristicCommit
    {
        JTABranch branch = null;
        byte[] objectId = getObjectId();
        try {
            // Allows JNDI recovery like commit, so a branch known only to the resource manager can
            // still be rolled back.
            branch = m_per_orb_state.getResourceManager().getCurrentResource(objectId, true);
        } catch (IllegalArgumentException ex) {
            m_per_orb_state.ots_logging1((short)1, 231,
                "Could not construct an Xid from the object id <%0>, voting rollback.",
                new String(objectId));
            throw new OBJECT_NOT_EXIST(1230245440,
                CompletionStatus.COMPLETED_YES);
        }
        XAResource resource = branch.getXAResource();
        Xid xid = branch.getXid();

        m_per_orb_state.ots_logging2((short)1, 210,
                                     "Rollback Resource <%0> for xid <%1>",
                                     toString(),
                                     xid.toString());

        boolean heuristic = false;
        try
        {
            // This is the only operation that maps XA_HEURCOM, to HeuristicCommit, as well as the
            // mixed and hazard outcomes.
            resource.rollback(xid);
        }
        catch (XAException ex)
        {
            ex.printStackTrace();
            switch (ex.errorCode)
            {
                case XAException.XA_HEURMIX:
                    m_per_orb_state.ots_logging1((short)1, 216,
                                                 "XA HeuristicMixed Exception raised for xid <%0>",
                                                 xid.toString());
                    heuristic = true;
                    throw new HeuristicMixed();

                case XAException.XA_HEURCOM:
                    m_per_orb_state.ots_logging1((short)1, 214,
                                                 "XA HeuristicCommit Exception raised for xid <%0>",
                                                 xid.toString());
                    heuristic = true;
                    throw new HeuristicCommit();

                case XAException.XA_HEURHAZ:
                    m_per_orb_state.ots_logging1((short)1, 217,
                                                 "XA HeuristicHazard Exception raised for xid <%0>",
                                                 xid.toString());
                    heuristic = true;
                    throw new HeuristicHazard();

                // An unknown xid becomes OBJECT_NOT_EXIST, and the branch is removed in the
                // finally block.
                case XAException.XAER_NOTA:
                    m_per_orb_state.ots_logging2((short)1, 228,
                                                 "<%0> for xid <%1>",
                                                 XAExceptionHelper.toString(ex),
                                                 xid.toString());
                    throw new OBJECT_NOT_EXIST(1230245440,
                            CompletionStatus.COMPLETED_YES);

                default:
                    m_per_orb_state.ots_logging2((short)1, 228,
                                                 "<%0> for xid <%1>",
                                                 XAExceptionHelper.toString(ex),
                                                 xid.toString());
                    throw new INTERNAL(1230245442,
                                       CompletionStatus.COMPLETED_YES);
            }
        }
        finally
        {
            // Removal runs on every path except heuristic exceptions, which keep the branch in the
            // register until forget is called.
            if (!heuristic)
                m_per_orb_state.getResourceManager().removeResource(objectId);
        }
    }
}
