/*
 * Holds the log message templates of the JMX-IIOP management layer as package-visible string
 * constants, with %0 and %1 marking where the first and second argument go. The constants are
 * gathered into the sm_LogMessages array, so a message can be picked by its position there. Array
 * order is not declaration order: the three relation-service messages are declared in the middle
 * but sit at the end of the array. Messages about the Management Service share one public prefix.
 * The class has no instances or state of its own beyond these static values.
 */
package com.gallerel.management.jmx_iiop;

/** Management API - JMX-IIOP Plugin Container Logging events */
public final class LoggingEvents
{
    // {0} == function name / {1} == Exception message
    static final String GENERIC_FN_RAISED_MSG = 
        "%0 raised exception: %1";

    // {0} == function name / %1 = error Message
    static final String GENERIC_FN_FAILED_MSG = 
        "%0 - %1";
        
    // {0} == Class / {1} == Method and {2} == caught/unexpected Exception
    static final String REFLECT_INVOKE_RAISED_MSG =
        "Exception caught invoking %0.%1(): %2";

    // {0} == ObjectName of MBean / {1} == Exception message
    static final String MBEANSERVER_REGISTER_RAISED_MSG = 
        "Failed to register '%0' MBean with MBeanServer - caught: %1";
        
    // {0} == ObjectName of MBean / {1} == Exception message
    static final String MBEANSERVER_UNREGISTER_RAISED_MSG = 
        "Failed to unregister '%0' MBean from MBeanServer - caught: %1";
        
    // {0} == MBean name / {1} == Exception message
    static final String MBEAN_OBJECTNAME_RAISED_MSG = 
        "Failed to create ObjectName for '%0' MBean - caught: %1";

    // {0} == Object name / {1} = Exception Message
    static final String RESOLVE_RAISED_MSG =
        "Attempt to resolve '%0' raised: %1";
        
    // {0} = Object name which could not be resolved
    static final String RESOLVE_FAILED_MSG =
        "Could not resolve '%0' Object";
        
    // {0} the agent id that couldn't be looked up
    static final String AGENT_LOOKUP_FAILED_MSG = 
        "Failed to fetch Agent '%0'";

    /**
     * Index 9 in sm_LogMessages; %0 names the kind of value that arrived as null during
     * IDL-to-Java attribute conversion.
     */
    final static String CONVERSION_NULL_PASSED_MSG = 
        "convert_IDL_AttributeType_to_java_value() - Null %0 passed";
    
    /**
     * Index 10; %0 takes the exception text raised while obtaining the attribute iterator.
     */
    final static String CONVERSION_ATTRIB_ITERATOR_RAISED_MSG = 
        "Exception raised getting AttributeIterator: %0";
        
    /**
     * Index 11, the step after obtaining the iterator, when elements are read through it.
     */
    final static String CONVERSION_ATTRIB_ITERATOR_ELEMS_RAISED_MSG = 
        "Exception raised getting elements via AttributeIterator: %0";
        
    /**
     * Index 12, reported when destroying the iterator fails after its elements have been read.
     */
    final static String CONVERSION_ATTRIB_ITERATOR_DESTROY_RAISED_MSG = 
        "Exception raised destroying AttributeIterator: %0";
    
    /**
     * Index 13; %0 is the CORBA type that the conversion has no case for.
     */
    final static String CONVERSION_UNSUPPORTED_TYPE_MSG = 
        "Unsupported CORBA type: '%0'";
        
    /**
     * Index 14, an informational message rather than a failure; %0 is the ORB id the plugin is
     * being loaded for.
     */
    static final String RUM_PLUGIN_LOADING_MSG = 
        "JRUM plugin being loaded for ORB id: '%0'";
    
    /**
     * Index 15, the first of three messages covering Management ORB start-up: create the ORB,
     * resolve RootPOA, then activate its manager.
     */
    static final String CREATE_MGMT_ORB_RAISED_MSG =
        "Failed to create Management ORB with exception: %0";
        
    /**
     * Index 16, resolving the RootPOA once the ORB exists.
     */
    static final String RESOLVE_ROOT_POA_RAISED_MSG =
        "Resolve RootPOA failed with exception: %0";
        
