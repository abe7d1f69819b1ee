/*
 * Serves remote management requests against a JMX MBeanServer: reading and writing attributes,
 * invoking operations, describing MBeans as XML and walking the parent/child links kept by the
 * relation service. Any object name containing "cascaded=" belongs to another agent. The text
 * before the marker is the remote name, and the text after it names a CascadingService MBean in
 * the local default domain, which receives the same request through MBeanServer.invoke. A second
 * group of methods manages named event filters. Each filter name maps to an EventPipeline in the
 * app manager's EventProcessor, found or created on first use, whose severity table, threshold,
 * event buffer and listener are read or changed here. Most public methods catch every exception,
 * trace it and return a fallback such as null, an empty array or a default number instead of
 * raising it.
 */
package com.gallerel.management.service.server;

import com.gallerel.common.management.relation.RelationServiceHelper;
import com.gallerel.management.IT_ManagementService.EventListener;
import com.gallerel.management.IT_ManagementService.EventWrapper;
import com.gallerel.management.IT_ManagementService.FilterDesc;
import com.gallerel.management.IT_ManagementService.InformationPOA;
import com.gallerel.management.JMXRemote.Agent;
import com.gallerel.management.JMXRemote.AttributeCollectionI;
import com.gallerel.management.JMXRemote.AttributeIterator;
import com.gallerel.management.JMXRemote.AttributeType;
import com.gallerel.management.JMXRemote.Enumerated;
import com.gallerel.management.JMXRemote.List;
import com.gallerel.management.JMXRemote.MBean;
import com.gallerel.management.JMXRemote.Map;
import com.gallerel.management.JMXRemote.NAVListHolder;
import com.gallerel.management.JMXRemote.NameAttrValue;
import com.gallerel.management.JMXRemote.Ref;
import com.gallerel.management.JMXRemote.Set;
import com.gallerel.management.common.IDLJavaConverter;
import com.gallerel.management.common.util.AttrXMLParser;
import com.gallerel.management.jmx_iiop.MBeanDescription.DocumentGenerator;
import com.gallerel.management.jmx_iiop.Util.ConversionException;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;
import java.util.Vector;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanInfo;
import javax.management.MBeanServer;
import javax.management.ObjectInstance;
import javax.management.ObjectName;

public class InformationImpl extends InformationPOA
{
    /**
     * Source of the app manager, through which every call reaches the management agent, the agent
     * container and the event processor.
     */
    private UserInterfaces m_userInterfaces = null;
    /**
     * Shared by all callers; create_filter_name locks on this object so two calls never draw from
     * it at the same time.
     */
    private Random m_randomIdGenerator = new Random();
    /**
     * Name of the relation service MBean in the MBeanServer's default domain. Local child lookups
     * invoke it directly, and cascaded lookups send it as a string to the cascading service.
     */
    private ObjectName m_relServObjName;
    /**
     * Built once in the constructor over the same server and relation service name; getChildren
     * depends on it.
     */
    private RelationServiceHelper m_relServHelper;
    /**
     * Package-private. The MBeanServer of the app manager's management agent, fixed at
     * construction, so every later call goes to the same server.
     */
    MBeanServer m_mbeanServer;

    InformationImpl(UserInterfaces userInterfaces)
    {
        m_userInterfaces = userInterfaces;
        m_mbeanServer = userInterfaces.appManager().managementAgent().mbeanServer();
        // The relation service name uses the MBeanServer's default domain, not the app manager's
        // domain name that default_domain returns.
        String domain = m_mbeanServer.getDefaultDomain();
        String relServClassName = "javax.management.relation.RelationService";
        try {
            // With default domain "D" this gives
            // "D:type=RelationService,name=javax.management.relation.RelationService". If the name
            // cannot be built, the field stays null and the helper below receives null.
            m_relServObjName = new ObjectName( domain + ":type=RelationService,name=" + relServClassName );
        }
        catch (Exception ex) {
        }
        m_relServHelper = new RelationServiceHelper( m_mbeanServer, m_relServObjName );
    }

    public java.lang.String default_domain()
    {
        // Taken from the app manager, whereas the relation and cascading service names are built
        // from the MBeanServer's default domain.
        return m_userInterfaces.appManager().domainName();
    }

    public java.lang.String get_domain_info()
    {
        // With domain "D" the name is "D:type=Domain,name=D", so the domain is described through
        // its own Domain MBean.
        String obj_name = default_domain() + ":type=" + "Domain" + ",name=" + default_domain();
        return get_mbean_info( obj_name );
    }

    public java.lang.String get_mbean_info(java.lang.String obj_name)
    {
        String result = null;
        try {
            // Cascaded names go to the cascading service, which returns its own XML. Local names
            // get a document generated by getXMLMBeanInfo.
            if ( isCascadedMBean( obj_name ) ) {
                result = getXMLCascadingMBeanInfo( obj_name );
            }
            else {
                result = getXMLMBeanInfo( obj_name );
            }
        }
        catch ( Exception ex ) {
            // The report carries the name and the cause, and the caller receives null.
            m_userInterfaces.appManager().reportMessage( ManagementEvents.EXCEPTION_RAISED, new Object[] {
                "Error on retreiving the mbean information for " + obj_name, ex.getMessage() } );
            ManagementUtil.traceException( ex );
            result = null;
        }
        return result;
    }

    public java.lang.String[] get_child_mbeans(java.lang.String obj_name)
    {
        String []result = null;
        // There is no try at this level. A null obj_name throws from isCascadedMBean, while both
        // helpers catch their own failures and return an empty array.
        if ( isCascadedMBean( obj_name ) ) {
            result = getCascadingChildren( obj_name );
        }
        else {
            result = getChildren( obj_name );
        }
        return result;
    }

    public boolean has_child_mbeans(java.lang.String obj_name)
    {
        boolean result = false;
        // Both helpers return false on any failure, so false can also mean that the lookup itself
        // failed.
        if ( isCascadedMBean( obj_name ) ) {
            result = hasCascadingChildren( obj_name );
        }
        else {
            result = hasChildren( obj_name );
        }
        return result;
    }

