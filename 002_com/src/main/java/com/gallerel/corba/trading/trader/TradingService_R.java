/*
 * Runs a trading service as a daemon, either standalone from main() or driven through the Daemon
 * control methods. init() stores the command-line arguments, and then exactly one of prepare() or
 * run() builds the ORB, event log, configuration, root POA and a persistent trader POA through
 * create_orb_objects(). prepare() activates placeholder servants to print stringified references
 * under the object ids the real servants later use. run() creates the database manager and the
 * servants, in a non-replicated or a replicated form, activates them and starts a thread that
 * services requests. Most failures are logged through the event log and reported as false or an
 * empty array.
 */
package com.gallerel.corba.trading.trader;

import com.gallerel.common.licensing2.IT_LocalLicense;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_Logging.EventLog;
import com.gallerel.corba.IT_Logging.EventLogHelper;
import com.gallerel.corba.IT_PlainTextKey.Forwarder;
import com.gallerel.corba.IT_PlainTextKey.ForwarderHelper;
import com.gallerel.corba.IT_PortableServer.PersistenceModePolicyValue;
import com.gallerel.corba.IT_PortableServer.PersistenceModePolicyValueHelper;
import com.gallerel.corba.licensing.LicenseImpl;
import com.gallerel.daemon.Daemon;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Properties;

import org.omg.CORBA.Any;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.OBJ_ADAPTER;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.TRANSIENT;
import org.omg.CosTradingRepos.ServiceTypeRepository;
import org.omg.PortableServer.IdAssignmentPolicyValue;
import org.omg.PortableServer.IdUniquenessPolicyValue;
import org.omg.PortableServer.LifespanPolicyValue;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.POAManager;
import org.omg.PortableServer.POAManagerPackage.AdapterInactive;
import org.omg.PortableServer.POAPackage.AdapterAlreadyExists;
import org.omg.PortableServer.POAPackage.InvalidPolicy;
import org.omg.PortableServer.POAPackage.ObjectAlreadyActive;
import org.omg.PortableServer.POAPackage.ServantAlreadyActive;
import org.omg.PortableServer.POAPackage.WrongPolicy;
import org.omg.PortableServer.RequestProcessingPolicyValue;
import org.omg.PortableServer.ServantRetentionPolicyValue;

/**
 * Every start-up path is ordered: init() must come before prepare() or run(), because
 * create_orb_objects() passes m_args to ORB.init. Most instance fields stay null until
 * create_orb_objects() or run() fills them, and shutdown() checks each one for null before using
 * it.
 */
public class TradingService_R extends Daemon
{
    /**
     * Constructor should not be invoked externally.
     */

    TradingService_R(){
        // Records the most recent instance so that get_self() can return it from static context.
        m_self = this;
    }

    /**
     * Command-line entry point. With a "prepare" argument it prints the prepared references and
     * exits. Otherwise it calls run() and blocks on the ORB thread, exiting with 1 on any start-up
     * failure and 0 once that thread ends.
     */
    public static void main(String[] args)
    {
        // create an instance of the trading server

	TradingService_R self = new TradingService_R();
	// The description goes to standard output before any initialisation, so it is printed even
	// when start-up fails.
	System.out.println(self.description());
 	  
	// initialise trading service
	
 	if(!self.init(args)){
	    // init() only stores the arguments, so this exit happens only if that assignment throws.
	    System.exit(1);
 	} 

	// scan for 'prepare' and '-publish_to_file' flags and publish file name
	// We can do this here because this is the standalone main()

	boolean prepare = false;
	// This stays null unless a -publish_to_file argument is present, and null sends the prepared
	// references to standard output.
	String ior_file_name = null;
	// Every argument is scanned. The flags may appear in any order, and if -publish_to_file is
	// repeated, the last one wins.
	for(int i=0; i < args.length; i++) {
	    if(args[i].equals("prepare"))
		prepare = true;
	    // For "-publish_to_file=trader.ior", the index of '=' is 16, so the substring from 17
	    // gives "trader.ior".
	    if(args[i].startsWith("-publish_to_file")) {
		int equal_sign_index = args[i].indexOf('=',0);
		ior_file_name = args[i].substring(equal_sign_index + 1);
	    }
	}
	// The prepare path never calls run(), so no servant serves requests and the process exits once
	// the references are written.
	if(prepare) {
	    // call prepare to write out the trader's IOR(s)
	    PreparedReference[] prepared_refs = self.prepare();
	    // check that prepare succeeded; it returns an empty array on failure.
	    if (prepared_refs == null || prepared_refs.length == 0) {
		// An empty array is how prepare() reports any failure, and a process that fails to prepare
		// exits with status 1.
		System.exit(1);
	    }
	    PrintStream print_stream = null;

	    // An empty file name, as in "-publish_to_file=", falls back to standard output just as a
	    // missing flag does.
	    if((ior_file_name != null) && (ior_file_name.length() > 0)){
		try {
		    FileOutputStream os = new FileOutputStream(ior_file_name);
		    print_stream = new PrintStream(os);
		}
		catch (FileNotFoundException ex){
		    // A file that cannot be opened for writing ends the process with status 1 before
		    // anything is printed.
		    System.out.println(EventMessages.FILE_NOT_FOUND);
		    System.exit(1);
		}	
	    }
	    else {
		print_stream = System.out;
	    }
		
	    // print all the prepared references to the appropriate stream 

	    for(int i=0; i < prepared_refs.length; i++) {
		// Each line has the form "name = reference", for example an object id followed by its
		// stringified IOR.
		print_stream.println(prepared_refs[i].m_name +
				     " = " +
				     prepared_refs[i].m_ref);
	    }
	    // Only a stream opened on a file is closed, so System.out is left open when it was the
	    // target.
	    if (ior_file_name != null) {
		print_stream.flush();
		print_stream.close();
	    }
	}
	else if(self.run()) { 
	    // NB run() requires the daemon to maintain a thread the ORB thread forever.
	    try {	
		// run() returned after starting the ORB thread, so joining it keeps main alive for as long
		// as that thread runs, which the code comment says is forever.
		self.m_orb_run_thread.join();
	    }
	    catch (InterruptedException ex) {
	    }

	} else {
            // A false result from run() means start-up failed and the cause has already been
            // logged.
            System.exit(1);
        }
	System.exit(0); 
    }

