/*
 * Serves one registered JMX MBean as a CORBA MBean object, turning each remote call into calls on
 * the adaptor server's MBeanServer for the held ObjectInstance. Most operations check the
 * destroyed flag first and then install the class loader captured at construction, so that
 * attribute values convert using the MBean's own classes. Attribute reads go through Conversion
 * into IDL AttributeType values, while writes and operation calls go to an MBeanOperationResolver
 * built from this MBean's domain and identity. After destroy() unregisters the MBean, later
 * checked calls raise OBJECT_NOT_EXIST, and several interface operations always raise
 * NO_IMPLEMENT.
 */
package com.gallerel.management.jmx_iiop.AdaptorServer;

import com.gallerel.management.JMXRemote.AttributeType;
import com.gallerel.management.JMXRemote.NAVListHolder;
import com.gallerel.management.JMXRemote.NameAttrValue;
import com.gallerel.management.JMXRemote.NotificationBroadcaster;
import com.gallerel.management.JMXRemote.NotificationFilter;
import com.gallerel.management.JMXRemote.NotificationListener;
import com.gallerel.management.jmx_iiop.LoggingEventIds;
import com.gallerel.management.jmx_iiop.MBeanDescription.DocumentGenerator;
import com.gallerel.management.jmx_iiop.Notification.NotificationFactory;
import com.gallerel.management.jmx_iiop.Util.Conversion;
import com.gallerel.management.jmx_iiop.Util.Logging;
import com.gallerel.management.jmx_iiop.Util.ORBWrapper;
import com.gallerel.management.jmx_iiop.Util.ORBWrapperFactory;

import javax.management.MBeanAttributeInfo;
import javax.management.MBeanInfo;
import javax.management.ObjectInstance;
import javax.management.ObjectName;

