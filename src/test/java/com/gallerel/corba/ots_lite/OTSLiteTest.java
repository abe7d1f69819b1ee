package com.gallerel.corba.ots_lite;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.omg.CORBA.ORB;
import org.omg.CosTransactions.Current;
import org.omg.CosTransactions.CurrentHelper;
import org.omg.CosTransactions.ResourceHelper;
import org.omg.CosTransactions.ResourcePOA;
import org.omg.CosTransactions.Vote;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

/**
 * A client runs two transactions through OTS Lite on an ORB of the shipped domain with the
 * "ots" plug-in and the OTS Lite transaction factory: one it commits and one it rolls back, each
 * with a recoverable resource of its own registered with the transaction's coordinator.
 */
public class OTSLiteTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** A resource that records the calls the coordinator makes on it. */
    public static class RecordingResource extends ResourcePOA
    {
        public final List<String> calls = new ArrayList<String>();

        public Vote prepare()
        {
            calls.add("prepare");
            return Vote.VoteCommit;
        }

        public void rollback()
        {
            calls.add("rollback");
        }

        public void commit()
        {
            calls.add("commit");
        }

        public void commit_one_phase()
        {
            calls.add("commit_one_phase");
        }

        public void forget()
        {
            calls.add("forget");
        }
    }

    /**
     * Runs one transaction with one resource of its own; commits it or rolls it back. Returns
     * the calls the resource saw.
     */
    public static List<String> transaction(ORB orb, boolean commit) throws Exception
    {
        POA root = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
        root.the_POAManager().activate();
        Current current = CurrentHelper.narrow(orb.resolve_initial_references("TransactionCurrent"));
        RecordingResource resource = new RecordingResource();
        current.begin();
        current.get_control().get_coordinator().register_resource(
            ResourceHelper.narrow(root.servant_to_reference(resource)));
        if (commit) {
            current.commit(true);
        } else {
            current.rollback();
        }
        return resource.calls;
    }

    /** Args: ORB arguments; prints what each transaction's resource saw. */
    public static void main(String[] args) throws Exception
    {
        ORB orb = ORB.init(args, null);
        try {
            System.out.println("committed: resource saw " + transaction(orb, true));
            System.out.println("rolled back: resource saw " + transaction(orb, false));
        } finally {
            orb.shutdown(true);
        }
    }

    @Test
    public void commitAndRollbackReachTheirResources() throws Exception
    {
        ORB orb = ORB.init(new String[] { "-ORBname", "ots_lite_client" }, null);
        try {
            assertEquals("[commit_one_phase]", transaction(orb, true).toString());
            assertEquals("[rollback]", transaction(orb, false).toString());
        } finally {
            orb.shutdown(true);
        }
    }
}