    /**
     * Returns the instance that was constructed last, or null if none has been constructed.
     */
    public static Daemon get_self(){
	return m_self;
    }

    /**
     * Create rootPOA, TraderPOA, iT_EventLog, Configuration and ORB
     * according to the values of the replication:enable flag.
     *
     */

    private boolean create_orb_objects(){
        // System.getProperties() returns the live system property set, so the defaults filled in
        // below become visible to the whole JVM as well as to ORB.init.
        Properties sys_props = System.getProperties();
        set_properties(sys_props);
	
	// initialise the ORB
	
	m_orb = ORB.init(m_args, sys_props);
	  
	// get event log

        try {
            // The event log is resolved first because every later failure in this method is
            // reported through it. Until it exists, failures can only be printed to standard
            // output.
            m_log = EventLogHelper.narrow(m_orb.resolve_initial_references(IT_EVENT_LOG_OBJECT_ID));
        } catch(org.omg.CORBA.ORBPackage.InvalidName ex) {
            System.out.println(EventMessages.FAILED_TO_RESOLVE_IT_EVENTLOG_REF);
            return false;
        }
        if ( m_log == null) {
            System.out.println(EventMessages.FAILED_TO_RESOLVE_IT_EVENTLOG_REF);
            return false;
        }

	// get config	
		
	try{
	    // The configuration is needed by the license check, by get_replication_mode() and by
	    // createPOA(), all of which run later in this method.
	    m_config = ConfigurationHelper.narrow(m_orb.resolve_initial_references(IT_CONFIG_OBJECT_ID));
	}
	catch (org.omg.CORBA.ORBPackage.InvalidName ex)	{
	    Any[] params = { m_orb.create_any()};
	    params[0].insert_string(IT_CONFIG_OBJECT_ID);
	    m_log.report_message("IT_TRADER",30,(short)0x0040,EventMessages.COULD_NOT_GET_INITIAL_REF,params);
	    return false;
        }
        // get root poa

	try {
        // A root POA that cannot be resolved is logged with the POA's initial reference id and
        // ends start-up. A null result is handled the same way.
        m_rootPOA = 
	    POAHelper.narrow(m_orb.resolve_initial_references(ROOT_POA_OBJECT_ID));
	}
	catch (org.omg.CORBA.ORBPackage.InvalidName ex) {
	    Any[] params = { m_orb.create_any()};
	    params[0].insert_string(ROOT_POA_OBJECT_ID);
	    m_log.report_message("IT_TRADER",30,(short)0x0040,EventMessages.COULD_NOT_GET_INITIAL_REF,params);
	    return false;
	}
	if ( m_rootPOA == null) {
	    Any[] params = { m_orb.create_any()};
	    params[0].insert_string(ROOT_POA_OBJECT_ID);
	    m_log.report_message("IT_TRADER",30,(short)0x0040,EventMessages.COULD_NOT_GET_INITIAL_REF,params);
	    return false;
	}

	// This is the root POA's manager. createPOA() hands the same manager to every child POA it
	// creates, so activating it in run() also activates those children.
	m_POAManager = m_rootPOA.the_POAManager();

	// acquire the license

	if (!acquire_trader_license())
	    return false;
	
	// get replication flag before any persistent POA's are created
	
	m_is_replicated = get_replication_mode();
	// m_is_replicated must already be set here, because prepare() and run() both branch on it
	// after the trader POA exists. A null POA means createPOA() has already logged the cause, if
	// there was one to log.
	m_traderPOA = createPOA(m_rootPOA,
				TRADER_POA_NAME,
				TRADER_POA_WKAP_KEY);
	if(m_traderPOA == null){
	    return false;
	}

	// On success the ORB, log, configuration, root POA, POA manager and trader POA are all
	// non-null, which prepare() and run() rely on.
	return true;
    }



 /**
  * Stores the command-line arguments used later to initialise the ORB.
  */

    public boolean init(String[] args)
    {

	// Only stores the arguments, so init() must be called before prepare() or run(), which pass
	// them to ORB.init.
	try {
	    m_args = args;
	    return(true);
        } catch (Exception ex) {
            // returns a message that points to the syslog
            if (m_log != null) {
                // save a copy of the stack trace in syslog as well
                ByteArrayOutputStream byte_stream = new ByteArrayOutputStream();
                // The stack trace is captured as text so that it can travel as a single string
                // parameter in the log event.
                PrintStream print_stream = new PrintStream(byte_stream);
                ex.printStackTrace(print_stream);
                Any[] params = { m_orb.create_any() };
                params[0].insert_string(byte_stream.toString());
                m_log.report_message("IT_TRADER",30,(short)0x0040,
				     EventMessages.INIT_FAILED_PARAM,params);
            } else {
                // With no event log available, the trace goes to standard error instead.
                ex.printStackTrace();
            }
            // Callers such as main treat false as a reason to exit.
            return false;
        }
    }

    /**
     * Return an array of PreparedReference object which contain the object_id strings
     * and stringified IOR's 
     * 
     */

