package com.gallerel.transaction.user;

import static org.junit.Assert.assertEquals;

import java.util.List;

import javax.transaction.UserTransaction;

import org.junit.Test;
import org.omg.CORBA.ORB;
import org.omg.CosTransactions.CurrentHelper;
import org.omg.CosTransactions.ResourceHelper;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

import com.gallerel.corba.ots_lite.OTSLiteTest.RecordingResource;

/**
 * The jta_user plug-in (ORB name jta_user_client of the shipped domain, over OTS Lite) gives the
 * ORB a JTA "UserTransaction", handed out by the JNDI factory JTAUserTransactionFactory: a
 * resource registered in one transaction sees its commit, one in a second sees its rollback.
 */
public class JTAUserTest
{
    /** Runs one transaction with a resource of its own; returns the calls the resource saw. */
    static List<String> transaction(ORB orb, boolean commit) throws Exception
    {
        POA root = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
        // This runs once for each transaction; activating a manager that is already active changes
        // nothing.
        root.the_POAManager().activate();
        UserTransaction ut = (UserTransaction) new JTAUserTransactionFactory().getObjectInstance(null, null, null, null);
        RecordingResource resource = new RecordingResource();
        ut.begin();
        // The resource is registered with the coordinator of the OTS current, so it joins the
        // transaction the UserTransaction began in this ORB.
        CurrentHelper.narrow(orb.resolve_initial_references("TransactionCurrent")).get_control()
            .get_coordinator().register_resource(ResourceHelper.narrow(root.servant_to_reference(resource)));
        if (commit) {
            // One registered resource means a one-phase commit, matching "[commit_one_phase]" in
            // the test.
            ut.commit();
        } else {
            ut.rollback();
        }
        return resource.calls;
    }

    /** Args: ORB arguments (e.g. -ORBname jta_user_client); prints what each resource saw. */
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
    public void userTransactionCommitsAndRollsBack() throws Exception
    {
        // The ORB name selects the jta_user_client scope, which loads the jta_user plug-in.
        ORB orb = ORB.init(new String[] { "-ORBname", "jta_user_client" }, null);
        try {
            assertEquals("[commit_one_phase]", transaction(orb, true).toString());
            assertEquals("[rollback]", transaction(orb, false).toString());
        } finally {
            orb.shutdown(true);
        }
    }
}