    /**
     * Index 17, activating the RootPOA manager after it has been resolved.
     */
    static final String ACTIVATE_ROOT_POA_RAISED_MSG =
        "Activation of Management RootPOA manager failed with exception: %0";
        
    /**
     * Index 18 and one of the few templates with no placeholder, so it is logged as it stands.
     */
    static final String REDUNDANT_SHUTDOWN_MSG =
        "Shutdown already performed - subsequent shutdowns ignored.";

    /**
     * Declared here but placed last in sm_LogMessages at index 49, not next to its neighbours; the
     * two following messages are indices 50 and 51.
     */
    static final String RESOLVE_REL_SERVICE_RAISED_MSG =
        "Load IT_RelationService failed with exception: %0";

    static final String REL_SERVICE_REGISTER_RAISED_MSG =
        "Register of IT_RelationService as a local MBean failed with exception: %0";
        
    static final String REL_SERVICE_UNREGISTER_RAISED_MSG =
        "Un-register of IT_RelationService as a local MBean failed with exception: %0";

    /**
     * Same text as GENERIC_FN_RAISED_MSG but held at its own index 19, so the XML generator's
     * messages stay separate from the generic slot 0.
     */
    static final String XML_GENERATOR_FN_RAISED_MSG = 
        "%0 raised exception: %1";
    
    /**
     * Index 20; %0 is the MBean name and %1 the exception caught while registering it as a root
     * MBean.
     */
    static final String ROOT_MBEAN_REGISTER_RAISED_MSG = 
        "Failed to register '%0' MBean as a Root MBean with the IIOPAdaptorServer - caught: %1";
        
    static final String ROOT_MBEAN_UNREGISTER_RAISED_MSG = 
        "Failed to unregister '%0' MBean as a Root MBean from the IIOPAdaptorServer - caught: %1";
        
    /**
     * Index 22, used when registrations are replayed into the IIOPAdaptorServer, as distinct from
     * the direct activation failure at index 23.
     */
    static final String REPLAY_REGISTRATIONS_RAISED_MSG = 
        "Replay - failed to activate '%0' MBean in IIOPAdaptorServer - caught: %1";
        
    static final String ACTIVATION_RAISED_MSG = 
        "Failed to activate '%0' MBean in IIOPAdaptorServer - caught: %1";
        
    static final String DEACTIVATION_RAISED_MSG = 
        "Failed to deactivate '%0' MBean from IIOPAdaptorServer - caught: %1";
        
    /**
     * Indices 25 to 27 cover the POA side of a servant's life: activation, deactivation and
     * conversion of the servant to an object reference.
     */
    static final String POA_ACTIVATION_RAISED_MSG = 
        "Failed to activate %0 servant on POA - caught: %1";
        
    static final String POA_DEACTIVATION_RAISED_MSG = 
        "Failed to deactivate %0 servant from POA - caught: %1";
        
    static final String POA_SERVANT_TO_REF_RAISED_MSG = 
        "Failed to convert %0 servant to reference - caught: %1";
        
    /**
     * Indices 28 to 31 are the four ways an IIOPAdaptorServer activation can be looked up: by
     * name, MBean, object reference and servant, each with %0 as the key and %1 as the exception.
     */
    static final String LOOKUP_ADAPTOR_ACTIVATION_BY_NAME_RAISED_MSG = 
        "Failed to find IIOPAdaptorServer activation by Name '%0' - caught: %1";
        
    static final String LOOKUP_ADAPTOR_ACTIVATION_BY_MBEAN_RAISED_MSG = 
        "Failed to find IIOPAdaptorServer activation by MBean '%0' - caught: %1";
        
    static final String LOOKUP_ADAPTOR_ACTIVATION_BY_OBJREF_RAISED_MSG = 
        "Failed to find IIOPAdaptorServer activation by Object Reference '%0' - caught: %1";
        
    static final String LOOKUP_ADAPTOR_ACTIVATION_BY_SERVANT_RAISED_MSG = 
        "Failed to find IIOPAdaptorServer activation by Servant '%0' - caught: %1";
        
