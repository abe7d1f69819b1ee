/*
 * Wraps the CORBA work the JMS runtime needs behind one object. The constructor builds or adopts
 * an ORB and fills its properties from bean properties. It then resolves the event log,
 * configuration and forwarder services, loads broker or client settings, creates POAs and
 * activates the root POA manager. Settings go through small descriptor classes (StringVar, IntVar,
 * BooleanVar, ListVar) that try caller properties first, then the configuration service, then
 * defaults, and write the result back into the properties. ReferenceVar descriptors produce each
 * exported object reference by creating it on a POA, by cluster discovery or by initial-reference
 * lookup. Failures pass through handle_error, which logs and throws JMSException.
 */
package com.gallerel.jms.orb;

import com.gallerel.common.licensing2.IT_LocalLicense;
import com.gallerel.corba.IT_Config.ConfigListHolder;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_Logging.EventLog;
import com.gallerel.corba.IT_Logging.EventLogHelper;
import com.gallerel.corba.IT_Logging.FilterObserver;
import com.gallerel.corba.IT_Logging.FilterObserverRegistration;
import com.gallerel.corba.IT_PlainTextKey.Forwarder;
import com.gallerel.corba.IT_PlainTextKey.ForwarderHelper;
import com.gallerel.corba.IT_PortableServer.PersistenceModePolicyValue;
import com.gallerel.corba.IT_PortableServer.PersistenceModePolicyValueHelper;
import com.gallerel.corba.licensing.LicenseImpl;
import com.gallerel.jms.cluster.ClusterControl;
import com.gallerel.management.jmx_iiop.IT_DynamicLoading;
import com.gallerel.management.jmx_iiop.IT_IIOPAdaptorServer;
import com.gallerel.messaging.IT_JMS.ClusterActivity;
import com.gallerel.messaging.IT_JMS.ClusterActivityHelper;
import com.gallerel.messaging.IT_JMS.MessageBroker;
import com.gallerel.messaging.IT_JMS.MessageBrokerHelper;
import com.gallerel.messaging.IT_JMS.ServerContext;
import com.gallerel.messaging.IT_JMS.ServerContextHelper;
import com.gallerel.messaging.IT_JMS._ClusterActivityStub;
import com.gallerel.messaging.IT_MessagingBridge.EndpointAdmin;
import com.gallerel.messaging.IT_MessagingBridge.EndpointAdminHelper;
import com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgeAdmin;
import com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgeAdminHelper;

import java.util.Properties;

import javax.jms.JMSException;

import org.omg.CORBA.Any;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.PortableServer.IdAssignmentPolicyValue;
import org.omg.PortableServer.LifespanPolicyValue;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.POAManagerPackage.AdapterInactive;
import org.omg.PortableServer.POAPackage.AdapterAlreadyExists;
import org.omg.PortableServer.POAPackage.InvalidPolicy;
import org.omg.PortableServer.ServantRetentionPolicyValue;

/**
 * Class for isolating all ORB references and interaction to a single entity.
 *
 * All access to CORBA related entities is funnelled through this class. It
 * manages CORBA initialization, POA creation and retrieval of object
 * references. In addition it also controls access to configuration
 * information. This makes it possible use a single class to isolate all
 * internal entity references to reduce maintenance.
 */
public class ORBFacade
{

    /**
     * Default styles that check_int_property applies when a value is in neither the properties nor
     * the configuration. Optional returns the default without writing it back. Defaultable uses
     * the default and writes it back. Required raises a JMSException through handle_error.
     */
    private static final int CONFIG_OPTIONAL = 0; // say whether value required
    private static final int CONFIG_DEFAULTABLE = 1;
    private static final int CONFIG_REQUIRED = 2;

    /**
     * Built with the four-argument constructor, so its names do not follow the IT_JMS prefix
     * scheme. The initial-reference name is "IT_MessagingBridge", the object id is the bytes of
     * "JMSMessagingBridge" and the corbaloc key is "MessagingBridge".
     */
    public static final ReferenceVar BRIDGE_VAR =
        new ReferenceVar("IT_MessagingBridge", "JMSMessagingBridge",
            "MessagingBridge",
            com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgeAdminHelper.id());

    /**
     * Built from a suffix: initial-reference name "IT_JMSEndpointAdmin", object id bytes of
     * "JMSEndpointAdmin", key "EndpointAdmin". JMS_POA_NAME is a compile-time constant, so its
     * later declaration causes no initialization-order problem here.
     */
    public static final ReferenceVar ENDPOINT_ADMIN_VAR =
        new ReferenceVar("EndpointAdmin",
            com.gallerel.messaging.IT_MessagingBridge.EndpointAdminHelper.id());

    /**
     * Resolves as "IT_JMSMessageBroker" when looked up by initial reference, and uses key
     * "MessageBroker" in corbaloc URLs.
     */
    public static final ReferenceVar MESSAGE_BROKER_VAR =
        new ReferenceVar("MessageBroker",
            com.gallerel.messaging.IT_JMS.MessageBrokerHelper.id());

    public static final ReferenceVar SERVER_CONTEXT_VAR =
        new ReferenceVar("ServerContext",
            com.gallerel.messaging.IT_JMS.ServerContextHelper.id());

    /**
     * Its references are created on the multicast POA rather than m_poa, and its object id text
     * ends CLUSTER_KEY.
     */
    public static final ReferenceVar CLUSTER_VAR =
        new ReferenceVar("Cluster",
            com.gallerel.messaging.IT_JMS.ClusterActivityHelper.id());

    /**
     * Appended as a "-ORBname" argument pair for a broker only when no ORB name is given by system
     * property, ORB properties or arguments.
     */
    private static final String JMS_ORB_NAME     = "iona_services.jms";
    private static final String ORB_NAME_ARG     = "-ORBname";
    private static final String ORB_NAME_PROPERTY= "ORBname";

    /**
     * Names of the two child POAs a broker creates under RootPOA. The multicast name is also
     * embedded in CLUSTER_KEY.
     */
    private static final String JMS_POA_NAME      = "IT_JMS";
    private static final String JMS_MULTICAST_POA_NAME= "IT_JMSCluster";

    /**
     * Strings inserted into Any values for each POA's addressing policy: the IT_JMS POA uses the
     * first and the multicast POA the second.
     */
    private static final String WELL_KNOWN_ADDRESSING_POLICY_NAMESPACE =
        "plugins:jms";
    private static final String MULTICAST_NAMESPACE="plugins:jms:cluster";

    /**
     * Arguments to LicenseImpl.acquire_licenses. A returned license must match the app id, the
     * feature and the major version exactly to be accepted.
     */
    private static final String  LICENSE_APP_ID                    = "EnterpriseServices";
    private static final String  JMS_LICENSE_FEATURE_ID            = "JMS";
    private static final String  BRIDGE_LICENSE_FEATURE_ID         = "JMSNotifyBridge";
    private static final int     LICENSE_NUMBER_REQUESTED          = 1;
    private static final short   LICENSE_MAJOR_VERSION             = 6;
    private static final short   LICENSE_MINOR_VERSION             = -1;

    /**
     * Object key of the cluster object in the egmiop corbaloc URL: a fixed literal prefix, then
     * the multicast POA name, a literal separator, then the cluster object id as text. CLUSTER_VAR
     * is declared above, so static initialization has already set its m_oid when this runs;
     * placing this field before CLUSTER_VAR would dereference null.
     */
    public static final String CLUSTER_KEY =
        new StringBuffer()
        .append(":>%0231%1eIT_JMSNamedRoot%00")
        .append(JMS_MULTICAST_POA_NAME).append("%00%0a")
        .append(new String(CLUSTER_VAR.m_oid))
        .toString();


    /**
     * The constructor always sets these two properties, overwriting any caller-supplied values for
     * them.
     */
    private static final String ORB_CLASS_PROP = "org.omg.CORBA.ORBClass"; 
    
    private static final String ORB_CLASS_DEFAULT ="com.gallerel.corba.art.artimpl.ORBImpl";

    private static final String ORB_SINGLETON_CLASS_PROP =
    "org.omg.CORBA.ORBSingletonClass"; 
    
    private static final String ORB_SINGLETON_CLASS_DEFAULT =
        "com.gallerel.corba.art.artimpl.ORBSingleton";

    /**
     * ORB property names set only for a broker, from the bean properties msgsvc.host, msgsvc.port,
     * msgsvc.secure.port, and cluster.group with cluster.port.
     */
    private static final String JMS_IIOP_HOST_PROP    =
        "ORBplugins:jms:iiop:host";

    private static final String JMS_IIOP_PORT_PROP     =
        "ORBplugins:jms:iiop:port";

    private static final String JMS_IIOP_TLS_PORT_PROP =
        "ORBplugins:jms:iiop_tls:port";

    private static final String JMS_EGMIOP_ADDR_LIST_PROP =
        "ORBplugins:jms:cluster:egmiop:addr_list"; 