    public java.lang.String get_meta_data(java.lang.String obj_name)
    {
        return null;
    }

    public NameAttrValue[] get_attributes(java.lang.String obj_name)
    {
        // Starts as an empty array, but any exception below replaces it with null.
        NameAttrValue[] result = new NameAttrValue[0];
        try {
            if ( isCascadedMBean( obj_name ) ) { 
                // Example: for "D:type=X,name=Y,cascaded=A", substring(0, pos - 1) drops the comma
                // before the marker, giving "D:type=X,name=Y". getCascadingMBean then yields
                // "<default domain>:type=CascadingService,name=A". If the marker is at index 0,
                // the substring call throws, and the catch returns null.
                int pos = obj_name.indexOf( "cascaded=" );
                ObjectName cascadingObjName = getCascadingMBean( obj_name );
                obj_name = obj_name.substring( 0, pos - 1 );
                String[] signature = new String[1];
                // The signature is "java.lang.String", the class of the name, matching the single
                // parameter passed to the cascading service's getAttributes.
                signature[0] = obj_name.getClass().getName();
                Object[] params = new Object[1];
                params[0] = obj_name;
                // The reply is cast straight to NameAttrValue[]. A reply of any other type raises
                // ClassCastException, which the catch turns into null.
                result = (NameAttrValue[])m_mbeanServer.invoke( cascadingObjName, "getAttributes", params, signature );
            }
            else {
                ObjectName objName = new ObjectName( obj_name );
                // Attribute names come from the MBeanInfo, so every attribute the MBean declares
                // is requested.
                MBeanInfo mbeanInfo = m_mbeanServer.getMBeanInfo( objName );
                MBeanAttributeInfo[] attrs = mbeanInfo.getAttributes();
                String[] attrNames = new String[attrs.length];
                for ( int i = 0; i < attrs.length; i++ ) {
                    attrNames[i] = attrs[i].getName();
                }
                // Under JMX, getAttributes leaves out attributes it could not read. The result can
                // therefore be shorter than attrNames, and it is built only from the attributes
                // actually returned.
                AttributeList list = m_mbeanServer.getAttributes( new ObjectName( obj_name ), attrNames );
                Object []values = list.toArray();
                result = new NameAttrValue[values.length];
                for ( int i = 0; i < values.length; i++ ) {
                    Attribute attr = (Attribute)values[i];
                    // Each value is converted into the IDL AttributeType union before it is paired
                    // with its name.
                    AttributeType attrValue = IDLJavaConverter.convertObjectToAttributeType( attr.getValue() ); 
                    result[i] = new NameAttrValue( attr.getName(), attrValue );
                }
            }
        }
        catch ( Exception ex ) {
            m_userInterfaces.appManager().reportMessage( ManagementEvents.EXCEPTION_RAISED,
                new Object[] { "Error on fetching the attributes of " + obj_name, ex.getMessage() } );
            ManagementUtil.traceException( ex );
            result = null;
        }
        return result;
    }

    public NameAttrValue[] set_attributes( String obj_name, NameAttrValue[] attribute_values )
    {
        NameAttrValue[] result = new NameAttrValue[0];
        try {
            if ( isCascadedMBean( obj_name ) ) {
                int pos = obj_name.indexOf( "cascaded=" );
                ObjectName cascadingObjName = getCascadingMBean( obj_name );
                obj_name = obj_name.substring( 0, pos - 1 );
                String[] signature = new String[2];
                signature[0] = obj_name.getClass().getName();
                // For an array, getClass().getName() gives the JVM name of the NameAttrValue[]
                // type, which is the form the invoke signature needs.
                signature[1] = attribute_values.getClass().getName();
                Object[] params = new Object[2];
                params[0] = obj_name;
                params[1] = attribute_values;
                result = (NameAttrValue[])m_mbeanServer.invoke( cascadingObjName, "setAttributes", params, signature );
            }
            else {
                // Each IDL value is turned back into a Java object, and the whole list is applied
                // in one setAttributes call.
                AttributeList values = new AttributeList( attribute_values.length );
                for ( int i = 0; i < attribute_values.length; i++ ) {
                    values.add( new Attribute( attribute_values[i].name, IDLJavaConverter.getObject( attribute_values[i].value ) ) );
                }
                m_mbeanServer.setAttributes( new ObjectName( obj_name ), values );
                // The caller gets its own input array back. The AttributeList that setAttributes
                // returns, which under JMX lists only the attributes actually set, is not
                // consulted.
                result = attribute_values;
            }
        }
        catch ( Exception ex ) {
            m_userInterfaces.appManager().reportMessage( ManagementEvents.EXCEPTION_RAISED,
                new Object[] { "Error on setting the attribute list to the mbean : " + obj_name, ex.getMessage() } );
            ManagementUtil.traceException( ex );
            result = null;
        }
        return result;
    }

    public NameAttrValue get_attribute( String obj_name, String attribute_name )
    {
        NameAttrValue result = null;
        try {
            if ( isCascadedMBean( obj_name ) ) {
                int pos = obj_name.indexOf( "cascaded=" );
                ObjectName cascadingObjName = getCascadingMBean( obj_name );
                obj_name = obj_name.substring( 0, pos - 1 );
                String[] signature = new String[2];
                signature[0] = obj_name.getClass().getName();
                signature[1] = attribute_name.getClass().getName();
                Object[] params = new Object[2];
                params[0] = obj_name;
                params[1] = attribute_name;
                // The reply is cast as in get_attributes. A reply of any other type ends in the
                // catch, and null is returned.
                result = (NameAttrValue)m_mbeanServer.invoke( cascadingObjName, "getAttribute", params, signature );
            }
            else {
                Object value = m_mbeanServer.getAttribute( new ObjectName( obj_name ), attribute_name );
                // The value is wrapped under the requested attribute name, not under a name read
                // back from the server.
                result = new NameAttrValue( attribute_name, IDLJavaConverter.convertObjectToAttributeType( value ) );
            }
        }
        catch ( Exception ex ) {
            m_userInterfaces.appManager().reportMessage( ManagementEvents.EXCEPTION_RAISED,
                new Object[] { "Error on getting the mbean attribute " + attribute_name + " for " + obj_name, ex.getMessage() } );
            ManagementUtil.traceException( ex );
            result = null;
        }
        return result;
    }