    public PreparedReference[] prepare(){

	// An empty array, never null, signals failure to the caller.
	if(!create_orb_objects()){
	    return(new PreparedReference[0]);
	}

	try {
	    // In non-replicated mode only the Lookup reference is prepared. The trader POA is
	    // persistent with user-assigned ids, so a reference built here from the same POA name and
	    // object id names the object that run() later activates under that id.
	    if(!m_is_replicated) { 
		// create a dummy implementation to prepare the lookup IOR
		LookupPrepareDummy lookup_dummy = new LookupPrepareDummy(m_traderPOA);
		// The object id is the byte form of Lookup_impl's id string, the same bytes run() uses
		// when it activates the real Lookup servant.
		m_traderPOA.activate_object_with_id(
			Lookup_impl.get_object_id_string().getBytes(),
			lookup_dummy);
		// Exactly one entry comes back in this mode, named by the Lookup object id.
		PreparedReference[] result = new PreparedReference[1];
		result[0] = new PreparedReference(Lookup_impl.get_object_id_string(),
						  m_orb.object_to_string(lookup_dummy._this()));
		return(result);
	    }	
	    else {
		// replicated(replica) so do 3 preparations - lookup, lookupNR and replicator
		LookupPrepareDummy lookup_dummyR = new LookupPrepareDummy(m_traderPOA);
		// register lookup replica as normal persistent
		m_traderPOA.activate_object_with_id(Lookup_impl.get_object_id_string().getBytes(),
						    lookup_dummyR);
		// Zero is only a starting value. If reading the replica id fails with INTERNAL, the method
		// returns before the value is used.
		int replica_id = 0; 

		// Get the replica id; it is needed to name the POA
                // of the non-replicated Lookup and Replicator.

                try {
                    // The replica id makes the replica POA name unique per replica, so replicas on
                    // separate processes get distinct POAs.
                    replica_id = ReplUtil.get_replica_id(m_log, m_config);
                } catch (org.omg.CORBA.INTERNAL ex) {
                    return(new PreparedReference[0]);
                }
		// create an NR poa for the Lookup and ReplicatorImpl

		POA replicaPOA = createPOA(m_rootPOA,
					   REPLICA_POA_NAME_STEM + replica_id,
					   REPLICA_POA_WKAP_KEY);
		if(replicaPOA == null){
		    return(new PreparedReference[0]);
		}
		// register the lookupNR implementation
		LookupPrepareDummy lookup_dummyNR = new LookupPrepareDummy(replicaPOA);

		// The same Lookup object id is reused in the second POA. This is allowed because object
		// ids only need to be unique within one POA.
		replicaPOA.activate_object_with_id(Lookup_impl.get_object_id_string().getBytes(),
						   lookup_dummyNR);

		// register the replicator implementation
		ReplicatorPrepareDummy replicator_dummy = new ReplicatorPrepareDummy(replicaPOA);

		replicaPOA.activate_object_with_id(Replicator_impl.get_object_id_string().getBytes(),
						   replicator_dummy);
		// The three entries are the replicated Lookup, the non-replicated Lookup (its name
		// suffixed with "NR"), and the Replicator.
		PreparedReference[] result = new PreparedReference[3];
		result[0] = new PreparedReference(Lookup_impl.get_object_id_string(),
						  m_orb.object_to_string(lookup_dummyR._this()));
		// NR convention is to append an 'NR' for the ref
		result[1] = new PreparedReference(Lookup_impl.get_object_id_string() + "NR",
						  m_orb.object_to_string(lookup_dummyNR._this()));
		result[2] = new PreparedReference(Replicator_impl.get_object_id_string(),
						  m_orb.object_to_string(replicator_dummy._this()));
		return(result);
	    }	
	
	}
	catch (WrongPolicy ex) {
	    // The three POA activation exceptions below can only come from the activate_object_with_id
	    // calls, and each one turns into the empty failure array.
	    return(new PreparedReference[0]);
	}
	catch (ObjectAlreadyActive ex) {
	    return(new PreparedReference[0]);
	}
	catch (ServantAlreadyActive ex) {
	    return(new PreparedReference[0]);
	}
    }

    public String description(){
	// return version string 	
	return VERSION;
    }

 /**
  * Brings this service into running state.
  */