    /**
     * Set from the bean property msgsvc.logfile for both broker and client.
     */
    private static final String LOG_FILE_PROP          =
        "ORBplugins:local_log_stream:filename";

    /**
     * Parts of corbaloc URLs, joined as prefix, protocol, "@", host, ":", port, "/", key. For
     * example, iiop with host "h" and port "4000" gives "corbaloc:iiop:1.2@h:4000/MessageBroker".
     */
    private static final String CORBALOC_PREFIX           = "corbaloc:";
    private static final String CORBALOC_IIOP_PROTOCOL    = "iiop:1.2";
    private static final String CORBALOC_IIOP_TLS_PROTOCOL= "it_iiops:1.2";
    private static final String CORBA_EGMIOP_PROTOCOL     = "egmiop:1.0";
    private static final String CORBALOC_VERSION_SEPARATOR= "@";
    private static final String CORBALOC_PORT_SEPARATOR   = ":";
    private static final String CORBALOC_KEY_SEPARATOR    = "/";


    /**
     * Arguments are configuration name, property name, default and the text used in error
     * messages. A null default would make the value required, but every StringVar here has a
     * non-null default, even if empty, so none can fail.
     */
    private static final StringVar REPLICA_NAME_VAR =
        new StringVar("replica:name", "msgsvc.name", "IT_JMS", "replica name");

    private static final StringVar FACTORY_USER_VAR =
        new StringVar("factory:user",
                      "msgsvc.user", "", "factory user");

    private static final StringVar FACTORY_PASSWORD_VAR =
        new StringVar("factory:password",
                      "msgsvc.password", "", "factory password");


    /**
     * IntVar arguments are configuration name, property name, minimum, maximum, default, style and
     * text. Here the range is 0 to Integer.MAX_VALUE with default 0.
     */
    private static final IntVar MAX_THREADS_VAR =
        new IntVar("thread_pool:max",
                   "msgsvc.maxthreads", 0, Integer.MAX_VALUE, 0,
                   CONFIG_DEFAULTABLE,  "maximum thread pool size");

    /**
     * Store and JDBC defaults apply only when neither bean properties nor configuration supply a
     * value. The resolved text is written back into the properties.
     */
    private static final StringVar MESSAGE_STORE_VAR =
        new StringVar("persistence:message_store",
                      "msgsvc.store", "Cloudscape", "message store name");

    private static final StringVar JDBC_DRIVER_VAR =
        new StringVar("persistence:jdbc:driver",
                      "msgsvc.jdbc.driver",
                      "COM.cloudscape.core.JDBCDriver", "JDBC driver");

    private static final StringVar JDBC_URL_VAR =
        new StringVar("persistence:jdbc:url",
                      "msgsvc.jdbc.url", "jdbc:cloudscape:jms;upgrade=true;create=true",
                      "JDBC URL");

    private static final StringVar JDBC_USER_VAR =
        new StringVar("persistence:jdbc:user",
                      "msgsvc.jdbc.user", "", "JDBC user");

    private static final StringVar JDBC_PASSWORD_VAR =
        new StringVar("persistence:jdbc:password",
                      "msgsvc.jdbc.password", "", "JDBC password");

    /**
     * Each pool size is clamped to 1..100 when read, with defaults 10 and 20.
     */
    private static final IntVar JDBC_MIN_CONNECTION_POOL_VAR =
        new IntVar("persistence:jdbc:connection_pool:min",
                   "msgsvc.jdbc.minpoolsize", 1, 100, 10,  CONFIG_DEFAULTABLE,
                   "JDBC min connection pool size");

    private static final IntVar JDBC_MAX_CONNECTION_POOL_VAR =
        new IntVar("persistence:jdbc:connection_pool:max",
                   "msgsvc.jdbc.maxpoolsize", 1, 100, 20,  CONFIG_DEFAULTABLE,
                   "JDBC max connection pool size");
     
    /**
     * The range is 1024 to 1073741824 (1024*1024*1024, still within int), and the default is
     * 1048576.
     */
    private static final IntVar JDBC_MAX_MSG_SIZE_VAR =
        new IntVar("persistence:jdbc:max_message_size",
                   "msgsvc.jdbc.maxmsgsize", 1024, 1024*1024*1024, 1024*1024,
           CONFIG_DEFAULTABLE,  "JDBC max connection message size");
          
    /**
     * BooleanVars have no property name, so their values come only from configuration. Use_default
     * true makes a missing value fall back to the given default.
     */
    private static final BooleanVar MGMT_SVC_ENABLED_VAR =
        new BooleanVar("plugins:jms:is_managed", false, true,
                       "plugins:jms:is_managed");

    private static final BooleanVar INSTRUMENTATION_ENABLED_VAR =
        new BooleanVar("instrumentation:enabled", false, true,
                       "instrumentation:enabled");

    private static final BooleanVar JMX_WEB_ADAPTOR_ENABLED_VAR =
        new BooleanVar("jmx:adaptor:enabled", false, true,
                       "jmx:adaptor:enabled");

    /**
     * Has no property name, and its default of -1 lies outside 0..65535. Defaults are not clamped,
     * so an unset port stays -1, which load_management_configuration uses to switch the adaptor
     * off.
     */
    private static final IntVar JMX_WEB_ADAPTOR_PORT_VAR =
        new IntVar("jmx:adaptor:port", null, 0, 65535, -1,
               CONFIG_DEFAULTABLE, "JMX web adaptor port");

    private static final BooleanVar DIRECT_PERSISTENCE_VAR =
        new BooleanVar("plugins:jms:direct_persistence", true, true,
                       "plugins:jms:direct_persistence");

    /**
     * Client and broker batch delays share the range 10..1000 with default 100; batch sizes below
     * use 1..500 with default 20.
     */
    private static final IntVar CLIENT_BATCH_DELAY_VAR =
        new IntVar("jms:client:batch_delay",
                   "client.batchdelay", 10, 1000, 100,CONFIG_DEFAULTABLE,
                   "client batch delay");

    private static final IntVar BROKER_BATCH_DELAY_VAR =
        new IntVar("jms:broker:batch_delay",
                   "msgsvc.batchdelay", 10, 1000, 100,
                   CONFIG_DEFAULTABLE, "broker batch delay");

    private static final IntVar CLIENT_BATCH_SIZE_VAR =
        new IntVar("jms:client:batch_size",
                   "client.batchsize", 1, 500, 20, CONFIG_DEFAULTABLE,
                   "client batch size");

    private static final IntVar BROKER_BATCH_SIZE_VAR =
        new IntVar("jms:broker:batch_size",
                   "msgsvc.batchsize", 1, 500, 20, CONFIG_DEFAULTABLE,
                   "broker batch size");

    /**
     * Configuration only, limited to 0..2, and kept in m_db_error_action.
     */
    private static final IntVar DB_ERROR_VAR =
        new IntVar("jms:persistence:error_action",
                   null, 0, 2, 0, CONFIG_DEFAULTABLE, "DB error handling mode");

    /**
     * Used when the configuration has no list. get_list_config returns this static array itself in
     * that case, not a copy.
     */
    private static final String[] DEFAULT_QUEUE_LIST = {"queue0", "queue1"};

    private static final ListVar QUEUE_LIST_VAR =
        new ListVar("destinations:queue_list", null, DEFAULT_QUEUE_LIST,
                    "default queue list");

    private static final String[] DEFAULT_TOPIC_LIST = {"topic0", "topic1"};

    private static final ListVar TOPIC_LIST_VAR =
        new ListVar("destinations:topic_list", null, DEFAULT_TOPIC_LIST,
                    "default topic list");

    /**
     * The empty default disables clustering, since clustering_enabled tests for a non-empty name.
     */
    private static final StringVar CLUSTER_NAME_VAR =
        new StringVar("jms:cluster:name",
                      "cluster.name", "", "cluster name");

    /**
     * Required style: a clustered broker with no priority in properties or configuration fails
     * construction with a JMSException.
     */
    private static final IntVar CLUSTER_PRIORITY_VAR =
        new IntVar("jms:cluster:priority",
                   "cluster.priority", 0, Integer.MAX_VALUE, 0,
                   CONFIG_REQUIRED, "cluster priority");

    /**
     * Configuration only, range 20..1000, default 60. It is stored in m_reconnection and passed to
     * ClusterControl.activate.
     */
    private static final IntVar CLUSTER_RECONNECT_VAR =
        new IntVar("jms:cluster:reconnect",
                   null, 20, 1000, 60, CONFIG_DEFAULTABLE,
                   "cluster client reconnect time");

    /**
     * Timeout and promotion are read only for clustered brokers. Their values are kept only in the
     * properties.
     */
    private static final IntVar CLUSTER_TIMEOUT_VAR =
        new IntVar("jms:cluster:timeout",
                   "cluster.timeout", 5, 60, 10, CONFIG_DEFAULTABLE,
                   "cluster brover reconnect time");