    /**
     * Index 32; only the exception text is passed, since the adaptor being shut down needs no
     * name.
     */
    static final String ADAPTOR_SHUTDOWN_RAISED_MSG = 
        "Exception caught shutting down IIOPAdaptorServer: %0";        
        
    /**
     * Index 33, failure to create the persistent POA, with %0 as the exception.
     */
    static final String CREATE_PERSISTENT_POA_RAISED_MSG =
        "Failed to create persistent POA: %0";
    
    /**
     * Index 34, built from two joined literals; %0 is the object whose Java type cannot be
     * converted.
     */
    final static String CONVERSION_UNSUPPORTED_MSG = 
        "The object '%0' is an unsupported Java type for conversion within the " +
        " IIOPAdaptorServer."; 
        
    /**
     * Index 35, failure while turning a JMX notification into its remote form.
     */
    static final String NOTIFICATION_CONVERT_RAISED_MSG =
        "Exception caught calling Converting JMX Notification object to RemoteNotification: %0";

    /**
     * Index 36, failure while turning a Java exception into a ManagementException property
     * sequence.
     */
    static final String EXCEPTION_CONVERT_RAISED_MSG =
        "Exception caught Converting Java Exception object to a ManagementException PropertySeq: %0";
        
    /**
     * Index 37; the two literals join into two sentences, the second telling the reader to check
     * the class name held in a DynamicMBean's MBeanInfo.
     */
    static final String CLASS_PACKAGE_NOT_SPECIFIED_MSG =
        "The Class '%0' was not specified in a fully qualified form with the package name prefixed. " +
        "If the Class is a DynamicMBean, check that its MBeanInfo contains the fully qualified Class Name.";

    /**
     * Public and not itself in sm_LogMessages; it is prepended at initialisation time to every
     * Management Service template, indices 38 to 48.
     */
    public final static String MS_PREFIX =
        "com.gallerel.mgmt.MSProxy: ";
        
    /**
     * Index 38; apart from the prefix its text matches RESOLVE_RAISED_MSG at index 6.
     */
    final static String MS_RELATED_RESOLVE_RAISED_MSG = 
        MS_PREFIX + "Attempt to resolve '%0' raised: %1";
        
    // {0} = Object name which could not be resolved (from ManagementService)
    static final String RESOLVE_OBJ_IN_MS_FAILED_MSG =
        MS_PREFIX + "Failed to get %0 from Management Service (not contactable/%0)";
        
    // {0} = Object name which could not be resolved (from ManagementService)
    static final String RESOLVE_OBJ_IN_MS_RAISED_MSG =
        MS_PREFIX + "Failed to get %0 from Management Service (not contactable): %1";
        
    // {0} = exception message
    static final String MS_SHUTDOWN_FAILED_MSG =
        MS_PREFIX + "Could not shutdown ManagementService (%0)";

    // {0} = exception message
    static final String MS_SHUTDOWN_RAISED_MSG =
        MS_PREFIX + "Could not shutdown ManagementService: %0";

    // {0} = exception message
    static final String MS_SEND_EVENT_FAILED_MSG =
        MS_PREFIX + "Failed to send event to Management Service (not contactable/%0)";
        
    // {0} = exception message
    static final String MS_SEND_EVENT_RAISED_MSG =
        MS_PREFIX + "Failed to send event to Management Service (not contactable): %0";

    // {0} = exception message
    static final String MS_REGISTER_FAILED_MSG =
        MS_PREFIX + "Failed to register with Management Service (not contactable/%0)";
        
    // {0} = exception message
    static final String MS_REGISTER_RAISED_MSG =
        MS_PREFIX + "Failed to register with Management Service (not contactable): %0";

    // {0} = exception message
    static final String MS_UNREGISTER_FAILED_MSG =
        MS_PREFIX + "Failed to unregister from the Management Service (not contactable/%0)";
        
    // {0} = exception message
    static final String MS_UNREGISTER_RAISED_MSG =
        MS_PREFIX + "Failed to unregister from the Management Service (not contactable): %0";