    public void set_attribute( String obj_name, NameAttrValue attribute_value )
    {
        try {
            if ( isCascadedMBean( obj_name ) ) {
                int pos = obj_name.indexOf( "cascaded=" );
                ObjectName cascadingObjName = getCascadingMBean( obj_name );
                obj_name = obj_name.substring( 0, pos - 1 );
                String[] signature = new String[2];
                signature[0] = obj_name.getClass().getName();
                // Reading attribute_value's class throws on a null argument, as does reading
                // .value in the local branch. That is why the catch checks for null before
                // building its message.
                signature[1] = attribute_value.getClass().getName();
                Object[] params = new Object[2];
                params[0] = obj_name;
                params[1] = attribute_value;
                m_mbeanServer.invoke( cascadingObjName, "setAttribute", params, signature );
            }
            else {
                Object value = IDLJavaConverter.getObject( attribute_value.value );
                m_mbeanServer.setAttribute( new ObjectName( obj_name ), new Attribute( attribute_value.name, value ) );
            }
        }
        catch ( Exception ex ) {
            // The report tells a null argument, with the fixed text about a null value, apart from
            // a real server failure. The method is void, so failures are only reported and traced,
            // never returned.
            if ( attribute_value != null ) {
                m_userInterfaces.appManager().reportMessage( ManagementEvents.EXCEPTION_RAISED,
                    new Object[] { "Error on setting the mbean attribute " + attribute_value.name + " for " + obj_name, ex.getMessage() } );
            }
            else {
                m_userInterfaces.appManager().reportMessage( ManagementEvents.EXCEPTION_RAISED,
                    new Object[] { "Error on the setAttribute on " + obj_name, "Attribute value passed is null" } );
            }
            ManagementUtil.traceException( ex );
        }
    }

    public com.gallerel.management.JMXRemote.AttributeType invoke( java.lang.String obj_name, java.lang.String method_name, com.gallerel.management.JMXRemote.NameAttrValue[] in_parameters )
    {
        AttributeType result = null;
        try {
            if ( isCascadedMBean( obj_name ) ) {
                int pos = obj_name.indexOf( "cascaded=" );
                ObjectName cascadingObjName = getCascadingMBean( obj_name );
                obj_name = obj_name.substring( 0, pos - 1 );
                String[] signature = new String[3];
                signature[0] = obj_name.getClass().getName();
                signature[1] = method_name.getClass().getName();
                // The operation name and the parameter array are forwarded unchanged, as the
                // second and third arguments of the cascading service's own invoke.
                signature[2] = in_parameters.getClass().getName();
                Object[] params = new Object[3];
                params[0] = obj_name;
                params[1] = method_name;
                params[2] = in_parameters;
                result = (AttributeType)m_mbeanServer.invoke( cascadingObjName, "invoke", params, signature );
            }
            else {
                // Each parameter gives both a Java value and a Java type name. The MBeanServer
                // picks the operation by name and by this type list, so types that do not match
                // the operation's declared parameters make the call fail into the catch.
                Object[] values = new Object[in_parameters.length];
                String[] signatures = new String[in_parameters.length];
                for ( int i = 0; i < values.length; i++ ) {
                    values[i] = IDLJavaConverter.getObject( in_parameters[i].value );
                    signatures[i] = IDLJavaConverter.getJavaType( in_parameters[i].value );
                }
                Object value = m_mbeanServer.invoke( new ObjectName( obj_name ), method_name, values, signatures );
                // The Java return value is converted back into the IDL AttributeType union.
                result = IDLJavaConverter.convertObjectToAttributeType( value );
            }
        }
        catch ( Exception ex ) {
            m_userInterfaces.appManager().reportMessage( ManagementEvents.EXCEPTION_RAISED,
                new Object[] { "Error on invoking the method " + method_name + " on " + obj_name, ex.getMessage() } );
            ManagementUtil.traceException( ex );
            result = null;
        }
        return result;
    }

    public java.lang.String[] query_names(java.lang.String obj_name, java.lang.String query)
    {
        String []result = null;
        return result;
    }

    public boolean is_registered( String obj_name )
    {
        // false is the result for an unregistered MBean and also for any failure in either branch.
        boolean result = false;
        if ( isCascadedMBean( obj_name ) ) {
            try {
                int pos = obj_name.indexOf( "cascaded=" );
                ObjectName cascadingObjName = getCascadingMBean( obj_name );
                obj_name = obj_name.substring( 0, pos - 1 );
                String[] signature = new String[1];
                signature[0] = obj_name.getClass().getName();
                Object []params = new Object[1];
                params[0] = obj_name;
                // The cascading service replies with a boxed Boolean, which is unboxed below.
                Boolean registered = (Boolean)m_mbeanServer.invoke( cascadingObjName, "isRegistered", params, signature );
                result = registered.booleanValue();
            }
            catch ( Exception ex ) {
                ManagementUtil.traceException( ex );
            }
        }
        else {
            try {
                ObjectName objectName = new ObjectName( obj_name );
                result = m_mbeanServer.isRegistered( objectName );
            }
            catch ( Exception ex ) {
                ManagementUtil.traceException( ex );
            }
        }
        return result;
    }

    public Agent get_agent( String agentName )
    {
        Agent result = null;
        try {
            AgentContainer agentContainer = m_userInterfaces.appManager().agentContainer();
            // Lookup by name in the app manager's agent container. Any failure yields null.
            result = agentContainer.get( agentName );
        }
        catch ( Exception ex ) {
            ManagementUtil.traceException( ex );
            result = null;
        }
        return result;
    }