    private static final IntVar CLUSTER_PROMOTE_VAR =
        new IntVar("jms:cluster:promotion",
                   "cluster.promote", 5, 60, 10, CONFIG_DEFAULTABLE,
                   "cluster promotion time");

    private static final boolean LICENSE_OVERRIDE = true;

    // 
    // Data 
    //

    private ORB                  m_orb;
    /**
     * The broker's private IT_JMS POA, or RootPOA itself for a client.
     */
    private POA                  m_poa;
    /**
     * Created only for brokers; stays null for a client.
     */
    private POA                  m_multicast_poa;
    private Configuration        m_configuration;
    /**
     * The object returned by configuration loading. When bean properties were supplied, it is that
     * same object, updated in place.
     */
    private Properties           m_properties;
    private String[]             m_topics;
    private String[]             m_queues;
    private EventLog             m_event_log;
    /**
     * Bit mask compared against each message severity. It is volatile because FilterObserverImpl
     * writes it from ORB callbacks while log_message reads it on other threads. It stays 0 when
     * the event log cannot be resolved, which suppresses all logging.
     */
    private volatile short       m_subsystem_filter;
    private FilterObserverRegistration m_filter_observer_registration;
    private Forwarder            m_plain_text_forwarder;
    /**
     * Cached references, pre-created when constructing with initialisation and otherwise filled on
     * first use by the accessors.
     */
    private BridgeAdmin                   m_bridge_reference;
    private EndpointAdmin         m_admin_reference;
    private MessageBroker                       m_message_broker_reference;
    private ServerContext              m_server_context_reference;
    private ClusterActivity           m_cluster_reference = null;
    /**
     * Set only by load_management_configuration, then cleared in the constructor when no IIOP
     * adaptor server can be loaded.
     */
    private boolean              m_mgmt_svc_enabled;
    private boolean              m_instrumentation_enabled;
    private boolean              m_bridging_enabled = false;
    private IT_IIOPAdaptorServer m_iiop_adaptor_server;
    private boolean              m_jmx_web_adaptor_enabled;
    private int                  m_jmx_web_adaptor_port;
    private boolean              m_direct_persistence;
    /**
     * corbaloc URLs built from bean properties. Null means the accessors resolve through
     * ReferenceVar.get_reference instead.
     */
    private String               m_bridge_url;
    private String               m_admin_url;
    private String               m_broker_url;
    private String               m_context_url;
    private String               m_cluster_url;
    private String               m_replica_name;

    private String m_cluster_name;
    private int    m_cluster_priority;
    private ClusterControl                                  m_cluster_client = null;
    /**
     * Stays 0 unless clustering is enabled, because only load_cluster_configuration assigns it.
     */
    private int                  m_reconnection;

    /**
     * Range 0..2 after clamping, or the default 0.
     */
    private int                  m_db_error_action;


    //
    // Constructors.
    //

    public ORBFacade(boolean broker, boolean initialisation) throws JMSException
    {
        // The short constructors all delegate to the six-argument constructor, passing null for
        // the parts they omit.
        this(null, null, null, null, broker, initialisation);
    }

    public ORBFacade(ORB orb, boolean broker, boolean initialisation)
            throws JMSException
    {
        this(orb, null, null, null, broker, initialisation);
    }

    public ORBFacade(String[] arguments, boolean broker, boolean initialisation)
    throws JMSException 
    {
        this(null, arguments, null, null, broker, initialisation);
    }

    public ORBFacade(Properties properties, boolean broker, boolean initialisation)
  throws JMSException 
    {
        this(null, null, properties, null, broker, initialisation);
    }