    public boolean run()
    {
	// Services are advertised unless the configuration says otherwise.
	boolean advertise_services = true;

        // set the context classloader to this service's classloader
        Thread.currentThread().setContextClassLoader(getClass().getClassLoader());

        // The ORB objects are created here and not in init(), so run() and prepare() each build
        // their own set. Only one of them should be called per process.
        if(!create_orb_objects()){
            return false;
        }

        // create and fill in the advertisement for the trader
        Forwarder plain_text_key_forwarder = null;
        org.omg.CORBA.Object plain_text_key_object = null;

	// get config entries

	// Scan for the 'advertise services' flag

	BooleanHolder is_advertise_services = new BooleanHolder();
	// The holder is preset to true so that true remains the value if the lookup does not write it.
	// A value of the wrong type, by contrast, aborts start-up.
	is_advertise_services.value = true;
	try {
	    m_config.get_boolean(ADVERTISE_SERVICES_FLAG_KEY,
				 is_advertise_services);
	}
	catch(TypeMismatch ex) {
	    m_log.report_message("IT_TRADER",30,(short)0x0040,EventMessages.TRADER_DP_TYPE_MISMATCH,new Any[0]);
	    return false;
	}
	advertise_services =  is_advertise_services.value;

	// Resolving the plain-text-key forwarder is attempted only when advertising is enabled. If it
	// fails, the failure is logged and start-up carries on without advertising.
	try { 
	    if(advertise_services) {
			plain_text_key_forwarder = ForwarderHelper.narrow(
                                            m_orb.resolve_initial_references(
                                            IT_PLAIN_TEXT_KEY_OBJECT_ID));
	    }
	}
	catch(Exception ex)
	{
		Any[] params = { m_orb.create_any()};
		params[0].insert_string(IT_PLAIN_TEXT_KEY_OBJECT_ID);
		// With a null forwarder, the advertisement step further down is skipped.
		m_log.report_message("IT_TRADER",100,(short)0x0010,EventMessages.COULD_NOT_LOAD_PLAIN_TEXT_KEY_PLUGIN,params);
	}

	// now bring the trading service online
	try {
	    // The non-replicated path creates the servants locally, backed by a database manager. The
	    // replicated path creates servants backed by a ReplicaSet.
	    if (!m_is_replicated) {
		// register the objects in the non-replicated mode
		m_log.report_message("IT_TRADER",10,(short)0x0004, EventMessages.START_STANDALONE, new Any[0]);

		// create a db manager

		m_dbMgr = createDBManager();
		// createDBManager() has already logged the specific cause, and this adds the general
		// initialisation failure event.
		if (m_dbMgr == null) {
		    m_log.report_message("IT_TRADER",30,(short)0x0040,EventMessages.INIT_FAILED,new Any[0]);
		    return(false);
		}

		// check whether we should be using the IFR or not
		
		if (!getIFR()) {
		    m_log.report_message("IT_TRADER",30,(short)0x0040,EventMessages.INIT_FAILED,new Any[0]);
		    return(false);
		}

		// create service type repository

		com.gallerel.corba.trading.trader.Repository_impl typeReposImpl = new Repository_impl(m_orb, 
											     m_log,
											     m_traderPOA,
											     m_dbMgr, 
											     m_use_ifr);
		// The repository is activated before the other servants because Admin_impl takes the
		// ServiceTypeRepository reference that _this() produces from this activation.
		m_traderPOA.activate_object_with_id(com.gallerel.corba.trading.trader.Repository_impl.
						    get_object_id_string().getBytes(), typeReposImpl);
		ServiceTypeRepository typeRepos = typeReposImpl._this();

		// check whether we should allow nil references to be registered or not

		BooleanHolder allowNilRefs = new BooleanHolder();
		// Nil references are allowed unless the configuration says otherwise. A value of the wrong
		// type logs two events and aborts start-up.
		allowNilRefs.value = true;
		try {
		    m_config.get_boolean(ALLOW_NIL_REFS_KEY, allowNilRefs);
		}
		catch(TypeMismatch ex) {
		    m_log.report_message("IT_TRADER",10, (short)0x0040,EventMessages.BAD_ALLOW_NIL_REFS, new Any[0]);
		    m_log.report_message("IT_TRADER",30,(short)0x0040,EventMessages.INIT_FAILED, new Any[0]);
		    return(false);
		}
		// The chosen setting is logged as a string parameter, for example "true".
		String nil_refs = allowNilRefs.value ? "true" : "false";
		Any [] nil_refs_params = {m_orb.create_any()};
		nil_refs_params[0].insert_string(nil_refs);
		m_log.report_message("IT_TRADER",10,(short)0x0001,EventMessages.ALLOW_NIL_REFS, nil_refs_params);

		// create the trader objects
		TradingAdmin_impl it_admin = new TradingAdmin_impl(m_traderPOA,this);
		Register_impl reg = new Register_impl(m_orb, m_log, m_traderPOA, m_dbMgr, m_use_ifr, allowNilRefs.value, 
						      0, null);
		Lookup_impl lookup = new Lookup_impl(m_orb, m_log, m_traderPOA, m_dbMgr, it_admin);
		Proxy_impl proxy = new Proxy_impl(m_orb, m_log, m_traderPOA, m_dbMgr, 0);
		Link_impl link = new Link_impl(m_orb, m_log, m_traderPOA, m_dbMgr);
		Admin_impl admin = new Admin_impl(m_orb, m_log, m_traderPOA, 
						  typeRepos, reg, lookup, proxy, link, m_dbMgr);
		// The setAdmin calls close the circular reference between the admin and the other
		// servants, which a constructor alone cannot do.
		reg.setAdmin(admin);
		lookup.setAdmin(admin);
		proxy.setAdmin(admin);
		link.setAdmin(admin);
		// do activation
		m_traderPOA.activate_object_with_id(TradingAdmin_impl.
						    get_object_id_string().getBytes(), it_admin);
		// Each servant is activated under its own class's id string. These are the ids whose
		// references prepare() publishes.
		m_traderPOA.activate_object_with_id(Register_impl.
						    get_object_id_string().getBytes(), reg);
		m_traderPOA.activate_object_with_id(Lookup_impl.
						    get_object_id_string().getBytes(), lookup);	    
		m_traderPOA.activate_object_with_id(Proxy_impl.
						    get_object_id_string().getBytes(), proxy);
		m_traderPOA.activate_object_with_id(Link_impl.
						    get_object_id_string().getBytes(), link);
		m_traderPOA.activate_object_with_id(Admin_impl.
						    get_object_id_string().getBytes(), admin);

		// the lookup object is what gets advertised through the PlainTextKey plugin

		plain_text_key_object = (org.omg.CORBA.Object)lookup._this();

		m_log.report_message("IT_TRADER",20,(short)0x0004,EventMessages.INIT_SUCCESS,new Any[0]);
	    }
	    else {
		// In this mode there is no DBManager, so m_dbMgr stays null and shutdown() skips it.
		m_log.report_message("IT_TRADER",10,(short)0x0004, EventMessages.START_REPLICA,new Any[0]);
		    
		try {
		    // first create a ReplicaSet
		    m_rs =  new ReplicaSet(m_orb,m_log,m_config);
		    // create and register the replicated servants
		    RegisterServant_R register = new RegisterServant_R(m_rs,m_traderPOA);
		    // Each replicated servant shares the same ReplicaSet and trader POA.
		    LookupServant_R lookup = new LookupServant_R(m_rs,m_traderPOA);
		    LinkServant_R link = new LinkServant_R(m_rs,m_traderPOA);
		    RepositoryServant_R repos = new RepositoryServant_R(m_rs,m_traderPOA);
		    ProxyServant_R proxy = new ProxyServant_R(m_rs,m_traderPOA);
		    // As on the non-replicated path, the admin is built from the other servants and then
		    // handed back to each of them before activation.
		    AdminServant_R	admin = new AdminServant_R(m_rs,m_traderPOA,
								   repos,register,lookup,proxy,link);
		    // pass the admin servant to each of the other servants
		    link.setAdmin(admin);
		    lookup.setAdmin(admin);
		    register.setAdmin(admin);
		    proxy.setAdmin(admin);
		    // do activation
		    m_traderPOA.activate_object_with_id(Proxy_impl.
							get_object_id_string().getBytes(), proxy);
		    // The object ids come from the non-replicated classes, so clients see the same ids
		    // whichever mode the trader runs in.
		    m_traderPOA.activate_object_with_id(Register_impl.
							get_object_id_string().getBytes(), register);
		    m_traderPOA.activate_object_with_id(Lookup_impl.
							get_object_id_string().getBytes(), lookup);	    
		    m_traderPOA.activate_object_with_id(Link_impl.
							get_object_id_string().getBytes(), link);	    
		    m_traderPOA.activate_object_with_id(Admin_impl.
							get_object_id_string().getBytes(), admin);	    
		    m_traderPOA.activate_object_with_id(com.gallerel.corba.trading.trader.Repository_impl.
							get_object_id_string().getBytes(), repos);
		    // The replicated Lookup is the object that gets advertised.
		    plain_text_key_object = (org.omg.CORBA.Object)lookup._this();
		} catch (org.omg.CORBA.INTERNAL ex) {
		    // An INTERNAL raised while building the ReplicaSet or the servants aborts start-up
		    // after logging the failure.
		    m_log.report_message("IT_TRADER",30,(short)0x0040,EventMessages.INIT_FAILED,new Any[0]);
		    return(false);
		}
		m_log.report_message("IT_TRADER",20,(short)0x0004,EventMessages.INIT_REPLICA_SUCCESS, new Any[0]);
	    }

	    try
            {
                // Advertising needs both a resolved forwarder and a Lookup reference. If either is
                // null, this step is skipped silently.
                if(plain_text_key_forwarder != null &&
                   plain_text_key_object != null)
                {
                    // advertise into the IT_PlainTextKeyForwarder object only
                    // just before we actually want to make the trader's object
                    // accessible to client applications
                    plain_text_key_forwarder.add_plain_text_key(
                     TRADING_SERVICE_OBJECT_ID, plain_text_key_object);
                }
			
            } catch (Exception ex)
            {
                // A failed advertisement is logged with both the service key and the forwarder id,
                // and start-up still continues.
                Any[] params = { m_orb.create_any(), m_orb.create_any()};
                params[0].insert_string(TRADING_SERVICE_OBJECT_ID);
                params[1].insert_string(IT_PLAIN_TEXT_KEY_OBJECT_ID);
                m_log.report_message("IT_TRADER",100,(short)0x0010,EventMessages.COULD_NOT_REGISTER_PLAIN_TEXT_KEY,params);
            }


	    // The POA manager is activated only after every servant is registered and advertised, so
	    // incoming requests cannot reach a half-built trader. An AdapterInactive here makes run()
	    // return false.
	    m_POAManager.activate();
	    // fire the 'work' thread
	    m_orb_run_thread = (Thread)new ORBRun(m_orb);
	    ((ORBRun) m_orb_run_thread).start();
	    // Returning true tells main that m_orb_run_thread exists and can be joined.
	    return(true);
	}
	catch (WrongPolicy ex) {
	    // A POA activation exception means some servant was not activated, and run() reports that
	    // as a start-up failure.
	    return(false);
	}
	catch (ObjectAlreadyActive ex) {
	    return(false);
	}
	catch (ServantAlreadyActive ex) {
	    return(false);
	}
	catch (AdapterInactive ex) {
	    return(false);
	}
    }