    public String[] list_registered_agents( )
    {
        String []result = null;
        try {
            AgentContainer agentContainer = m_userInterfaces.appManager().agentContainer();
            // The names are copied into a fresh array of the same length.
            String []agentNames = agentContainer.getKeys();
            result = new String[agentNames.length];
            for ( int i = 0; i < agentNames.length; i++ ) {
                result[i] = agentNames[i];
            }
        }
        catch ( Exception ex ) {
            ManagementUtil.traceException( ex );
            result = null;
        }
        return result;
    }

    public String[] get_filter_names( )
    {
        EventProcessor eventProcessor = m_userInterfaces.appManager().eventProcessor();
        String []result = eventProcessor.getKeys();
        // A null key list from the event processor becomes an empty array.
        if ( result == null ) {
            result = new String[0];
        }
        return result;
    }

    public String create_filter_name( )
    {
        String result = null;
        try {
            // Locks the shared generator.
            synchronized ( m_randomIdGenerator ) {
                int base = 10000000;
                int key = 10000000;
                // nextInt(9) gives 0 to 8, so key becomes 10000000 to 90000000 in steps of
                // 10000000. Adding nextInt(10000000) gives 10000000 to 99999999, always eight
                // digits. With draws 2 and 1234567 the name is "unnamed_31234567". Nothing here
                // checks the name against existing filters.
                key *= (1 + m_randomIdGenerator.nextInt( 9 ) );
                key += m_randomIdGenerator.nextInt( 10000000 );
                result = "unnamed_" + key;
            }
        }
        catch ( Exception ex ) {
            ManagementUtil.traceException( ex );
            result = null;
        }
        return result;
    }

    public short get_default_event_severity( String filterName )
    {
        // 3 is returned when no pipeline is available or an error occurs. The key "*" is the one
        // both this method and the setter use for the default severity.
        short result = 3;
        try {
            // Reading goes through findOrCreatePipeline, so asking about an unknown filter name
            // creates that filter.
            EventPipeline eventPipeline = findOrCreatePipeline( filterName );
            if ( eventPipeline != null ) {
                result = eventPipeline.severityAssigner().getSeverity( "*" );
            }
        }
        catch ( Exception ex ) {
            ManagementUtil.traceException( ex );
            result = 3;
        }
        return result;
    }

    public void set_default_event_severity( String filterName, short severity )
    {
        try {
            // Severities outside 0 to 3 are dropped without any report.
            if ( severity >= 0 && severity <= 3 ) {
                EventPipeline eventPipeline = findOrCreatePipeline( filterName );
                if ( eventPipeline != null ) {
                    eventPipeline.severityAssigner().setSeverity( "*", severity );
                }
            }
        }
        catch ( Exception ex ) {
            ManagementUtil.traceException( ex );
        }
    }

    public short get_filter_threshold( String filterName )
    {
        // 2 is returned when no pipeline is available or an error occurs.
        short result = 2;
        try {
            EventPipeline eventPipeline = findOrCreatePipeline( filterName );
            if ( eventPipeline != null ) {
                result = eventPipeline.eventBarrier().getThreshold();
            }
        }
        catch ( Exception ex ) {
            ManagementUtil.traceException( ex );
            result = 2;
        }
        return result;
    }

    public void set_filter_threshold( String filterName, short threshold )
    {
        try {
            // Thresholds from 0 to 4 are accepted, one wider than the 0 to 3 range for severities.
            // Other values are dropped silently.
            if ( threshold >= 0 && threshold <= 4 ) {
                EventPipeline eventPipeline = findOrCreatePipeline( filterName );
                eventPipeline.eventBarrier().setThreshold( threshold );
            }
        }
        catch ( Exception ex ) {
            ManagementUtil.traceException( ex );
        }
    }

    public FilterDesc[] list_event_severity( String filterName )
    {
        FilterDesc[] result = null;
        try {
            EventPipeline eventPipeline = findOrCreatePipeline( filterName );
            if ( eventPipeline != null ) {
                SeverityAssigner severityAssigner = eventPipeline.severityAssigner();
                // One FilterDesc is built for each key the severity assigner reports, paired with
                // that key's current severity. The result is null when there is no pipeline or on
                // error.
                String[] keys = severityAssigner.getKeys();
                result = new FilterDesc[keys.length];
                for ( int i = 0; i < keys.length; i++ ) {
                    result[i] = new FilterDesc();
                    result[i].event_type = keys[i];
                    result[i].severity = severityAssigner.getSeverity( keys[i] );
                }
            }
        }
        catch ( Exception ex ) {
            ManagementUtil.traceException( ex );
            result = null;
        }
        return result;
    }

    public short get_event_severity( String filterName, String eventName )
    {
        short result = 3;
        try {
            EventPipeline eventPipeline = findOrCreatePipeline( filterName );
            if ( eventPipeline != null ) {
                // Looks up the severity under eventName, with the same fallback of 3 as the
                // default severity.
                result = eventPipeline.severityAssigner().getSeverity( eventName );
            }
        }
        catch ( Exception ex ) {
            ManagementUtil.traceException( ex );
            result = 3;
        }
        return result;
    }

    public void set_event_severity( String filterName, String eventName, short severity )
    {
        try {
            if ( severity >= 0 && severity <= 3 ) {
                EventPipeline eventPipeline = findOrCreatePipeline( filterName );
                if ( eventPipeline != null ) {
                    eventPipeline.severityAssigner().setSeverity( eventName, severity );
                }
            }
        }
        catch ( Exception ex ) {
            ManagementUtil.traceException( ex );
        }
    }