    public ORBFacade(ORB orb, 
                     String[] arguments, 
                     Properties orb_properties, 
                     Properties bean_properties, 
                     boolean broker, 
                     boolean initialisation)
    throws JMSException 
    {
        // Starts as the caller's array and is replaced by an extended copy only when a broker's
        // ORB name has to be defaulted.
        String               args[] = arguments;

        // A new Properties is used when none is given; otherwise the caller's object is modified
        // in place.
        if (orb_properties == null)
            orb_properties = new Properties();

        orb_properties.setProperty(ORB_CLASS_PROP, ORB_CLASS_DEFAULT);
        orb_properties.setProperty(ORB_SINGLETON_CLASS_PROP, 
                                   ORB_SINGLETON_CLASS_DEFAULT);

        // populate the URL request variables if default not requested
        if (bean_properties != null)
        {
            // Clustering needs both cluster.group and cluster.port. For example, "g" and "5000"
            // give group "g:5000" and the URL "corbaloc:egmiop:1.0@g:5000/" followed by
            // CLUSTER_KEY.
            String cluster_host = bean_properties.getProperty("cluster.group");      
            String cluster_port = bean_properties.getProperty("cluster.port");
            boolean cluster_enabled = cluster_host != null && cluster_port != null;

            if (cluster_enabled)
            {
                String cluster_group =
                    new StringBuffer()
                        .append(cluster_host).append(":").append(cluster_port)
                        .toString();
                    // Only a broker gets the multicast address list in its ORB configuration; a
                    // client uses only the URL built below.
                    if (broker)
                        orb_properties.setProperty(JMS_EGMIOP_ADDR_LIST_PROP,
                                                   cluster_group);
          
                m_cluster_url =
                   new String(
                       new StringBuffer()
                           .append(CORBALOC_PREFIX)
                           .append(CORBA_EGMIOP_PROTOCOL)
                           .append(CORBALOC_VERSION_SEPARATOR)
                           .append(cluster_group)
                           .append(CORBALOC_KEY_SEPARATOR)
                           .append(CLUSTER_KEY)
                           .toString());
            }

            String host      = bean_properties.getProperty("msgsvc.host");
            String iiop_port = bean_properties.getProperty("msgsvc.port");
            String iiops_port =
                bean_properties.getProperty("msgsvc.secure.port");

            // Ports reach ORB configuration only for a broker. URLs are built only when a host is
            // known and clustering is off; with clustering, references come from the cluster URL
            // or cluster discovery.
            if (iiop_port != null || iiops_port != null)
            {
                if (broker)
                {
                    if (iiop_port != null)
                        orb_properties.setProperty(JMS_IIOP_PORT_PROP,
                            iiop_port);

                    if (iiops_port != null) 
                        orb_properties.setProperty(JMS_IIOP_TLS_PORT_PROP,
                            iiops_port);

                    if (host != null)
                        orb_properties.setProperty(JMS_IIOP_HOST_PROP, host);
                }

                if (host != null && !cluster_enabled)
                {
                    // The secure port wins when both are set. With msgsvc.port "4000" and
                    // msgsvc.secure.port "4001", URLs use "it_iiops:1.2" and 4001, e.g.
                    // "corbaloc:it_iiops:1.2@h:4001/MessageBroker".
                    String port = iiops_port != null ? iiops_port : iiop_port;

                    String protocol = iiops_port != null ?
                    CORBALOC_IIOP_TLS_PROTOCOL : CORBALOC_IIOP_PROTOCOL;

                    m_bridge_url  = BRIDGE_VAR.get_url(protocol, host, port);
                    m_admin_url   = ENDPOINT_ADMIN_VAR.get_url(protocol, host, port);
                    m_broker_url  = MESSAGE_BROKER_VAR.get_url(protocol, host, port);
                    m_context_url = SERVER_CONTEXT_VAR.get_url(protocol, host, port);
                }
            }

            String log_file = bean_properties.getProperty("msgsvc.logfile");
            if (log_file != null)
                orb_properties.setProperty(LOG_FILE_PROP, log_file);
        }

        // we either use an existing ORB or create one.

        if (orb == null)
        {
            // Only brokers get a default ORB name; clients start with whatever arguments and
            // properties they were given.
            if (broker)
            {
                // we default the ORB name if none was supplied

                boolean found_name = System.getProperties().get(ORB_NAME_PROPERTY) != null;

                if (!found_name && orb_properties != null)
                    found_name = orb_properties.get(ORB_NAME_PROPERTY) != null;

                if (!found_name && arguments != null)
                {
                    // The loop stops one element before the end, so a trailing "-ORBname" with no
                    // value after it does not count as a supplied name.
                    for (int i = 0; i < (arguments.length - 1); i++)
                    {
                        if (ORB_NAME_ARG.equals(arguments[i]))
                        {
                            found_name = true;
                            break;
                        }
                    }
                }

                if (!found_name)
                {
                    // For example, arguments {"-x","y"} become {"-x","y","-ORBname",
                    // JMS_ORB_NAME}. Null arguments become just that two-element pair.
                    args = new String[(arguments != null ?
                                       arguments.length : 0) + 2];

                    if (arguments != null)
                        System.arraycopy(arguments, 0, args, 0, arguments.length);

                    args[args.length - 2] = ORB_NAME_ARG;
                    args[args.length - 1] = JMS_ORB_NAME;
                }
            }

            // now initialize ORB
            try
            {
                m_orb = ORB.init(args, orb_properties);
            }  
            catch (org.omg.CORBA.SystemException ex)
            {
                // handle_error always throws, so construction ends here if ORB.init fails.
                handle_error(
                    "attempt to initialize ORB failed: ",                        
                    ex, LoggingHelper.ORB_INITIALIZATION_FAILED_ID,
                    LoggingHelper.ORB_INITIALIZATION_FAILED_MSG);
            }
        }
        else 
            m_orb = orb;

                //
                // Reference and retrieve EventLog service.
                //

        try 
        {
            // The event log is optional. If it cannot be resolved, both exceptions are swallowed,
            // m_event_log stays null and m_subsystem_filter stays 0, so every later log_message
            // call does nothing.
            m_event_log = 
                EventLogHelper.narrow(
                    m_orb.resolve_initial_references("IT_EventLog"));

            m_subsystem_filter = m_event_log.get_filter(LoggingHelper.SUBSYSTEM);
            
            // Keeps m_subsystem_filter in step when the log filter for this subsystem changes
            // after start-up.
            m_filter_observer_registration =
                m_event_log.register_filter_observer(LoggingHelper.SUBSYSTEM,
                                                     new FilterObserverImpl());
        }
        catch (InvalidName ex)
        {
            // ignore
        }
        catch (SystemException ex)
        {
            // ignore
        }

                //
                // Reference and retrieve Configuration service.
                //

        try
        {
            // Configuration is mandatory, and a failure ends construction. Loading has to come
            // before POA creation, because m_direct_persistence, m_mgmt_svc_enabled and the
            // cluster settings used below are set during it.
            org.omg.CORBA.Object obj = m_orb.resolve_initial_references("IT_Configuration");
            m_configuration = ConfigurationHelper.narrow(obj);

            // load broker or client configuration parameters
            m_properties = broker ? load_broker_configuration(bean_properties,
                                                        initialisation) :
                load_client_configuration(bean_properties, initialisation);

            // Runs for brokers and clients alike and sets m_cluster_name, which clustering_enabled
            // dereferences from here on.
            load_cluster_configuration(initialisation, broker, m_properties);
        }
        catch (org.omg.CORBA.ORBPackage.InvalidName ex) 
        {
            handle_error(
               "attempt to resolve IT_Configuration failed: ",
               ex, LoggingHelper.REQUIRED_INITIAL_REF_UNAVAILABLE_ID,
               LoggingHelper.REQUIRED_INITIAL_REF_UNAVAILABLE_MSG);
        }
        catch (org.omg.CORBA.SystemException ex) 
        {
            handle_error(
               "attempt to resolve IT_Configuration failed: ",
               ex, LoggingHelper.REQUIRED_INITIAL_REF_UNAVAILABLE_ID,
               LoggingHelper.REQUIRED_INITIAL_REF_UNAVAILABLE_MSG);
        }

        // Can be true here only for a broker built without initialisation, as only
        // load_management_configuration sets it. Management stays on only if a default IIOP
        // adaptor server can be loaded.
        if (m_mgmt_svc_enabled)
        {
            // ensure the Instrumentation domain is accessible
            try
            {
                // The result is discarded and failures are ignored, so this lookup never aborts
                // construction.
                m_orb.resolve_initial_references("IT_Instrumentation");
            }
            catch (InvalidName ex)
            {
                // ignore
            }
            catch (SystemException ex)
            {
                // ignore
            }

            m_iiop_adaptor_server =
                (IT_IIOPAdaptorServer)IT_DynamicLoading.getDefaultIIOPAdaptorServer();

            m_mgmt_svc_enabled = (m_iiop_adaptor_server != null);
        }

                //
                // Reference and retrieve the Plain Text Key Forwarder service.
                //

        try 
        {
            // Optional: if it is absent the field stays null and key_forward_object does nothing.
            org.omg.CORBA.Object obj = 
                m_orb.resolve_initial_references("IT_PlainTextKeyForwarder");

            m_plain_text_forwarder = ForwarderHelper.narrow(obj);
        }
        catch (InvalidName ex)
        {
            // ignore
        }
        catch (SystemException ex)
        {
            // ignore
        }


        //
        // If we are setting up the broker configuration then we
        // create private POAs.
        //
        // If we are running the bean as a client we don't create a
        // private POA, but simply use the RootPOA.
        //

        POA parent_poa = null;

        // A failure throws through handle_error, so parent_poa is non-null past this point.
        try 
        {
            parent_poa = 
                POAHelper.narrow(m_orb.resolve_initial_references("RootPOA"));
        }
        catch (org.omg.CORBA.ORBPackage.InvalidName ex) 
        {
            handle_error("failure to retrieve root POA: ",
                   ex, LoggingHelper.REQUIRED_INITIAL_REF_UNAVAILABLE_ID,
                   LoggingHelper.REQUIRED_INITIAL_REF_UNAVAILABLE_MSG);
        }


        if (broker)
        {
            try
            {
                Policy[] policies = null;

                                // enact the use of direct persistence policy.

                if (m_direct_persistence)
                {
                    Any                          policy_any = m_orb.create_any();
                    Any                          pers_any = m_orb.create_any();

                    policy_any.insert_string(WELL_KNOWN_ADDRESSING_POLICY_NAMESPACE);

                    PersistenceModePolicyValueHelper.insert(pers_any,
                                                            PersistenceModePolicyValue.DIRECT_PERSISTENCE);

                    // policy types: well-known addressing, persistence mode
                    policies = 
                    new Policy[] {m_orb.create_policy(1230266178,
                                                      policy_any),
                                  m_orb.create_policy(1230266192, pers_any),
                                  parent_poa.create_lifespan_policy(
                                      LifespanPolicyValue.PERSISTENT)};
                }
                else
                    policies = 
                    new Policy[] {parent_poa.create_lifespan_policy(
                                      LifespanPolicyValue.PERSISTENT)};

                // Passing a null manager makes the ORB create a new POAManager for this POA under
                // CORBA rules, rather than sharing the root manager activated below.
                m_poa =
                    parent_poa.create_POA(JMS_POA_NAME, null, policies);

                /* Multicast POA */

                Any multicast_policy_any = m_orb.create_any();
                multicast_policy_any.insert_string(MULTICAST_NAMESPACE);

                Any multicast_pers_any = m_orb.create_any();
                PersistenceModePolicyValueHelper.insert(multicast_pers_any,
                    PersistenceModePolicyValue.DIRECT_PERSISTENCE);

                // The multicast POA always uses direct persistence and its own addressing
                // namespace. USER_ID lets create_reference_with_id accept the fixed cluster object
                // id, and PERSISTENT lifespan keeps such references valid after the server process
                // restarts.
                Policy[] multicast_policies = new Policy[] 
                    {
                        parent_poa.create_lifespan_policy(
                            LifespanPolicyValue.PERSISTENT),

                        parent_poa.create_servant_retention_policy(
                            ServantRetentionPolicyValue.RETAIN),

                        parent_poa.create_id_assignment_policy(
                            IdAssignmentPolicyValue.USER_ID),

                        m_orb.create_policy(1230266178,
                                            multicast_policy_any),

                        m_orb.create_policy(1230266192,
                                            multicast_pers_any)
                    };
          
                // Shares the root POA manager, so the activation below also lets this POA process
                // requests.
                m_multicast_poa =
                    parent_poa.create_POA(JMS_MULTICAST_POA_NAME, 
                                          parent_poa.the_POAManager(), 
                                          multicast_policies);

            }
            catch (PolicyError ex) 
            {
                // Each of these handlers ends construction by throwing a JMSException with the
                // cause linked.
                handle_error("failure to create JMS POA policy: ", ex, 
                       LoggingHelper.POA_CREATION_FAILED_ID,
                       LoggingHelper.POA_CREATION_FAILED_MSG);
            }
            catch (AdapterAlreadyExists
                  ex)
            {
                handle_error(
                    "failure to create JMS POA: ", ex,
                    LoggingHelper.POA_CREATION_FAILED_ID,
                    LoggingHelper.POA_CREATION_FAILED_MSG);
            }
            catch (InvalidPolicy
                  ex)
            {
                handle_error(
                    "failure to create JMS POA: ", ex, 
                    LoggingHelper.POA_CREATION_FAILED_ID,
                    LoggingHelper.POA_CREATION_FAILED_MSG);
            }

            // here we adjust our configuration based on the availability of a license

            if (acquire_license(BRIDGE_LICENSE_FEATURE_ID))
                m_bridging_enabled = true;
        }
        else
            m_poa = parent_poa;

                // here we tell the POA to process requests

        try
        {
            // Runs on both the broker and the client path; requests on the root POA and the
            // multicast POA are processed only after this.
            parent_poa.the_POAManager().activate();
        }
        catch (AdapterInactive
               ex)
        {
            handle_error(
                "POAManager activate failed: ",
                ex, LoggingHelper.POA_MGR_ACTIVATION_FAILED_ID,
                LoggingHelper.POA_MGR_ACTIVATION_FAILED_MSG);
        }

        // initialise the reconnection listener for this orb

        m_cluster_client = new ClusterControl(this);
        // Built with this facade, then activated on the root POA with the reconnection time from
        // cluster configuration, which is 0 when clustering is off.
        m_cluster_client.activate(m_reconnection, parent_poa);

        // we pre-create references to the components we export

        if (initialisation)
        {
            m_message_broker_reference = get_message_broker_reference(true);
            m_server_context_reference = get_server_context_reference(true);

            if (bridging_enabled())
            {
                m_admin_reference = get_admin_reference(true);
                m_bridge_reference = get_bridge_reference(true);
            }
            else
            {
                m_admin_reference = null;
                m_bridge_reference = null;
            }

            if (clustering_enabled())
                m_cluster_reference = get_cluster_reference(true);
            else m_cluster_reference = null;
        }
    }

