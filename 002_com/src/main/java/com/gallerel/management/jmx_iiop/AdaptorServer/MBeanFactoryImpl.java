package com.gallerel.management.jmx_iiop.AdaptorServer;

import com.gallerel.management.JMXRemote.AttributeType;
import com.gallerel.management.JMXRemote.EnumeratedFactory;
import com.gallerel.management.JMXRemote.ListFactory;
import com.gallerel.management.JMXRemote.MBean;
import com.gallerel.management.JMXRemote.MBeanFactoryPOA;
import com.gallerel.management.JMXRemote.ManagementException;
import com.gallerel.management.JMXRemote.MapFactory;
import com.gallerel.management.JMXRemote.NAVListHolder;
import com.gallerel.management.JMXRemote.NameAttrValue;
import com.gallerel.management.JMXRemote.NotificationBroadcaster;
import com.gallerel.management.JMXRemote.NotificationFilter;
import com.gallerel.management.JMXRemote.NotificationListener;
import com.gallerel.management.JMXRemote.RefFactory;
import com.gallerel.management.JMXRemote.SetFactory;
import com.gallerel.management.jmx_iiop.AttributeType.EnumeratedFactoryImpl;
import com.gallerel.management.jmx_iiop.AttributeType.ListFactoryImpl;
import com.gallerel.management.jmx_iiop.AttributeType.MapFactoryImpl;
import com.gallerel.management.jmx_iiop.AttributeType.RefFactoryImpl;
import com.gallerel.management.jmx_iiop.AttributeType.SetFactoryImpl;
import com.gallerel.management.jmx_iiop.LoggingEventIds;
import com.gallerel.management.jmx_iiop.Util.Logging;

import java.util.Hashtable;
import java.util.Iterator;

import javax.management.MBeanServer;

import org.omg.PortableServer.POA;

/**
 * Servant for the remotable 'MBeanFactory' interface.  MBean operations
 * are delegated to an MBeanImpl.
 */
