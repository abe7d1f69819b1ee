/*
 * Runs the JMS broker as a daemon process, choosing one action from the command line: print usage,
 * stop a running broker remotely, prepare the database and publish object references, publish
 * references only, migrate the database, or run. Each action first builds its own ORBFacade from
 * the command-line arguments and the system properties, with its own pair of flags. Running starts
 * the message service with a ShutdownObserver and then an ORBRunner thread that blocks in the ORB.
 * do_run joins that thread, so the process stays alive until the ORB stops and the observer
 * reports that shutdown is complete. do_prepare relies on the order of the array that prepare
 * builds when it prints the references.
 */
package com.gallerel.jms.server;

import com.gallerel.daemon.Daemon;
import com.gallerel.jms.api.ITMessageService;
import com.gallerel.jms.api.ITShutdownObserver;
import com.gallerel.jms.orb.LoggingHelper;
import com.gallerel.jms.orb.ORBFacade;
import com.gallerel.messaging.IT_JMS.ClusterActivity;
import com.gallerel.messaging.IT_JMS.MessageBroker;
import com.gallerel.messaging.IT_JMS.MessageBrokerOperations;
import com.gallerel.messaging.IT_JMS.ServerContext;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Properties;

import javax.jms.JMSException;

/**
 * Daemon that prepares, runs, migrates and stops the JMS broker.
 */

public class JMSBroker extends Daemon {
    private static final String s_description =
        "The Java Message Service provides an API " +
        "for accessing enterprise messaging systems from Java programs.";
    private static final String s_usage =
        "Usage: supported options include:\n" +
        "    help               print out this message\n" +
        "    prepare [-publish_to_file=< file>]\n" +
        "                       prepare the IONA JMS Broker DB & initial references\n" +
        "    references [-publish_to_file=< file>]\n" +
        "                       prepare the IONA JMS Broker initial references only\n" +
        "    run                start the IONA JMS Broker (default)\n" +
        "    shutdown           stop the IONA JMS Broker\n" + 
        "\n" ;

    /**
     * Passed as the identity argument of the remote shutdown call in do_stop.
     */
    private static final byte s_identity[] = new byte[ 0 ];

    /**
     * Set by whichever action runs; do_stop leaves it null when construction fails, which skips
     * the remote shutdown.
     */
    private ORBFacade m_orbFacade;
    private ITMessageService m_msgSvc;

    /**
     * Shared with ORBRunner, which waits on it after the ORB returns; run() creates it before the
     * message service is started.
     */
    private ShutdownObserver m_shutdownObserver;

    /**
     * Set by ORBRunner just before shutdown_notify, so that shutdown() then returns at once
     * instead of shutting the message service down a second time.
     */
    private boolean m_shutdownInProgress;

    /**
     * Started at the end of run(); do_run joins it to keep main from returning.
     */
    private Thread m_orb_run_thread;
    private String[] m_args;

    /**
     * True only when init() was called, that is, when the daemon framework rather than main
     * launched the broker; only then does ORBRunner call shutdown_notify.
     */
    private boolean m_genericServerLaunched;
    
    /**
     * Chooses references-only mode: prepare() leaves the database untouched, and do_prepare prints
     * assignment statements instead of name = value pairs.
     */
    private boolean m_references_only;

