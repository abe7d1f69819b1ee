package com.gallerel.management.jmx_iiop.AdaptorServer;

import com.gallerel.management.JMXRemote.AgentPOA;
import com.gallerel.management.JMXRemote.CascadedObjectPair;
import com.gallerel.management.JMXRemote.Listener;
import com.gallerel.management.JMXRemote.LockTimeout;
import com.gallerel.management.JMXRemote.MBeanFactory;
import com.gallerel.management.JMXRemote.MBeanFactoryHelper;
import com.gallerel.management.JMXRemote.ManagementException;
import com.gallerel.management.JMXRemote.Query;
import com.gallerel.management.JMXRemote.RemoteNotificationBroadcaster;
import com.gallerel.management.JMXRemote.RemoteNotificationFilter;
import com.gallerel.management.jmx_iiop.LoggingEventIds;
import com.gallerel.management.jmx_iiop.Notification.NotificationFactory;
import com.gallerel.management.jmx_iiop.Util.Logging;

import java.util.ArrayList;
import java.util.Hashtable;

import javax.management.ObjectInstance;
import javax.management.ObjectName;

import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.PortableServer.POA;

/**
 * This class implements a delegate mbean implementing the AgentImplMBean interface
 * 
 * @see AgentImplMBean
 */
public class AgentImpl
   extends AgentPOA
   implements AgentImplMBean
{
   private int                   m_remote_broadcaster_id;
   private MBeanFactoryImpl      m_mbean_factory_impl;
   private IIOPAdaptorServer     m_iiop_adaptor_server;
   private POA          m_mgmt_POA;
   private ObjectName         m_factory_name;

   // List of Query CORBA object implementations created by this agent:
   ArrayList m_query_impls;
	
   // Map of interface-object names to CORBA object references, filled by
   // register_interface_object() and read by get_named_interface():
   private Hashtable m_named_interface_objects;
	
   // Notification factory object (obtained on construction):
   private NotificationFactory m_notification_factory;

   /**
    * server must not be null: the constructor calls it at once for the management POA and the
    * notification factory.
    */
   public AgentImpl( IIOPAdaptorServer server )
   {
      m_remote_broadcaster_id = 0;
      m_mbean_factory_impl    = null;
      m_iiop_adaptor_server   = null;
      m_mgmt_POA              = null;
      m_factory_name          = null;

      // Store related references:
      m_iiop_adaptor_server = server;
		
      // Get the management POA from the IIOPAdaptorServer:
      m_mgmt_POA = m_iiop_adaptor_server.mgmt_POA();
		
      // Create storage for the named interface objects:
      m_named_interface_objects = new Hashtable();
		
      // Create storage for servants of the query objects:
      m_query_impls = new ArrayList();

      // Obtain the Notification Factory object from the IIOPAdaptorServer
      m_notification_factory = m_iiop_adaptor_server.getNotificationFactory();
   }

   /**
    * Remove the specified query implementation object
    * from the list of Query impls.
    */
   public void remove_query( Object query )
   {
      // The query must be in the list. indexOf() returns -1 for an absent entry, and remove(-1)
      // throws IndexOutOfBoundsException. Only the first equal entry is removed.
      m_query_impls.remove(m_query_impls.indexOf(query));
   }
	
   /**
    * Implementation of the mbean_factory() IDL operation of the
    * manager interface.
    *
    * If this is the first time through this method, I must create the
    * MBeanFactoryImpl servant, activate it inside the management
    * POA and register it as an MBean.
    *
    * @return Reference to the object implementation for the MBeanFactory,
    *         or null if it could not be obtained
    */
   public MBeanFactory mbean_factory()
   {
      // Stays null if any step below throws. The exception is logged, not propagated, so callers
      // get null rather than an error.
      MBeanFactory result = null;

      try
      {
         // One-time setup. m_mbean_factory_impl is assigned before activation and registration, so
         // if either throws, later calls skip this block and go straight to
         // servant_to_reference().
         if( m_mbean_factory_impl == null )
         {
            m_mbean_factory_impl =
               new MBeanFactoryImpl( m_iiop_adaptor_server.getMBeanServer(),
                                     m_iiop_adaptor_server,
                                     m_mgmt_POA );

            // Create the MBean factory object id:
            byte[] mbean_factory_oid =
               new StringBuffer()
               .append( m_iiop_adaptor_server.getAdaptorId() )
               .append( "." )
               .append( "MBeanFactory" ).
               toString().getBytes();

            // Activate the generic MBeanFactory servant:
            m_mgmt_POA.activate_object_with_id(mbean_factory_oid,
                                            m_mbean_factory_impl);

            //
            // Register this factory as an MBean.
            //
            ObjectInstance objectInstance = null;

            try
            {
               // With adaptor id "A1" this gives "IIOPAdaptor:name=MBeanFactory,adaptorId=A1". The
               // object id built above would be the bytes of "A1.MBeanFactory". cleanup()
               // unregisters by this name, so it is kept in a field.
               m_factory_name =
                  new ObjectName(new StringBuffer()
                                    .append("IIOPAdaptor:name=MBeanFactory,adaptorId=")
                                    .append(m_iiop_adaptor_server.getAdaptorId()).
                                    toString());

               Logging.debugInfo(new StringBuffer()
                                    .append("\tOBJECT NAME           = ")
                                    .append(m_factory_name).toString());

               // The ObjectInstance returned by registration is needed to build the MBeanImpl
               // delegate, so registration must come before set_delegate().
               objectInstance =
                  m_iiop_adaptor_server.getMBeanServer()
                  .registerMBean(m_mbean_factory_impl, m_factory_name);
            }
            catch (Exception e)
            {
               Logging.error(LoggingEventIds.MBEANSERVER_REGISTER_RAISED,
                             new Object[] {"IIOP MBeanFactory", e});
               // Rethrown after logging so the outer catch ends setup. In that case no delegate is
               // set and the outer catch logs the exception a second time.
               throw(e);
            }

            //
            // Create the MBeanImpl for this factory.
            //
            MBeanImpl mbean = new MBeanImpl(m_iiop_adaptor_server, objectInstance);

            //
            // Set the MBeanImpl as this object's delegate.
            //
            m_mbean_factory_impl.set_delegate(mbean);
         }

         // Obtain the CORBA object reference for the MBeanFactory servant:
         result = MBeanFactoryHelper
            .narrow(m_mgmt_POA.servant_to_reference( m_mbean_factory_impl ));
      }
      catch( Exception e )
      {
         Logging.error( LoggingEventIds.GENERIC_FN_RAISED, new Object[] { "mbean_factory()", e } );
      }

      return result;
   }

   /**
    * Implementation of the default_domain() IDL operation of the
    * manager interface.
    *
    * @return The default domain, always "DefaultDomain"
    */
   public String default_domain()
   {
      return "DefaultDomain";
   }

   /**
    * Implementation of the mbean_count() IDL operation of the
    * manager interface.  This indicates the current number of
    * activated MBeans in the IIOP Adaptor Server.
    *
    * @return The current number of activated MBeans.
    */
   public int mbean_count()
   {
      return m_iiop_adaptor_server.number_of_activated_mbeans();
   }

   /**
    * Implementation of the new_remote_notification_broadcaster()
    * IDL operation of the manager interface.
    *
    * Not implemented; always throws NO_IMPLEMENT.
    */
   public RemoteNotificationBroadcaster new_remote_notification_broadcaster(
      Listener callback_broker,
      RemoteNotificationFilter[] filters)
      throws ManagementException
   {
      throw new NO_IMPLEMENT();
   }

   /**
    * Implementation of the new_query_context() IDL operation of the
    * manager interface.
    *
    * Returns a new remote query object, which can be used as a
    * context for querying the MBeanServer.
    *
    * @return An object reference to a new query context object.
    *
    * @throws ManagementException If the query object cannot be activated.
    */
   public Query new_query_context()
      throws ManagementException
   {
       // Create a Query implementation object and store it in my list:
       QueryImpl query_impl = new QueryImpl( this, m_iiop_adaptor_server );
       // Added before activation so the list holds every query servant created here;
       // remove_query() takes it out again.
       m_query_impls.add( query_impl );

       // Activate the query and return the object reference (this is
       // all handled in activate()):
       Query query = query_impl.activate();

       // Throw a ManagementException if the query is somehow null:
       if( query == null )
	   {
		   // A null reference from activate() is reported with the generic unknown-error key and
		   // no cause.
		   m_iiop_adaptor_server.throw_management_exception( "com.gallerel.managementex.unknown", null );
	   }
       return query;
   }

   /**
    * Implementation of the get_XML_description() IDL operation of the
    * manager interface.
    *
    * Not implemented; always throws NO_IMPLEMENT.
    */
   public String get_XML_description( String class_name )
      throws ManagementException
   {
      throw new NO_IMPLEMENT();
   }

   /**
    * Implementation of the get_read_lock() IDL operation of the
    * manager interface.
    *
    * Not implemented; always throws NO_IMPLEMENT.
    */
   public String get_read_lock( String thread_name, LockTimeout timeout)
      throws ManagementException
   {
      throw new NO_IMPLEMENT();
   }

   /**
    * Implementation of the get_write_lock() IDL operation of the
    * manager interface.
    *
    * Not implemented; always throws NO_IMPLEMENT.
    */
   public String get_write_lock( String thread_name, LockTimeout timeout)
      throws ManagementException
   {
      throw new NO_IMPLEMENT();
   }

   /**
    * Implementation of the renew_lock() IDL operation of the
    * manager interface.
    *
    * Not implemented; always throws NO_IMPLEMENT.
    */
   public void renew_lock( String lock_id )
      throws ManagementException
   {
      throw new NO_IMPLEMENT();
   }

   /**
    * Implementation of the return_lock() IDL operation of the
    * manager interface.
    *
    * Not implemented; always throws NO_IMPLEMENT.
    */
   public void return_lock( String lock_id )
      throws ManagementException
   {
      throw new NO_IMPLEMENT();
   }

   /**
    * Implementation of the get_named_interface() IDL operation of the
    * manager interface.
    *
    * Get reference to a named interface object which has been explicitly
    * registered with the AgentImpl, using the register_interface_object
    * method.
    *
    * @param object_name The name of the interface object to be looked up
    *
    * @return The object reference to the interface object given, or null
    *         if none is registered under that name
    *
    * @throws ManagementException Generic management operation exception.
    */
   public org.omg.CORBA.Object get_named_interface( String object_name )
      throws ManagementException
   {
      // Hashtable lookup: returns null for an unregistered name and throws NullPointerException
      // for a null name.
      return (org.omg.CORBA.Object)m_named_interface_objects.get( object_name );
   }
	
   /**
    * Stores a CORBA interface object under the given name, so that it
    * can be returned by get_named_interface().
    */
   public void register_interface_object( String object_name,
                                          org.omg.CORBA.Object interface_object )
   {
      // Add them to the hashtable so that they can be returned by get_named_interface():
      m_named_interface_objects.put( object_name, interface_object );
   }

   /**
    * Unregisters and deactivates the MBean factory, if one was created,
    * and releases the references held by this object.
    */
   public void cleanup()
   {
      // Does nothing if mbean_factory() never created the servant. It also does nothing on a
      // second call, because the fields are nulled at the end. Unregistering and deactivating are
      // in separate try blocks, so a failure in one still lets the other run.
      if(m_mbean_factory_impl != null)
	  {
		  try
		  {
              m_iiop_adaptor_server.getMBeanServer().unregisterMBean(m_factory_name);
		  }
		  catch(Exception e)
		  {
			  Logging.error(LoggingEventIds.MBEANSERVER_UNREGISTER_RAISED,
			                new Object[] { m_factory_name, e} );
		  }
		  
		  //
		  // Deactivate the delegate MBean factory object implementation:
		  //
		  try
		  {
			  // The object id is looked up from the servant rather than rebuilt from the adaptor
			  // id.
			  byte[] oid = m_mgmt_POA.servant_to_id(m_mbean_factory_impl);
			  m_mgmt_POA.deactivate_object(oid);
			  
			  //
			  // Cleanup the delegate MBean.
			  //
			  m_mbean_factory_impl.cleanup();
		  }
		  catch(Exception e)
		  {
			  Logging.error(LoggingEventIds.POA_DEACTIVATION_RAISED,
			      new Object[] {"MBeanFactory", e});
		  }

		  // These references are dropped even when the steps above failed. Afterwards, methods
		  // that call the adaptor server or the POA throw NullPointerException.
		  m_mbean_factory_impl  = null;
		  m_factory_name        = null;
		  m_mgmt_POA            = null;
		  m_iiop_adaptor_server = null;
	  }
   }

    /* Get a list of any cascaded objects from the adaptor server.
     */
    public CascadedObjectPair [] get_cascaded_objects()
	throws ManagementException
    {
        return m_iiop_adaptor_server.getCascadedObjects();
    }

    /* Shutdown the iiop adaptor server.
     */
    public void shutdown( boolean  immediate )
	throws ManagementException
    {
        // Any failure goes to throw_management_exception under the shutdown key, with the original
        // exception as the cause.
        try
        {
            m_iiop_adaptor_server.shutdownServer(  immediate );
        }
        catch (Exception e)
        {
            m_iiop_adaptor_server.throw_management_exception("com.gallerel.managementex.shutdownexception", e);
        }
    }

    /**
     * Null before mbean_factory() has assigned the name, and after cleanup().
     */
    public ObjectName getMBeanFactory()
    {
       return m_factory_name;
    }
}