import org.omg.CORBA.CompletionStatus;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public class MBeanImpl extends com.gallerel.management.JMXRemote.MBeanPOA
{
    Servant m_broadcaster_servant = null;
    NotificationBroadcaster m_broadcaster_obj_ref = null;
    Servant m_listener_servant = null;
    NotificationListener m_listener_obj_ref = null;
    Servant m_filter_servant = null;
    NotificationFilter m_filter_obj_ref = null;

    private ObjectInstance m_mbean_instance = null;
    private IIOPAdaptorServer m_iiop_adaptor_server = null;
    private boolean m_isDestroyed = false;
    private ORBWrapper m_orb_wrapper;
    private NotificationFactory m_notification_factory;

    private ClassLoader m_classLoader = null;

    /**
     * Captures the creating thread's context class loader and registers it with MBeanFactoryImpl
     * under the MBean's class name, so later calls on other ORB threads can run under the same
     * loader.
     */
    public MBeanImpl(IIOPAdaptorServer iiop_adaptor_server, ObjectInstance mbean_instance)
    {
        m_iiop_adaptor_server = iiop_adaptor_server;
        m_mbean_instance = mbean_instance;

        m_classLoader = Thread.currentThread().getContextClassLoader();
        MBeanFactoryImpl.registerClassLoader(m_mbean_instance.getClassName(),  m_classLoader);
        m_orb_wrapper = (new ORBWrapperFactory()).createORBWrapper();

        m_notification_factory = iiop_adaptor_server.getNotificationFactory();
    }

    /**
     * Sets both the thread context loader and the static Conversion.m_currentClassLoader; the
     * static field is shared by every instance, so each call must set it again before it converts
     * any value.
     */
    private void setClassLoader()
    {
        Thread.currentThread().setContextClassLoader(m_classLoader);
        Conversion.m_currentClassLoader = m_classLoader;
    }

    /**
     * Raises OBJECT_NOT_EXIST with COMPLETED_NO once destroy() has succeeded, telling the caller
     * that nothing ran on the servant.
     */
    public void checkIsDestroyed() throws org.omg.CORBA.SystemException
    {
        if (m_isDestroyed)
    	    throw new org.omg.CORBA.OBJECT_NOT_EXIST(com.gallerel.corba.poa.POAExceptionMessages.TARGET_SERVANT_NOT_FOUND_MSG,1230243073,CompletionStatus.COMPLETED_NO);
    }

    public synchronized String class_name() throws org.omg.CORBA.SystemException                         
    {  
    	checkIsDestroyed();            
        setClassLoader();
        return m_mbean_instance.getClassName();
    }                                                                 

    /**
     * Takes the text before the first colon of the ObjectName's string form; for example
     * "Sales:type=Counter" gives "Sales". A name with no colon falls back to "DefaultDomain".
     */
    public synchronized String domain() throws org.omg.CORBA.SystemException
    {   
    	checkIsDestroyed();
        setClassLoader();
        String name = null;
        name = m_mbean_instance.getObjectName().toString();
        int colon_idx = name.indexOf(':');
        if(colon_idx != -1)
            name = name.substring(0, colon_idx);
        else
            name = "DefaultDomain";

        return name;
    }

    /**
     * Takes the key properties after the first colon; for example "Sales:type=Counter" gives
     * "type=Counter". If there is no colon, the whole string is returned.
     */
    public synchronized String identity() throws org.omg.CORBA.SystemException                           
    {
    	checkIsDestroyed();         
        setClassLoader();
        String name = null;
        name = m_mbean_instance.getObjectName().toString();
        int colon_idx = name.indexOf(':');
        if(colon_idx != -1)
            name = name.substring(colon_idx+1);

        return name;
    }

    /**
     * Removes the MBean from the root MBean first, then unregisters it from the MBeanServer; a
     * failure in either step is logged and reported as a destruction management exception.
     */
    public synchronized void destroy() throws com.gallerel.management.JMXRemote.ManagementException, org.omg.CORBA.SystemException
    { 
         checkIsDestroyed();
         setClassLoader();
         try
         {
             ObjectName obj_name = m_mbean_instance.getObjectName();

             try
             {
                 m_iiop_adaptor_server.removeFromRootMBean(obj_name);
             }
             catch (com.gallerel.management.jmx_iiop.Public.ActivationNotFoundException nfex)
             {
                 // dont care - just in case its not in the Root MBean
             }
             
             m_iiop_adaptor_server.getMBeanServer().unregisterMBean(obj_name);
         }
         catch (Exception ex)
         {
             Logging.debugInfo("Exception raised destroying MBean", ex);
             m_iiop_adaptor_server.throw_management_exception("com.gallerel.managementex.destruction", ex);
         }

         // The flag is set only after the unregister steps, so a failed destroy does not block
         // later calls on this servant.
         m_isDestroyed = true;
    }

    /**
     * Equality means both references resolve to the same servant object in the management POA; it
     * does not compare ObjectNames.
     */
    public synchronized boolean _equals(com.gallerel.management.JMXRemote.MBean mbean) throws com.gallerel.management.JMXRemote.ManagementException, org.omg.CORBA.SystemException  
    { 
        checkIsDestroyed();                           
        POA poa = m_iiop_adaptor_server.mgmt_POA();
        MBeanImpl servant_impl = null;
        try
        {
            // A reference from another POA, or one whose servant is not an MBeanImpl, throws here
            // and is reported as a failed API call.
            servant_impl = (MBeanImpl) poa.reference_to_servant(mbean);
        } 
        catch (Exception ex)
        {
            Logging.error(LoggingEventIds.GENERIC_FN_RAISED, new Object[] { "_equals()", ex });
            m_iiop_adaptor_server.throw_management_exception("com.gallerel.managementex.apicallfailed", ex);
        }
        return this == servant_impl;
    }

    public synchronized NotificationBroadcaster broadcaster() throws org.omg.CORBA.SystemException
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();                          
    }

    public synchronized NotificationListener listener() throws org.omg.CORBA.SystemException    
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();                                   
    }

    public synchronized NotificationFilter filter() throws org.omg.CORBA.SystemException  
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();                          
    }

    public synchronized String get_XML_description() throws com.gallerel.management.JMXRemote.ManagementException, org.omg.CORBA.SystemException       
    {
    	checkIsDestroyed();
        setClassLoader();
        String retval = null;
        try
        {
            // The XML description of the MBean is built from the adaptor id, the MBeanServer and
            // this MBean's ObjectInstance.
            retval = DocumentGenerator.generateDocument((short) 1, m_iiop_adaptor_server.getAdaptorId(),
                                           m_iiop_adaptor_server.getMBeanServer(), m_mbean_instance);
        } 
        catch (Exception ex)
        {
            Logging.error(LoggingEventIds.GENERIC_FN_RAISED, new Object[] {"get_XML_description()", ex});
            m_iiop_adaptor_server.throw_management_exception("com.gallerel.managementex.apicallfailed", ex);
        }
        return retval;
    }
                                                                  
    public synchronized String[] attribute_list() throws org.omg.CORBA.SystemException
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();                          
    }

    /**
     * Failures are never raised to the client here: an unreadable attribute value becomes an
     * "ERROR" string entry, and failure to fetch the MBeanInfo gives an empty array.
     */
    public synchronized NameAttrValue[] managed_attributes() throws org.omg.CORBA.SystemException  
    {
    	checkIsDestroyed();
        setClassLoader();

        ObjectName obj_name = m_mbean_instance.getObjectName();
        NameAttrValue retval[] = null;
        try
        {
            MBeanInfo info = m_iiop_adaptor_server.getMBeanServer().getMBeanInfo(obj_name);

            MBeanAttributeInfo[] attrs = info.getAttributes();
            int num_attrs = 0;
    
            // A first pass counts the readable attributes so the result array can be sized
            // exactly; for example, 3 attributes of which 2 are readable give an array of length
            // 2.
            for (int i=0; i<attrs.length; i++)
                if (attrs[i].isReadable())
                    num_attrs++;

            retval = new NameAttrValue[num_attrs];

            int ret_idx=0;
            for (int i=0; i<attrs.length; i++)
            {
                String attrib_name = attrs[i].getName();
                Object value = null;
                AttributeType attrib_value = null;

                // Write-only attributes are skipped here as well, so ret_idx never goes past the
                // count from the first pass.
                if (attrs[i].isReadable())
                {
                    try
                    {
                        value = m_iiop_adaptor_server.getMBeanServer().getAttribute(obj_name, attrib_name);
                        attrib_value = Conversion.convertJavaValueToIDLAttributeType(value, m_iiop_adaptor_server.conversion_handler());
                    }
                    catch (Exception ex)
                    {
                        Logging.error(LoggingEventIds.GENERIC_FN_RAISED, new Object[] {"managed_attributes()", ex});
                        // A placeholder value keeps one entry per readable attribute even when
                        // reading or converting that attribute fails.
                        attrib_value = new AttributeType();
                        attrib_value.a_string("ERROR");
                    }

                    retval[ret_idx++] = new NameAttrValue(attrib_name, attrib_value);
                }
            }
        }
        catch (Exception ex)
        {
            Logging.error(LoggingEventIds.GENERIC_FN_RAISED, new Object[] {"managed_attributes()", ex});
            // either the MBean does not exist, or its attribute info was not available
            retval = new NameAttrValue[0]; 
        }
        return retval;
    }

    /**
     * Unlike managed_attributes(), failures are raised as management exceptions, and the JMX
     * wrapper exceptions are unwrapped first.
     */
    public synchronized AttributeType get_managed_attribute(String name) throws com.gallerel.management.JMXRemote.ManagementException, org.omg.CORBA.SystemException 
    {
    	checkIsDestroyed();
        setClassLoader();

        ObjectName obj_name = m_mbean_instance.getObjectName();

        Object value = null;
        try
        {
            value = m_iiop_adaptor_server.getMBeanServer().getAttribute(obj_name, name);
        }
        catch (javax.management.MBeanException mbeanex)
        {
            // The exception id is the class name of the wrapped cause; for example, an
            // MBeanException wrapping an IllegalStateException is reported as
            // "java.lang.IllegalStateException".
            m_iiop_adaptor_server.throw_management_exception(mbeanex.getTargetException().getClass().getName(), mbeanex.getTargetException());
        }
        catch (javax.management.ReflectionException reflectex)
        {
            m_iiop_adaptor_server.throw_management_exception(reflectex.getTargetException().getClass().getName(), reflectex.getTargetException());
        }
        catch (javax.management.RuntimeOperationsException rtPRex)
        {
            // getTargetException() returns a RuntimeException here, so the cast to Exception
            // always succeeds.
            m_iiop_adaptor_server.throw_management_exception(rtPRex.getTargetException().getClass().getName(), (Exception)rtPRex.getTargetException());
        }
        catch (Exception ex)
        {
            Logging.debugInfo("getAttribute() - exception raised getting attrib", ex);
            // Any other JMX failure, such as an unknown attribute or MBean, is reported with the
            // generic unknown-JMX id.
            m_iiop_adaptor_server.throw_management_exception("com.gallerel.managementex.unknownjmx", ex);
        }
        
        AttributeType retval = null;
        try
        {
            retval = Conversion.convertJavaValueToIDLAttributeType(value, m_iiop_adaptor_server.conversion_handler());
        }
        catch (Exception ex)
        {
            Logging.debugInfo("get_managed_attribute() - caught exception converting value", ex);
            m_iiop_adaptor_server.throw_management_exception("com.gallerel.managementex.apicallfailed", ex);
        }
        return retval;
    }

    public synchronized void set_managed_attribute(String name, AttributeType value) throws com.gallerel.management.JMXRemote.ManagementException, org.omg.CORBA.SystemException 
    {
    	checkIsDestroyed();
        setClassLoader();

        // Wraps the single name and value pair in the list form the resolver expects, so
        // set_attribute(name) can find the value by name.
        NameAttrValue nav[] = {new NameAttrValue(name, value)};
        // domain() and identity() are also synchronized, which is allowed because the thread
        // already holds this servant's monitor.
        MBeanOperationResolver resolver = new MBeanOperationResolver(m_iiop_adaptor_server, domain(), identity(), nav);
        try
        {
            resolver.set_attribute(name);
        }
        catch (com.gallerel.management.JMXRemote.ManagementException mgemt_exc)
        {
            throw mgemt_exc;
        }
        catch (Exception ex)
        {
            m_iiop_adaptor_server.throw_management_exception("com.gallerel.managementex.apicallfailed", ex);
        }
    }

    public synchronized NameAttrValue[] get_attribute_properties(String name) throws com.gallerel.management.JMXRemote.ManagementException, org.omg.CORBA.SystemException
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();                          
    }

    public synchronized AttributeType invoke_method(String name, NameAttrValue[] nav_list, NAVListHolder nav_list_holder) throws com.gallerel.management.JMXRemote.ManagementException, org.omg.CORBA.SystemException
    {
    	checkIsDestroyed();
        setClassLoader();

        AttributeType retval = null;

        // The resolver gets the input arguments, and results for out parameters are returned
        // through nav_list_holder.
        MBeanOperationResolver resolver = new MBeanOperationResolver(m_iiop_adaptor_server, domain(), identity(), nav_list);
        try
        {
            retval = resolver.invoke(name, nav_list_holder);
        }
        catch (com.gallerel.management.JMXRemote.ManagementException mgemt_exc)
        {
            throw mgemt_exc;
        }
        catch (Exception ex)
        {
            m_iiop_adaptor_server.throw_management_exception("com.gallerel.managementex.apicallfailed", ex);
        }
        return retval;
    }

    public synchronized org.omg.CORBA.Object get_named_interface(String name) throws com.gallerel.management.JMXRemote.ManagementException, org.omg.CORBA.SystemException        
    {
    	checkIsDestroyed();
        // Named CORBA interfaces are never returned, so always raise an exception.
        m_iiop_adaptor_server.throw_management_exception("com.gallerel.managementex.elementnonexistent", null);
        return null;
    }

    public synchronized IIOPAdaptorServer iiop_adaptor_server()
    {
        return m_iiop_adaptor_server;
    }
}
