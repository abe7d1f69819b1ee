/*
 * A command-line tool and a small programmatic API for creating, destroying, migrating and
 * inspecting the JART JMS message store. main builds an ORBFacade from argv and the system
 * properties, then constructs a DBUtil and lets execute pick one command from the arguments. Every
 * constructor obtains the MessageStore from the facade. The store operations check existence
 * against the facade's properties before acting. info prints either all queue and topic names or,
 * for one named destination, its limits and counts of messages not yet consumed.
 */
package com.gallerel.jms.server;

import com.gallerel.jms.api.ITDatabase;
import com.gallerel.jms.core.DestinationProperties;
import com.gallerel.jms.store.ConsumerDesc;
import com.gallerel.jms.store.DestinationDesc;
import com.gallerel.jms.store.MessageDesc;
import com.gallerel.jms.store.MessageStore;
import com.gallerel.jms.store.QueueDesc;
import com.gallerel.jms.store.TopicDesc;
import com.gallerel.jms.util.Copyright;

import java.util.Iterator;
import java.util.Properties;

import javax.jms.JMSException;

public class DBUtil extends ITDatabase
{
    public static final String _id = "JART JMS database";
    public static final String _version = "1.0";

    /**
     * Printed by execute when argv holds no recognised command, including when argv is empty.
     */
    private static final String _usage = 
	"Usage: supported options include:\n" +
	"    help               print out this message\n" +
	"    create             create the store\n" +
	"    migrate            migrate database from previous version\n" +
	"    info [-destination=<name>]\n" +
	"                       display information [about destination]\n" +
	"    destroy            destroy the store\n\n" +
	Copyright._copyright +
	"\n";

    /**
     * Set by every constructor through MessageStore.getStore; all operations below go through it.
     */
    private MessageStore _store;
    private com.gallerel.jms.orb.ORBFacade _orbFacade;

    public static void main(String[] argv)
    {
	com.gallerel.jms.orb.ORBFacade orbfacade = null;
    
	try {
	    // Built from the raw command-line arguments, so ORB options and tool commands share argv;
	    // the store settings (msgsvc.store, msgsvc.jdbc.*) come from the system properties or the
	    // broker's configuration scope, as for the broker itself. Any failure ends the process
	    // with status 1.
	    orbfacade = new com.gallerel.jms.orb.ORBFacade(null, argv, null, System.getProperties(),
	                                                   true, true);
	} catch (Exception startupEx) {
	    System.out.println("ORB initialisation failed: " + startupEx);
	    System.exit(1);
	}

	try {
            // Set before the DBUtil constructor runs, because that constructor obtains the store
            // from these same facade properties.
            orbfacade.properties().setProperty(
                "msgsvc.jdbc.minpoolsize","1");
	    DBUtil store = new DBUtil(orbfacade);
	    store.execute(argv);
	} catch (Exception dbEx) {
	    System.out.println("DB initialisation failed: " + dbEx);
	    System.exit(1);
	}
        // Reached only after a successful command; migrate may already have ended the process with
        // its own status.
        System.exit(0);
    }

    /**
     * Any facade failure is rethrown as a JMSException with the cause linked, so callers see a
     * single exception type.
     */
    public DBUtil(Properties props)
        throws JMSException
    {
	_orbFacade = null;

	try {
	    _orbFacade = new com.gallerel.jms.orb.ORBFacade(null,null,null,props,
                                                        true,true);
	} catch (Exception e) {
	    JMSException ex = new JMSException("ORB initialisation failed: " + e);
	    ex.setLinkedException(e);
	    throw ex;
	}

        _store = MessageStore.getStore(_orbFacade, null);
    }

    public DBUtil(org.omg.CORBA.ORB orb,Properties props)
        throws JMSException
    {
	_orbFacade = null;

	try {
	    _orbFacade = new com.gallerel.jms.orb.ORBFacade(orb,null,null,props,
                                                        true,true);
	} catch (Exception e) {
	    JMSException ex = new JMSException("ORB initialisation failed: " + e);
	    ex.setLinkedException(e);
	    throw ex;
	}

        _store = MessageStore.getStore(_orbFacade, null);
    }