    public boolean remove_event_severity( String filterName, String eventName )
    {
        boolean result = false;
        try {
            EventPipeline eventPipeline = findOrCreatePipeline( filterName );
            if ( eventPipeline != null ) {
                // The result is whatever removeSeverity reports, or false when there is no
                // pipeline or on error.
                result = eventPipeline.severityAssigner().removeSeverity( eventName );
            }
        }
        catch ( Exception ex ) {
            ManagementUtil.traceException( ex );
            result = false;
        }
        return result;
    }

    public EventWrapper[] get_first_events( String filterName, short numberOfEvents )
    {
        EventWrapper[] result = null;
        try {
            EventPipeline eventPipeline = findOrCreatePipeline( filterName );
            if ( eventPipeline != null ) {
                // A missing pipeline gives null, while an exception gives an empty array, so
                // callers must handle both.
                result = eventPipeline.getFirst( numberOfEvents );
            }
        }
        catch ( Exception ex ) {
            ManagementUtil.traceException( ex );
            result = new EventWrapper[0];
        }
        return result;
    }

    public EventWrapper[] get_last_events( String filterName, short numberOfEvents )
    {
        EventWrapper[] result = null;
        try {
            EventPipeline eventPipeline = findOrCreatePipeline( filterName );
            if ( eventPipeline != null ) {
                result = eventPipeline.getLast( numberOfEvents );
            }
        }
        catch ( Exception ex ) {
            ManagementUtil.traceException( ex );
            result = new EventWrapper[0];
        }
        return result;
    }

    public EventWrapper[] get_events_since( String filterName, String sequenceBase, long sequenceNumber, short numberOfEvents )
    {
        EventWrapper[] result = null;
        try {
            EventPipeline eventPipeline = findOrCreatePipeline( filterName );
            if ( eventPipeline != null ) {
                // sequenceBase and sequenceNumber pass through unchanged; the pipeline decides
                // what they mean.
                result = eventPipeline.getSince( sequenceBase, sequenceNumber, numberOfEvents );
            }
        }
        catch ( Exception ex ) {
            ManagementUtil.traceException( ex );
            result = new EventWrapper[0];
        }
        return result;
    }

    public void register_listener( String filterName, EventListener eventListener )
    {
        try {
            // The listener is passed along so that a pipeline created by this call is created with
            // it.
            EventPipeline eventPipeline = findOrCreatePipeline( filterName, eventListener );
            // The comparison is by reference, so registering the same listener object again
            // persists and reports nothing.
            if ( eventPipeline != null && eventPipeline.eventListener() != eventListener ) {
                if ( eventPipeline.eventListener() != null ) {
                }
                eventPipeline.setEventListener( eventListener );
                AppManager appManager = m_userInterfaces.appManager();
                // The event processor's file is updated before the registration is reported, and
                // only when the listener actually changed.
                appManager.eventProcessor().updatePersistentFile();
                appManager.reportMessage( ManagementEvents.LISTENER_REGISTERED, new Object[] { filterName } );
            }
        }
        catch ( Exception ex ) {
            ManagementUtil.traceException( ex );
        }
    }

    public void unregister_listener( String filterName )
    {
        try {
            EventProcessor eventProcessor = m_userInterfaces.appManager().eventProcessor();
            // Uses get rather than findOrCreatePipeline, so unregistering an unknown filter does
            // not create it.
            EventPipeline eventPipeline = eventProcessor.get( filterName );
            if ( eventPipeline != null && eventPipeline.eventListener() != null ) {
                eventPipeline.setEventListener( null );
                eventProcessor.updatePersistentFile();
            }
            // Reported even when there was no pipeline or no listener to remove.
            m_userInterfaces.appManager().reportMessage( ManagementEvents.LISTENER_UNREGISTERED, new Object[] { filterName } );
        }
        catch ( Exception ex ) {
            ManagementUtil.traceException( ex );
        }
    }

    // Public operations
    //
    public UserInterfaces userInterfaces()
    {
        return m_userInterfaces;
    }

    // Private operations
    //
    private EventPipeline findOrCreatePipeline( String pipelineName )
    {
        // Lookups made for reading or setting values pass no listener.
        return findOrCreatePipeline( pipelineName, null );
    }

    /**
     * Synchronized on this instance, so two callers here cannot both miss in get and both call
     * putNew for the same name.
     */
    private synchronized EventPipeline findOrCreatePipeline( String pipelineName, EventListener eventListener )
    {
        EventPipeline result = null;
        try {
            EventProcessor eventProcessor = m_userInterfaces.appManager().eventProcessor();
            result = eventProcessor.get( pipelineName );
            if ( result == null ) {
                result = eventProcessor.putNew( pipelineName, eventListener );
            }
            else {
                // An existing pipeline is touched on every lookup, reads included.
                result.touch();
            }
        }
        catch ( Exception ex ) {
            ManagementUtil.traceException( ex );
            // Returns null on failure. Most callers check for null before using the pipeline.
            result = null;
        }
        return result;
    }

    private ObjectName getCascadingMBean( String objectName )
    {
        ObjectName result = null;
        try {
            // pos + 9 skips the nine characters of "cascaded=". Everything after the marker,
            // including any later keys, becomes the name key. The domain is the MBeanServer's
            // default domain, not the domain of the cascaded name.
            int pos = objectName.indexOf( "cascaded=" );
            String domain_name = m_mbeanServer.getDefaultDomain();
            // the text after "cascaded=" names the cascading service
            String cascadingObjectName = domain_name
            + ":type=CascadingService,name=" + objectName.substring( pos + 9 );
            // If the built name is malformed, null is returned, and callers then fail in
            // isRegistered or invoke inside their own try blocks.
            ObjectName cascadingObjName = new ObjectName( cascadingObjectName );
            result = cascadingObjName;
        }
        catch ( Exception ex ) {
            ManagementUtil.traceException( ex );
        }
        return result;
    }