    public String toString()
    {
        // Includes the ORB's own string form, for example in log text.
        return 
          new StringBuffer().append(
              "ORBFacade for ORB - ").append(m_orb).toString();
    }


    //
    // Access methods.
    //

    public final org.omg.CORBA.ORB orb()
    {
        return m_orb;
    }

    public final POA poa()
    {
        return m_poa;
    }

    public final POA mpoa()
    {
        return m_multicast_poa;
    }

    public final ClusterControl cluster_client()
    {
        return m_cluster_client;
    }

    public final Properties properties()
    {
        return m_properties;
    }
    
    public final String[] queues()
    {
        return m_queues;
    }

    public final String[] topics()
    {
        return m_topics;
    }

    public final EndpointAdmin admin_reference()
    {
        // Resolved on first call while the cache is null, under the facade lock. The source is
        // m_admin_url via string_to_object and narrow, or else get_admin_reference(false), which
        // uses cluster discovery when clustering is on and otherwise the "IT_JMSEndpointAdmin"
        // initial reference. A failure is logged by handle_error, logged again here, and null is
        // returned, so a later call tries again.
        if (m_admin_reference == null)
        {
            synchronized (this)
            {
                try
        {
                    if (m_admin_url != null)
            m_admin_reference =
              EndpointAdminHelper.narrow(
                  m_orb.string_to_object(m_admin_url));
                    else
            m_admin_reference = get_admin_reference(false);
        }
        catch (JMSException ex)
        {
            log_message(
                LoggingHelper.REQUIRED_INITIAL_REF_UNAVAILABLE_ID,
                (short) 32, 
                LoggingHelper.REQUIRED_INITIAL_REF_UNAVAILABLE_MSG,
                LoggingHelper.stack_trace(ex));
        }
            }
        }

        return m_admin_reference;
    }

    public final BridgeAdmin bridge_reference()
    {
        // Same lazy pattern as admin_reference, using m_bridge_url or, without it, the
        // "IT_MessagingBridge" initial reference or cluster discovery.
        if (m_bridge_reference == null)
        {
            synchronized(this)
            {
                try
        {
                    if (m_bridge_url != null)
            m_bridge_reference =
              BridgeAdminHelper.narrow(m_orb.string_to_object(m_bridge_url));
                    else
            m_bridge_reference = get_bridge_reference(false);
        }
        catch (JMSException ex)
        {
            log_message(LoggingHelper.REQUIRED_INITIAL_REF_UNAVAILABLE_ID,
                          (short) 32, 
                          LoggingHelper.REQUIRED_INITIAL_REF_UNAVAILABLE_MSG,
                          LoggingHelper.stack_trace(ex));
        }
            }
        }

        return m_bridge_reference;
    }

    public final MessageBroker message_broker_reference()
    {
        // Same lazy pattern, using m_broker_url or else get_message_broker_reference(false). A
        // resolution failure leaves null so the next call retries.
        if (m_message_broker_reference == null)
        {
            synchronized(this)
            {
                try
        {
                    if (m_broker_url != null)
            m_message_broker_reference = MessageBrokerHelper.narrow(m_orb.string_to_object(m_broker_url));
                    else
            m_message_broker_reference = get_message_broker_reference(false);
        }
        catch (JMSException ex)
        {
            log_message(LoggingHelper.REQUIRED_INITIAL_REF_UNAVAILABLE_ID,
                          (short) 32, 
                          LoggingHelper.REQUIRED_INITIAL_REF_UNAVAILABLE_MSG,
                          LoggingHelper.stack_trace(ex));
        }
           }
        }

        return m_message_broker_reference;
    }

    public final ServerContext server_context_reference()
    {
        // Same lazy pattern, using m_context_url or else get_server_context_reference(false).
        if (m_server_context_reference == null)
        {
            synchronized(this)
            {
                try
        {
                    if (m_context_url != null)
            m_server_context_reference = ServerContextHelper.narrow(m_orb.string_to_object(m_context_url));
                    else
            m_server_context_reference = get_server_context_reference(false);
        }
        catch (JMSException ex)
        {
            log_message(LoggingHelper.REQUIRED_INITIAL_REF_UNAVAILABLE_ID,
                          (short) 32, 
                          LoggingHelper.REQUIRED_INITIAL_REF_UNAVAILABLE_MSG,
                          LoggingHelper.stack_trace(ex));
        }
            }
        }

        return m_server_context_reference;
    }

    public final ClusterActivity cluster_reference()
    {
        // Same lazy pattern but without taking the facade lock. A URL result goes through
        // cluster_reference_unchecked_narrow instead of the helper's narrow.
        if (m_cluster_reference == null)
        {
            try
	    {
		if (m_cluster_url != null)
	    	    m_cluster_reference = cluster_reference_unchecked_narrow(
			m_orb.string_to_object(m_cluster_url));
		else
		    m_cluster_reference = get_cluster_reference(false);
	    }
	    catch (JMSException ex)
	    {
            	log_message(LoggingHelper.REQUIRED_INITIAL_REF_UNAVAILABLE_ID,
                          (short) 32, 
                          LoggingHelper.REQUIRED_INITIAL_REF_UNAVAILABLE_MSG,
                          LoggingHelper.stack_trace(ex));
	    }
        }

        return m_cluster_reference;
    }

    public final IT_IIOPAdaptorServer iiop_adaptor_server()
    {
        return m_iiop_adaptor_server;
    }

    public final boolean management_enabled()
    {
         // True when either the IIOP management service or the JMX web adaptor is on.
         return m_mgmt_svc_enabled || m_jmx_web_adaptor_enabled;
    }

    public final boolean mgmt_svc_enabled()
    {
        return m_mgmt_svc_enabled;
    }

    public final boolean instrumentation_enabled()
    {
        return m_instrumentation_enabled;
    }

    public final boolean jmx_web_adaptor_enabled()
    {
        return m_jmx_web_adaptor_enabled;
    }

    public final int jmx_web_adaptor_port()
    {
        return m_jmx_web_adaptor_port;
    }

    public final String replica_name()
    {
        return m_replica_name;
    }

    public final boolean bridging_enabled()
    {
        return m_bridging_enabled;
    }

    public final boolean clustering_enabled()
    {
        // Requires load_cluster_configuration to have run first, since m_cluster_name is null
        // until then.
        return !m_cluster_name.equals("");
    }

    public final String cluster_name()
    {
        return m_cluster_name;
    }

    public final int cluster_priority()
    {
        return m_cluster_priority;
    }

    public final int db_error_action()
    {
        return m_db_error_action;
    }

    // 
    // Plain Text Key Forwarding.
    //

    public void key_forward_object(ReferenceVar var, org.omg.CORBA.Object obj)
        throws Exception
    {
        // Registers obj under the descriptor's plain key, e.g. "MessageBroker", the same key that
        // get_url places at the end of corbaloc URLs. Does nothing when no forwarder was resolved.
        if(m_plain_text_forwarder != null)
            m_plain_text_forwarder.add_plain_text_key(var.m_key, obj);
    }




    //
    // Event logging.
    //

    public final void log_message(
        int issue_id, short severity, String default_text, String first_arg)
    {
        // Severity is tested as a bit against the current filter: severity 32 is reported only if
        // bit 32 is set in the filter, and a zero filter drops everything. The detail Anys are
        // built only after the test passes.
        if ((m_subsystem_filter & severity) != 0)
        {
            Any[] detail = new Any[1];

            detail[0] = m_orb.create_any();
            detail[0].insert_string(first_arg);

            report_message(issue_id, severity, default_text, detail);
        }
    }

    public final void log_message(
        int issue_id, short severity, String default_text,
        String first_arg, String second_arg)
    {
        // Two-string variant with the same filter test; the strings keep their order in the detail
        // array.
        if ((m_subsystem_filter & severity) != 0)
        {
            Any[] detail = new Any[2];

            detail[0] = m_orb.create_any();
            detail[0].insert_string(first_arg);

            detail[1] = m_orb.create_any();
            detail[1].insert_string(second_arg);

            report_message(issue_id, severity, default_text, detail);
        }
    }

