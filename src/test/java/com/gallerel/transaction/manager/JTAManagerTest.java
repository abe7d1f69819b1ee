package com.gallerel.transaction.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import javax.transaction.HeuristicMixedException;
import javax.transaction.RollbackException;
import javax.transaction.Transaction;
import javax.transaction.TransactionManager;
import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

import org.junit.Test;
import org.omg.CORBA.ORB;
import org.omg.PortableServer.POAHelper;

/**
 * The jta_manager plug-in (ORB name jta_client of the shipped domain, over OTS Lite) gives the ORB
 * a JTA "TransactionManager": an enlisted XA resource sees the commit of one transaction and the
 * rollback of another (the application delists it when its work is done).
 */
public class JTAManagerTest
{
    /** Records the calls the transaction manager makes on it. */
    static class RecordingXAResource implements XAResource
    {
        /**
         * Calls are kept in the order the manager made them; the tests compare this list's
         * toString with the expected sequence.
         */
        final List<String> calls = new ArrayList<String>();

        public void start(Xid xid, int flags) { calls.add("start"); }
        public void end(Xid xid, int flags) { calls.add("end"); }
        public int prepare(Xid xid) { calls.add("prepare"); return XA_OK; }
        public void commit(Xid xid, boolean one_phase) throws XAException { calls.add(one_phase ? "commit_one_phase" : "commit"); }
        public void rollback(Xid xid) { calls.add("rollback"); }
        public void forget(Xid xid) { calls.add("forget"); }
        public Xid[] recover(int flag) { return new Xid[0]; }
        public boolean isSameRM(XAResource other) { return other == this; }
        public int getTransactionTimeout() { return 0; }
        public boolean setTransactionTimeout(int seconds) { return false; }
    }

    @Test
    public void enlistedResourceSeesCommitAndRollback() throws Exception
    {
        // The ORB name selects the jta_client scope of the domain, whose settings load the JTA
        // manager plug-in over OTS Lite.
        ORB orb = ORB.init(new String[] { "-ORBname", "jta_client" }, null);
        try {
            // The root POA manager starts out holding requests; activating it lets objects of this
            // ORB take calls during the transaction.
            POAHelper.narrow(orb.resolve_initial_references("RootPOA")).the_POAManager().activate();
            TransactionManager tm = (TransactionManager) orb.resolve_initial_references("TransactionManager");

            RecordingXAResource committed = new RecordingXAResource();
            tm.begin();
            tm.getTransaction().enlistResource(committed);
            // Delisting with TMSUCCESS before commit gives the "end" that follows "start" in the
            // expected calls.
            tm.getTransaction().delistResource(committed, XAResource.TMSUCCESS);
            // With a single resource the commit is one-phase, so no "prepare" appears in the
            // expected list.
            tm.commit();

            RecordingXAResource rolled_back = new RecordingXAResource();
            tm.begin();
            tm.getTransaction().enlistResource(rolled_back);
            tm.getTransaction().delistResource(rolled_back, XAResource.TMSUCCESS);
            tm.rollback();

            assertEquals("[start, end, commit_one_phase]", committed.calls.toString());
            assertEquals("[start, end, rollback]", rolled_back.calls.toString());
        } finally {
            orb.shutdown(true);
        }
    }

    @Test
    public void resumedResourceIsStartedAgain() throws Exception
    {
        ORB orb = ORB.init(new String[] { "-ORBname", "jta_client" }, null);
        try {
            POAHelper.narrow(orb.resolve_initial_references("RootPOA")).the_POAManager().activate();
            TransactionManager tm = (TransactionManager) orb.resolve_initial_references("TransactionManager");

            RecordingXAResource resource = new RecordingXAResource();
            tm.begin();
            tm.getTransaction().enlistResource(resource);
            // Suspending ends the resource's association and resuming starts it again, which is
            // why the expected list holds two start/end pairs.
            Transaction suspended = tm.suspend();
            tm.resume(suspended);
            tm.getTransaction().delistResource(resource, XAResource.TMSUCCESS);
            tm.commit();

            assertEquals("[start, end, start, end, commit_one_phase]", resource.calls.toString());
        } finally {
            orb.shutdown(true);
        }
    }

    @Test
    public void heuristicHazardOnCommitIsMixedAndForgotten() throws Exception
    {
        ORB orb = ORB.init(new String[] { "-ORBname", "jta_client" }, null);
        try {
            POAHelper.narrow(orb.resolve_initial_references("RootPOA")).the_POAManager().activate();
            TransactionManager tm = (TransactionManager) orb.resolve_initial_references("TransactionManager");

            RecordingXAResource hazard = new RecordingXAResource() {
                public void commit(Xid xid, boolean one_phase) throws XAException
                {
                    // The call is recorded before the exception is thrown, so "commit_one_phase"
                    // shows in the list ahead of "forget".
                    super.commit(xid, one_phase);
                    // A heuristic hazard from the one-phase commit must reach the caller as
                    // HeuristicMixedException, and the resource must then be told to forget the
                    // branch.
                    throw new XAException(XAException.XA_HEURHAZ);
                }
            };
            tm.begin();
            tm.getTransaction().enlistResource(hazard);
            tm.getTransaction().delistResource(hazard, XAResource.TMSUCCESS);
            try {
                tm.commit();
                fail("commit reported no heuristic outcome");
            } catch (HeuristicMixedException expected) {
            }
            assertEquals("[start, end, commit_one_phase, forget]", hazard.calls.toString());
        } finally {
            orb.shutdown(true);
        }
    }

    @Test
    public void rollbackOnOnePhaseCommitIsRollbackException() throws Exception
    {
        ORB orb = ORB.init(new String[] { "-ORBname", "jta_client" }, null);
        try {
            POAHelper.narrow(orb.resolve_initial_references("RootPOA")).the_POAManager().activate();
            TransactionManager tm = (TransactionManager) orb.resolve_initial_references("TransactionManager");

            RecordingXAResource rolls_back = new RecordingXAResource() {
                public void commit(Xid xid, boolean one_phase) throws XAException
                {
                    // Nothing is recorded here; a rolled-back one-phase commit must surface as
                    // RollbackException.
                    throw new XAException(XAException.XA_RBROLLBACK);
                }
            };
            tm.begin();
            tm.getTransaction().enlistResource(rolls_back);
            tm.getTransaction().delistResource(rolls_back, XAResource.TMSUCCESS);
            try {
                tm.commit();
                fail("commit reported no rollback");
            } catch (RollbackException expected) {
            }
        } finally {
            orb.shutdown(true);
        }
    }
}