    private String getXMLMBeanInfo( String objectName )
    {
        String result = null;
        try {
            // Throws into the catch, giving null, when the name is malformed or not registered.
            ObjectInstance obj =  m_mbeanServer.getObjectInstance( new ObjectName( objectName ) );
            // The document is built by DocumentGenerator from the server and the registered
            // instance, with fixed arguments for every MBean.
            result = DocumentGenerator.generateDocument( (short) 1, "Management Server Process", m_mbeanServer, obj );
        }
        catch ( Exception ex ) {
            ManagementUtil.traceException( ex );
            result = null;
        }
        return result;
    }

    private String getXMLCascadingMBeanInfo( String objectName )
    {
        String result = null;
        try {
            int pos = objectName.indexOf( "cascaded=" );
            ObjectName cascadingObjName = getCascadingMBean( objectName );
            objectName = objectName.substring( 0, pos - 1 );
            String[] signature = new String[1];
            // The cascading service's getMBeanInfo takes the remote name as a String and is
            // expected to return the XML as a String; the cast fails into the catch otherwise.
            signature[0] = String.class.getName();
            Object []params = new Object[1];
            params[0] = objectName;
            result = (String)m_mbeanServer.invoke( cascadingObjName, "getMBeanInfo", params, signature );
        }
        catch ( Exception ex ) {
            ManagementUtil.traceException( ex );
            result = null;
        }
        return result;
    }

    private boolean hasCascadingChildren( String objectName )
    {
        boolean result = false;
        try {
            int pos = objectName.indexOf( "cascaded=" );
            ObjectName cascadingObjName = getCascadingMBean( objectName );
            // Returns false unless the cascading service is registered locally.
            if ( m_mbeanServer.isRegistered( cascadingObjName ) ) {
                objectName = objectName.substring( 0, pos - 1 );
                String[] signature = new String[1];
                signature[0] = String.class.getName();
                Object []params = new Object[1];
                // The relation service's name is sent as a string. getMBean returns a handle to
                // the remote MBean of that name, through which the lookup runs.
                params[0] = m_relServObjName.toString();
                if ( m_mbeanServer.isRegistered( cascadingObjName ) ) {
                    MBean relMBean = (MBean)m_mbeanServer.invoke( cascadingObjName, "getMBean", params, signature );
                    String adaptorId = (String)m_mbeanServer.invoke( cascadingObjName, "getAdaptorId", new Object[0], new String[0] );
                    // The three arguments match the local findAssociatedMBeans call in
                    // hasChildren: this MBean's name as an object_name XML value, a nil second
                    // argument, and "parent".
                    NameAttrValue[] in_params = new NameAttrValue[3];
                    in_params[0] = new NameAttrValue();
                    in_params[0].name = "param1";
                    in_params[0].value = new AttributeType();
                    in_params[0].value.a_XMLvalue( "<attribtype>object_name</attribtype><value>" + objectName + "</value>" );
                    in_params[1] = new NameAttrValue();
                    in_params[1].name = "param2";
                    in_params[1].value = new AttributeType();
                    in_params[1].value.a_nil( (short) 0 );
                    in_params[2] = new NameAttrValue();
                    in_params[2].name = "param3";
                    in_params[2].value = new AttributeType();
                    in_params[2].value.a_string( "parent" );
                    NAVListHolder out_params = new NAVListHolder();
                    AttributeType return_value = relMBean.invoke_method ( "findAssociatedMBeans", in_params, out_params );
                    if ( return_value.is_a_map() ) {
                        // Only the keys of a map reply are used. A reply of any other type leaves
                        // the result false.
                        AttributeIterator iterator = return_value.a_map().get_keys().the_iterator;
                        final int batchSize = 10;
                        AttributeType []currBatchATs = null;
                        try {
                            // Only the first batch of at most 10 keys is fetched. Any non-empty
                            // batch means at least one child.
                            if ( (currBatchATs = iterator.get_next_n( batchSize )).length != 0 ) {
                                result = true;
                            }
                        }
                        catch ( Exception ex ) {
                            ManagementUtil.traceException( ex );
                        }
                        finally {
                            // The iterator is destroyed on every path out of the inner try,
                            // whether the fetch succeeded or failed.
                            destroyAttribIterator( iterator );
                        }
                    }
                }
            }
        }
        catch ( Exception ex ) {
            ManagementUtil.traceException( ex );
        }
        return result;
    }

    private boolean hasChildren( String objectName )
    {
        boolean result = false;

        try {
                // Local lookup: the relation service's findAssociatedMBeans is called with the
                // MBean's ObjectName, a null second argument and "parent". The reply is cast to
                // HashMap, and its keys are the associated MBeans.
                String[] signature = new String[3];
                signature[0] = ObjectName.class.getName();
                signature[1] = String.class.getName();
                signature[2] = String.class.getName();
                Object []params = new Object[3];
                params[0] = new ObjectName( objectName );
                params[1] = null;
                params[2] = "parent";
                HashMap refRelMap = (HashMap)m_mbeanServer.invoke( m_relServObjName, "findAssociatedMBeans", params, signature );
                Vector objectVector = new Vector();
                    Iterator keyIter = refRelMap.keySet().iterator();
                    while( keyIter.hasNext() ) {
                        Object currObj = keyIter.next();
                        String objName = currObj.toString();
                        // isCascadingMBean checks the registered class name, unlike
                        // isCascadedMBean, which looks for the marker in a name. A plain
                        // associated MBean counts as a child immediately.
                        if ( !isCascadingMBean( objName ) ) {
                        result = true;
                        break;
                        }
                    else {
                           // An associated cascading service is asked for getManageableObjects
                           // with this MBean's name. Only a non-empty reply counts as having
                           // children.
                           params= new Object[1];
                           params[0] = objectName.toString();
                           signature = new String[1];
                           signature[0] = String.class.getName();
                           ObjectName cascadingObjName = new ObjectName(objName);
                        String []objects = (String[])m_mbeanServer.invoke( cascadingObjName, "getManageableObjects", params, signature );
                        if ( objects.length > 0 ) {
                            result = true;
                            break;
                        }
                        }
                    }
        }
        catch ( Exception ex ) {
            ManagementUtil.traceException( ex );
            // A relation service failure or a failed cast gives false, so false also covers lookup
            // errors.
            result = false;
        }
        return result;
    }