    public final void log_message(
        int issue_id, short severity, String default_text,
        String first_arg, String second_arg, int third_arg)
    {
        if ((m_subsystem_filter & severity) != 0)
        {
            Any[] detail = new Any[3];

            detail[0] = m_orb.create_any();
            detail[0].insert_string(first_arg);

            detail[1] = m_orb.create_any();
            detail[1].insert_string(second_arg);

            detail[2] = m_orb.create_any();
            // The int is inserted as a CORBA long, which is 32 bits wide like a Java int.
            detail[2].insert_long(third_arg);

            report_message(issue_id, severity, default_text, detail);
        }
    }

    private void report_message(
        int issue_id, short severity, String default_text, Any[] detail)
    {
        // Without an event log the message is silently dropped.
        if (m_event_log != null)
            m_event_log.report_message(LoggingHelper.SUBSYSTEM,
                issue_id, severity, default_text, detail);
    }

    public void handle_error(
        String prefix, Exception ex, int issue_id, String issue_text)
        throws JMSException
    {
        // Never returns normally. It logs the exception's stack trace at severity 32 and throws a
        // JMSException whose message is prefix plus ex.toString(). The original exception is
        // linked so callers can reach the CORBA cause. It is public so ReferenceVar.get_reference
        // can call it.
        log_message(issue_id, (short) 32, issue_text,
                    LoggingHelper.stack_trace(ex));

        JMSException jms_ex = new JMSException(
                new StringBuffer().append(prefix).append(ex).toString());
        jms_ex.setLinkedException(ex);
        throw jms_ex;
    }

    private void handle_error(
        String prefix, String text, int issue_id, String issue_text)
        throws JMSException
    {
        // Text variant used for configuration errors. It logs the text, usually the configuration
        // name, and throws a JMSException of prefix plus text with no linked exception.
        log_message(issue_id, (short) 32, issue_text, text);
        throw new JMSException(new StringBuffer().append(prefix).append(text).toString());
    }

    public boolean acquire_license(String feature)
    {
        try
        {
            // Asks for one license for the feature. The result is true only if at least one
            // license comes back and every returned license matches app id, feature and major
            // version. Any exception also counts as failure, and each failure is logged at
            // severity 64 naming the feature.
            IT_LocalLicense[] licenses =
                new LicenseImpl().acquire_licenses(

                m_orb, LICENSE_APP_ID, feature, LICENSE_MAJOR_VERSION,
                LICENSE_MINOR_VERSION, LICENSE_NUMBER_REQUESTED, null);

            if (licenses.length < 1)
            {
                log_message(
                    LoggingHelper.LICENSE_CHECK_FAILED_ID,
                    (short) 64,
                    LoggingHelper.LICENSE_CHECK_FAILED_OUTPUT_MSG, feature);

                return false;                
            }

            for (int i = 0; i < licenses.length; i++)
            {
                if (!licenses[i].application_id.equals(LICENSE_APP_ID) ||
                    !licenses[i].feature_id.equals(feature) ||
                    licenses[i].major_app_version != LICENSE_MAJOR_VERSION)
                {
        log_message(
          LoggingHelper.LICENSE_CHECK_FAILED_ID,
          (short) 64, 
          LoggingHelper.LICENSE_CHECK_FAILED_OUTPUT_MSG, feature);

        return false;            
                }
            }
        }
        catch (Exception ex)
        {
            // we report the failure

            log_message(
                LoggingHelper.LICENSE_CHECK_FAILED_ID,
                (short) 64, 
                LoggingHelper.LICENSE_CHECK_FAILED_OUTPUT_MSG, feature);

            return false;
        }

        return true;
    }


    //
    // Reference retrieval.
    //

    private BridgeAdmin get_bridge_reference(boolean initialising)
        throws JMSException
    {
       BridgeAdmin bridge = null;

        try
        {
            // A SystemException from lookup or narrowing, such as an object of the wrong type,
            // becomes a JMSException. Since handle_error throws, this returns only what narrowing
            // yielded.
            bridge =
              BridgeAdminHelper.narrow(
                  BRIDGE_VAR.get_reference(initialising, this,
                  m_poa, clustering_enabled()));
        }
    
        catch (org.omg.CORBA.SystemException ex) 
        {
            handle_error("attempt to narrow BridgeAdmin ref failed: ",
                   ex, LoggingHelper.PREPARE_FAILED_ID,
                   LoggingHelper.PREPARE_FAILED_MSG);
        }

        return bridge;
    }

    private EndpointAdmin get_admin_reference(boolean initialising)
        throws JMSException
    {
        EndpointAdmin admin = null;

        try 
        {
            // Same pattern as get_bridge_reference: references come from m_poa, or from cluster
            // discovery when clustering is enabled.
            admin =
              EndpointAdminHelper.narrow(
                  ENDPOINT_ADMIN_VAR.get_reference(initialising, this,
                  m_poa, clustering_enabled()));
        }
        catch (org.omg.CORBA.SystemException ex) 
        {
            handle_error(
                "attempt to narrow EndpointAdmin ref failed: ",
                ex, LoggingHelper.PREPARE_FAILED_ID,
                LoggingHelper.PREPARE_FAILED_MSG);
        }

        return admin;
    }

    private MessageBroker get_message_broker_reference(boolean init) 
        throws JMSException
    {
        MessageBroker message_broker = null;

        try
        {
            // Narrow failures become JMSException through handle_error; otherwise returns the
            // narrowed reference.
            message_broker =
                MessageBrokerHelper.narrow(
                    MESSAGE_BROKER_VAR.get_reference(init, this,
                    m_poa, clustering_enabled() ));

        }
        catch (org.omg.CORBA.SystemException ex) 
        {
            handle_error(
                "attempt to narrow MessageBroker ref failed: ",
                ex, LoggingHelper.PREPARE_FAILED_ID,
                LoggingHelper.PREPARE_FAILED_MSG);
        }

        return message_broker;
    }

    private ServerContext get_server_context_reference(boolean init) 
        throws JMSException
    {
        ServerContext server_context = null;

        try
        {
            // Same pattern, resolving "IT_JMSServerContext" by initial reference when not
            // clustered and not initialising.
            server_context =
                ServerContextHelper.narrow(
                    SERVER_CONTEXT_VAR.get_reference(init, this, 
                    m_poa, clustering_enabled()));
        }
        catch (org.omg.CORBA.SystemException ex) 
        {
            handle_error(
                "attempt to narrow ServerContext ref failed: ",
                ex, LoggingHelper.PREPARE_FAILED_ID,
                LoggingHelper.PREPARE_FAILED_MSG);
        }

        return server_context;
    }

    private ClusterActivity get_cluster_reference(boolean init) 
        throws JMSException
    {
        ClusterActivity cluster_ref = null;

        try
        {
              // Uses the multicast POA and always passes clustered as false. A non-initialising
              // lookup therefore goes through the "IT_JMSCluster" initial reference, never through
              // cluster discovery.
              cluster_ref =
                  ClusterActivityHelper.narrow(CLUSTER_VAR.get_reference(init, this,
                      m_multicast_poa, false));
        }
        catch (org.omg.CORBA.SystemException ex) 
        {
            handle_error(
                "attempt to narrow Cluster ref failed: ",
                ex, LoggingHelper.PREPARE_FAILED_ID,
                LoggingHelper.PREPARE_FAILED_MSG);
        }

        return cluster_ref;
    }

      private static ClusterActivity cluster_reference_unchecked_narrow(
        org.omg.CORBA.Object obj)
     {
        // Builds a ClusterActivity without asking the target its type. An existing ClusterActivity
        // is cast directly. Any other object gets a fresh stub sharing its delegate, so calls
        // still go to the same target. The helper's narrow may make a remote _is_a call, which
        // this avoids. Null in gives null out, and a non-ObjectImpl object would raise
        // ClassCastException.
        ClusterActivity cluster_ref = null;

        if (obj != null)
        {
             if (obj instanceof ClusterActivity)
        cluster_ref = (ClusterActivity) obj;
             else
             {
              // bypass the helper narrow

        _ClusterActivityStub stub =
              new _ClusterActivityStub();

              stub._set_delegate(
          ((ObjectImpl)obj)._get_delegate());

        cluster_ref = stub;
             }
        }

        return cluster_ref; 
    }


    //
    // Configuration retrieval.
    //

