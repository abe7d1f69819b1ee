package com.gallerel.jms.server;

import com.gallerel.common.management.MBeanWrappable;
import com.gallerel.common.management.MBeanWrapper;
import com.gallerel.common.misc.HostNameUtility;
import com.gallerel.jms.Configuration;
import com.gallerel.jms.Constants;
import com.gallerel.jms.api.ITQueue;
import com.gallerel.jms.api.ITShutdownObserver;
import com.gallerel.jms.api.ITTopic;
import com.gallerel.jms.core.InternalJMSException;
import com.gallerel.jms.management.MBeanWrapperInfoHelper;
import com.gallerel.jms.naming.server.NamingContextBase;
import com.gallerel.jms.notify.BridgeAdminImpl;
import com.gallerel.jms.notify.EndpointAdminImpl;
import com.gallerel.jms.orb.LoggingHelper;
import com.gallerel.jms.orb.ORBFacade;
import com.gallerel.jms.store.Counters;
import com.gallerel.jms.store.DestinationCache;
import com.gallerel.jms.store.DestinationDesc;
import com.gallerel.jms.store.MessageStore;
import com.gallerel.jms.store.QueueDesc;
import com.gallerel.jms.store.TopicDesc;
import com.gallerel.jms.store.Transaction;
import com.gallerel.jms.util.KeylongHashMap;
import com.gallerel.jms.util.Scavenger;
import com.gallerel.jms.util.ThreadPool;
import com.gallerel.jms.util.TimeoutQueue;
import com.gallerel.jms.util.XidImpl;
import com.gallerel.jms.util.XidMap;
import com.gallerel.management.jmx_iiop.IT_DynamicLoading;
import com.gallerel.messaging.IT_JMS.ClusterActivity;
import com.gallerel.messaging.IT_JMS.ClusterActivityHelper;
import com.gallerel.messaging.IT_JMS.ClusterActivityPOA;
import com.gallerel.messaging.IT_JMS.ClusterClient;
import com.gallerel.messaging.IT_JMS.JProperty;
import com.gallerel.messaging.IT_JMS.MessageBroker;
import com.gallerel.messaging.IT_JMS.MessageBrokerPOA;
import com.gallerel.messaging.IT_JMS.MessageClient;
import com.gallerel.messaging.IT_JMS.Mode;
import com.gallerel.messaging.IT_JMS.QOP;
import com.gallerel.messaging.IT_JMS.RemoteConnection;
import com.gallerel.messaging.IT_JMS.ServerContext;
import com.gallerel.messaging.IT_JMS.otid_t;
import com.gallerel.messaging.IT_MessagingBridge.EndpointAdmin;
import com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgeAdmin;
import com.sun.jdmk.comm.HtmlAdaptorServer;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.jms.JMSException;
import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

import org.omg.CORBA.LongHolder;
import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAManagerPackage.AdapterInactive;
import org.omg.PortableServer.POAPackage.ObjectAlreadyActive;
import org.omg.PortableServer.POAPackage.ObjectNotActive;
import org.omg.PortableServer.POAPackage.ServantAlreadyActive;
import org.omg.PortableServer.POAPackage.WrongPolicy;

/**
 * A message broker for ArtJMS.
 */