public class MBeanFactoryImpl
    extends MBeanFactoryPOA
    implements MBeanFactoryImplMBean
{
  // This reference is passed to us on our constructor.
  private MBeanServer m_mbean_server;
  /**
   * Set once in the constructor and nulled by cleanup(). The factory methods pass
   * m_iiop_adaptor_server to every factory they create.
   */
  private IIOPAdaptorServer m_iiop_adaptor_server;
  private POA               m_mgmt_POA;
  /**
   * Null until AgentImpl.mbean_factory() calls set_delegate(), and null again after cleanup().
   * Every delegated MBean operation below dereferences it without a check.
   */
  private MBeanImpl         m_delegate_mbean;
  
  /**
   * Each factory is kept as a servant/reference pair. A non-null servant means activate() has run
   * and set the reference. cleanup() tests the servant but deactivates by the reference's object
   * id.
   */
  private RefFactory        m_ref_factory_obj_ref;
  private RefFactoryImpl    m_ref_factory_impl;
  private SetFactory        m_set_factory_obj_ref;
  private SetFactoryImpl    m_set_factory_impl;
  private ListFactory       m_list_factory_obj_ref;
  private ListFactoryImpl   m_list_factory_impl;
  private MapFactory        m_map_factory_obj_ref;
  private MapFactoryImpl    m_map_factory_impl;
  private EnumeratedFactory m_enum_factory_obj_ref;
  private EnumeratedFactoryImpl m_enum_factory_impl;
  // Package name to class loader map:
  private static Hashtable m_classToClassLoaderMap = 
               new Hashtable();
    
  /**
   * The factories created later are deactivated in this POA by cleanup().
   */
  public MBeanFactoryImpl( MBeanServer server,
                           IIOPAdaptorServer adaptor,
                           POA  mgmtPoa )
  { 
    m_mbean_server        = server;
    m_iiop_adaptor_server = adaptor;
    m_mgmt_POA            = mgmtPoa;
  }
  
  /**
   * All five deactivations share one try block. If one throws, the remaining pairs stay activated
   * and set, and only the log entry records it. The server, adaptor, POA and delegate references
   * are dropped either way.
   */
  public void cleanup()
  {
    //
    // Deactivate all of the delegate objects created.
    //
    try {
     if(m_ref_factory_impl != null)
     {
       // reference_to_id recovers the object id that activate() assigned, which this class does
       // not store.
       byte[] oid = m_mgmt_POA.reference_to_id(m_ref_factory_obj_ref);
       m_mgmt_POA.deactivate_object(oid);

       m_ref_factory_obj_ref = null;
       m_ref_factory_impl = null;
     }

     if(m_set_factory_impl != null)
     {
       byte[] oid = m_mgmt_POA.reference_to_id(m_set_factory_obj_ref);
       m_mgmt_POA.deactivate_object(oid);

       m_set_factory_obj_ref = null;
       m_set_factory_impl = null;
     }
 
     if(m_list_factory_impl != null)
     {
       byte[] oid = m_mgmt_POA.reference_to_id(m_list_factory_obj_ref);
       m_mgmt_POA.deactivate_object(oid);

       m_list_factory_obj_ref = null;
       m_list_factory_impl = null;
     }

     if(m_map_factory_impl != null)
     {
       byte[] oid = m_mgmt_POA.reference_to_id(m_map_factory_obj_ref);
       m_mgmt_POA.deactivate_object(oid);

       m_map_factory_obj_ref = null;
       m_map_factory_impl = null;
     }

     if(m_enum_factory_impl != null)
     {
       byte[] oid = m_mgmt_POA.reference_to_id(m_enum_factory_obj_ref);
       m_mgmt_POA.deactivate_object(oid);

       m_enum_factory_obj_ref = null;
       m_enum_factory_impl = null;
     }

    } 
    catch (Exception e) {
      Logging.error(LoggingEventIds.POA_DEACTIVATION_RAISED,
          new Object[] {"MBeanFactory", e});
    }
    
    m_mbean_server        = null;
    m_iiop_adaptor_server = null;
    m_mgmt_POA            = null;
    m_delegate_mbean      = null;
  }

  public void set_delegate( MBeanImpl mbean )
  {
    m_delegate_mbean = mbean;
  }

  /**
   * Implementation of the IDL operation
   * ref_factory() defined in
   * the MBeanFactory management interface.  The factory is created
   * and activated on first use.
   *
   * @return The object reference to the factory for new Ref objects
   */
  public RefFactory ref_factory()
  {
    // The factory is created and activated on the first call only; later calls return the same
    // reference.
    if(m_ref_factory_impl == null)
    {
      m_ref_factory_impl = new RefFactoryImpl(m_iiop_adaptor_server);
      m_ref_factory_obj_ref = m_ref_factory_impl.activate();
    }

    return m_ref_factory_obj_ref;

  }

  /**
   * Implementation of the IDL operation
   * map_factory() defined in
   * the MBeanFactory management interface.  The factory is created
   * and activated on first use.
   *
   * @return The object reference to the factory for new Map objects
   */
  public MapFactory map_factory()
  {
    // Same create-on-first-use pattern as ref_factory().
    if(m_map_factory_impl == null)
    {
      m_map_factory_impl = new MapFactoryImpl(m_iiop_adaptor_server);
      m_map_factory_obj_ref = m_map_factory_impl.activate();
    }

    return m_map_factory_obj_ref;
  }

  /**
   * Implementation of the IDL operation
   * set_factory() defined in
   * the MBeanFactory management interface.  The factory is created
   * and activated on first use.
   *
   * @return The object reference to the factory for new Set objects
   */
  public SetFactory set_factory()
  {
    // Same create-on-first-use pattern as ref_factory().
    if(m_set_factory_impl == null)
    {
      m_set_factory_impl = new SetFactoryImpl(m_iiop_adaptor_server);
      m_set_factory_obj_ref = m_set_factory_impl.activate();
    }

    return m_set_factory_obj_ref;
  }

  /**
   * Implementation of the IDL operation
   * enum_factory() defined in
   * the MBeanFactory management interface.  The factory is created
   * and activated on first use.
   *
   * @return The object reference to the factory for new Enum objects
   */
  public EnumeratedFactory enum_factory()
  {
    // Same create-on-first-use pattern as ref_factory().
    if(m_enum_factory_impl == null)
    {
      m_enum_factory_impl = new EnumeratedFactoryImpl(m_iiop_adaptor_server);
      m_enum_factory_obj_ref  = m_enum_factory_impl.activate();
    }

    return m_enum_factory_obj_ref;
  }

  /**
   * Implementation of the IDL operation
   * list_factory() defined in
   * the MBeanFactory management interface.  The factory is created
   * and activated on first use.
   *
   * @return The object reference to the factory for new List objects
   */
  public ListFactory list_factory()
  {
    // Same create-on-first-use pattern as ref_factory().
    if(m_list_factory_impl == null)
    {
      m_list_factory_impl = new ListFactoryImpl(m_iiop_adaptor_server);
      m_list_factory_obj_ref = m_list_factory_impl.activate();
    }
    return m_list_factory_obj_ref;
  }

  /**
   * Implementation of the IDL operation
   * create() defined in
   * the MBeanFactory management interface.
   *
   * @param domain The domain to which the bean should be registered
   * @param classname The absolute name of the Java Class of the MBean
   * to be created as a Java string
   * @param identity The absolute object name by which the MBean object
   * to be created shall be identified, according to the ObjectName
   * conventions defined in JMX specification
   * @param attrlist The Name Attribute Value sequence forming the list
   * of attributes which are to be assigned to the MBean
   *
   * @return The CORBA IDL object reference (remote delegation stub) to
   * the MBean created inside the MBeanServer
   *
   * @throws ManagementException Generic management operation
   * exception, which can be raised due to failed method invocations on
   * underlying Java MBeanServer instance.
   */
  public MBean create(String domain, 
                      String classname, 
                      String identity, 
                      NameAttrValue[] attrlist)
      throws ManagementException
  {
    //
    // Get the classloader that is associated with this classname.
    // We use this to do the class resolution.
    //
    ClassLoader loader = lookupClassLoader(classname);
    
    //
    // Now set the context classloader for our thread.
    //
    Thread.currentThread().setContextClassLoader(loader);
    
    //
    // Create an operation resolver for this mbean, and invoke the create().
    //
    MBeanOperationResolver resolver =
      new MBeanOperationResolver(m_iiop_adaptor_server, domain, identity, attrlist);
    
    //
    // Create this MBean.
    //
    MBean mbean = null;
    
    // The context class loader set above stays in effect for this thread after return. It is null
    // when lookupClassLoader() found no loader. A null loader name is passed, and any exception
    // goes to throw_management_exception under the apicallfailed key.
    try
    {
      mbean = resolver.create(classname, null);
    }
    catch(Exception e)
    {
      //
      // Throw a management exception.
      //
      m_iiop_adaptor_server.throw_management_exception(
         "com.gallerel.managementex.apicallfailed", e);
    }
    
    return mbean;
  }
    
  /**
   * Implementation of the IDL operation
   * create_from_loader() defined in
   * the MBeanFactory management interface.
   *
   * @param domain The domain to which the bean should be registered
   * @param classname The absolute name of the Java Class of the MBean
   * to be created as a Java string
   * @param identity The absolute object name by which the MBean object
   * to be created shall be identified, according to the ObjectName
   * conventions defined in JMX specification
   * @param loadername The absolute name of the class loader MBean
   * which is to be used as the class loader for this bean
   * @param attrlist The Name Attribute Value sequence forming the list
   * of attributes which are to be assigned to the MBean
   *
   * @return The CORBA IDL object reference (remote delegation stub) to
   * the MBean created inside the MBeanServer
   *
   * @throws ManagementException Generic management operation
   * exception, which can be raised due to failed method invocations on
   * underlying Java MBeanServer instance.
   */
  public MBean create_from_loader(String domain, 
                                  String classname, 
                                  String identity, 
                                  String loadername, 
                                  NameAttrValue[] attrlist)
      throws ManagementException
  {
    //
    // Get the classloader that is associated with this classname.
    // We use this to do the class resolution.
    //
    ClassLoader loader = lookupClassLoader(classname);
    
    //
    // Now set the context classloader for our thread.
    //
    Thread.currentThread().setContextClassLoader(loader);
    
    //
    // Create an operation resolver for this mbean, and invoke the create().
    //
    MBeanOperationResolver resolver =
      new MBeanOperationResolver(m_iiop_adaptor_server, domain, identity, attrlist);
    
    //
    // Use our resolver to call the mbean server.
    //
    MBean mbean = null;
    
    // Same as create(), except that loadername is passed to the resolver.
    try
    {
      mbean = resolver.create(classname, loadername);
    }
    catch(Exception e)
    {
      //
      // Convert the exception and re-throw.
      //
      m_iiop_adaptor_server.throw_management_exception(
          "com.gallerel.managementex.apicallfailed", e);
    }
    
    return mbean;
  }
  
    
  /**
   * Implementation of the IDL operation
   * class_name() defined in
   * the MBeanFactory management interface, delegated to the MBeanImpl.
   *
   * @return The class name
   */
  public String class_name()
  {
    // Throws NullPointerException if no delegate is set; the same holds for every delegated method
    // below.
    return m_delegate_mbean.class_name();
  }
  
  /**
   * Implementation of the IDL operation
   * domain() defined in
   * the MBeanFactory management interface, delegated to the MBeanImpl.
   *
   * @return The domain name
   */
  public String domain()
  {
    return m_delegate_mbean.domain();
  }
  
  /**
   * Implementation of the IDL operation
   * identity() defined in
   * the MBeanFactory management interface, delegated to the MBeanImpl.
   *
   * @return The identity of the MBean
   */
  public String identity()
  {
    return m_delegate_mbean.identity();
  }
  
    
  /**
   * Implementation of the IDL operation
   * destroy() defined in the MBeanFactory management interface,
   * delegated to the MBeanImpl.
   *
   */
  public void destroy()
      throws ManagementException
  {
    m_delegate_mbean.destroy();
  }
    
  /**
   * Implementation of the IDL operation
   * _equals() defined in
   * the MBeanFactory management interface, delegated to the MBeanImpl.
   *
   * @return True if the two MBeans are equal
   * @param mbean The other mbean to compare with
   *
   * @exception ManagementException Generic management operation
   * exception, which can be raised due to failed method invocations on
   * underlying Java MBeanServer instance.
   */
  public boolean _equals(MBean mbean)
      throws ManagementException
  {
    return m_delegate_mbean._equals(mbean);
  }
    
  /**
   * Implementation of the IDL operation
   * broadcaster() defined in
   * the MBeanFactory management interface, delegated to the MBeanImpl.
   *
   */
  public NotificationBroadcaster broadcaster()
  {
    return m_delegate_mbean.broadcaster();
  }

  public NotificationListener listener()
  {
    return m_delegate_mbean.listener();
  }

  public NotificationFilter filter()
  {
    return m_delegate_mbean.filter();
  }
    
  /**
   * Implementation of the IDL operation
   * get_XML_description() defined in
   * the MBeanFactory management interface, delegated to the MBeanImpl.
   *
   * @return The XML description of the MBean (set of attributes and
   * operations)
   *
   * @exception ManagementException Generic management operation
   * exception, which can be raised due to failed method invocations on
   * underlying Java MBeanServer instance.
   */
  public String get_XML_description()
      throws ManagementException
  {
    return m_delegate_mbean.get_XML_description();
  }
    
  /**
   * Implementation of the IDL operation
   * attribute_list() defined in
   * the MBeanFactory management interface, delegated to the MBeanImpl.
   *
   * @return The list of attributes for this MBean.
   */
  public String[] attribute_list()
  {
    return m_delegate_mbean.attribute_list();
  }
  
  /**
   * Implementation of the IDL operation
   * managed_attributes defined in
   * the MBeanFactory management interface, delegated to the MBeanImpl.
   *
   * @return The NameAttrValues
   */
  public NameAttrValue[] managed_attributes()
  {
    return m_delegate_mbean.managed_attributes();
  }
  
  /**
   * Implementation of the IDL operation
   * get_managed_attribute() defined in
   * the MBeanFactory management interface, delegated to the MBeanImpl.
   *
   * @return The AttributeValues as an attribute type.
   * @param attr_name The attr_name parameter as a Java String.
   */
  public AttributeType get_managed_attribute(String attr_name)
      throws ManagementException
  {
    return m_delegate_mbean.get_managed_attribute(attr_name);
  }
    
  /**
   * Implementation of the IDL operation
   * set_managed_attribute() defined in the MBeanFactory
   * management interface, delegated to the MBeanImpl.
   *
   * @param attr_name The name of the attribute to be set
   * @param attr_value The value of the attribute to be set
   */
  public void set_managed_attribute(String attr_name, 
                                    AttributeType attr_value)
      throws ManagementException
  {
    m_delegate_mbean.set_managed_attribute(attr_name, attr_value);
  }
    
  /**
   * Implementation of the IDL operation
   * get_attribute_properties() defined in the MBeanFactory
   * management interface, delegated to the MBeanImpl.
   *
   * @return The properties of the attribute as NameAttrValues.
   * @param attr_name The attr_name parameter as a Java String.
   */
  public NameAttrValue[] get_attribute_properties(String attr_name)
       throws ManagementException
  {
    return m_delegate_mbean.get_attribute_properties(attr_name);
  }
    
  /**
   * Implementation of the IDL operation
   * invoke_method() defined in
   * the MBeanFactory management interface, delegated to the MBeanImpl.
   *
   * @return The result of the operation
   * @param op_name The name of the operation to be called
   * @param op_args The list of arguments (possibly null) for the
   * operation as a Name-typed Attribute Value
   * @param holder The operation return value, as a list helper
   * structure
   */
  public AttributeType invoke_method(String op_name, 
                                     NameAttrValue[] op_args, 
                                     NAVListHolder holder)
       throws ManagementException
  {
    return m_delegate_mbean.invoke_method(op_name, op_args, holder);
  }

  /**
   * Delegated to the MBeanImpl.
   */
  public org.omg.CORBA.Object get_named_interface(String name)
      throws ManagementException
  {
    return m_delegate_mbean.get_named_interface(name);
  }

  /**
   * Utility method used to register a class loader with a package
   * that is under it.
   * @param className name of the class in that package
   * @param loader classloader that is responsible for that class
   */
  public static void registerClassLoader( String className, ClassLoader loader )
  {
      // A null loader is ignored without logging. The map is static, so registrations are shared
      // by every factory instance, and a package keeps only its latest loader. Example:
      // "x.y.Widget" with loader L stores L under "x.y".
      if( loader != null )
	  {
		  int index = className.lastIndexOf('.');

		  if(index != -1)
		  {
			  String name = className.substring(0,index);
			  m_classToClassLoaderMap.put(name,loader);
		  }
          else
          {
               // A class in the unnamed package has no package key to store under, so it is only
               // logged.
               Logging.error( LoggingEventIds.CLASS_PACKAGE_NOT_SPECIFIED,
                           new Object[] { className } );
          }
      }
  }

  /**
   * Utility method used to lookup the class loader for a class.
   * @param className class name to lookup 
   * @return the class loader, or null if none can load the class
   */
  public static ClassLoader lookupClassLoader(String className)
  {
    // Example: "x.y.Widget" looks up "x.y". "Widget" looks up "", which registerClassLoader()
    // never stores, so the lookup falls through to the fallbacks.
    int index = className.lastIndexOf('.');

    // A class without a package has no registered loader.
    String packageName = index != -1 ? className.substring(0,index) : "";

    // A mapped loader is returned without checking that it can actually load the class.
    ClassLoader loader = (ClassLoader)m_classToClassLoaderMap.get(packageName);
    
    if(loader == null)
    {
      //
      // If we didn't find of package mapped to classloader then try system classloader.
      //
      loader = ClassLoader.getSystemClassLoader();
    
      //
      // Test the loader to see if we can find the class.
      //
      try
      {
        // Passing true runs the class's static initializers during this test, in whichever loader
        // succeeds. Only ClassNotFoundException is caught, so errors such as
        // ExceptionInInitializerError reach the caller.
        Class.forName(className,true,loader);
      }
      catch(ClassNotFoundException e)
      {        
        //
        // The system classloader can't find the class.
        //
        loader = null;
        
        //
        // Iterate through all the classloaders and see if any can find this class.
        //
        Iterator it = m_classToClassLoaderMap.values().iterator();
        
        // The order follows Hashtable iteration, which is unspecified. The first registered loader
        // that can load the class wins, even though it is mapped to another package.
        while(it.hasNext())
        {
          loader = (ClassLoader)it.next();
          
          try
          {
            Class.forName(className,true,loader);
            return loader;
          }
          catch(ClassNotFoundException e1)
          {
            //
            // This loader can't find the class either.
            //  
            loader = null;        
          }
        }
      }
    }
    
    // Null when neither the system loader nor any registered loader can load the class.
    return loader;
  }  
  
}