 /**
  * Performs any actions required in order to install a service.
  */
    public void install() {}

 /**
  * Performs any actions required in order to uninstall a service.
  */
    public void uninstall() {}

/**
 * Code to be obeyed when the daemon receives an unknown control action.
 * This is expected to be overridden by daemons supporting the unknown
 * action in question.
 */
   public boolean unknown_action( String action ) {
        // No extra control actions are supported, so every unknown action is refused.
        return false;
    }

 /**
  * Performs any cleanup that may be appropriate.  This 'shuts down' the
  * service so that it relinquishes any rebound ports, etc.  The service
  * should only be restarted after this completes.
  */

    public void shutdown()
    {
        // The persistent store and the replica set are closed before the ORB shuts down. The
        // shutdown event is logged while the ORB is still up to carry it.
        if(m_dbMgr != null) {
            m_dbMgr.shutdown();
        }
	if(m_rs != null) {
	    m_rs.shutdown();
	}

	if(m_log != null) {
	    m_log.report_message("IT_TRADER",10,(short)0x0004,EventMessages.SHUTDOWN,new Any[0]);
	}	
	if(m_orb != null) {
	    // Passing false asks the ORB not to wait for requests in progress to finish before
	    // shutting down.
	    m_orb.shutdown(false);
	}

    }


 /**
  * Directs service to 'pause' - temporarily halting processing of all
  * incoming requests, yet remaining ready to 'resume' them at the
  * appropriate moment.
  */

    public void pause()
    {
    }

 /**
  * Directs service to 'resume' - recommencing processing of requests.
  */

    public void resume()
    {
    }

 /** 
  * Queries whether the service is running or paused.
  */

    public void query()
    {
    }


    /**
     * A missing flag leaves the preset false in place, and a flag of the wrong type is also
     * treated as non-replicated, so this never aborts start-up.
     */
    private boolean get_replication_mode()
    {
        BooleanHolder isReplicated = new BooleanHolder();
        isReplicated.value = false;
        try {
            m_config.get_boolean(REPLICATION_FLAG_KEY, isReplicated);
        } catch(TypeMismatch ex) {
            // Treat as non-replicated.
        }
        return(isReplicated.value);
    }