    /**
     * Position here is what identifies a message, so inserting or removing an entry anywhere but
     * the end shifts every later index, e.g. adding one before index 38 would move
     * MS_RELATED_RESOLVE_RAISED_MSG to 39. The trailing comments mark every fifth index plus 38;
     * the array holds 52 entries, 0 to 51.
     */
    public static String[] sm_LogMessages = 
    { 
        GENERIC_FN_RAISED_MSG,                  // 0
        GENERIC_FN_FAILED_MSG,
        REFLECT_INVOKE_RAISED_MSG,
        MBEANSERVER_REGISTER_RAISED_MSG,
        MBEANSERVER_UNREGISTER_RAISED_MSG,
        MBEAN_OBJECTNAME_RAISED_MSG,            // 5
        RESOLVE_RAISED_MSG,
        RESOLVE_FAILED_MSG,
        AGENT_LOOKUP_FAILED_MSG,
        CONVERSION_NULL_PASSED_MSG,
        CONVERSION_ATTRIB_ITERATOR_RAISED_MSG,  // 10
        CONVERSION_ATTRIB_ITERATOR_ELEMS_RAISED_MSG,
        CONVERSION_ATTRIB_ITERATOR_DESTROY_RAISED_MSG,
        CONVERSION_UNSUPPORTED_TYPE_MSG,
        RUM_PLUGIN_LOADING_MSG,
        CREATE_MGMT_ORB_RAISED_MSG,             // 15
        RESOLVE_ROOT_POA_RAISED_MSG,
        ACTIVATE_ROOT_POA_RAISED_MSG,
        REDUNDANT_SHUTDOWN_MSG,
        XML_GENERATOR_FN_RAISED_MSG,
        ROOT_MBEAN_REGISTER_RAISED_MSG,         // 20
        ROOT_MBEAN_UNREGISTER_RAISED_MSG,
        REPLAY_REGISTRATIONS_RAISED_MSG,
        ACTIVATION_RAISED_MSG,
        DEACTIVATION_RAISED_MSG,
        POA_ACTIVATION_RAISED_MSG,              // 25
        POA_DEACTIVATION_RAISED_MSG,
        POA_SERVANT_TO_REF_RAISED_MSG,
        LOOKUP_ADAPTOR_ACTIVATION_BY_NAME_RAISED_MSG,
        LOOKUP_ADAPTOR_ACTIVATION_BY_MBEAN_RAISED_MSG,
        LOOKUP_ADAPTOR_ACTIVATION_BY_OBJREF_RAISED_MSG, // 30
        LOOKUP_ADAPTOR_ACTIVATION_BY_SERVANT_RAISED_MSG,
        ADAPTOR_SHUTDOWN_RAISED_MSG,
        CREATE_PERSISTENT_POA_RAISED_MSG,
        CONVERSION_UNSUPPORTED_MSG,
        NOTIFICATION_CONVERT_RAISED_MSG,        // 35
        EXCEPTION_CONVERT_RAISED_MSG,
        CLASS_PACKAGE_NOT_SPECIFIED_MSG,
        MS_RELATED_RESOLVE_RAISED_MSG,          // 38 
        RESOLVE_OBJ_IN_MS_FAILED_MSG,
        RESOLVE_OBJ_IN_MS_RAISED_MSG,           // 40 
        MS_SHUTDOWN_FAILED_MSG,
        MS_SHUTDOWN_RAISED_MSG,
        MS_SEND_EVENT_FAILED_MSG,
        MS_SEND_EVENT_RAISED_MSG,
        MS_REGISTER_FAILED_MSG,                 // 45
        MS_REGISTER_RAISED_MSG,
        MS_UNREGISTER_FAILED_MSG,
        MS_UNREGISTER_RAISED_MSG,
        RESOLVE_REL_SERVICE_RAISED_MSG,
        REL_SERVICE_REGISTER_RAISED_MSG,        // 50
        REL_SERVICE_UNREGISTER_RAISED_MSG
    };

    /**
     * Private and empty, so no instance can be created; everything the class offers is static.
     */
    private LoggingEvents()
    {
    }
}