    private String[] getChildren( String objectName )
    {
        String[] result = new String[0];
        try {
            // The relation lookup is left to the helper. Each child ObjectName is returned in its
            // toString form, and any failure leaves the empty array.
            ObjectName[] childObjNames = m_relServHelper.getChildren(new ObjectName(objectName));
            result = new String[childObjNames.length];
            for ( int i = 0; i < result.length; i++ ) {
                result[i] = childObjNames[i].toString();
            }
        }
        catch ( Exception ex ) {
            ManagementUtil.traceException( ex );
        }
        return result;
    }

    private String[] getCascadingChildren( String objectName )
    {
        String [] result = new String[0];
        try {
            int pos = objectName.indexOf( "cascaded=" );
            ObjectName cascadingObjName = getCascadingMBean( objectName );
            // Returns the empty array unless the cascading service is registered locally.
            if ( m_mbeanServer.isRegistered( cascadingObjName ) ) {
                objectName = objectName.substring( 0, pos - 1 );
                String[] signature = new String[1];
                signature[0] = String.class.getName();
                Object []params = new Object[1];
                params[0] = m_relServObjName.toString();
                // The relation service name is sent the same way as in hasCascadingChildren.
                MBean relMBean = (MBean)m_mbeanServer.invoke( cascadingObjName, "getMBean", params, signature );
                // The adaptor id is appended to every child name below.
                String adaptorId = (String)m_mbeanServer.invoke( cascadingObjName, "getAdaptorId", new Object[0], new String[0] );
                NameAttrValue[] in_params = new NameAttrValue[3];
                in_params[0] = new NameAttrValue();
                in_params[0].name = "param1";
                in_params[0].value = new AttributeType();
                in_params[0].value.a_XMLvalue( "<attribtype>object_name</attribtype><value>" + objectName + "</value>" );
                in_params[1] = new NameAttrValue();
                in_params[1].name = "param2";
                in_params[1].value = new AttributeType();
                in_params[1].value.a_nil( (short) 0 );
                in_params[2] = new NameAttrValue();
                in_params[2].name = "param3";
                in_params[2].value = new AttributeType();
                in_params[2].value.a_string( "parent" );
                NAVListHolder out_params = new NAVListHolder();
                AttributeType return_value = relMBean.invoke_method ( "findAssociatedMBeans", in_params, out_params );
                Vector objects = new Vector();
                if ( return_value.is_a_map() ) {
                    AttributeIterator iterator = return_value.a_map().get_keys().the_iterator;
                    final int batchSize = 10;
                    AttributeType []currBatchATs = null;
                    try {
                        // Fetches batches of 10 until an empty batch. Each key is formatted by
                        // getAttributeValue, which returns the raw name for object_name XML
                        // values.
                        while ( (currBatchATs = iterator.get_next_n( batchSize )).length != 0 ) {
                            for ( int i = 0; i < currBatchATs.length; i++ ) {
                                String objName = getAttributeValue( currBatchATs[i] );
                                objects.addElement( objName );
                            }
                        }
                    }
                    catch ( Exception ex ) {
                        destroyAttribIterator( iterator );
                        ManagementUtil.traceException( ex );
                    }
                    // The iterator is destroyed before the result is built. If destroying it
                    // throws, the ConversionException goes to the outer catch and the empty array
                    // is returned.
                    destroyAttribIterator( iterator );
                    result = new String[objects.size()];
                    for ( int i = 0; i < objects.size(); i++ ) {
                        Object currObj = objects.elementAt( i );
                        // Each child becomes a cascaded name that routes back through this class.
                        // For example, "D2:type=X,name=Y" with adaptor id "A" becomes
                        // "D2:type=X,name=Y,cascaded=A". For getCascadingMBean to find the same
                        // service, the id must equal that service's name key.
                        result[i] = currObj.toString() + ",cascaded=" + adaptorId;
                    }
                }
                else {
                    // A reply that is not a map ends in the catch below, so the caller gets an
                    // empty array.
                    throw new ConversionException();
                }
            }
        }
        catch ( Exception ex ) {
            ManagementUtil.traceException( ex );
        }
        return result;
    }