    /**
     * Each ORB property is set only when absent, so values already given as system properties take
     * precedence over these defaults.
     */
    private static void set_properties(Properties props)
    {

	if (props.getProperty(ORB_CLASS_PROPERTY_NAME) == null) {
	    props.setProperty(ORB_CLASS_PROPERTY_NAME, 
			      ORB_CLASS_PROPERTY_VALUE);
	}
	if (props.getProperty(ORB_SINGLETON_CLASS_PROPERTY_NAME) == null) {
	    props.setProperty(ORB_SINGLETON_CLASS_PROPERTY_NAME, 
			      ORB_SINGLETON_CLASS_PROPERTY_VALUE);
	}

        // Set up the ORB ID
    
        if (props.getProperty(ORB_ID_PROPERTY) == null) {
            // The default ORB id is used only when no ORBid property has been supplied.
            props.setProperty(ORB_ID_PROPERTY, DEFAULT_ORB_ID);
	}
    }

    /**
     * Creates a persistent child POA of parent_POA named name, with user-assigned unique ids and
     * an active object map only, so every servant must be activated explicitly. The well-known
     * address key and the persistence mode travel as two extra policies. Returns null on failure.
     */
    private POA createPOA(POA parent_POA, String name, String wkap_key)
    {
        // Set up the POA policies
        // Persistent lifespan and unique user ids
        // Here we check for the direct persistence mode flag before any
        // persistent POA's are created. Default is indirect mode
        BooleanHolder isDirectPersistent = new BooleanHolder();
        // The preset false means indirect persistence is used unless the configuration enables
        // direct persistence.
        isDirectPersistent.value = false;
                                                                                                                              
        try {
            // The preferred key is read first. Only if that lookup returns false is the older key
            // consulted, which writes into the same holder.
            if(!m_config.get_boolean(DIRECT_PERSISTENCE_FLAG_KEY, isDirectPersistent))
	    m_config.get_boolean(DIRECT_PERSISTENT_FLAG_KEY, isDirectPersistent);
        }
        catch(TypeMismatch ex) {
            m_log.report_message("IT_TRADER",30,(short)0x0040,EventMessages.TRADER_DP_TYPE_MISMATCH,new Any[0]);
            return null;
        }
        // The field is overwritten on each call, so it reflects the POA created most recently.
        m_is_direct_persistent = isDirectPersistent.value;
        
        //Create the well-known address and persistence mode policy values

        Any anyWellKnownAddr = m_orb.create_any();
        // The well-known address key is what makes the POA's endpoint fixed. The trader POA and
        // the replica POA pass different keys.
        anyWellKnownAddr.insert_string(wkap_key);
        Any anyPersistenceMode = m_orb.create_any();
        if(isDirectPersistent.value) {
            PersistenceModePolicyValueHelper.insert(anyPersistenceMode,
                                                    PersistenceModePolicyValue.DIRECT_PERSISTENCE);
        }
        else {
            PersistenceModePolicyValueHelper.insert(anyPersistenceMode,
                                                    PersistenceModePolicyValue.INDIRECT_PERSISTENCE);
        }

        // The last two policies are created through the ORB's generic create_policy, using numeric
        // policy types together with the Any values built above.
        try {
        Policy[] traderPOAPolicies = {
			parent_POA.create_id_assignment_policy(IdAssignmentPolicyValue.USER_ID),
			parent_POA.create_id_uniqueness_policy(IdUniquenessPolicyValue.UNIQUE_ID),
			parent_POA.create_servant_retention_policy(ServantRetentionPolicyValue.RETAIN),
			parent_POA.create_request_processing_policy(RequestProcessingPolicyValue.USE_ACTIVE_OBJECT_MAP_ONLY),
			parent_POA.create_lifespan_policy(LifespanPolicyValue.PERSISTENT),
                        m_orb.create_policy(0x49545F42, anyWellKnownAddr),
                        m_orb.create_policy(0x49545F50, anyPersistenceMode)
        		};

        // Create the trader POA of the parent POA
        
        return parent_POA.create_POA(name,
					      parent_POA.the_POAManager(),
					      traderPOAPolicies);
        }
        catch(INITIALIZE ex) {
            // An INITIALIZE with this minor code is reported as a missing server ORB license. Any
            // other INITIALIZE is rethrown to the caller.
            if (ex.minor == 0x4954010D) {
                m_log.report_message("IT_TRADER",30,(short)0x0040,(EventMessages.NO_LICENSE + " for OrbixJART/server_orb"), new Any[0]);
                return null;
            }
            throw ex;
        }
        catch (COMM_FAILURE ex) {
            Any[] params = { m_orb.create_any()};
            params[0].insert_string(name);
            // Communication, transient and object adapter failures while creating a persistent POA
            // are all reported as an unreachable locator, naming the POA.
            m_log.report_message("IT_TRADER",30,(short)0x0040,EventMessages.NO_LOCATOR,params);
            return null;
        }
        catch (TRANSIENT ex) {
            Any[] params = { m_orb.create_any()};
            params[0].insert_string(name);
            m_log.report_message("IT_TRADER",30,(short)0x0040,EventMessages.NO_LOCATOR,params);
            return null;
        }
        catch (OBJ_ADAPTER ex) {
            Any[] params = { m_orb.create_any()};
            params[0].insert_string(name);
            m_log.report_message("IT_TRADER",30,(short)0x0040,EventMessages.NO_LOCATOR,params);
            return null;
        }
        catch (InvalidPolicy ex) {
            // Policy and duplicate-name errors return null without being logged.
            return null;
        }
        catch (AdapterAlreadyExists ex) {
            return null;
        }
        catch  (PolicyError ex)
        {
            return null;
        }
    }