    private boolean get_boolean_config(BooleanVar var) throws JMSException
    {
        BooleanHolder result = new BooleanHolder();

        boolean found = false;

        try
        {
            // Configuration is the only source. TypeMismatch and SystemException are both treated
            // as not found.
            if (m_configuration.get_boolean(var.m_config_name, result))
                found = true;
        }
        catch (TypeMismatch ex) {}
        catch (org.omg.CORBA.SystemException ex) {}

        if (!found)
        {
            // Use_default true takes the descriptor default; for example, a missing
            // "plugins:jms:direct_persistence" yields true. Otherwise handle_error throws.
            if (var.m_use_default)
                result.value = var.m_default_value;
            else
            {
                handle_error(
                    new StringBuffer().append("required value '")
                        .append(var.m_text).append("' not set: ").toString(),
                    var.m_config_name, 
                    LoggingHelper.REQUIRED_CONFIG_VAR_UNAVAILABLE_ID,
                    LoggingHelper.REQUIRED_CONFIG_VAR_UNAVAILABLE_MSG);
            }
        }

        return result.value;
    }

    private String check_string_property(
        Properties properties, StringVar var) throws JMSException
    {
        StringHolder result = new StringHolder();

        boolean found = false;

        // A property wins when the descriptor has a property name; the assignment inside the
        // condition both reads and tests it. Configuration is consulted only when there is no
        // property name or the property is missing, and its exceptions count as not found.
        if (var.m_prop_name == null ||
            (result.value = properties.getProperty(var.m_prop_name, null)) == null)
        {
            try
            {
                if (m_configuration.get_string(var.m_config_name, result))
                    found = true;
            }
            catch (TypeMismatch ex) {}
            catch (org.omg.CORBA.SystemException ex) {}
        }
        else found = true;

        if (!found)
        {
            // A null default makes the value required. An empty-string default is a valid
            // fallback, as for the factory user.
            if (var.m_default_value == null)
            {
                handle_error(
                    new StringBuffer()
                        .append("required value '")
                        .append(var.m_text)
                        .append("' not set: ")
                        .toString(),
                    var.m_config_name, 
                    LoggingHelper.REQUIRED_CONFIG_VAR_UNAVAILABLE_ID,
                    LoggingHelper.REQUIRED_CONFIG_VAR_UNAVAILABLE_MSG);
            }
            else result.value = var.m_default_value;
        }

        // Writes the effective value back so later users of the properties see it; for example, a
        // missing msgsvc.name becomes "IT_JMS".
        if (var.m_prop_name != null)
            properties.setProperty(var.m_prop_name, result.value);

        return result.value;
    }

    private int check_int_property(
        Properties properties, IntVar var) throws JMSException
    {
        IntHolder result = new IntHolder();
        StringHolder stringval = new StringHolder();
        boolean found = false;
        // Starts at the default, so the optional and defaultable paths return it unchanged.
        int value = var.m_default_value;

        // we configure from the properties first

        if (var.m_prop_name != null &&
            (stringval.value = properties.getProperty(var.m_prop_name, null)) != null)
        {
            // Unparseable text such as "abc" is ignored, and the configuration is tried next.
            try
            {
                value = Integer.parseInt(stringval.value);
                found = true;
            }
            catch (NumberFormatException ex) {}
        }

        try
        {
            // we check our configuration if not already configured
            if (!found && m_configuration.get_long(var.m_config_name, result))
            {
                value = result.value;
                found = true;
            }
        }
        catch (TypeMismatch ex) {}
        catch (org.omg.CORBA.SystemException ex) {}

        if (!found)
        { 
            switch (var.m_default_style)
            {
            case CONFIG_OPTIONAL:
                break;
            case CONFIG_DEFAULTABLE:
                // Marking the default as found causes it to be written back below, but it skips
                // the clamp in the else branch.
                found = true;
                break;
            case CONFIG_REQUIRED:
                handle_error(
                    new StringBuffer()
                        .append("required value '")
                        .append(var.m_text)
                        .append("' not set: ")
                        .toString(),
                    var.m_config_name, 
                    LoggingHelper.REQUIRED_CONFIG_VAR_UNAVAILABLE_ID,
                    LoggingHelper.REQUIRED_CONFIG_VAR_UNAVAILABLE_MSG);
                break;
            default:
                handle_error(
                    "invalid config style",
                    var.m_config_name, 
                    LoggingHelper.REQUIRED_CONFIG_VAR_UNAVAILABLE_ID,
                    LoggingHelper.REQUIRED_CONFIG_VAR_UNAVAILABLE_MSG);
                break;
            }
        }
        else
        {
            // Only values read from properties or configuration are clamped. For example, a broker
            // batch size of "900" becomes 500 and "0" becomes 1; defaults are returned unclamped.
            if (value > var.m_max)
                value = var.m_max;
            else if (value < var.m_min)
                value = var.m_min;
        }

        // Optional values that were not found are not written back. A null property name skips the
        // write, which is why load_management_configuration can pass null properties.
        if (found && var.m_prop_name != null)
            properties.setProperty(var.m_prop_name, Integer.toString(value));

        return value;
    }

    private String list2string(String[] list)
    {
        // Formats a list as quoted, comma-separated text, e.g. {"queue0","queue1"} gives
        // "['queue0','queue1']" and an empty array gives "[]".
        String string_list = "[";

        for (int i = 0; i < list.length; i++)
        {
            if (i != 0)
                string_list = 
                    new StringBuffer().append(string_list).append(",").toString();

            string_list =
                new StringBuffer()
                    .append(string_list)
                    .append("'")
                    .append(list[i])
                    .append("'")
                    .toString();
        }

        string_list =
            new StringBuffer()
                .append(string_list)
                .append("]")
                .toString();

        return string_list;
    }

    private String[] get_list_config(
        ListVar var) throws JMSException
    {
        ConfigListHolder result = new ConfigListHolder();

        boolean found = false;
        String[] value = var.m_default_value;

        try
        {
            // A configured list is copied into a new array; a missing, mistyped or failed lookup
            // returns the default array.
            if (m_configuration.get_list(var.m_config_name, result))
            {
                value = new String[result.value.length];
                System.arraycopy(result.value, 0, value, 0, value.length);
                found = true;
            }
        }
        catch (TypeMismatch ex) { }
        catch (org.omg.CORBA.SystemException ex) {}

        return value;
    }

    private Properties load_broker_configuration(
        Properties properties, boolean initialisation)
  throws JMSException
    {
        // The caller's Properties is used and updated in place when given; otherwise a new one is
        // created and returned.
        if (properties != null)
            properties = properties;
        else
            properties = new Properties();

        // Only the replica name, direct persistence flag, destination lists and DB error action
        // are kept in fields. The other checks only validate, clamp and default values inside the
        // returned properties.
        m_replica_name = check_string_property(properties, REPLICA_NAME_VAR);

        check_int_property(properties, MAX_THREADS_VAR);

        check_string_property(properties, MESSAGE_STORE_VAR);

        check_string_property(properties, JDBC_DRIVER_VAR);
        check_string_property(properties, JDBC_URL_VAR);
        check_string_property(properties, FACTORY_USER_VAR);
        check_string_property(properties, FACTORY_PASSWORD_VAR);
        check_string_property(properties, JDBC_USER_VAR);
        check_string_property(properties, JDBC_PASSWORD_VAR);
        check_int_property(properties, JDBC_MIN_CONNECTION_POOL_VAR);
        check_int_property(properties, JDBC_MAX_CONNECTION_POOL_VAR);
        check_int_property(properties,JDBC_MAX_MSG_SIZE_VAR);
        m_direct_persistence = get_boolean_config(DIRECT_PERSISTENCE_VAR);
        
        m_queues = get_list_config(QUEUE_LIST_VAR);
        m_topics = get_list_config(TOPIC_LIST_VAR);

        check_int_property(properties, BROKER_BATCH_DELAY_VAR);
        check_int_property(properties, BROKER_BATCH_SIZE_VAR);
        
        // Clamped to 0..2; defaults to 0 when not configured.
        m_db_error_action = check_int_property(properties, DB_ERROR_VAR);
       
        // the client configuration is retrieved from the same set

        load_client_configuration(properties, initialisation);

        // we also need parameters to control the management subsystem

        load_management_configuration(initialisation);

        return properties;
    }

    private Properties load_client_configuration(
    Properties properties, boolean initialisation) throws JMSException
    {
        if (properties != null)
            properties = properties;
        else
            properties = new Properties();

        // The client settings are just the two batch parameters, clamped and written back.
        check_int_property(properties, CLIENT_BATCH_DELAY_VAR);
        check_int_property(properties, CLIENT_BATCH_SIZE_VAR);

        return properties;
    }

    private void load_management_configuration(boolean initialisation)
        throws JMSException
    {
        // Management settings are read only when not initialising; otherwise the fields keep false
        // and 0. An unset port comes back as -1 because defaults are not clamped, and the adaptor
        // is then switched off even if enabled.
        if (!initialisation)
        {
            IntHolder result = new IntHolder();

            boolean found = false;

            m_mgmt_svc_enabled = get_boolean_config(MGMT_SVC_ENABLED_VAR);
            m_instrumentation_enabled = get_boolean_config(INSTRUMENTATION_ENABLED_VAR);
            m_jmx_web_adaptor_enabled = get_boolean_config(JMX_WEB_ADAPTOR_ENABLED_VAR);
            // Passing null properties works only because this IntVar has no property name, so
            // check_int_property never touches the properties.
            m_jmx_web_adaptor_port =
                check_int_property(null, JMX_WEB_ADAPTOR_PORT_VAR);

            // disable the adaptor when no port was configured
            if (m_jmx_web_adaptor_enabled && m_jmx_web_adaptor_port == -1)
                m_jmx_web_adaptor_enabled = false;
        }
    }