    /**
     * Turns an IDL AttributeType into display text, recursing into maps, sets and lists. The
     * result stays an empty string when no branch assigns it, for example for an XML value of
     * another type.
     */
    private String getAttributeValue( AttributeType attr )
    {
        String result = new String();
        if ( attr.is_a_short() ) {
            result = "" + attr.a_short();
        }
        else
        if ( attr.is_a_long() ) {
            result = "" + attr.a_long();
        }
        else
        if ( attr.is_a_longlong() ) {
            result = "" + attr.a_longlong();
        }
        else
        if ( attr.is_a_float() ) {
            result = "" + attr.a_float();
        }
        else
        if ( attr.is_a_double() ) {
            result = "" + attr.a_double();
        }
        else
        if ( attr.is_a_octet() ) {
            result = "" + attr.a_octet();
        }
        else
        if ( attr.is_a_boolean() ) {
            result = "" + attr.a_boolean();
        }
        else
        if ( attr.is_a_char() ) {
            result = "" + attr.a_char();
        }
        else
        if ( attr.is_a_string() ) {
            // String values are trimmed of surrounding whitespace.
            result = attr.a_string().trim();
        }
        else
        if ( attr.is_a_void() ) {
            result = "void";
        }
        else
        if ( attr.is_a_nil() ) {
            result = "nil";
        }
        else
        if ( attr.is_a_enumerated() ) {
            try {
                Enumerated enumerated = attr.a_enumerated();
                // Example: current state "on" with states ["on", "off", "auto"] gives "on (off,
                // auto)". With a single state, only the current value is returned.
                String current_value = enumerated.current_state();
                String[] all_values = enumerated.list_states();
                result = current_value;
                if ( all_values.length > 1 ) {
                    result += " (";
                    boolean comma = false;
                    for ( int i = 0; i < all_values.length; i++ ) {
                        // The current state is matched by equals and left out of the bracketed
                        // list. comma makes the separator go only between the names that are
                        // shown.
                        if ( !current_value.equals( all_values[i] ) ) {
                            if ( comma ) {
                                result += ", ";
                            }
                            result += all_values[i];
                            comma = true;
                        }
                    }
                    result += ")";
                }
                enumerated.release();
            }
            catch ( Exception ex ) {
                // there was an exception here, there is nothing that we can do
            }
        }
        else
        if ( attr.is_a_XMLvalue() ) {
            // The fragment, such as the "<attribtype>...</attribtype><value>...</value>" pair
            // built in hasCascadingChildren, is wrapped in one element so the parser sees a single
            // root.
            AttrXMLParser attr_parser = new AttrXMLParser( "<dummy>" + attr.a_XMLvalue() + "</dummy>" );
            if ( attr_parser.getAttribType().equals( "date" ) ) {
                try {
                    // A date value is read as milliseconds in a long and shown through
                    // Date.toString. A value that does not parse leaves the empty string.
                    result = new Date( Long.parseLong( attr_parser.getValue() ) ).toString();
                }
                catch ( Exception ex ) {
                    // there was an exception here, there is nothing that we can do
                }
            }
            else
            if ( attr_parser.getAttribType().equals( "object_name" ) ) {
                // object_name values give the bare name, which getCascadingChildren uses as a
                // child's object name.
                result = attr_parser.getValue();
            }
        }
        else
        if ( attr.is_a_map() ) {
            try {
                Map map = attr.a_map();
                AttributeCollectionI collection = map.get_keys();
                AttributeIterator iter =  collection.the_iterator;
                // Up to 100000 keys are fetched in one call. Each key and its element are
                // formatted recursively, for example "{(a, 1), (b, 2)}".
                AttributeType[] key_array = iter.get_next_n( 100000 );
                result = new String( "{" );
                for ( int i = 0; i < key_array.length; i++ ) {
                    if ( i > 0 ) {
                        result += ", ";
                    }
                    result += "(" + getAttributeValue( key_array[i] ) + ", " + getAttributeValue( map.get_element( key_array[i] ) ) + ")";
                 }
                result += "}";
                // The iterator and the map are released once formatting is done. If an exception
                // occurs, the text built so far is returned.
                iter.destroy();
                map.release();
            }
            catch ( Exception ex ) {
                // there was an exception here, there is nothing that we can do
            }
        }
        else
        if ( attr.is_a_set() ) {
            try {
                Set set = attr.a_set();
                AttributeCollectionI collection = set.get_members();
                AttributeIterator iter = collection.the_iterator;
                // Up to 1000000 members are fetched in one call and formatted recursively, for
                // example "{x, y}".
                AttributeType[] attribute_array = iter.get_next_n( 1000000 );
                result = "{";
                for ( int i = 0; i < attribute_array.length; i++ ) {
                    if ( i > 0 ) {
                        result += ", ";
                    }
                    result += getAttributeValue( attribute_array[i] );
                }
                result += "}";
                iter.destroy();
                set.release();
            }
            catch ( Exception ex ) {
                // there was an exception here, there is nothing that we can do
            }
        }
        else
        if ( attr.is_a_list() ) {
            try {
                List list = attr.a_list();
                AttributeCollectionI collection = list.list_elements();
                AttributeIterator iter = collection.the_iterator;
                // Handled the same way as a set, with up to 1000000 elements in list order.
                AttributeType[] attribute_array = iter.get_next_n( 1000000 );
                result = new String( "{" );
                for ( int i = 0; i < attribute_array.length; i++ ) {
                    if ( i > 0 ) {
                        result += ", ";
                    }
                    result += getAttributeValue( attribute_array[i] );
                }
                result += "}";
                iter.destroy();
                list.release();
            }
            catch ( Exception ex ) {
                // there was an exception here, there is nothing that we can do
            }
        }
        else
        if ( attr.is_a_ref() ) {
            try {
                Ref ref = attr.a_ref();
                MBean mbean = ref.the_mbean();
                // A reference is shown as the referenced MBean's domain and identity joined by a
                // colon.
                result = mbean.domain() + ":" + mbean.identity();
                ref.release();
            }
            catch ( Exception ex ) {
                // there was an exception here, there is nothing that we can do
            }
        }
        else {
            // The fixed text for any union branch not tested above.
            result = "Unknown Attribute Type";
        }
        return result;
    }

    /**
     * A null iterator is a no-op. Any failure from destroy is rethrown as ConversionException, so
     * it reaches the caller's catch.
     */
    private static void destroyAttribIterator( AttributeIterator iterator )
            throws ConversionException
    {
        if (iterator == null)
            return;
        try {
            iterator.destroy();
        }
        catch (Exception e) {
            throw new ConversionException();
        }
    }

    /**
     * true only when the registered instance's class name is exactly the CascaderService class. A
     * malformed or unregistered name leaves className empty and gives false.
     */
    private boolean isCascadingMBean( String obj_name )
    {
        boolean result = false;
        String className = "";
        try {
            ObjectInstance obj =  m_mbeanServer.getObjectInstance( new ObjectName( obj_name ) );
            className = obj.getClassName();
        }
        catch ( Exception e ) {
        }
        if ( className.equals( "com.gallerel.management.service.cascading.CascaderService" ) ) {
            result = true;
        }
        return result;
    }

    /**
     * Looks only for the marker text anywhere in the string, with no parsing of the name. A null
     * name throws NullPointerException to the caller.
     */
    private boolean isCascadedMBean( String obj_name )
    {
        boolean result = false;
        int pos = obj_name.indexOf( "cascaded=" );
        if ( pos != -1 ) {
            result = true;
        }
        return result;
    }
}