    /**
     * Validates the database directory and timeout from the configuration, logs the values in use,
     * and builds the database manager. Returns null on any validation or construction failure, and
     * run() then logs the general failure.
     */
    private DBManager createDBManager()
    {

        // if a database directory is configured, it must exist and be a directory
        StringHolder db_dir = new StringHolder();
        // A null directory value means no directory is configured, and the existence checks are
        // skipped. The value passed to DBManager_impl is then null.
        db_dir.value = null;
        try {
            m_config.get_string(DB_PATH_KEY,db_dir);
            if(db_dir.value != null) {
                File f = new File(db_dir.value);
                // A configured path has to exist and has to be a directory. Either failure is
                // logged with the path and yields null.
                if (!(f.exists())) {
                    Any[] params = {m_orb.create_any()};
                    params[0].insert_string(db_dir.value);
                    m_log.report_message("IT_TRADER",10,(short)0x0040, EventMessages.TRADER_DB_DIR_NOT_EXIST, params);
                    return (DBManager)null;
                }
                else {
                    if (!(f.isDirectory())) {
                        Any[] params ={ m_orb.create_any()};
                        params[0].insert_string(db_dir.value);
                        m_log.report_message("IT_TRADER",10,(short)0x0040, EventMessages.TRADER_DB_DIR_NOT_A_DIR, params);
                        return (DBManager)null;
                    }
                }
            }
        }
        catch(TypeMismatch ex) {
            Any[] params = {m_orb.create_any()};
            params[0].insert_string(db_dir.value);
            m_log.report_message("IT_TRADER",10, (short)0x0040,EventMessages.BAD_TRADER_DB_DIR, params);
            return (DBManager)null;
        }
        Any[] params = {m_orb.create_any()};
        params[0].insert_string(db_dir.value);
        m_log.report_message("IT_TRADER",10,(short)0x0001,EventMessages.TRADER_DB_DIR, params);

        // check whether a db timeout has been set,
        // in which case it must be greater than 0

        IntHolder db_timeout = new IntHolder();
        // The preset value 1 is the default when no timeout is configured. A configured value of 0
        // or -5 fails the check below.
        db_timeout.value = 1;
        try {
            m_config.get_long(DB_TIMEOUT_KEY,db_timeout);
            if(db_timeout.value <= 0){
                m_log.report_message("IT_TRADER",10,(short)0x0040, EventMessages.BAD_TRADER_DB_TIMEOUT, new Any[0]);
                return (DBManager)null;
            }
        }
        catch(TypeMismatch ex) {
            m_log.report_message("IT_TRADER",10, (short)0x0040,EventMessages.BAD_TRADER_DB_TIMEOUT, new Any[0]);
            return (DBManager)null;
        }
        Any[] timeout_params = {m_orb.create_any()};
        // The timeout is logged as text, for example "30".
        timeout_params[0].insert_string( (new Integer( db_timeout.value ) ).toString() );
        m_log.report_message("IT_TRADER",10,(short)0x0001,EventMessages.TRADER_DB_TIMEOUT, timeout_params);

        try {
            // The manager is given the ORB, the directory and the timeout. INTERNAL or
            // PERSIST_STORE raised from its constructor yields null.
            DBManager dbMgr = new DBManager_impl(m_orb, db_dir.value, db_timeout.value);
            return(dbMgr);
        }
        catch (org.omg.CORBA.INTERNAL ex) {
            return (DBManager)null;
        }
        catch (org.omg.CORBA.PERSIST_STORE ex) {
        return (DBManager)null;
        }
    }

    /**
     * Asks for one license with major version 6 and minor version -1, then requires that every
     * license returned matches the requested application, feature and major version. An empty
     * result, any mismatch or any exception logs the no-license message and returns false.
     */
    private boolean acquire_trader_license()
    {
        try {
            LicenseImpl lic_impl = new LicenseImpl();
            IT_LocalLicense[] acquired_licenses = lic_impl.acquire_licenses(m_orb,"EnterpriseServices","Trader",(short)6,(short)-1,1,null);
 
            // An empty array means nothing was granted, which counts as a failure.
            if (acquired_licenses.length < 1) {
                m_log.report_message("IT_TRADER",30,(short)0x0040,NO_LICENSE_MESSAGE, new Any[0]);
                return false;
            }
           // A single non-matching license fails the whole check, even when other entries match.
           for (int i = 0; i != acquired_licenses.length; i++) {
            if (!acquired_licenses[i].application_id.equals("EnterpriseServices") ||
                !acquired_licenses[i].feature_id.equals("Trader") ||
                acquired_licenses[i].major_app_version != 6) {
                m_log.report_message("IT_TRADER",30,(short)0x0040,NO_LICENSE_MESSAGE, new Any[0]);
                return false;
            }
          }
         return true;
        }
        catch ( java.lang.Exception ex) {
            m_log.report_message("IT_TRADER",30,(short)0x0040,NO_LICENSE_MESSAGE, new Any[0]);
            return false;
        }
    }

    /**
     * Reads whether the interface repository is to be used, logs the choice, and if it is on,
     * resolves the repository and hands it to IRUtil. m_use_ifr is set only when the method is
     * about to return true.
     */
    private boolean getIFR() {
        BooleanHolder useIFR = new BooleanHolder();
        // The preset false turns off interface repository use unless the configuration enables it.
        useIFR.value = false;
        try {
            m_config.get_boolean(USE_IFR_KEY, useIFR);
        }
        catch(TypeMismatch ex) {
            m_log.report_message("IT_TRADER",10, (short)0x0040,EventMessages.TRADER_USE_IFR_TYPE_MISMATCH, new Any[0]);
            return false;
        }

        String param = useIFR.value ? "true" : "false";
        Any[] params = {m_orb.create_any()};
        params[0].insert_string(param);
        m_log.report_message("IT_TRADER",10,(short)0x0001,EventMessages.USE_IFR, params);

        if (useIFR.value) {
            // get the IFR binding handle to pass to IRUtil
            try {
                // The resolved repository is narrowed and handed to IRUtil before any servant that
                // receives m_use_ifr is built.
                org.omg.CORBA.Repository ifr = org.omg.CORBA.RepositoryHelper.narrow(
                                                m_orb.resolve_initial_references(IFR_OBJECT_ID));
                IRUtil.initialize(ifr);
            }
            catch (org.omg.CORBA.ORBPackage.InvalidName ex) {
                Any[] ifr_params = {m_orb.create_any()};
                ifr_params[0].insert_string(IFR_OBJECT_ID);
                m_log.report_message("IT_TRADER",30,(short)0x0040,EventMessages.COULD_NOT_GET_INITIAL_REF,ifr_params);
                // If the repository cannot be resolved while its use is enabled, start-up fails,
                // and m_use_ifr keeps its previous value.
                return (false);
            }
        }
        m_use_ifr = useIFR.value;
        return(true);
    }