    JMSBroker() {
    }

   
    public static void main(String[] args) {
        JMSBroker jmsBroker = new JMSBroker();
        jmsBroker.m_args = args;

        boolean help_action = false;
        boolean shutdown_action = false;
        boolean prepare_action = false;
        boolean references_only = false;
        boolean migrate_action = false;
        String publish_to_file = null;

        // Scans for the first action keyword and stops there. For example, 'prepare
        // -publish_to_file=refs.txt' sets prepare_action and takes the text after the first '=' as
        // the file name, 'refs.txt'. With no keyword the broker runs.
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("help")) {
                help_action = true;
                break;
            }
	    if (args[i].equals("shutdown")) {
	        shutdown_action = true;
	        break;
   	    }
            if (args[i].equals("prepare")) {
                prepare_action = true;
                // The option is read only from the argument right after the keyword.
                if (i+1 != args.length &&
		    args[i+1].startsWith("-publish_to_file")) {
                    int index = args[i+1].indexOf('=', 0);
                    publish_to_file = args[i+1].substring(index+1);
		}
                break;
	    }
            if (args[i].equals("references")) {
                references_only = true;
                if (i+1 != args.length &&
		    args[i+1].startsWith("-publish_to_file")) {
                    int index = args[i+1].indexOf('=', 0);
                    publish_to_file = args[i+1].substring(index+1);
		}
                break;
            }
            if (args[i].equals("migrate")) {
                migrate_action = true;
                break;
            }
	}
        // The loop stopped at the first keyword it found, so at most one of these flags is set,
        // and the chain only dispatches it.
        if (help_action) {
	    System.out.println(s_usage);
	} else if (shutdown_action) {
                jmsBroker.do_stop();
	} else if (prepare_action || references_only) {
                jmsBroker.do_prepare(publish_to_file, references_only);
            } else if (migrate_action) {
                jmsBroker.do_migrate();
            } else {
                jmsBroker.do_run();
	}
    }
  
    private void do_prepare(String publish_to_file, boolean references_only) {
        m_references_only = references_only;
        Daemon.PreparedReference[] prepRefs = prepare();

        // stop on a failed prepare
        if (prepRefs == null
            || prepRefs.length < 2) System.exit(1);
        
        // prepare() returns an empty array when the facade or the database cannot be created, so
        // the length check above turns either failure into exit status 1 before any output is
        // opened.
        PrintStream prepOut = null;
        // An absent or empty file name sends the output to standard output.
        if (publish_to_file != null && publish_to_file.length() > 0) {
            try {
	        FileOutputStream fileStream = new FileOutputStream(publish_to_file);
	        prepOut = new PrintStream(fileStream);
	    } catch (FileNotFoundException e) {
                System.err.println("file not found: " + e);
		System.exit(1);
	    }
	} else {
	    prepOut = System.out;
	}
            
        // references are written out in name = value pairs
        if (!m_references_only) {
            // Full prepare output: one 'name = reference' line per entry, in array order.
            for (int i=0; i < prepRefs.length; i++)
                prepOut.println(prepRefs[i].m_name + " = " +
				prepRefs[i].m_ref);
	} else {
            // publish every reference, not just a single one
            prepOut.println(ORBFacade.MESSAGE_BROKER_VAR.m_reference +
			    " = \"" + prepRefs[0].m_ref + "\";");
            prepOut.println(ORBFacade.SERVER_CONTEXT_VAR.m_reference +
			    " = \"" + prepRefs[1].m_ref + "\";");
	    // The array length tells which optional references prepare() added: 4 means bridge and
	    // endpoint admin, 3 means cluster, 2 means neither.
	    if (prepRefs.length == 4) {
                prepOut.println(ORBFacade.BRIDGE_VAR.m_reference +
				" = \"" + prepRefs[2].m_ref + "\";");
                prepOut.println(ORBFacade.ENDPOINT_ADMIN_VAR.m_reference +
				" = \"" + prepRefs[3].m_ref + "\";");
	    } else if (prepRefs.length == 3) {
                prepOut.println(ORBFacade.CLUSTER_VAR.m_reference +
				" = \"" + prepRefs[2].m_ref + "\";");
	    }	    
	}
            
	// close the file
	if (publish_to_file != null) {
	    // Flushing before close makes sure the references reach the file.
	    prepOut.flush();
	    prepOut.close();
	}
    }


    private void do_migrate() {
	this.migrate();
    }


    private void do_run() {

        if(run()) {
            try {
                // Blocks until ORBRunner ends, which happens after the ORB stops and the message
                // service reports shutdown complete; an interrupt ends the wait early and main
                // returns.
                m_orb_run_thread.join();
            } catch(InterruptedException ex) {
            }
        } else {
            System.exit(1);
        }
    }

    private void do_stop() {
        try {
            Properties initProps = null;
            Properties props = System.getProperties();

            // Built only to reach the already running broker, with both flags false, unlike the
            // facades built by the other actions.
            m_orbFacade = new ORBFacade(
	            null, m_args, initProps, props,
		    false,
	            false
	            );
	} catch (Exception e) {
                System.err.println("create ORB Facade failed: " + e);
        }

        if (m_orbFacade != null) {
            MessageBrokerOperations msgBrkr = 
                m_orbFacade.message_broker_reference();
	
	    try {
	        msgBrkr.shutdown(s_identity);
		System.out.println("stopped IONA JMS Broker ... ");
	    } catch (Exception e) {
                System.out.println("JMS Broker shutdown failed: " + e);
            }
        }
    }

    /**
     * Server daemon initialization method.
     *
     * NOTE:  This method does nothing other than set the class up for
     * various other methods to be called while it's always assumed the
     * args that came in on <i>args</i> were good.
     */

    @SuppressWarnings("hiding")
    public boolean init(String[] args) {
        // Stores the arguments for prepare(), migrate() or run(), each of which builds its own
        // ORBFacade from them.
        m_args = args;
        m_genericServerLaunched = true;      

        return true;
    }


    /**
     * Server daemon preparation method.
     */

    public Daemon.PreparedReference[] prepare() {

        MessageBroker msgBrkr;
        ServerContext srvrCntxt;
        Daemon.PreparedReference[] result;

	try {
	    Properties initProps=null;
	    Properties props = System.getProperties();
	    m_orbFacade = new ORBFacade(
	            null, m_args, initProps, props,
	            true,
	            true);
	} catch (Exception e) {
	    System.err.println("create ORB Facade failed: " + e);
	    return new Daemon.PreparedReference[0];
	}

        // A full prepare drops any existing database and creates a fresh one; references-only mode
        // skips this, so the stored data is kept.
        if (!m_references_only) {
            // Recreate the database
            try {
                DBUtil db = new DBUtil(m_orbFacade);
                if (db.exists())
                    db.destroy();
                db.create();
                db.shutdown();
            }
            catch(JMSException ex) {
                m_orbFacade.log_message(LoggingHelper.PREPARE_FAILED_ID, LoggingHelper.ERROR, 
                                    LoggingHelper.PREPARE_FAILED_MSG, LoggingHelper.stack_trace(ex));
                System.err.println("JMS DB creation failed: " + ex);
                return new Daemon.PreparedReference[0];
            }
        }

        // Gather the object references and return them in an array of 
        // 'prepared references'.  The order of the array, which is used
        // later, is important.
        msgBrkr = m_orbFacade.message_broker_reference();
        srvrCntxt = m_orbFacade.server_context_reference();
        ClusterActivity iclstr;
        // Clustering is checked before bridging, so when both are enabled only the cluster
        // reference is added and the result has three entries.
        if (m_orbFacade.clustering_enabled()) {
            iclstr = m_orbFacade.cluster_reference();
            result = new Daemon.PreparedReference[3];
            result[2] = new Daemon.PreparedReference(
	                ORBFacade.CLUSTER_VAR.m_name,
                        m_orbFacade.orb().object_to_string(iclstr)
		        );
        } else if (m_orbFacade.bridging_enabled()) {
            result = new Daemon.PreparedReference[4];
            result[2] = new Daemon.PreparedReference(
                        ORBFacade.BRIDGE_VAR.m_name,
                        m_orbFacade.orb().object_to_string(
                            m_orbFacade.bridge_reference()));
            result[3] = new Daemon.PreparedReference(
                        ORBFacade.ENDPOINT_ADMIN_VAR.m_name,
                        m_orbFacade.orb().object_to_string(
                            m_orbFacade.admin_reference()));
        } else {
            result = new Daemon.PreparedReference[2];
	}

        // Indexes 0 and 1 are filled here, after the branches above have chosen the array size,
        // and they hold the same two references in every case.
        result[0] = new Daemon.PreparedReference(
	        ORBFacade.MESSAGE_BROKER_VAR.m_name,
                m_orbFacade.orb().object_to_string(msgBrkr));
        result[1] = new Daemon.PreparedReference(
	        ORBFacade.SERVER_CONTEXT_VAR.m_name,
                m_orbFacade.orb().object_to_string(srvrCntxt));
        
        return result;
    }

  
    public void migrate() {

	try {
	    Properties initProps = null;
	    Properties props = System.getProperties();
	    m_orbFacade = new ORBFacade(
	            null, m_args, initProps, props,
	            true,
	            true);
	} catch (Exception e) {
	    System.err.println("create ORB Facade failed: " + e);
	    return;
        }           

        try {
            DBUtil db = new DBUtil(m_orbFacade);
            // Failures are logged and printed but not passed to the caller, so migrate() returns
            // normally either way.
            db.migrate();
            db.shutdown();
	} catch(JMSException ex) {
	    m_orbFacade.log_message(LoggingHelper.PREPARE_FAILED_ID, LoggingHelper.ERROR, 
			    LoggingHelper.PREPARE_FAILED_MSG, LoggingHelper.stack_trace(ex));
            System.err.println("JMS DB migration failed: " + ex);
	}
    }


    public String description() {
        return s_description;
    }

    public boolean run() {

        // Sets the context class loader to this class's loader before the ORB and the message
        // service are created on this thread.
        Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader()); 

        try {
            Properties initProps = null;
            Properties props = System.getProperties();
            m_orbFacade = new ORBFacade(null, m_args, initProps, props, true, false);
        } catch(Exception ex) {
            System.err.println("create ORB Facade failed: " + ex);
            return false;
        }

        try {
            // Any failure while starting the service returns false, which makes do_run exit with
            // status 1.
            m_msgSvc = ITMessageService.init(m_orbFacade);
            m_shutdownObserver = new ShutdownObserver();
            m_msgSvc.start(false, m_shutdownObserver);
        } catch(Exception ex) {
            System.err.println("create message service failed: " + ex);
            return false;
        }

        System.out.println("JMS Broker started ...");

        String instanceName = m_orbFacade.properties().getProperty("msgsvc.name");
        m_orbFacade.log_message(LoggingHelper.JMS_STARTUP_ID, LoggingHelper.INFO_HIGH, 
                                LoggingHelper.JMS_STARTUP_MSG, instanceName);

        // The ORB runs on its own thread so that run() can return true to its caller.
        m_orb_run_thread = new Thread(new ORBRunner());
        m_orb_run_thread.start();

        return true;
    }

    public boolean unknown_action(String action) {
        return false;
    }

    /**
     * Shuts down the message service via <i>ITMessageService.shutdown</i>,
     * unless a shutdown is already in progress.
     */

    public void shutdown() {

        // Returns without acting once ORBRunner has flagged the shutdown; a failure from the
        // message service is swallowed.
        if (m_shutdownInProgress) return;
              
        if (m_msgSvc != null) {
            try {
                m_msgSvc.shutdown();
            } catch (Exception e) {
                // ignored
            }
        }
    }

    public void install() {
    }

    public void uninstall() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void query() {
    }


  private
  class ORBRunner implements Runnable {
  
    /**
     * Runs on m_orb_run_thread. The two waits are ordered so that the thread ends only when both
     * the ORB and the message service have stopped.
     */
    public void run() {

        // Execution blocks here until the ORB is shutdown
        m_orbFacade.orb().run();

        // Wait for the message broker to completely shutdown

        m_shutdownObserver.waitForCompletion();

        // Notifies the daemon framework only when it launched the broker; the flag is set first so
        // that shutdown() does nothing afterwards.
        if (m_genericServerLaunched) {
            m_shutdownInProgress = true;
            shutdown_notify();
        }
    }
  }
      
      

  private
  class ShutdownObserver implements ITShutdownObserver {

    private final static byte NOT_SHUTDOWN = 0;
    private final static byte SHUTDOWN = 1;

    /**
     * Guarded by this object's monitor; it only ever moves from NOT_SHUTDOWN to SHUTDOWN.
     */
    private byte m_shutdownState = NOT_SHUTDOWN;

    public void shutdownInitiated() {
    }

    
    /**
     * Logs the shutdown, then sets the state and wakes the waiting ORBRunner thread.
     */
    public void shutdownComplete() {

        String instanceName = m_orbFacade.properties().getProperty("msgsvc.name");
        m_orbFacade.log_message(LoggingHelper.JMS_SHUTDOWN_ID, LoggingHelper.INFO_HIGH, 
                                LoggingHelper.JMS_SHUTDOWN_MSG, instanceName);

        synchronized (this) {
            m_shutdownState = SHUTDOWN;
            this.notify();
        }
    }


    /**
     * Checks the state in a loop, so it returns at once if shutdownComplete already ran, keeps
     * waiting after a spurious wakeup, and ignores interrupts.
     */
    void waitForCompletion() {
        synchronized (this) {
            while (m_shutdownState == NOT_SHUTDOWN) {
                try { this.wait(); } catch (InterruptedException ex) { }
            }
        }
    }
  }
}