    private Properties load_cluster_configuration(boolean initialisation,
            boolean broker, Properties properties) throws JMSException
    {
        IntHolder result = new IntHolder();
        StringHolder stringval = new StringHolder();
        boolean found = false;

        if (properties == null)
            properties = new Properties();

        // Taken from cluster.name or "jms:cluster:name". The empty default disables everything
        // below.
        m_cluster_name = check_string_property(properties, CLUSTER_NAME_VAR);

        if (clustering_enabled())
        {
            // Reported at severity 1 when the current filter allows it.
            log_message(LoggingHelper.CLUSTERING_ENABLED_ID,
                        (short) 1,
                        LoggingHelper.CLUSTERING_ENABLED_MSG, m_cluster_name);

            if (broker)
            {
                // Brokers need a priority, and a missing one throws. Timeout and promotion are
                // only validated into the properties.
                m_cluster_priority = check_int_property(properties,
                                                        CLUSTER_PRIORITY_VAR);

                check_int_property(properties, CLUSTER_TIMEOUT_VAR);
                check_int_property(properties, CLUSTER_PROMOTE_VAR);
            }

            // we are a client or a broker
            m_reconnection = check_int_property(properties,
                                                CLUSTER_RECONNECT_VAR);
        }
        else m_cluster_priority = 0;

        return properties;
    }


    //
    // EventLog.FilterObserver implementation.
    //

    private class FilterObserverImpl extends LocalObject
                                     implements FilterObserver
    {

        public void notify_change(String subsystem, short new_filter)
        {
            // Ignores the subsystem argument; the observer is registered only for
            // LoggingHelper.SUBSYSTEM.
            m_subsystem_filter = new_filter;
        }

    }


    //
    // Configuration variable structure.
    //

    public static class ReferenceVar
    {
        /**
         * m_name is the initial-reference name used for non-clustered lookups. m_oid is the fixed
         * object id, encoded from text with the platform default charset. m_reference holds
         * "initial_references:<name>:reference". m_key goes into URLs, plain-text forwarding and
         * error text. m_id is the repository id from the helper.
         */
        public String m_name;
        public byte[] m_oid;
        public String m_reference;
        public String m_key;
        public String m_id;

        public ReferenceVar(String suffix, String id)
        {
            // For example, suffix "ServerContext" gives name "IT_JMSServerContext", object id
            // "JMSServerContext" and key "ServerContext".
            this(new StringBuffer().append(JMS_POA_NAME).append(suffix).toString(),
       new StringBuffer().append("JMS").append(suffix).toString(),
       suffix, id);
        }

        public ReferenceVar(
            String name, String oid, String key, String id)
        {
            m_name = name;

            m_reference =
                new StringBuffer()
                    .append("initial_references:")
                    .append(m_name)
                    .append(":reference")
                    .toString();

            m_oid = oid.getBytes();
            m_key = key;
            m_id  = id;
        }

        public String get_url(String protocol, String host, String port)
        {
            // The host and port are inserted as given, without validation.
            return new String(
                new StringBuffer()
                    .append(ORBFacade.CORBALOC_PREFIX)
                    .append(protocol)
                    .append(ORBFacade.CORBALOC_VERSION_SEPARATOR)
                    .append(host)
                    .append(ORBFacade.CORBALOC_PORT_SEPARATOR)
                    .append(port)
                    .append(ORBFacade.CORBALOC_KEY_SEPARATOR)
                    .append(m_key)
                    .toString());
        }

        public org.omg.CORBA.Object get_reference(
            boolean init, ORBFacade facade, POA poa,
            boolean clustered) throws JMSException
        {
	    org.omg.CORBA.Object obj = null;

	    // Three ways to get the reference: create it on the POA when initialising, discover it
	    // through the cluster client when clustered, or otherwise look it up as an initial
	    // reference by name.
	    if (init)
	    {
            	try
            	{
                    // Makes a reference for the fixed object id and repository id without needing
                    // a servant yet, so the object id is the same every time it is built.
                    obj = poa.create_reference_with_id(m_oid, m_id);
            	}
            	catch (org.omg.CORBA.SystemException ex)
            	{
                    facade.handle_error(
                    	new StringBuffer()
                            .append("attempt to prepare ").append(m_key)
                            .append(" ref failed: ")
                            .toString(),
                    	ex, LoggingHelper.PREPARE_FAILED_ID,
                    	LoggingHelper.PREPARE_FAILED_MSG);
            	}
	    }
	    else
	    {
               if (clustered)
	       {
		   try
		   {
		       // Uses the facade's ClusterControl. A SystemException becomes a JMSException with
		       // the cluster discovery issue id.
		       obj = facade.cluster_client().getObject(this);
		   }
		   catch (org.omg.CORBA.SystemException ex) 
		   {
		       facade.handle_error(
				new StringBuffer()
				  .append("attempt to discover ").append(m_key)
				  .append(" ref failed: ")
				  .toString(),
				ex, LoggingHelper.CLUSTER_DISCOVERY_FAILED_ID,
				LoggingHelper.CLUSTER_DISCOVERY_FAILED_MSG);
		   }
	       }
	       else
	       {
		   try
		   {
		       // For example, MESSAGE_BROKER_VAR looks up "IT_JMSMessageBroker"; an unknown name
		       // and a system failure both end in a JMSException.
		       obj = facade.orb().resolve_initial_references(m_name);
		   }
		   catch (org.omg.CORBA.ORBPackage.InvalidName ex)
		   {
		       facade.handle_error(
				new StringBuffer()
				    .append("attempt to resolve ")
				    .append(m_key)
				    .append(" ref failed: ")
				    .toString(),
				ex, 
				LoggingHelper.REQUIRED_CONFIG_VAR_UNAVAILABLE_ID,
				LoggingHelper.REQUIRED_CONFIG_VAR_UNAVAILABLE_MSG);
		   }
		   catch (org.omg.CORBA.SystemException ex)
		   {
		       facade.handle_error(
				new StringBuffer()
				    .append("attempt to resolve ")
				    .append(m_key)
				    .append(" ref failed: ")
				    .toString(),
				ex, 
		       		LoggingHelper.REQUIRED_CONFIG_VAR_UNAVAILABLE_ID,
		       		LoggingHelper.REQUIRED_CONFIG_VAR_UNAVAILABLE_MSG);
		   }
	       }
	    }

	    // Every failure path throws through handle_error, so reaching here means the chosen lookup
	    // returned.
	    return obj;
        }
    }

    /**
     * check_string_property treats a null default as required, and a null property name means
     * configuration only.
     */
    private static class StringVar
    {
        public String m_prop_name;
        public String m_default_value;
        public String m_config_name;
        public String m_text;

        public StringVar(
            String config_name, String prop_name, String default_value, String text)
        {
            m_config_name = config_name;
            m_default_value = default_value;
            m_text = text;
            m_prop_name = prop_name;
        }
    }

    /**
     * Values read from properties or configuration are clamped to [m_min, m_max]. m_default_style
     * holds one of the three CONFIG_ styles, and any other value makes check_int_property throw
     * when no value is found.
     */
    private static class IntVar
    {
        public String m_prop_name;
        public int m_min;
        public int m_max;
        public int m_default_value;
        public String m_config_name;
        public String m_text;
        public int m_default_style;

        public IntVar(
            String config_name, String prop_name, int min, int max, int default_value,
            int default_style, String text)
        {
             m_config_name = config_name;
       m_default_value = default_value;
            m_default_style = default_style;
            m_text = text;
            m_prop_name = prop_name;
            m_min = min;
            m_max = max;
        }
    }

    /**
     * get_list_config reads only m_config_name and m_default_value.
     */
    private static class ListVar
    {
        public String m_prop_name;
        public String[] m_default_value;
        public String m_config_name;
        public String m_text;

        public ListVar(
            String config_name, String prop_name, String[] default_value, String text)
        {
            m_config_name = config_name;
            m_default_value = default_value;
            m_text = text;
            m_prop_name = prop_name;
        }
    }

    /**
     * m_use_default false would make a missing configuration value raise a JMSException in
     * get_boolean_config.
     */
    private static class BooleanVar
    {
        public String m_config_name;
        public boolean m_default_value;
        public boolean m_use_default;
        public String m_text;

        public BooleanVar(
            String config_name, boolean default_value, boolean use_default, String text)
        {
            m_config_name = config_name;
            m_default_value = default_value;
            m_use_default = use_default;
            m_text = text;
        }
    }

}