    /**
     * Reuses a facade the caller already built, so no ORB is created here and no facade failure is
     * wrapped.
     */
    public DBUtil(com.gallerel.jms.orb.ORBFacade orb)
        throws JMSException
    {
	_orbFacade = orb;
        _store = MessageStore.getStore(_orbFacade, null);
    }

    /**
     * Scans argv left to right and stops at the first recognised keyword, so unrecognised
     * arguments such as ORB options before it are skipped. For example, {"-ORBx", "info",
     * "-destination=Q1"} gives info with destination "Q1".
     */
    private void execute(String[] argv)
        throws JMSException
    {
	boolean help = false, create = false, destroy = false, version = false;
	boolean info = false, migrate = false;
	String destination = null;

	for (int i = 0; i < argv.length; i++) {
	    if (argv[i].equals("help")) {
		help = true;
		break;
	    } else if (argv[i].equals("create")) {
		create = true;
		break;
	    } else if (argv[i].equals("migrate")) {
		migrate = true;
		break;
	    } else if (argv[i].equals("info")) {
		info = true;
		// The length check keeps argv[i+1] in range. If the option has no '=', indexOf gives -1
		// and substring(0) returns the whole argument as the name.
		if (i + 1 != argv.length && argv[i+1].startsWith("-destination")) {
		    int equals = argv[i+1].indexOf('=',0);
		    destination = argv[i+1].substring(equals+1);
		}
		break;
	    } else if (argv[i].equals("destroy")) {
		destroy = true;
		break;
	    } else if (argv[i].equals("version")) {
		version = true;
		break;
	    }
	}

	// Because the scan breaks on the first keyword, at most one of these flags is set.
	if (create) {
	    if (exists()) {
		throw new JMSException("JART JMS database already exists ... use destroy to remove first");
	    }

	    System.out.println("creating JART JMS database, please wait ...");
	    create();
	} else if (destroy) {
	    if (!exists()) {
		throw new JMSException("JART JMS database doesn't exist ... use create first");
	    }

	    System.out.println("destroying JART JMS database, please wait ...");
	    destroy();
	} else if (migrate) {
	    migrate();
	} else if (info) {
	    info(destination);
	} else if (version) {
	    System.out.println("JART JMS database version " + version());
	} else {
	    System.out.println(_usage);
	}
    }
    
    /**
     * Adds the default ACL in its own transaction after the store exists. If addDefaultAcl throws,
     * the commit is not reached.
     */
    public void create() throws JMSException
    {
	if (_store.exists(_orbFacade.properties())) {
	    throw new JMSException("JART JMS database already exists");
	}

        _store.create(_orbFacade.properties());

	_orbFacade.properties().getProperty("msgsvc.jdbc.user"); 
	_orbFacade.properties().getProperty("msgsvc.jdbc.password");

	com.gallerel.jms.store.Transaction trans = _store.getTransaction();
	
	_store.addDefaultAcl(trans);
	trans.commit();
    }

    public void destroy() throws JMSException
    {
	if (!_store.exists(_orbFacade.properties())) {
	    throw new JMSException("JART JMS database doesn't exist");
	}

        _store.destroy(_orbFacade.properties());
    }

    /**
     * Throws both when the store is absent and when it records no version, so a caller gets a
     * non-null version or an exception.
     */
    public String version() throws JMSException
    {
	if (!_store.exists(_orbFacade.properties())) {
	    throw new JMSException("JART JMS database doesn't exist");
	}

        String version = _store.version();

        if (version == null) {
            throw new JMSException("JART JMS database version not found");
        }

        return version;
    }
    
    public boolean exists() throws JMSException
    {
        return _store.exists(_orbFacade.properties());
    }

    /**
     * Skips the call when no store was obtained and swallows any failure from the store's
     * shutdown.
     */
    public void shutdown()
    {
	if (_store != null) {
	    try {
		_store.shutdown();
	    } catch (Exception ignore) {}
	}
    }

    /**
     * Only a store reporting "1.3" is migrated. For "1.4" or any other non-null version the JVM
     * exits with status 0, and for a missing version it exits with status 1. This holds even when
     * the method is called from a program rather than from main.
     */
    public void migrate()
        throws JMSException
    {
        String version = _store.version();

        if ("1.3".equals(version)) {
            System.out.println("migrating JART JMS database v1.1, please wait ...");

            _store.migrate1_3to1_4();
        
            System.out.println("migration to v1.0 successful");
        } else if ("1.4".equals(version)) {
            System.out.println("JART JMS database has already been migrated");
            System.exit(0);
        } else if (version != null) {
            System.out.println("migration from v" + version + " not supported");
            System.exit(0);
        } else {
            System.out.println("JART JMS database version not found");
            System.exit(1);
        }
    }

