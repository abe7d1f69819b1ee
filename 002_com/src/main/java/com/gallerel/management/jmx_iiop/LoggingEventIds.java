package com.gallerel.management.jmx_iiop;

/**
 * List all logging event identifiers.
 * Contains also the event lowest id.
 */

public final class LoggingEventIds
{
    /** The range to which belong the events logged in this package. */
    static public final short EVENT_BASE_ID = 80;

    /**
     * Only static constants are held here, so instances are never needed.
     */
    private LoggingEventIds ()
    {
    }
    
    /** Running counter used to number the event ids. */
    static short i  = 0;
    
    /** Generic module method throwing Raised. */
    static public final short GENERIC_FN_RAISED = i++;

    /** Generic module method throwing Failed. */
    static public final short GENERIC_FN_FAILED = i++;
    
    /** Reflection invoke method call failed. */
    static public final short REFLECT_INVOKE_RAISED = i++;
    
    /** MBeanServer register call failed. */
    static public final short MBEANSERVER_REGISTER_RAISED = i++;
    
    /** MBeanServer unregister call failed. */
    static public final short MBEANSERVER_UNREGISTER_RAISED = i++;
    
    /** Trying to build an ObjectName failed. */
    static public final short MBEAN_OBJECTNAME_RAISED = i++;
    
    /** Trying to resolve a CORBA Object. */
    static public final short RESOLVE_RAISED = i++;
    
    /** Trying to resolve a CORBA Object. */
    static public final short RESOLVE_FAILED = i++;
    
    /** Trying to resolve the agent. */
    static public final short AGENT_LOOKUP_FAILED = i++;
    
    /** A packet being passed should not be null. */
    static public final short CONVERSION_NULL_PASSED = i++;
    
    /**
     * Convert failed while processing an iterator.
     * Indicates that the iterator could be corrupted.
     */
    static public final short CONVERSION_ATTRIB_ITERATOR_RAISED = i++;
    
    /** Convert failed while emptying Attribute iterator. */
    static public final short CONVERSION_ATTRIB_ITERATOR_ELEMS_RAISED = i++;
    
    /** Convert failed while destroying Attribute iterator. */
    static public final short CONVERSION_ATTRIB_ITERATOR_DESTROY_RAISED = i++;
    
    /** Convert to the CORBA equivalent failed. */
    static public final short CONVERSION_UNSUPPORTED_TYPE = i++;
    
    /** Dynamic loading of a RUM failed. */
    static public final short RUM_PLUGIN_LOADING = i++;
    
    /** Create of the ORB failed. */
    static public final short CREATE_MGMT_ORB_RAISED = i++;

    /** Resolve of the root POA failed. */
    static public final short RESOLVE_ROOT_POA_RAISED = i++;

    /** Activate root POA failed. */
    static public final short ACTIVATE_ROOT_POA_RAISED = i++;
    
    /** Redundant shutdown. */
    static public final short REDUNDANT_SHUTDOWN = i++;

    /** XML generator call failed. */
    static public final short XML_GENERATOR_FN_RAISED = i++;
    
    /** Root MBean registration call fails. */
    static public final short ROOT_MBEAN_REGISTER_RAISED = i++;

    /** Root MBean deregistration call fails. */
    static public final short ROOT_MBEAN_UNREGISTER_RAISED = i++;

    /** Replaying of MBean registrations failed. */
    static public final short REPLAY_REGISTRATIONS_RAISED = i++;

    /** Activation failed. */
    static public final short ACTIVATION_RAISED = i++;

    /** Deactivation failed. */
    static public final short DEACTIVATION_RAISED = i++;
    
    /** Adaptor POA activation raised. */
    static public final short POA_ACTIVATION_RAISED = i++;
    
    /** Adaptor POA deactivation raised. */
    static public final short POA_DEACTIVATION_RAISED = i++;
    
    /** Adaptor root_POA servant_to_reference raised. */
    static public final short POA_SERVANT_TO_REF_RAISED = i++;
    
    /**
     * Lookup of an adaptor activation by name raised.
     */
    static public final short LOOKUP_ADAPTOR_ACTIVATION_BY_NAME_RAISED = i++;
    
    /**
     * Lookup of an adaptor activation by MBean raised.
     */
    static public final short LOOKUP_ADAPTOR_ACTIVATION_BY_MBEAN_RAISED = i++;
    
    /** Lookup of an adaptor activation by object reference raised. */
    static public final short LOOKUP_ADAPTOR_ACTIVATION_BY_OBJREF_RAISED = i++;
    
    /** Lookup of an adaptor activation by servant raised. */
    static public final short LOOKUP_ADAPTOR_ACTIVATION_BY_SERVANT_RAISED = i++;
    
    /** Adaptor shutdown method raised. */
    static public final short ADAPTOR_SHUTDOWN_RAISED = i++;
    
    /** Adaptor creation of persistent POA failed. */
    static public final short CREATE_PERSISTENT_POA_RAISED = i++;

    /** Non supported feature at this stage. */
    static public final short CONVERSION_UNSUPPORTED = i++;

    /**
     * Conversion to a CORBA notification failed.
     */
    static public final short NOTIFICATION_CONVERT_RAISED = i++;

    /**
     * Conversion of an exception into a CORBA exception raised.
     */
    static public final short EXCEPTION_CONVERT_RAISED = i++;

    /**
     * Warning that the class package was not specified.
     */
    static public final short CLASS_PACKAGE_NOT_SPECIFIED = i++;

    /**
     * Resolving a MBeanServer related object raised an exception.
     */
    static public final short MS_RELATED_RESOLVE_RAISED = i++;
    
    /** Resolving object in a MBeanServer failed. */
    static public final short RESOLVE_OBJ_IN_MS_FAILED = i++;
    
    /** Resolving object in a MBeanServer raised an exception. */
    static public final short RESOLVE_OBJ_IN_MS_RAISED = i++;
    
    /** MBeanServer shutdown call fails. */
    static public final short MS_SHUTDOWN_FAILED = i++;

    /** MBeanServer shutdown call raised an exception. */
    static public final short MS_SHUTDOWN_RAISED = i++;

    /** MBeanServer sendNotification call fails. */
    static public final short MS_SEND_EVENT_FAILED = i++;
 
    /** MBeanServer sendNotification call raised an exception. */
    static public final short MS_SEND_EVENT_RAISED = i++;
    
    /** MBeanServer register call fails. */
    static public final short MS_REGISTER_FAILED = i++;
    
    /** MBeanServer register call raised an exception. */
    static public final short MS_REGISTER_RAISED = i++;
    
    /** MBeanServer unregister call fails. */
    static public final short MS_UNREGISTER_FAILED = i++;
    
    /** MBeanServer unregister call raised an exception. */
    static public final short MS_UNREGISTER_RAISED = i++;
    
    /** Resolving relation service raised an exception. */
    static public final short RESOLVE_REL_SERVICE_RAISED = i++;
    
    /** The relation service register call raised an exception. */
    static public final short REL_SERVICE_REGISTER_RAISED = i++;
       
    /**
     * The relation service unregister call raised an exception.
     */
    static public final short REL_SERVICE_UNREGISTER_RAISED = i++;
}