public class MessageBrokerImpl extends MessageBrokerPOA
  implements Constants, Scavenger.Scavengable, Counters, MessageBrokerImplMBean, MBeanWrappable {

  // Server Infrastructure
  private final ORBFacade _orbFacade;
  private final boolean _inProcess;
  private final boolean _createMessageStore;
  private final ITShutdownObserver _shutdownObserver;

  private final ORB _orb;
  private final POA _poa; // Reference to Message Broker primary POA.
  private final Properties _props;
  private JProperty[] _jprops;
  private RemoteConnectionImpl _connections;
  private MessageStore _store;
  private NamingContextBase _rootContext;
  private DestinationCacheImpl _destCache;
  private ThreadPool _threadPool;
  private DurableSubscriberCache _durableSubscribers;
  private Scavenger _scavenger;
  private XidMap _xids;
  private byte[] _oid;
  private long _last;
  private volatile boolean _working = false;

  private HtmlAdaptorServer _webAdaptor;
  private MBeanServer _mBeanServer;
  private ObjectName _brokerMBeanName;
  private boolean _instrumentationEnabled;
  private boolean _instrumentationEnabledModified;
  private Date _instrumentationStartTime;
  private boolean _showAllDestinations;

  private TimeoutQueue _scheduler;

  // Bridging related
  private BridgeAdminImpl _bridge;
  private EndpointAdminImpl _endpoint;

  // Clustering related
  private ClusterMonitor _monitor;

  // Statistics
  private long _rolledBackTx;
  private long _committedTx;

  // General
  private static final String MBEAN_NAME_ROOT = "JMS:type=";

  // Broker
  private static final String BROKER_MBEAN_NAME_TYPE = "MessageBroker";
  private static final String BROKER_MBEAN_CLUSTER_COMPONENT = ",cluster=";
  private static final String BROKER_MBEAN_REPLICA_COMPONENT = ",name=";

  // Queue
  private static final String QUEUE_MBEAN_NAME_TYPE = "Queue";
  private static final String QUEUE_MBEAN_NAME_COMPONENT = ",name=";

  // Topic
  private static final String TOPIC_MBEAN_NAME_TYPE = "Topic";
  private static final String TOPIC_MBEAN_NAME_COMPONENT = ",name=";

  private static final String DEST_MBEAN_BROKER_COMPONENT = ",broker=";

  private static final String JMX_WEB_ADAPTOR_NAME = "Adaptor:name=html,port=";

  // Locally cached ID ranges; each range is refilled from the message store
  // once its maximum is reached.

  private long _subcCounter = 0;
  /**
   * Long.MIN_VALUE makes the first call of each counter fail the range check and fetch a base from
   * the store. The same applies to every *Max field below.
   */
  private long _subcCounterMax = Long.MIN_VALUE;
  private long _msgNumCounter = 0;
  private long _msgNumCounterMax = Long.MIN_VALUE;
  private long _xidNumCounter = 0;
  private long _xidNumCounterMax = Long.MIN_VALUE;
  private long _destNumCounter = 0;
  private long _destNumCounterMax = Long.MIN_VALUE;

  /**
   * These are block sizes: the number of IDs handed out per store round-trip for each counter.
   */
  private static final int SUBS_NUM_INCREMENT = 1000;
  private static final int DEST_NUM_INCREMENT = 1000;
  private static final int MSG_NUM_INCREMENT  = 10000;
  private static final int TXN_NUM_INCREMENT  = 10000;

  // ------------------------- MessageBrokerImpl ------------------------

  /**
   * Creates the broker and, unless clustering defers it, completes its startup.
   * @param orbFacade Provides access to ORB services.
   * @param inProcess Set if this instance runs in-proc.
   * @param createMessageStore Set if this instance needs to create a new store.
   * @param shutdownObserver Notified when shutdown starts and completes; may be null.
   */
  public MessageBrokerImpl(final ORBFacade orbFacade,
                           final boolean   inProcess,
                           final boolean   createMessageStore,
                           final ITShutdownObserver shutdownObserver)
    throws JMSException {
    _orbFacade = orbFacade;
    _inProcess = inProcess;
    _createMessageStore = createMessageStore;
    _shutdownObserver = shutdownObserver;

    // Report the database home directory setting.
    String derbyDB = System.getProperty("cloudscape.system.home");    
    // This is reported on standard output only. Nothing else here reads the value.
    if (derbyDB == null) {
       System.out.println("No DB property");
    } else {
       System.out.println("DB property = " + derbyDB);
    }
    
    _orb = _orbFacade.orb(); // The ORB reference
    _poa = _orbFacade.poa(); // Reference to Message Broker primary POA.
    _props = _orbFacade.properties(); // Message service properties.

    // In a clustered environment, the second phase is deferred until the replica
    // has become the cluster master. So we must perform certain initializations
    // in two phases.
    //
    if(firstPhaseInitialization())
      {
        // Without clustering, the whole startup runs here. With clustering, the second phase runs
        // later on a separate thread, once this replica takes mastership.
        secondPhaseInitialization();
      }
  }

  /**
   * A utility method to assist during broker startup.
   * @return True if both phases of intialization should execute in the main thread.
   * @exception JMSException Thrown if a critical error is encountered.
   */
  private boolean firstPhaseInitialization()
    throws JMSException
    {
    boolean complete = false;

    // The monitor is started before the store and references exist, so master election can begin
    // at once.
    if(_orbFacade.clustering_enabled())
      {
        // Spawn a thread to watch over clustering activity. Note that as soon as this component
        // is initialized, master selection processing begins.
        //
        initializeClusterMonitor();
      }
    else
      {
        complete = true; // Complete phase two of startup now ...
      }

    return complete;
    }

  /**
   * A utility method called during broker startup to complete basic initialization.
   * @exception JMSException Thrown if a critical error is encountered.
   */
  private void secondPhaseInitialization()
    throws JMSException
    {
    initializeBrokerInfrastructure();
    initializeManagement();
    initializeMessageStore();
    initializeReferences();
    }

  /**
   * Invoked to initialize the basic server infrastructure.
   */
  private void initializeBrokerInfrastructure()
    throws JMSException
    {
    _rolledBackTx = 0;
    _committedTx = 0;

    // Re-create the message store if requested to do so.
    if(_createMessageStore)
      {
        // Recreating drops an existing schema and all data stored in it before creating it again.
        final DBUtil dbUtil = new DBUtil(_orbFacade);

        // Do a pre-clean up if necessary, then (re)create the schema.
        if(dbUtil.exists())
          dbUtil.destroy();

        dbUtil.create();
      }

    _store = MessageStore.getStore(_orbFacade,this); // Reference to message persistence engine.
    // The store is synchronized before the caches that read from it are built.
    _store.synchronize();

    _durableSubscribers = new DurableSubscriberCache(this);
    _destCache = new DestinationCacheImpl(this, _store);
    _connections = new RemoteConnectionImpl(this, _orbFacade);
    _rootContext = new NamingContextBase(_orbFacade);
    // The system name space needs both the store and the destination cache, so it is set up after
    // them.
    _rootContext.setupSystemNameSpace(_store, _destCache);

    // Create a thread pool to run any processing that can't be run on the
    // client's thread.
    final String maxThreadsProp = _props.getProperty("msgsvc.maxthreads");

    int numThreadsMax = 0;

    try
      {
        // A missing property makes parseInt throw NumberFormatException, which leaves 0 threads. A
        // negative value is logged as malformed.
        numThreadsMax = Integer.parseInt(maxThreadsProp);
        if(numThreadsMax < 0)
          throw new NumberFormatException();
      }
    catch(NumberFormatException ex3)
      {
        // The number of threads is malformed.
        _orbFacade.log_message(LoggingHelper.MALFORMED_CONFIG_VAR_ID,
                               LoggingHelper.WARNING,
                               LoggingHelper.MALFORMED_CONFIG_VAR_MSG,
                               maxThreadsProp);
      }

    _threadPool = new ThreadPool(numThreadsMax);

    // Create a scavenger facility to manage scaveable objects.
    _scavenger = new Scavenger(Configuration.SERVER_SCAV_TICK,"JART JMS Scavenger");
    _scavenger.add(this, Configuration.CACHE_SCAV_TICK);
    _scavenger.start();

    _scheduler = new TimeoutQueue();// Create a scheduler for queued activities.
    // The password is removed before the exported property array is built, so getProperties()
    // never includes it. The removal happens on the Properties object returned by the ORB facade.
    filter(_props);                 // Filter out sensitive elements.
    _jprops = new JProperty[_props.size()];
    final Iterator iter = _props.entrySet().iterator();

    // This assumes the iterator yields exactly size() entries, with String keys and values.
    for(int i = 0; i < _jprops.length; ++i)
      {
        final Map.Entry entry = (Map.Entry)iter.next();
        _jprops[i] = new JProperty((String)entry.getKey(), (String)entry.getValue());
      }

    // The map must exist before xa_init() fills it.
    _xids = new XidMap(); // Construct a map for external Xids

    // Reconstruct all in-flight global transactions
    xa_init();

    // If bridging is enabled then instantiate the infrastructure.
    if(_orbFacade.bridging_enabled())
      {
        _bridge   = new BridgeAdminImpl(this, _orbFacade);
        _endpoint = new EndpointAdminImpl(this, _orbFacade, _bridge);
      }
    }

  /**
   * Invoked to initialize all management infrastructure.
   */
  private void initializeManagement()
    throws JMSException {
    // With management disabled, _mBeanServer stays null. registerActiveDestination and
    // unregisterActiveDestination check the same flag before using it.
    if(!_orbFacade.management_enabled()) return; // Just exit ...

    try {
      // Note that both the IIOP adaptor and JMX web adaptors share a
      // single instance of the MBeanServer.
      if(_orbFacade.mgmt_svc_enabled()) {
        // The IIOP adaptor's MBean server is used when available, so both adaptors share one
        // server. If neither adaptor is enabled, no server is created.
        _mBeanServer =
          _orbFacade.iiop_adaptor_server().getMBeanServer();

        // Register a shutdown handler for this broker with the
        // IIOP adaptor server.
        _orbFacade.iiop_adaptor_server().setShutdownHandler(
                                                            new MessageBrokerShutdownHandler(this));
      } else if(_orbFacade.jmx_web_adaptor_enabled()) {
        // Create the MBeanServer implementation for this process
        // when the IIOP adaptor cannot be used.
        _mBeanServer = MBeanServerFactory.createMBeanServer();
      }

      // Cache the instrumentation flag for performance reasons.
      _instrumentationEnabled = _orbFacade.instrumentation_enabled();
      // The start time is recorded only if instrumentation is on at startup.
      if(_instrumentationEnabled) _instrumentationStartTime = new Date();

      // Register the MBean for the message broker.
      _brokerMBeanName = registerMBean(this,
                                       getBrokerObjectName());

      // Set up the JMS broker process as a parent of the broker MBean
      // if the IIOP adaptor is enabled.
      if(_orbFacade.mgmt_svc_enabled()) {
        final ObjectName[] childrenBeans =
          new ObjectName[]{_brokerMBeanName};
        _orbFacade.iiop_adaptor_server().
          createParentChildRelation(IT_DynamicLoading.getProcessObjectName(),
                                    childrenBeans);
      }
            
      // Create the HTML web adaptor if enabled.
      if(_orbFacade.jmx_web_adaptor_enabled()) {
        _webAdaptor = new HtmlAdaptorServer(_orbFacade.jmx_web_adaptor_port());
        final String adaptorName = JMX_WEB_ADAPTOR_NAME + _orbFacade.jmx_web_adaptor_port();
        registerMBean(_webAdaptor, adaptorName);
        _webAdaptor.start();
      }
    } catch(Exception ex1) {
      // Catch management related failures. Disable instrumentation, but do not fail.
      _orbFacade.log_message(LoggingHelper.MBEAN_REGISTRATION_FAILED_ID,
                             LoggingHelper.ERROR,
                             LoggingHelper.MBEAN_REGISTRATION_FAILED_MSG,
                             LoggingHelper.stack_trace(ex1));
      // A management failure disables instrumentation but does not stop startup.
      _instrumentationEnabled = false;
    }
  }

  /**
   * Invoked at the end of startup processing to instantiate all server-related
   * object references.
   */
  void initializeReferences()
    throws JMSException
    {
    // Export the broker itself.
    _connections.activate();
    final MessageBroker broker = activate();

    // Activate the root naming context and publish its reference.
    ServerContext context = null;

    try
      {
        context = _rootContext.activate();
        // Any failure to publish the naming context aborts startup. In clustered mode that stops
        // the monitor through initFailed().
        _orbFacade.key_forward_object(ORBFacade.SERVER_CONTEXT_VAR,context);
      }
    catch(Exception ex1)
      {
        // Trouble saving the ServerContext reference.
        _orbFacade.log_message(LoggingHelper.REFERENCE_CREATION_FAILED_ID,
                               LoggingHelper.ERROR,
                               LoggingHelper.REFERENCE_CREATION_FAILED_MSG,
                               LoggingHelper.stack_trace(ex1));

        final JMSException ex2 = new JMSException("Failed to save ServerContext reference: " + ex1);
        ex2.setLinkedException(ex1);

        throw ex2;
      }

    // Expose object references for bridging if required.
    if(_orbFacade.bridging_enabled())
      {
        try
          {
            final BridgeAdmin bridge = _bridge.activate();
            _orbFacade.key_forward_object(ORBFacade.BRIDGE_VAR,bridge);
          }
        catch(Exception ex1)
          {
            // Trouble saving the BridgeAdmin reference.
            _orbFacade.log_message(LoggingHelper.REFERENCE_CREATION_FAILED_ID,
                                   LoggingHelper.ERROR,
                                   LoggingHelper.REFERENCE_CREATION_FAILED_MSG,
                                   LoggingHelper.stack_trace(ex1));

            final JMSException ex2 = new JMSException("Failed to save BridgeAdmin reference: " + ex1);
            ex2.setLinkedException(ex1);

            throw ex2;
          }

        try
          {
            final EndpointAdmin endpoint = _endpoint.activate();
            _orbFacade.key_forward_object(ORBFacade.ENDPOINT_ADMIN_VAR,endpoint);
          }
        catch(Exception ex1)
          {
            // Trouble saving the EndpointAdmin reference.
            _orbFacade.log_message(LoggingHelper.REFERENCE_CREATION_FAILED_ID,
                                   LoggingHelper.ERROR,
                                   LoggingHelper.REFERENCE_CREATION_FAILED_MSG,
                                   LoggingHelper.stack_trace(ex1));

            final JMSException ex2 = new JMSException("Failed to save EndpointAdmin reference: " + ex1);
            ex2.setLinkedException(ex1);

            throw ex2;
          }
      }

    // Allow message delivery to start.
    try
      {
        // The POA manager is activated last, so requests are dispatched only once the broker, the
        // naming context and any bridging references are published.
        _orbFacade.poa().the_POAManager().activate();
      }
    catch(AdapterInactive ex1)
      {
        // Trouble activating the POA manager, so do not proceed.
        _orbFacade.log_message(LoggingHelper.POA_MGR_ACTIVATION_FAILED_ID,
                               LoggingHelper.ERROR,
                               LoggingHelper.POA_MGR_ACTIVATION_FAILED_MSG,
                               LoggingHelper.stack_trace(ex1));

        final JMSException ex2 = new JMSException("POAManager activate failed" + ex1);
        ex2.setLinkedException(ex1);

        throw ex2;
      }

    // At this point, the broker is ready to process requests, so hand the
    // references to the cluster monitor.
    //
    if(_monitor != null)
      {
        // The monitor exists only when clustering is enabled. Switching to CLUSTER_MASTER here
        // makes heartbeats carry the broker reference.
        _monitor.initComplete(broker, context);
      }
    }

  /**
   * Returns whether this broker's instrumentation has been enabled.
   */
  public boolean isInstrumentationEnabled() {
    return _instrumentationEnabled;
  }

  /**
   * Sets whether this broker's instrumentation has been enabled.
   * @param instrumentationEnabled The updated setting.
   */
  public void setInstrumentationEnabled(boolean instrumentationEnabled) 
  {
    // Reset the start time if the flag is now false.
    if(!instrumentationEnabled) {
      _instrumentationStartTime = null;
    } else {
      // The old flag is read here before it is updated below. This is how a false-to-true change
      // is detected.
      if(!_instrumentationEnabled) {
        // The instrumentation previously was disabled, so set
        // the new start time.
        _instrumentationStartTime = new Date();
      }
    }

    // If the value has changed then propagate the update to every
    // cached destination.
    if(instrumentationEnabled != _instrumentationEnabled) {
      // The flag is consumed and cleared by refreshMBean(), which then reconfigures the MBean
      // documentation.
      _instrumentationEnabledModified = true;

      // Enumerate all broker destinations and toggle the instrumentation.
      final Iterator dests = _destCache.getDestinations();
      while(dests.hasNext()) {
        DestinationDesc dd = (DestinationDesc)dests.next();
        dd.setInstrumentationEnabled(instrumentationEnabled);
      }

      // Now we can set this value.
      _instrumentationEnabled = instrumentationEnabled;
    } // ifEnd
  }

  /**
   * Returns this broker's instrumentation start time if enabled.
   * @return The broker's instrumentation start time if enabled.
   */
  public Date getInstrumentationStartTime() 
  {
    return _instrumentationStartTime;
  }

  /**
   * Returns the sum of the message throughput of all destinations in this broker's
   * destination cache.
   *
   * <p>If instrumentation is not enabled then this property will always be zero.
   *
   * @return The current jms message throughput.
   */
  public long getMessageThroughput() 
  {
    long rate = 0L;

    // With instrumentation off, this and the other throughput and in-progress totals are always 0.
    if ( _instrumentationEnabled ) 
      {
        final Iterator dests = _destCache.getDestinations();
        while( dests.hasNext() ) 
          {
            final DestinationDesc dd = (DestinationDesc)dests.next();
            rate += dd.getMessageThroughput();
          }
      }

    return rate;
  }

  /** Returns the replica name. */
  public String getReplicaName()
  {
    return _orbFacade.replica_name();
  }

  /** Returns whether clustering is enabled. */
  public boolean isClusteringEnabled()
  {
    return _orbFacade.clustering_enabled();
  }

  /** Returns the cluster name. */
  public String getClusterName()
  {
    return _orbFacade.cluster_name();
  }

  /**
   * Returns the sum of the data throughput of all destinations in this broker's
   * destination cache.
   *
   * <p>If instrumentation is not enabled then this property will always be zero.
   *
   * @return The current jms data throughput.
   */
  public long getDataThroughput() 
  {
    long rate = 0L;

    if ( _instrumentationEnabled ) 
      {
        final Iterator dests = _destCache.getDestinations();
        while(dests.hasNext()) 
          {
            final DestinationDesc dd = (DestinationDesc)dests.next();
            rate += dd.getDataThroughput();
          }
      }

    return rate;
  }


  /**
   * Returns the current number of messages being actively delivered to clients.
   * The measurement is in terms of all destinations in this broker's cache.
   *
   * @return The current number of jms messages being actively delivered to
   * clients.
   */
  public long getMessagesInProgress() 
  {
    long number = 0L;

    if ( _instrumentationEnabled ) 
      {
        final Iterator dests = _destCache.getDestinations();
        while( dests.hasNext() ) 
          {
            final DestinationDesc dd = (DestinationDesc)dests.next();
            number += dd.getMessagesInProgress();
          }
      }

    return number;
  }

  /**
   * Returns the size of the data of the messages being actively delivered to
   * clients, summed over all destinations in this broker's cache.
   *
   * @return The current size of the data associated with the current number
   * of outstanding messages.
   */
  public long getDataInProgress() 
  {
    long size = 0L;

    if ( _instrumentationEnabled ) 
      {
        final Iterator dests = _destCache.getDestinations();
        while ( dests.hasNext() ) 
          {
            final DestinationDesc dd = (DestinationDesc)dests.next();
            size += dd.getDataInProgress();
          }
      }

    return size;
  }

  /**
   * Returns whether temporary as well as explicitly-created destinations are to be
   * shown by this broker's MBean.
   *
   * @return True if temporary destinations are to be shown by this broker's
   * MBean.
   */
  public boolean getShowAllDestinations()
  {
    return _showAllDestinations;
  }

  /**
   * Sets whether temporary destinations are to be shown by this broker's MBean.
   *
   * @param showAllDestinations The updated setting.
   */
  public void setShowAllDestinations(
                                     boolean showAllDestinations)
  {
    if ( _showAllDestinations == false &&
         showAllDestinations == true )
      {
        // The ShowAllDestinations property previously was disabled, so add
        // the MBeans for all queues and topics including the temps.
        // TODO Implementation required.
      }

    // We can set this value now.
    _showAllDestinations = showAllDestinations;
  }

  /**
   * Returns all active queues managed by this broker in the form of an array of complex
   * object names (of the form <code>javax.management.ObjectName</code>).
   *
   * The strings are formatted so that name-value pairs are separated by
   * commas, for example:
   *
   * <pre>
   *   JMS:type=Queue,broker=MyBroker,name=Orders
   * </pre>
   *
   * @return All active queues managed by this broker.
   */
  public ObjectName[] getActiveQueues() {
    ObjectName[] objectNames = null;

    // Now get the queues.
    try {
      int allQueuesCount = _destCache.getQueueCount();
      objectNames = new ObjectName[allQueuesCount];

      final Iterator queues = _destCache.getQueues();

      // Entries are written from the end of the array backwards, so the result is in reverse
      // iteration order.
      while( queues.hasNext() && allQueuesCount > 0 ) {
        final QueueDesc dd = (QueueDesc)queues.next();
        final String queueName = getQueueObjectName(dd.getName());

        --allQueuesCount;
        objectNames[allQueuesCount] = new ObjectName(queueName);
      }

      // Example: the count is 3 but the iterator yields 2. The counter is left at 1, indexes 2 and
      // 1 are filled, and the copy below keeps those two. With the count at 0 or fully used, any
      // extra queues go through the prepend loop.
      if ( allQueuesCount <= 0 ) {
        // The iterator may yield more queues than were counted; prepend
        // any remaining ones.

        while( queues.hasNext() ) {
          // The array grows by one for each extra queue, and new entries go first, which keeps the
          // reverse order.
          final ObjectName[] newObjectNames = new ObjectName[objectNames.length + 1];
          System.arraycopy(objectNames, 0, newObjectNames, 1, objectNames.length);

          final QueueDesc dd = (QueueDesc)queues.next();
          final String queueName = getQueueObjectName(dd.getName());
          newObjectNames[0] = new ObjectName(queueName);

          objectNames = newObjectNames;
        }
      } else {
        // Not all of the result is used, so remove the unused elements
        // at the beginning of the result (need to get rid of nulls).
        final ObjectName[] newObjectNames =
          new ObjectName[objectNames.length - allQueuesCount];
        System.arraycopy(objectNames, allQueuesCount,
                         newObjectNames, 0, newObjectNames.length);
        objectNames = newObjectNames;
      }
    } catch( Exception ex1) {
      // Some unexpected failure occurred.
      _orbFacade.log_message(LoggingHelper.ACTIVE_QUEUE_LIST_FAILED_ID,
                             LoggingHelper.ERROR,
                             LoggingHelper.ACTIVE_QUEUE_LIST_FAILED_MSG,
                             LoggingHelper.stack_trace(ex1));
      // On any failure, including an unparsable name, callers get an empty array rather than a
      // partial one.
      objectNames = new ObjectName[0];
    }

    return objectNames;
  }

  /**
   * Returns all active topics managed by this broker in the form of an array of complex
   * object names (of the form <code>javax.management.ObjectName</code>).
   *
   * The strings are formatted so that name-value pairs are separated by
   * commas, for example:
   *
   * <pre>
   *   JMS:type=Topic,broker=MyBroker,name=Prices
   * </pre>
   *
   * @return All active topics managed by this broker.
   */
  public ObjectName[] getActiveTopics() {
    ObjectName[] objectNames = null;
    try {
      int allTopicsCount = _destCache.getTopicCount();
      objectNames = new ObjectName[allTopicsCount];

      final Iterator topics = _destCache.getTopics();
      // This works the same way as getActiveQueues: filled from the end, extras prepended, leading
      // nulls trimmed.
      while(topics.hasNext() && allTopicsCount > 0) {
        final TopicDesc dd = (TopicDesc)topics.next();
        final String topicName = getTopicObjectName(dd.getName());

        --allTopicsCount;
        objectNames[allTopicsCount] = new ObjectName(topicName);
      }

      if(allTopicsCount <= 0) {
        // The iterator may yield more topics than were counted; prepend
        // any remaining ones.

        while(topics.hasNext()) {
          final ObjectName[] newObjectNames = new ObjectName[objectNames.length + 1];
          System.arraycopy(objectNames, 0, newObjectNames, 1, objectNames.length);

          final TopicDesc dd = (TopicDesc)topics.next();
          final String topicName = getTopicObjectName(dd.getName());
          newObjectNames[0] = new ObjectName(topicName);

          objectNames = newObjectNames;
        }
      } else {
        // Not all of the result is used, so remove the unused elements
        // at the beginning of the result (need to get rid of nulls).
        final ObjectName[] newObjectNames =
          new ObjectName[objectNames.length - allTopicsCount];
        System.arraycopy(objectNames, allTopicsCount,
                         newObjectNames, 0, newObjectNames.length);
        objectNames = newObjectNames;
      }
    } catch( Exception ex1) {
      // Some unexpected failure occurred.
      _orbFacade.log_message(LoggingHelper.ACTIVE_TOPIC_LIST_FAILED_ID,
                             LoggingHelper.ERROR,
                             LoggingHelper.ACTIVE_TOPIC_LIST_FAILED_MSG,
                             LoggingHelper.stack_trace(ex1));
      objectNames = new ObjectName[0];
    }

    return objectNames;
  }

  /**
   * Create a queue with the supplied name.
   * @param queueName The name of the queue to create.
   *
   * @return The new queue's object name.
   * @exception JMSException Thrown if a JMS failure occurs. 
   */
  public ObjectName createQueue(String queueName)
    throws JMSException {
    try {
      QueueDestinationFactory.create(this, _store, queueName, null);
    } catch(JMSException ex1) {
      _orbFacade.log_message(LoggingHelper.QUEUE_CREATION_FAILED_ID,
                             LoggingHelper.ERROR,
                             LoggingHelper.QUEUE_CREATION_FAILED_MSG,
                             queueName,
                             LoggingHelper.stack_trace(ex1));
      throw ex1;
    }

    ObjectName bean = null;
    final String objectName = getQueueObjectName(queueName);

    try {
      // The queue already exists at this point. A name that fails to parse only makes the method
      // return null.
      bean = new ObjectName(objectName);
    } catch(MalformedObjectNameException
            ex1) {
      // An unexpected failure occurred.
      _orbFacade.log_message(LoggingHelper.MALFORMED_OBJECT_NAME_ID,
                             LoggingHelper.ERROR,
                             LoggingHelper.MALFORMED_OBJECT_NAME_MSG,
                             objectName,
                             LoggingHelper.stack_trace(ex1));
    }

    return bean;
  }

  /**
   * Create a topic with the supplied name.
   * @param topicName The name of the topic to create.
   *
   * @return The new topic's object name.
   * @exception JMSException Thrown if a JMS failure occurs. 
   */
  public ObjectName createTopic(String topicName)
    throws JMSException {
    try {
      TopicDestinationFactory.create(this, _store, topicName, null);
    } catch(JMSException ex1) {
      _orbFacade.log_message(LoggingHelper.TOPIC_CREATION_FAILED_ID,
                             LoggingHelper.ERROR,
                             LoggingHelper.TOPIC_CREATION_FAILED_MSG,
                             topicName,
                             LoggingHelper.stack_trace(ex1));
      throw ex1;
    }

    ObjectName bean = null;
    final String objectName = getTopicObjectName(topicName);

    try {
      bean = new ObjectName(objectName);
    } catch(MalformedObjectNameException
            ex1) {
      // An unexpected failure occurred.
      _orbFacade.log_message(LoggingHelper.MALFORMED_OBJECT_NAME_ID,
                             LoggingHelper.ERROR,
                             LoggingHelper.MALFORMED_OBJECT_NAME_MSG,
                             objectName,
                             LoggingHelper.stack_trace(ex1));
    }

    return bean;
  }

  /**
   * Remove a queue with the supplied name.
   * @param queueName The name of the queue to remove.
   *
   * @exception JMSException Thrown if a JMS failure occurs. 
   */
  public void removeQueue(String queueName)
    throws JMSException {
    try {
      QueueDestinationFactory.remove(this, _store, queueName);
    } catch(JMSException ex1) {
      _orbFacade.log_message(LoggingHelper.QUEUE_REMOVAL_FAILED_ID,
                             LoggingHelper.ERROR,
                             LoggingHelper.QUEUE_REMOVAL_FAILED_MSG,
                             queueName,
                             LoggingHelper.stack_trace(ex1));
      throw ex1;
    }
  }

  /**
   * Remove a topic with the supplied name.
   * @param topicName The name of the topic to remove.
   *
   * @exception JMSException Thrown if a JMS failure occurs.
   */
  public void removeTopic(String topicName)
    throws JMSException {
    try {
      TopicDestinationFactory.remove(this, _store, topicName);
    } catch(JMSException ex1) {
      _orbFacade.log_message(LoggingHelper.TOPIC_REMOVAL_FAILED_ID,
                             LoggingHelper.ERROR,
                             LoggingHelper.TOPIC_REMOVAL_FAILED_MSG,
                             topicName,
                             LoggingHelper.stack_trace(ex1));
      throw ex1;
    }
  }

  /**
   * Shutdown the messaging service.
   */ 
  public void shutdownBroker() {
    shutdown(false);
  }

  /**
   * Initialize the broker MBean by populating any necessary
   * documentation prefixes.
   */
  public void initializeMBean(final MBeanWrapper wrapper) {
    MBeanWrapperInfoHelper.configure(wrapper, _instrumentationEnabled);
  }
    
  /**
   * Synchronize the broker MBean by populating any necessary
   * documentation prefixes.
   */
  public void refreshMBean(final MBeanWrapper wrapper) {
    // If the instrumentation enabled status has changed, then
    // adjust the documentation prefixes.
    if(_instrumentationEnabledModified) {
      // The flag is cleared before reconfiguring, so each change is applied once.
      _instrumentationEnabledModified = false;
      MBeanWrapperInfoHelper.configure(wrapper, _instrumentationEnabled);
    }
  }
    
  /**
   * Registers an MBean for a newly created queue or topic.
   * @param desc The description of the destination that has been created.
   *
   * @return True if the active destination was registered.
   */
  boolean registerActiveDestination(final DestinationDesc desc) {
    boolean result = false;  
    if(_orbFacade.management_enabled())
      {
        // Create the new bean and add it to this destination's managed beans.
        final ObjectName bean = registerMBean(desc,getDestinationObjectName(desc));
        // True here only means the name parsed, because registerMBean logs later failures and
        // still returns the name.
        result = (bean != null);

        // Set up the MessageBroker MBean as a parent of all destination beans
        // if the IIOP adaptor is enabled.
        if(_orbFacade.mgmt_svc_enabled()) {
          try {
            final ObjectName[] childrenBeans = new ObjectName[]{bean};
            _orbFacade.iiop_adaptor_server().
              createParentChildRelation(_brokerMBeanName, childrenBeans);
          } catch(Exception ex1) {
            // When the IIOP adaptor is used, a failed parent link also makes the result false,
            // even though the bean is registered.
            result = false;
            _orbFacade.log_message(LoggingHelper.MBEAN_REGISTRATION_FAILED_ID,
                                   LoggingHelper.ERROR,
                                   LoggingHelper.MBEAN_REGISTRATION_FAILED_MSG,
                                   LoggingHelper.stack_trace(ex1));
          }
        }
      }
    return result;
  }

  /**
   * Unregisters the MBean of a removed queue or topic.
   * @param desc The description of the destination that has been removed.
   *
   * @return True if the active destination was unregisterd.
   */
  boolean unregisterActiveDestination(final DestinationDesc desc) {
    boolean result = false;
    if(_orbFacade.management_enabled())
      {
        // Remove the corresponding MBean from this broker.
        final String objectName = getDestinationObjectName(desc);
        final ObjectName bean = unregisterMBean(objectName);
        result = (bean != null);
      }

    return result;
  }

  /**
   * Registers an MBean with the server's <code>MBeanServer</code>, wrapping the
   * supplied implementation. An MBean already registered under the same name is
   * unregistered first.
   *
   * @param beanImpl The implementation of the MBean.
   * @param objectName The complex object name of the MBean, formatted as
   * <code>key1=value1,key2=value2,keyN=valueN</code>.
   * @return The object name, or <code>null</code> if the name could not be
   * parsed. Other registration failures are logged.
   * @see #unregisterMBean(java.lang.String)
   */
  public ObjectName registerMBean(final Object beanImpl,
                                  final String objectName) {
    ObjectName bean = null;
    try {
      bean = new ObjectName(objectName);
      // An existing bean under the same name is replaced instead of making registration fail.
      if(_mBeanServer.isRegistered(bean)) {
        _mBeanServer.unregisterMBean(bean);
      }
      new MBeanWrapper(_mBeanServer, beanImpl, bean);
    } catch(Exception ex1) {
      // An unexpected failure occurred.
      _orbFacade.log_message(LoggingHelper.MBEAN_REGISTRATION_FAILED_ID,
                             LoggingHelper.ERROR,
                             LoggingHelper.MBEAN_REGISTRATION_FAILED_MSG,
                             LoggingHelper.stack_trace(ex1));
    }

    // The name is returned even when registration fails after parsing. A non-null result only
    // means the name parsed.
    return bean;
  }

  /**
   * Unregisters an MBean from the server's <code>MBeanServer</code> if it is
   * registered.
   *
   * @param objectName The complex object name of the MBean to unregister.
   * @return The object name, or <code>null</code> if the name could not be
   * parsed. Other failures are logged.
   * @see #registerMBean(java.lang.Object, java.lang.String)
   */
  public ObjectName unregisterMBean(final String objectName) {
    ObjectName bean = null;
    try {
      bean = new ObjectName(objectName);
      if(_mBeanServer.isRegistered(bean)) {
        _mBeanServer.unregisterMBean(bean);
      }
    } catch(Exception ex1) {
      // An unexpected failure occurred.
      _orbFacade.log_message(LoggingHelper.MBEAN_UNREGISTRATION_FAILED_ID,
                             LoggingHelper.ERROR,
                             LoggingHelper.MBEAN_UNREGISTRATION_FAILED_MSG,
                             LoggingHelper.stack_trace(ex1));
    }
        
    return bean;
  }
    
  private final String getBrokerObjectName() {
    // Example: "JMS:type=MessageBroker,cluster=C1,name=R1" when clustered, and
    // "JMS:type=MessageBroker,name=R1" otherwise.
    return MBEAN_NAME_ROOT + BROKER_MBEAN_NAME_TYPE +
      (_orbFacade.clustering_enabled() ?
       (BROKER_MBEAN_CLUSTER_COMPONENT + 
        _orbFacade.cluster_name()) : "") +
      BROKER_MBEAN_REPLICA_COMPONENT + _orbFacade.replica_name();
  }
    
  private final String getDestinationObjectName(final DestinationDesc desc) {
    return desc.isQueue() ? getQueueObjectName(desc.getName())
                          : getTopicObjectName(desc.getName());
  }
    
  private final String getQueueObjectName(final String destName) {
    // Example: "JMS:type=Queue,broker=B,name=Orders". The broker part comes from msgsvc.name and
    // not from the replica name. An unset property yields "broker=null". ObjectName parsing
    // rejects destination names that contain ',' or '='.
    return MBEAN_NAME_ROOT + QUEUE_MBEAN_NAME_TYPE + 
      DEST_MBEAN_BROKER_COMPONENT + this.getName() + QUEUE_MBEAN_NAME_COMPONENT + destName;
  }
	
  private final String getTopicObjectName(final String destName) {
    return MBEAN_NAME_ROOT + TOPIC_MBEAN_NAME_TYPE +
      DEST_MBEAN_BROKER_COMPONENT + this.getName() + TOPIC_MBEAN_NAME_COMPONENT + destName;
  }

  /**
   * Called during startup when clustering is enabled; a thread is allocated to
   * observe cluster operations, and heartbeats are exchanged to find a master.
   *
   * @throws JMSException Thrown if ORB references can't be obtained.
   */
  void initializeClusterMonitor()
    throws JMSException
    {
    _monitor = new ClusterMonitor();
    final Thread thread = new Thread(_monitor);

    // Activate ONLY the heart beat callback object.
    //
    _monitor.activate(_orbFacade.mpoa());
    // The thread starts only after the listener is active. If activation throws, no monitor thread
    // runs.
    thread.start();

    // Diagnose (informational level).
    _orbFacade.log_message(LoggingHelper.CLUSTERING_INITIALIZED_ID,
                           (short) 1,
                           LoggingHelper.CLUSTERING_INITIALIZED_MSG,
                           _orbFacade.replica_name(),
                           _orbFacade.cluster_name());
    }

  /**
   * A convenience method to indicate if the replica is the cluster master.
   */
  public boolean isMaster()
    {
    boolean result = false;

    // Without clustering there is no monitor, so this always returns false.
    if (_monitor != null)
      {
      result = _monitor.isMaster();
      }

    return result;
    }

  /**
   * Returns the priority of the replica if clustered.
   *
   * @return The replica's priority if clustered.
   */
  public int priority() {
    return _orbFacade.cluster_priority();
  }

  /**
   * The following methods do nothing and always succeed.
   */
  public synchronized boolean attach(final int priority, final MessageBroker broker) {
    // attach and detach always report success.
    final boolean ok = true;
    return ok;
  }

  public synchronized boolean detach(final MessageBroker broker) {
    final boolean ok = true;
    return ok;
  }

  /**
   * Export the <code>MessageBroker</code> instance itself into the application server
   * and publish its reference.
   * @exception JMSException Thrown if a messaging error occurs.
   */
  public MessageBroker activate()
    throws JMSException {
    try {
      // The broker is activated under the fixed id MESSAGE_BROKER_VAR.m_oid. deactivate() uses the
      // same id.
      _poa.activate_object_with_id(ORBFacade.MESSAGE_BROKER_VAR.m_oid,this);
    } catch(org.omg.PortableServer.POAPackage.ObjectAlreadyActive ex1) {
      // The Broker is somehow already active.
      handle_activation_error("MessageBroker object already active: ", ex1);
    } catch(org.omg.PortableServer.POAPackage.ServantAlreadyActive ex1) {
      // The Broker is somehow already active.
      handle_activation_error("MessageBroker servant already active: ", ex1);
    } catch(org.omg.PortableServer.POAPackage.WrongPolicy ex1) {
      // The POA is somehow not configured correctly.
      handle_activation_error("Wrong POA policy for Broker: ", ex1);
    }

    // Cache a reference for the broker in the key-based store.
    try {
      // A failure to publish the broker reference is only logged. The reference from _this() is
      // still returned.
      final org.omg.CORBA.Object obj = _poa.servant_to_reference(this);
      _orbFacade.key_forward_object(ORBFacade.MESSAGE_BROKER_VAR,obj);
    } catch(Exception ex1) {
      // Trouble saving the broker reference.
      _orbFacade.log_message(LoggingHelper.REFERENCE_CREATION_FAILED_ID,
                             LoggingHelper.ERROR,
                             LoggingHelper.REFERENCE_CREATION_FAILED_MSG,
                             LoggingHelper.stack_trace(ex1));
    }

    // Now acquire a reference to the broker from the servant.
    final MessageBroker result = _this();
    return result;
  }

  /**
   * Support method for activation failures.
   *
   * @param msg        The message to embed in the exception.
   * @param throwable  The exception to log and embed.
   * @exception JMSException Thrown still wrapping the exception.
   */
  private void handle_activation_error(final String msg, final Exception throwable)
    throws JMSException {
    _orbFacade.log_message(LoggingHelper.OBJECT_ACTIVATION_FAILED_ID,
                           LoggingHelper.ERROR,
                           LoggingHelper.OBJECT_ACTIVATION_FAILED_MSG,
                           new String(ORBFacade.MESSAGE_BROKER_VAR.m_oid),
                           LoggingHelper.stack_trace(throwable));

    final JMSException result = new JMSException(msg + throwable);
    result.setLinkedException(throwable);
    // This method always throws, so callers do not go on to create references after an activation
    // failure.
    throw result;
  }

  /**
   * Remove the exported <code>MessageBroker</code> instance from the application server.
   */
  public void deactivate() {
    try {
      // A broker that is already inactive, or a wrong POA policy, is ignored.
      _poa.deactivate_object(ORBFacade.MESSAGE_BROKER_VAR.m_oid);
    } catch(ObjectNotActive ex1) {
      // Detected not active; ignore likely race condition.
    } catch(WrongPolicy ex2) {
      // The POA is somehow not configured correctly.
    }
  }

  XidMap getXidMap() {
    return _xids;
  }

  public String getName() { return _props.getProperty("msgsvc.name"); }

  public String host() { return HostNameUtility.getLocalHostName(); }

  public JProperty[] getProperties() { return _jprops; }

  /**
   * Filter sensitive elements.
   */
  private static Properties filter(final Properties props) {
    // This removes the password from the Properties object passed in, not from a copy made here.
    props.remove("msgsvc.jdbc.password");
    return props;
  }

  /** Returns the durable subscriber cache. */
  public DurableSubscriberCache getDurableSubscriberCache() {
    return _durableSubscribers;
  }

  /** Returns the server's {@link Scavenger} instance. */
  public Scavenger getScavenger() {
    return _scavenger;
  }

  /** Returns the server's {@link TimeoutQueue} instance. */
  public TimeoutQueue getScheduler() {
    return _scheduler;
  }

  /** Returns the message store. */
  public MessageStore getMessageStore() {
    return _store;
  }

  /** Expose message delivery thread pool (SERVER INTERNAL ONLY) */
  public ThreadPool getThreadPool() {
    return _threadPool;
  }

  /** Returns the ORB used for the current server. */
  public ORB getORB() {
    return _orb;
  }

  /** Returns the POA used to serve the current object. */
  public POA getPOA() {
    return _poa;
  }

  /**
   * Returns the server's destination cache, which contains references to all
   * queues and topics.
   */
  public DestinationCache getDestinationCache() {
    return _destCache;
  }

  /**
   * Retrieve the current replica name.
   */
  public String name() {
    return _orbFacade.replica_name();
  }

  //
  // implements Counters.
  //

  /**
   * Get a consumer (durable subscriber) ID number.
   *
   * The server's cluster priority is added in at bit 56 and above, so consumers
   * are associated with their servers.
   */
  public synchronized long getNextConsumerNumber() throws InternalJMSException
  {
    _subcCounter++;
    if (_subcCounter >= _subcCounterMax) { // time to reinitialize
      // Uniqueness across refills depends on getNextUniqueID returning bases at least the
      // increment apart. Callers hold this object's lock while the store is queried.
      _subcCounter = _store.getNextUniqueID (SUBS_NUM_INCREMENT, MessageStore.SUBS_NUM_COUNTER);
      // The cluster priority is added at bit 56 and above, so replicas with different priorities
      // draw consumer numbers from separate ranges. Example: store base 500 at priority 1 gives
      // 72057594037927936 + 500 = 72057594037928436. Store IDs must stay below 2^56, and
      // priorities from 0 to 127, for the result to stay positive and within its own range.
      _subcCounter = _subcCounter + (((long)priority()) << 56);
      // The max is computed after the priority offset is added, so the comparison above stays in
      // the same shifted range. Each refill hands out base through base+999, then refills again.
      _subcCounterMax = _subcCounter + SUBS_NUM_INCREMENT;
    }
    return _subcCounter;
  }
	
  /**
   * Get a JMS message ID number.
   */
  public synchronized long getNextMessageNumber()
    throws InternalJMSException
  {
    _msgNumCounter++;
    if (_msgNumCounter >= _msgNumCounterMax) { // time to reinitialize
      // Example: the counter starts at 0, becomes 1, and 1 >= MIN_VALUE forces a refill. If the
      // store returns 20000, the max becomes 30000, so 20000 through 29999 are handed out.
      // Reaching 30000 triggers the next refill, so the max itself is never returned.
      _msgNumCounter = _store.getNextUniqueID(MSG_NUM_INCREMENT, MessageStore.MSG_NUM_COUNTER);
      _msgNumCounterMax = _msgNumCounter + MSG_NUM_INCREMENT;
    }
    return _msgNumCounter;
  }

  public long getCurrentMessageNumber() {
    return _msgNumCounter;
  }

  /**
   * Get a unique transaction number, which is generated by the message store.
   */
  public synchronized long getNextTransactionNumber()
    throws InternalJMSException {
    _xidNumCounter++;

    if (_xidNumCounter >= _xidNumCounterMax) 
      { // time to reinitialize
        _xidNumCounter = _store.getNextUniqueID(TXN_NUM_INCREMENT, MessageStore.TXN_NUM_COUNTER);
        _xidNumCounterMax = _xidNumCounter + TXN_NUM_INCREMENT;
      }
    return _xidNumCounter;
  }

  /**
   * Get a unique destination number, which is generated by the message store.
   */
  public synchronized long getNextDestinationNumber()
    throws InternalJMSException
  {
    _destNumCounter++;
    if (_destNumCounter >= _destNumCounterMax) { // time to reinitialize
      _destNumCounter = _store.getNextUniqueID(DEST_NUM_INCREMENT, MessageStore.DEST_NUM_COUNTER);
      _destNumCounterMax = _destNumCounter + DEST_NUM_INCREMENT;
    }
    return _destNumCounter;
  }

  /**
   * Shuts down the server asynchronously.
   *
   * @param magic Not used.
   */
  public void shutdown(final byte[] magic)
    throws JMSException {
    shutdown(false);
  }

  /**
   * Used to shut down the server.
   *
   * @param immediate If true, shut down on the calling thread; otherwise shut
   * down on a new thread after a delay.
   */
  void shutdown(final boolean immediate) {
    // The observer is told before either path. shutdownComplete() is reached only if every
    // teardown step succeeds.
    if(_shutdownObserver != null)
      _shutdownObserver.shutdownInitiated();
      
    if(immediate) {
      // The CORBA ORB rejects shutdown(true) from a thread that is servicing a request, so remote
      // entry points use the asynchronous path.
      doShutdown();
    } else {
      new Thread(new AsyncShutdown()).start();
    }
  }
	
  private void doShutdown() {
    try {
      // Stop bridging if enabled.
      if(_bridge != null) 
        _bridge.deactivate();
      // Stopping the monitor can block while master initialization is still in progress.
      if(_endpoint != null) 
        _endpoint.stop();

      // Terminate the cluster monitor if enabled.
      if(_monitor != null) {
        _monitor.shutdown();
      }

      // Terminate the web adaptor if enabled.
      if(_webAdaptor != null)
        _webAdaptor.stop();

      // The ORB is shut down before the scavenger, scheduler and store, waiting for in-progress
      // requests to complete.
      if(_orb != null)
        _orb.shutdown(true);
      if(_scavenger != null) 
        _scavenger.shutdown();
      if(_scheduler != null) 
        _scheduler.shutdown();
      if(_store != null)
        _store.shutdown();
      if(_shutdownObserver != null)
        _shutdownObserver.shutdownComplete();
    } catch(Exception ex1) {
      // The first exception ends teardown. Later steps and shutdownComplete() are skipped.
      _orbFacade.log_message(LoggingHelper.ORB_SHUTDOWN_FAILED_ID,
                             LoggingHelper.ERROR,
                             LoggingHelper.ORB_SHUTDOWN_FAILED_MSG,
                             LoggingHelper.stack_trace(ex1));
    }
  }

  /** Returns the server's remote connection object. */
  public RemoteConnectionImpl getConnections() {
    return _connections;
  }

  // MessageBroker methods.
  /**
   * Connect a particular client to the JMS service.
   * 
   * @param replica
   *            Passed to the new connection.
   * @param client
   *            The client that receives any consumer notifications from the service.
   * @param qop
   *            not used.
   * @param mode
   *            Acknowledgement mode of this connection.
   * @param otid
   *            ignored.
   * @return The newly established connection.
   * @exception JMSException
   *                Thrown if a messaging error occurs.
   */
  public RemoteConnection
    getConnection(int replica, MessageClient client,
                  QOP qop, Mode mode, byte[] otid)
    throws JMSException
    {
    // Allocate a connection and activate it.
    final RemoteConnectionImpl connection = new RemoteConnectionImpl(this, _orbFacade, replica, client, mode);

    // qop and otid are not used. Each call creates and activates a new connection.
    return connection.activate();
  }

  private void initializeMessageStore() 
    throws JMSException 
  {
    try {
      final String[] queueNames = _orbFacade.queues();
      for(int i = 0; i < queueNames.length; i++) {
        createQueueInternal(queueNames[i]);
      }
      final String[] topicNames = _orbFacade.topics();
      for(int i = 0; i < topicNames.length; i++) {
        createTopicInternal(topicNames[i]);
      }

    } catch(Exception ex1) {
      _orbFacade.log_message(LoggingHelper.PREPARE_FAILED_ID,
                             LoggingHelper.ERROR,
                             LoggingHelper.PREPARE_FAILED_MSG,
                             LoggingHelper.stack_trace(ex1));
      // Other exception types are wrapped with their message only. The cause is not linked.
      throw ((ex1 instanceof InternalJMSException) ? (InternalJMSException)ex1 
             : new InternalJMSException(ex1.getMessage()));
    }
  }

  private boolean queueExists(final String queueName) throws InternalJMSException {
    return _store.getQueue(queueName) != null;
  }

  private ITQueue createQueueInternal(final String queueName) throws JMSException {
    // Configured queues are created only if the store lacks them. Otherwise the existing queue is
    // looked up.
    final ITQueue result = !queueExists(queueName) ?
      QueueDestinationFactory.create(this, _store, queueName, null) :
      ITQueue.getQueue(queueName);
    return result;
  }

  private boolean topicExists(final String topicName) throws InternalJMSException {
    return _store.getTopic(topicName) != null;
  }

  private ITTopic createTopicInternal(final String topicName) throws RemoteException, JMSException {
    final ITTopic result =
      !topicExists(topicName) ?
      TopicDestinationFactory.create(this, _store, topicName, null) :
      ITTopic.getTopic(topicName);
    return result;
  }

  /**
   * Used to initialize the server map of distributed transactions in progress.
   */
  void xa_init() throws JMSException {
    // A null map means there are no in-flight global transactions to restore.
    final KeylongHashMap miao = _store.getMsgsAndAcks();

    // If no external transactions were active then just exit.
    if(miao == null) { return; }

    final long[] keys = miao.keys();
    RemoteConnectionImpl.TxWork tw;
    XidImpl xid;
    for(int i = 0; i < keys.length; i++) {
      tw = new RemoteConnectionImpl.TxWork(keys[i]);
      // Each key becomes a TxWork keyed by the XidImpl rebuilt from the stored bytes.
      xid = new XidImpl((byte[])miao.get(keys[i]));

      _xids.put(xid, tw);
    }
  }

  // ------------------------ Scavengable ------------------------

  public boolean hasTimedOut() { return !_working; }

  /**
   * Maps the number of each queue in state 2 to its smallest pending message number.
   *
   * @param start The value used for queues that have no pending message.
   */
  KeylongHashMap smallestPendingQueueMsg(final long start) {
    KeylongHashMap result = new KeylongHashMap();
    long pending;
    long smallest;
    smallest = Long.MAX_VALUE;

    final Iterator queues = _destCache.getQueues();
    while(queues.hasNext()) {
      final QueueDesc queue = (QueueDesc)queues.next();

      // Only queues whose state is 2 get an entry. Other queues are absent from the map.
      if(queue.getState() != 2)
        continue;

      pending = queue.smallestPending();

      // Long.MAX_VALUE from smallestPending() is replaced by the caller's start value.
      if(pending == Long.MAX_VALUE) {
        pending = start;
      }
      result.put(queue.getNumber(), new Long(pending));
    }
    return result;
  }

  public boolean scavenge() {
    // _working is volatile so that hasTimedOut(), called from other threads, sees this flag. It
    // reports false while a scavenge is running.
    _working = true;

    // Collect the durable subscribers and the smallest pending queue messages.
    final LongHolder subNum = new LongHolder();
    long[] subs;
    KeylongHashMap smallestMsgC;
    try {
      subs = _durableSubscribers.getSubscribers(subNum);

      // A zero counter means no message number has been drawn yet. This call loads a block from
      // the store and uses up one number, so the start passed below reflects the store.
      if(_msgNumCounter == 0L) {
        getNextMessageNumber();
      }
      
      smallestMsgC = smallestPendingQueueMsg(_msgNumCounter);
    } catch(Throwable ex1) {
      _orbFacade.log_message(LoggingHelper.SCAVENGE_FAILED_ID,
                             LoggingHelper.ERROR,
                             LoggingHelper.SCAVENGE_FAILED_MSG,
                             LoggingHelper.stack_trace(ex1));
      _working = false;
      return false;
    }

    // When getSubscribers leaves Long.MAX_VALUE, the current message counter is passed to
    // cleanCache instead.
    if(subNum.value == Long.MAX_VALUE) {
      subNum.value = _msgNumCounter;
    }
    final long now = System.currentTimeMillis();
    boolean prune;
    prune = false;
    // 300000 = 1000 * 60 * 5 (to get 5 minutes)
    if(now - _last > 300000) {
      prune = true;
    }

    // _last starts at 0, so the first scavenge always prunes. After that, temporary destinations
    // are pruned at most once every five minutes.
    _last = now;
    Transaction txn = null;
    try {
      // Pruning and cache cleaning share one transaction and commit together.
      txn = _store.getTransaction();
      // If time to scan on temporary destination timeout then do it now.
      if(prune) {
        _store.cleanupQueue(txn, now);
        _store.cleanupTopic(txn, now);
      }

      _store.cleanCache(txn, subNum.value, subs, smallestMsgC);
      txn.commit();
    } catch(Throwable ex1) {
      _orbFacade.log_message(LoggingHelper.STORE_CLEANUP_FAILED_ID,
                             LoggingHelper.WARNING,
                             LoggingHelper.STORE_CLEANUP_FAILED_MSG,
                             LoggingHelper.stack_trace(ex1));

      // A rollback failure is swallowed so the configured database error action below still runs.
      if(txn != null) {try { txn.rollback(); } catch(Throwable ex2) {}}

      // Configured reaction to database errors: 1 shuts down, 2 exits.
      switch(_orbFacade.db_error_action()) {
        case 1:
          // The shutdown is asynchronous, so the scavenger thread is not the one that tears down
          // the ORB.
          shutdown(false);
          return true;

        case 2:
          // This ends the JVM with status 1 without running doShutdown().
          System.exit(1);
          break;

        default:
          break;
      } // switch
    } // catch

    // Allow the scavenger to wake up again now.
    _working = false;

    return false;
  } // scavenge

  // ------------------------ external transaction coordination ------------------------

  /**
   * Retrieve the identifiers of all transactions in the Xid map.
   * @return A <code>otid_t[]</code> consisting of the otids of those transactions.
   */
  public otid_t[] recover() {
    final Set keys = _xids.keySet();
    final int size = keys.size();
    final Iterator it = keys.iterator();
    final otid_t[] otids = new otid_t[size];

    for(int i = 0; i < size; i++) {
      final XidImpl xid = (XidImpl)it.next();
      otids[i] = xid.toJTS();
    }

    return otids;
  }

  public void incRolledBackTransactions(int i) {
    ++_rolledBackTx;
  }

  public void incCommittedTransactions(final int i) {
    ++_committedTx;
  }

  public void putTxWork(final XidImpl xid, final RemoteConnectionImpl.TxWork tw) {
    _xids.put(xid, tw);
  }

  public RemoteConnectionImpl.TxWork getTxWork(final XidImpl xid) {
    final RemoteConnectionImpl.TxWork tw = (RemoteConnectionImpl.TxWork)_xids.get(xid);
    return tw;
  }

  public void removeTxWork(final XidImpl xid) {
    _xids.remove(xid);
  }

  /**
   * Scans the cluster to assert mastership, and then issues heartbeats.
   */
  class ClusterMonitor implements Runnable {
    private final int CLUSTER_INIT = 0;
    private final int CLUSTER_STOP = 1;
    private final int CLUSTER_SLAVE = 2;
    private final int CLUSTER_SCAN = 3;
    private final int CLUSTER_MASTER_INIT = 4;
    private final int CLUSTER_MASTER = 6;
    private final int TICKS_TO_RESCAN = 10;

    private final long m_interval = 1000;

    private final ClusterActivityImpl m_listener = new ClusterActivityImpl(this);
    private MessageBroker m_brokerRef;
    private ServerContext m_contextRef;
    private ClusterActivity m_beater;
    private MessageBroker m_masterBroker = null;
    private String m_masterReplica;
    private int m_masterPriority;
    private int m_mode = CLUSTER_INIT;
    private int m_tick = 0;

    // ------------------------ ClusterMonitor ------------------------

    /**
     * Accessor for convenience.
     */
    final MessageBroker brokerRef() { return m_brokerRef; }

    /**
     * Returns a new instance of ClusterMonitor. Note that it is the client's
     * responsibility to call {@link #activate(POA)} to activate the callback
     * handler and start the master scan.
     */
    ClusterMonitor() {}

    /**
     * Called by initializeClusterMonitor() to export the heartbeat listener.
     *
     * @param poa The POA in which to activate the listener.
     * @exception JMSException
     */
    void activate(final POA poa) throws JMSException {
      // Activation happens only from CLUSTER_INIT, so a second call does nothing.
      if(m_mode == CLUSTER_INIT) {
        // Export the callback object servant (clients get an object ref).
        try {
          poa.activate_object_with_id(ORBFacade.CLUSTER_VAR.m_oid, m_listener);
        } catch(ObjectAlreadyActive ex1) {
          // The listener is somehow already active.
          handle_activation_error("ClusterActivity object already active: ", ex1);
        } catch(ServantAlreadyActive ex1) {
          // The listener is somehow already active.
          handle_activation_error("ClusterActivity servant already active: ", ex1);
        } catch(WrongPolicy ex1) {
          // The POA is somehow not configured correctly.
          handle_activation_error("Wrong POA policy for ClusterActivity: ", ex1);
        }

        // Acquire a reference to the service listener of the clustered system.
        m_beater = ClusterActivityHelper.narrow(poa.create_reference_with_id(ORBFacade.CLUSTER_VAR.m_oid,
                                                                             ClusterActivityHelper.id()));
                
        // Set to scan immediately.
        m_masterPriority = _orbFacade.cluster_priority();
        _orbFacade.log_message(LoggingHelper.CLUSTER_MASTER_SCAN_ID,
                               (short) 1,
                               LoggingHelper.CLUSTER_MASTER_SCAN_MSG,
                               _orbFacade.replica_name(),
                               _orbFacade.cluster_name());
        // The scan starts with m_masterPriority set to this replica's own priority, so only a
        // lower value or a master can make it a slave.
        m_mode = CLUSTER_SCAN;
      }
    }

    /**
     * The cluster monitor processing loop executes while not stopped. On each iteration it
     * waits for the interval or a notification, updates the cluster state and, if
     * required, issues a heartbeat outside the lock.
     */
    public void run() {
      while(true) {
        try {
          // Any exception, including a failed remote heartbeat, is caught outside this loop and
          // the loop restarts. Only CLUSTER_STOP ends the thread.
          while(true) {
            boolean proceed = false;
            boolean isMaster = false;
            MessageBroker broker = null;

            synchronized(this) {
              // The wait is timed, but notifyAll/notify from initComplete, initFailed or shutdown
              // end it early. A tick therefore means one wake-up, roughly one second when nothing
              // notifies.
              wait(m_interval);
              ++m_tick;

              switch(m_mode) {
                case CLUSTER_STOP:
                  return;

                case CLUSTER_SLAVE:
                  // A slave that hears no heartbeat for ten ticks drops its master and scans again
                  // from its own priority.
                  if(m_tick >= TICKS_TO_RESCAN) {
                    _orbFacade.log_message(LoggingHelper.CLUSTER_MASTER_FAILURE_ID,
                                           (short) 1,
                                           LoggingHelper.CLUSTER_MASTER_FAILURE_MSG,
                                           _orbFacade.replica_name(),
                                           _orbFacade.cluster_name());

                    // Revert to the scan once the heart beat declines.
                    m_mode = CLUSTER_SCAN;
                    m_masterBroker = null;
                    m_masterPriority = _orbFacade.cluster_priority();
                    m_tick = 0;
                  } // tick check

                  break;

                case CLUSTER_SCAN:
                  // About ten quiet ticks without any heartbeat (no master and no lower-value
                  // replica answering) lead this replica to take mastership.
                  if(m_tick >= TICKS_TO_RESCAN) { // i.e.no response
                    // No master answered, so assume mastership and complete
                    // startup on a separate thread.
                    _orbFacade.log_message(LoggingHelper.CLUSTER_MASTERSHIP_ASSUMED_ID,
                                           (short) 1,
                                           LoggingHelper.CLUSTER_MASTERSHIP_ASSUMED_MSG,
                                           _orbFacade.replica_name(),
                                           _orbFacade.cluster_name(),
                                           _orbFacade.cluster_priority());
                    m_mode = CLUSTER_MASTER_INIT;

                    // The second phase runs on its own thread so this loop keeps sending master
                    // heartbeats while startup completes. That stops other replicas from also
                    // claiming mastership.
                    Thread thread = new Thread(new AsyncSecondPhaseInitialization());
                    thread.start();
                  } else {
                    proceed = true;
                    isMaster = false;
                    broker = null;
                  }

                  break;

                // While the second phase runs, heartbeats claim mastership but carry no broker
                // reference yet.
                case CLUSTER_MASTER_INIT:
                  proceed = true;
                  isMaster = true;
                  broker = null;
                  break;

                case CLUSTER_MASTER:
                  proceed = true;
                  isMaster = true;
                  broker = m_brokerRef;
                  break;

                default:
                  break;
              } // switch
            }

            if(proceed) {
              // The remote heartbeat call is made outside the lock, so reset(), initComplete() and
              // shutdown() are not blocked behind a slow or hanging call.
              m_beater.heartbeat(_orbFacade.cluster_priority(), isMaster, broker, _orbFacade.replica_name());
            }
          }
        } catch(InterruptedException except) {
          // Keep monitoring.
        } catch(Throwable except) {
          // Keep monitoring, e.g. after a failed heartbeat.
        }
      }
    }

    /**
     * Called once all core processing has executed, that is, once the broker is
     * activated.
     * @param brokerRef The broker's object reference.
     * @param contextRef The server context's object reference.
     */
    synchronized void initComplete(final MessageBroker brokerRef, final ServerContext contextRef) {
      m_brokerRef = brokerRef;
      m_contextRef = contextRef;
      // This is the only transition into CLUSTER_MASTER. From here heartbeats carry m_brokerRef.
      m_mode = CLUSTER_MASTER;
      notifyAll();
    }

    /**
     * Called if master initialization fails; stops the monitor.
     */
    synchronized void initFailed() {
      // This ends the run loop on its next wake-up and releases a waiting shutdown().
      m_mode = CLUSTER_STOP;
      notifyAll();
    }

    /**
     * Handles a heartbeat received from another replica.
     * @param priority Priority of the sender.
     * @param isMaster True if the sender is a master.
     * @param broker Sender's broker.
     * @param name Sender's replica name.
     */
    synchronized void reset(final int priority, final boolean isMaster, final MessageBroker broker, final String name) {
      // Any heartbeat from another replica restarts the silence count, in every mode. A scanning
      // replica that ignores a higher-value sender still waits its full ten ticks again.
      m_tick = 0;

      switch (m_mode) {
        // Example with replicas at priorities 1 and 2, both scanning. Replica 2 hears 1 and
        // becomes a slave, after which it no longer sends heartbeats. Replica 1 then hears nothing
        // for ten ticks and assumes mastership.
        case CLUSTER_SCAN:
          // Become a slave of a sender with a lower priority value, or of a master.
          if ((priority < m_masterPriority) || isMaster) {
            // A lower priority value wins. An equal value from a non-master never makes this
            // replica a slave.
            _orbFacade.log_message(LoggingHelper.CLUSTER_MASTER_DETECTED_ID,
                                   (short) 1,
                                   LoggingHelper.CLUSTER_MASTER_DETECTED_MSG,
                                   _orbFacade.replica_name(),
                                   _orbFacade.cluster_name(),
                                   priority);
            m_masterPriority = priority;
            m_mode = CLUSTER_SLAVE;
            m_masterBroker = broker;
            m_masterReplica = name;
          }

          break;

        case CLUSTER_MASTER_INIT:
          // Purposely falls through.
        case CLUSTER_MASTER:
          // Another replica also claims mastership; report the conflict.
          if (isMaster) {
            // The conflict is only logged. Both replicas keep their master mode.
            _orbFacade.log_message(LoggingHelper.CLUSTER_MASTER_CONFLICT_ID,
                                   (short) 32,
                                   LoggingHelper.CLUSTER_MASTER_CONFLICT_MSG,
                                   _orbFacade.replica_name(),
                                   _orbFacade.cluster_name());
          } // ifEnd
          break;

        default:
          break;
      } // switch
    }

    /**
     * Called by the callback handler to send the master's references to a client,
     * if this replica is the master and its references are available.
     *
     * @param client The client that requested the references.
     */
    void sendReferences(final ClusterClient client) {
      // References are sent only by the master, and only after initComplete() has set both
      // references. Callback failures are ignored.
      if(isMaster() && referencesAvailable()) try {
        _orbFacade.log_message(LoggingHelper.CLUSTER_CLIENT_CALLBACK_ID,
                               (short) 1,
                               LoggingHelper.CLUSTER_CLIENT_CALLBACK_MSG,
                               _orbFacade.replica_name(),
                               _orbFacade.cluster_name());

        client.setReferences(m_brokerRef, m_contextRef);
      } catch(Exception ex) {
        // Ignore callback failures.
      }
    }

    /**
     * Advertises if the master's references have been set on the callback.
     */
    final synchronized boolean referencesAvailable() {
      final boolean result = (m_brokerRef != null) && (m_contextRef != null);
      return result;
    }

    /**
     * Used to locate the cluster master.
     */
    final synchronized boolean isMaster() { return (m_mode == CLUSTER_MASTER_INIT)
      || (m_mode == CLUSTER_MASTER); }

    synchronized void shutdown() {
      // A monitor that was never activated has no running scan to stop.
      if(m_mode != CLUSTER_INIT) {
        // Wait while master initialization is in progress.
        while(m_mode == CLUSTER_MASTER_INIT) try {
          wait();
        } catch(InterruptedException except) {
          // Don't care whether interrupted or not.
        } 
        m_mode = CLUSTER_STOP;
        // This wakes the monitor thread from its timed wait so it sees CLUSTER_STOP and returns.
        notify(); // Wake the monitor thread so that it stops.
      }
    }
  }

  /**
   * The <code>ClusterActivity</code> component allows cluster members to communicate
   * activity during master election, and in the normal course of clustered
   * processing.
   */
  class ClusterActivityImpl extends ClusterActivityPOA {
    private final ClusterMonitor m_monitor;
    
    ClusterActivityImpl(final ClusterMonitor cluster) { super(); m_monitor = cluster; }

    /**
     * Receives a heartbeat from a cluster member.
     *
     * @param priority Priority of the sending replica.
     * @param isMaster True implies that the sending replica is a master.
     * @param broker Broker of the sending replica.
     * @param name Name of the sending replica, used to filter out own heartbeats.
     */
    public void heartbeat(final int priority, final boolean isMaster, final MessageBroker broker, final String name) {
      // Filter out own heart beat.
      if(!_orbFacade.replica_name().equals(name)) {
        // Heartbeats are matched by replica name, so replicas in one cluster need distinct names,
        // or each will discard the others' beats.
        m_monitor.reset(priority, isMaster, broker, name);
      }
    }

    /**
     * Called to get the master broker references.
     * @param client Client to call back.
     */
    public void getReferences(final ClusterClient client) {
      m_monitor.sendReferences(client);
    }
  }

  class AsyncShutdown implements Runnable {
    private static final int PRE_SHUTDOWN_DELAY = 3000; // 3 secs.

    public void run() {
      try {         
        // Delay before shutting down.
        Thread.sleep(PRE_SHUTDOWN_DELAY);
      } catch(InterruptedException ex1) {
         // Ignore exception.
      }

      doShutdown();
    }
  }

  class AsyncSecondPhaseInitialization implements Runnable {
    
    public void run() {
      try {
        secondPhaseInitialization();
      } catch(Exception ex1) {
        // Log the failure and stop cluster monitoring.
        _orbFacade.log_message(LoggingHelper.PREPARE_FAILED_ID,
                               LoggingHelper.ERROR,
                               LoggingHelper.PREPARE_FAILED_MSG,
                               LoggingHelper.stack_trace(ex1));
        // This sets CLUSTER_STOP, which also releases a shutdown() waiting on CLUSTER_MASTER_INIT.
        if(_monitor != null)
          _monitor.initFailed();
      }
    }
  }
}