    private void info(String name)
        throws JMSException
    {
	// make sure the database exists and has a version
	version();

	// With no name, only the names of all queues and then all topics are printed.
	if (name == null) {
	    Iterator queues = _store.getAllQueues();
	    if (queues.hasNext()) {
		System.out.println("queues:");
	    } else {
		System.out.println("no queues");
	    }
	    while (queues.hasNext()) {
		QueueDesc qd = (QueueDesc)queues.next();
		System.out.println(" " + qd.getName());
	    }

	    Iterator topics = _store.getAllTopics();
	    if (topics.hasNext()) {
		System.out.println("topics:");
	    } else {
		System.out.println("no topics");
	    }
	    while (topics.hasNext()) {
		TopicDesc td = (TopicDesc)topics.next();
		System.out.println(" " + td.getName());
	    }
	} else {
	    // Brings the store up to date before the named lookups below.
	    _store.synchronize();

	    // A name is looked up as both a queue and a topic, so when both exist both blocks print.
	    DestinationDesc qd = _store.getQueue(name);
	    if (qd != null) {
		System.out.println("information about queue " + name);

		DestinationProperties prop = qd.getDestinationProperties();
		System.out.println(" max message size: " + prop.getMaxMessageSize());
		System.out.println(" max number of consumers: " + prop.getMaxConsumer()); 
		System.out.println(" max unconsumed messages: " + prop.getMaxUnconsumedMessages()); 
		System.out.println(" access control list file: " + prop.getAclName()); 
		// The count is taken by walking the whole iterator, since only an Iterator is returned.
		Iterator messages = _store.getAllQueueMsgs(qd.getNumber(), false);
		int count = 0;
		while (messages.hasNext()) {
		    count++;
		    messages.next();
		}
		System.out.println(" unselected messages: " + count);
	    } 
	
	    DestinationDesc td = _store.getTopic(name);
	    if (td != null) {
		System.out.println("information about topic " + name);

		DestinationProperties prop = td.getDestinationProperties();
		System.out.println(" max message size: " + prop.getMaxMessageSize());
		System.out.println(" max number of consumers: " + prop.getMaxConsumer()); 
		System.out.println(" max unconsumed messages: " + prop.getMaxUnconsumedMessages()); 
		System.out.println(" allows durable subscribers: " + prop.durableConsumersAllowed()); 
		System.out.println(" access control list: " + prop.getAclName()); 

		// These early returns end the method before the final check; that is harmless because td
		// is non-null here.
		long[] subcons = _store.getSubscribers(name);
		if (subcons == null) {
		    return;
		}
		ConsumerDesc[] cons = _store.getConsumers(subcons);
		if (cons == null) {
		    return;
		}
		
		// id is an out parameter: getAckTopicMessages fills id.value, which is then passed to
		// getTopicMsgs.
		org.omg.CORBA.LongHolder id = new org.omg.CORBA.LongHolder();
		int i,j;
		for (i = 0; i < cons.length; i++) {
		    long[] mids = _store.getAckTopicMessages(cons[i].getNumber(),id);
		    MessageDesc [] msgs;
                    msgs = _store.getTopicMsgs(td.getNumber(), id.value);
                    // Outstanding equals the topic messages minus those whose number appears in
                    // mids. With message numbers {5, 6, 7} and mids {6}, the count goes from 3 to
                    // 2.
                    int count = msgs.length;
                    for (j = 0; j < msgs.length; j++) {
                        for (int k = 0; k < mids.length; k++) {
                            if (mids[k] == msgs[j].getNumber()) {
                                count--;
                                break;
                            }
                        }
                    }

                    System.out.println (" durable subscriber " +
                                        cons[i].getName() + ": " +
                                        count + " outstanding messages");
                }
            }

	    // Reached only when the name matched neither kind of destination.
	    if (qd == null && td == null) {
		System.out.println("no such destination: " + name);
	    }
	}
    }
}