    /**
     * Set by create_orb_objects() and used by almost every method to create Any parameters.
     * shutdown() is the only place that shuts it down.
     */
    private org.omg.CORBA.ORB m_orb = null;
    private POA m_rootPOA = null;
    /**
     * The persistent POA holding every trader servant. It shares m_POAManager with the root POA.
     */
    private POA m_traderPOA = null;
    private POAManager m_POAManager = null;
    private Configuration m_config = null;
    private EventLog m_log = null;
    /**
     * Set only on the non-replicated path of run(), and closed by shutdown().
     */
    private DBManager m_dbMgr = null;
    /**
     * Set only on the replicated path of run(), and closed by shutdown().
     */
    private ReplicaSet m_rs = null;
    /**
     * Read from the configuration once, before the trader POA is created. prepare() and run() both
     * branch on it.
     */
    private boolean m_is_replicated = false;
    private boolean m_use_ifr = false;
    /**
     * Created and started at the end of a successful run(). main joins it.
     */
    private Thread m_orb_run_thread = null;
    private boolean m_is_direct_persistent = false;
    /**
     * Set by init(). ORB.init receives it unchanged.
     */
    private String[] m_args = null;
    /**
     * Written by the constructor and read by get_self().
     */
    private static TradingService_R m_self = null;

    private static final String ORB_CLASS_PROPERTY_NAME =
        "org.omg.CORBA.ORBClass";

    /**
     * The default ORB implementation class. set_properties() uses it only when no ORB class is
     * already configured.
     */
    private static final String ORB_CLASS_PROPERTY_VALUE =
        "com.gallerel.corba.art.artimpl.ORBImpl";
 
    private static final String ORB_SINGLETON_CLASS_PROPERTY_NAME =
        "org.omg.CORBA.ORBSingletonClass";

    private static final String ORB_SINGLETON_CLASS_PROPERTY_VALUE =
        "com.gallerel.corba.art.artimpl.ORBSingleton";

    private static final String ORB_ID_PROPERTY = "ORBid";
    /**
     * The ORB id used when none is given in the system properties.
     */
    private static final String DEFAULT_ORB_ID   = "iona_services.trader";

    private static final String REPLICATION_FLAG_KEY =
        "replication:enable";

    private static final String TRADER_POA_WKAP_KEY =
        "trader";

    /**
     * The older spelling of the direct-persistence flag. createPOA() consults it only after the
     * preferred key.
     */
    private static final String DIRECT_PERSISTENT_FLAG_KEY =
        "trader:direct_persistent";

// This key is the preferred replacement for DIRECT_PERSISTENT_FLAG_KEY
    private static final String DIRECT_PERSISTENCE_FLAG_KEY =
        "trader:direct_persistence";

    private static final String ADVERTISE_SERVICES_FLAG_KEY =
        "trader:advertise_services";

    /**
     * The fixed POA name lets a persistent reference published by prepare() match the POA that
     * run() creates later.
     */
    private static final String TRADER_POA_NAME =
        "TradingServicePOA";

    /**
     * A replica id is appended to this stem to form each replica's POA name.
     */
    private static final String REPLICA_POA_NAME_STEM =
        "TradingServiceReplicaPOA";

    private static final String DB_PATH_KEY = "trader:database:dir";
    private static final String DB_TIMEOUT_KEY = "trader:database:timeout";

    private static final String USE_IFR_KEY = "trader:use_ifr";
    private static final String ALLOW_NIL_REFS_KEY = "trader:allow_nil_refs";

    /**
     * The well-known address key for the replica POA. The trader POA uses the "trader" key
     * instead.
     */
    private static final String REPLICA_POA_WKAP_KEY =
        "replication:Replicator";
			 
    private static final String VERSION = "Orbix Trader \nCopyright (C) 1993-2009 Acme Vendor Ltd. and/or its affiliates or subsidiaries. All rights reserved.\n";

    private static final String LICENSE_APP_ID = "EnterpriseServices";
    private static final String LICENSE_FEATURE_ID = "Trader";
    private static final int LICENSE_NUMBER_REQUESTED = 1;
    private static final short LICENSE_MAJOR_VERSION = 6;
    private static final short LICENSE_MINOR_VERSION = -1;
    /**
     * Built once from the application and feature ids, and used for every license failure in
     * acquire_trader_license().
     */
    private static final String NO_LICENSE_MESSAGE = EventMessages.NO_LICENSE + " for " +
                                                     LICENSE_APP_ID + '/' + LICENSE_FEATURE_ID;    

    /**
     * Initial reference ids passed to resolve_initial_references. Each failure to resolve one is
     * logged with the id itself as the parameter.
     */
    private static final String IT_CONFIG_OBJECT_ID = "IT_Configuration";
    private static final String ROOT_POA_OBJECT_ID = "RootPOA";
    private static final String IT_EVENT_LOG_OBJECT_ID = "IT_EventLog";
    private static final String IFR_OBJECT_ID = "InterfaceRepository";

    private static final short ACTION_RUN = 0;
    private static final short ACTION_PREPARE = 1;
    private static final short ACTION_PREPARE_PUBLISH = 2;

    /**
     * The initial reference id of the forwarder that advertises the Lookup object.
     */
    private static final String IT_PLAIN_TEXT_KEY_OBJECT_ID =
                                  "IT_PlainTextKeyForwarder";

    /**
     * The plain-text key under which the Lookup reference is advertised.
     */
    private static final String TRADING_SERVICE_OBJECT_ID = "TradingService";

}
