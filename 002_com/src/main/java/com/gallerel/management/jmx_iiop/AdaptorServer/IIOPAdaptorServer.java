package com.gallerel.management.jmx_iiop.AdaptorServer;

import com.gallerel.common.management.MBeanWrapper;
import com.gallerel.common.management.MBeanWrapperInfoHelper;
import com.gallerel.common.management.relation.RelationServiceException;
import com.gallerel.common.management.relation.RelationServiceHelper;
import com.gallerel.corba.IT_WorkQueue.AutomaticWorkQueue;
import com.gallerel.corba.IT_WorkQueue.AutomaticWorkQueueHelper;
import com.gallerel.corba.IT_WorkQueue.WorkItem;
import com.gallerel.corba.IT_WorkQueue.WorkItemStatus;
import com.gallerel.management.IT_ManagementRegistration.Registration;
import com.gallerel.management.JMXRemote.Agent;
import com.gallerel.management.JMXRemote.AgentHelper;
import com.gallerel.management.JMXRemote.CascadedObjectPair;
import com.gallerel.management.JMXRemote.ManagementException;
import com.gallerel.management.JMXRemote.RemoteNotification;
import com.gallerel.management.jmx_iiop.DuplicateRootMBeanException;
import com.gallerel.management.jmx_iiop.IT_DynamicLoading;
import com.gallerel.management.jmx_iiop.InvalidNotificationException;
import com.gallerel.management.jmx_iiop.LoggingEventIds;
import com.gallerel.management.jmx_iiop.MSNotContactableException;
import com.gallerel.management.jmx_iiop.Notification.NotificationFactory;
import com.gallerel.management.jmx_iiop.Private.IIOPAdaptorServerFactoryPrivate;
import com.gallerel.management.jmx_iiop.Private.IT_DynamicLoadingPrivate;
import com.gallerel.management.jmx_iiop.Private.IT_IIOPAdaptorServerPrivate;
import com.gallerel.management.jmx_iiop.Public.ActivationException;
import com.gallerel.management.jmx_iiop.Public.ActivationNotFoundException;
import com.gallerel.management.jmx_iiop.Public.AdaptorNotReadyException;
import com.gallerel.management.jmx_iiop.Public.DeactivationException;
import com.gallerel.management.jmx_iiop.Public.MBeanServerAlreadyAttachedException;
import com.gallerel.management.jmx_iiop.Public.MBeanServerNotAttachedException;
import com.gallerel.management.jmx_iiop.ShutdownException;
import com.gallerel.management.jmx_iiop.ShutdownHandler;
import com.gallerel.management.jmx_iiop.Util.Conversion;
import com.gallerel.management.jmx_iiop.Util.ConversionHandler;
import com.gallerel.management.jmx_iiop.Util.Logging;
import com.gallerel.management.jmx_iiop.Util.ORBWrapper;
import com.gallerel.management.jmx_iiop.Util.ORBWrapperFactory;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.management.InstanceNotFoundException;
import javax.management.MBeanInfo;
import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.MBeanServerNotification;
import javax.management.MalformedObjectNameException;
import javax.management.Notification;
import javax.management.NotificationListener;
import javax.management.ObjectInstance;
import javax.management.ObjectName;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.PortableServer.POA;

/**
 * This is an MBean.
 * 
 * It registers for JMImplementation:type=MBeanServerDelegate
 * MBeanServerNotifications so that MBeans registered in the MBeanServer
 * are activated in the management POA, MBeans unregistered are deactivated,
 * and any other notifications are forwarded to the MS.
 */

public class IIOPAdaptorServer
  implements IIOPAdaptorServerMBean,
	     IT_IIOPAdaptorServerPrivate,
	     NotificationListener,
	     MBeanRegistration
{
    private Vector     m_pendingRelations = null;
    private Vector     m_pendingNotifications = null;
    private Registration m_registration = null;
    private ShutdownHandler m_shutdown_handler = null;
    private ArrayList  m_mbean_activation_table = null;
    private POA        m_mgmt_POA = null;
    private AgentImpl  m_agent_impl = null;
    private Agent      m_agent_obj_ref = null;
    private String     m_adaptor_id = null;
    private  MBeanServer      m_mbean_server = null;
    private ORB               m_mgmt_ORB = null;
    private ORBWrapper        m_orb_wrapper = null; 
    private RelationServiceHelper m_relServHelper = null;
    private ObjectName        m_relServObjName = null;
    private ManagementServiceProxy m_MS_proxy = null;
    private AutomaticWorkQueue m_workQueue = null;
  
    private RefConversionHandler m_conversion_handler = null;
    private NotificationFactory  m_notification_factory;

    private static final int MS_REGISTER_TIMEOUT   = 5;
    private static final int MS_UNREGISTER_TIMEOUT = 5;
    private static final int MAX_NOTIFICATION_BACKLOG = 100;

    /**
     * Static, so every adaptor instance in the same class loader reports the same creation time:
     * when the class was loaded, not when the instance was built.
     */
    private static Calendar m_creation_time = Calendar.getInstance();

    private HashMap m_cascadedObjects = new HashMap();
    
    /**
     * IIOPAdaptorServer Constructor taking only the adaptor id.
     * The ORB & Server MBean may not have been created yet.
     */
    public IIOPAdaptorServer(String adaptor_id)
	throws MBeanServerAlreadyAttachedException,
	       ActivationException
    {
	m_adaptor_id = adaptor_id;

	m_pendingRelations = new Vector();
	m_pendingNotifications = new Vector();

	m_notification_factory = new NotificationFactory();
    }

    /**
     * @param mbean_server - MBeanServer to attach this IIOPAdaptorServer to.
     * @param adaptor_id - Adaptor ID for differentiating between several
     *                     adaptor servers running in the same MBeanServer.
     * @param mgmt_ORB - ORB used for management.
     */
    public IIOPAdaptorServer(MBeanServer mbean_server,
			     String adaptor_id,
			     ORB mgmt_ORB)
	throws MBeanServerAlreadyAttachedException,
	       ActivationException
    {
	m_adaptor_id = adaptor_id;
	m_mgmt_ORB = mgmt_ORB;

	// Retrieve multiple thread work queue reference.
	resolve_work_queue();

	m_pendingRelations = new Vector();
	m_pendingNotifications = new Vector();

	m_notification_factory = new NotificationFactory();

	try
	{
            mbean_server.registerMBean(this, null);
	}
	catch (Exception e)
	{
	    Logging.error(LoggingEventIds.MBEANSERVER_REGISTER_RAISED,
			  new Object[] {"IIOP Server Adaptor MBean", e});
	}
    }

    /**
     * Returns the number of currently activated MBeans.
     */
    public int number_of_activated_mbeans()
    {
	// m_mbean_activation_table is null before initialise() and after destroy(), so this and
	// getActivatedMBeans throw NullPointerException outside that window.
	return m_mbean_activation_table.size();
    }

    public void throw_management_exception(String msg, Exception cause)
	throws ManagementException
    {
	Conversion.throwManagementException(msg, cause, m_conversion_handler);
    }

    public ORB mgmt_ORB()
    {
	return m_mgmt_ORB;
    }

    public Calendar getCreationTime()
    {
	return m_creation_time;
    }

    public ConversionHandler conversion_handler()
    {
	return m_conversion_handler;
    }

    /**
     * Handle JMX notification for MBean de/registration.
     *
     * This method enqueues a work item to process the notification.
     */
    public void handleNotification(Notification notification,
				   Object handback)
    {
	WorkItem item = new NotificationHandlerWorkItem(this,
							notification,
							handback,
							this);

	// Notifications are handled on the work queue rather than on the JMX delivery thread.
	// m_workQueue is set by the three-argument constructor or by preRegister, and stays null if
	// the ORB has no "IT_MultipleThreadWorkQueue" reference.
	m_workQueue.enqueue(item, MS_REGISTER_TIMEOUT);
    }

    /**
     * Sets m_workQueue from the management ORB's "IT_MultipleThreadWorkQueue" reference; it stays
     * null if the ORB has none.
     */
    private void resolve_work_queue()
    {
	try
	{
	    org.omg.CORBA.Object workQueue = m_mgmt_ORB.resolve_initial_references
		("IT_MultipleThreadWorkQueue");
	    m_workQueue = AutomaticWorkQueueHelper.narrow(workQueue);
	}
	catch(InvalidName ex)
	{
	}
    }

    /**
     * enableAutoMBeanActivation
     */
    public void enableAutoMBeanActivation()
	throws AdaptorNotReadyException
    {
	try
	{
	    // ObjectName is the MBeanServer delegate's ObjectName.
	    m_mbean_server.addNotificationListener(
                new ObjectName("JMImplementation:type=MBeanServerDelegate"),
		this,		// This instance is our notification listener.
		null,           // We don't need a filter.
		null);     	// We don't use handbacks.
	}
	catch (Exception e)
	{
	    Logging.error(LoggingEventIds.GENERIC_FN_RAISED,
			  new Object[] {
			      "IIOPAdaptorServer.enable_auto_mbean_activation()",
			      e});
	    throw new AdaptorNotReadyException();
	}
    }

    /**
     * disableAutoMBeanActivation
     */
    public void disableAutoMBeanActivation()
	throws AdaptorNotReadyException
    {
	try
	{
	    m_mbean_server.removeNotificationListener(
		new ObjectName("JMImplementation:type=MBeanServerDelegate"),
		this);			// This instance was the notification listener.
	}
	catch (Exception e)
	{
	    Logging.error(LoggingEventIds.GENERIC_FN_RAISED,
			  new Object[] {
			      "IIOPAdaptorServer.disable_auto_mbean_activation()",
			      e});
	    throw new AdaptorNotReadyException();
	}
    }

    /**
     * activateMBean
     */
    public synchronized void activateMBean(ObjectInstance objinst)
	throws ActivationException
    {
	ObjectName name = objinst.getObjectName();
	MBeanImpl mbean_impl = new MBeanImpl(this,objinst);

	m_orb_wrapper.activateMBean(getAdaptorId(),mbean_impl,name);
			  
	// The name is recorded only after the ORB wrapper activation returns. If activation throws,
	// the table stays unchanged.
	m_mbean_activation_table.add(name);
    }

    /**
     * deactivateMBean
     */
    public synchronized void deactivateMBean(ObjectName object_name)
	throws DeactivationException,
	       ActivationNotFoundException
    {
	int found;

	if (m_mbean_activation_table != null)
	{
	    // If the table is null (before initialise or after destroy), this lookup is skipped and
	    // deactivation is still attempted through the ORB wrapper.
	    if ((found = m_mbean_activation_table.indexOf(object_name)) == -1)
	    {
		throw new ActivationNotFoundException();
	    }
	    else
	    {
                    // The entry is removed before the ORB deactivation, so a failed deactivation
                    // still leaves the name out of the table.
                    m_mbean_activation_table.remove(found);
	    }
	}

	try
	{
            MBeanImpl mbean_servant = (MBeanImpl)
		m_orb_wrapper.mbeanNameToServant(getAdaptorId(),object_name);

	    m_orb_wrapper.deactivateMBean(getAdaptorId(),object_name);
	}
	catch (Exception e)
	{
	    throw new DeactivationException();
	}
    }


    /**
     * Create a parent-child relationship such that the parent object 
     * monitors the children objects.  This is required so that children 
     * can be accounted for if the server crashes.
     * @param parentObjectName The parent mbean object name
     * @param children The children mbean object names
     */
    public boolean createParentChildRelation(ObjectName parentObjectName, 
                                             ObjectName[] children) 
	throws RelationServiceException
    {
	boolean status = false;
	String domain = m_mbean_server.getDefaultDomain();
	try
	{
	    boolean useMS = false;
	    boolean isCascadingRequired = false;

	    // Check if child objects are of same class, i.e. if the parent 
            // mbean is aggregating the same type of mbeans.
	    // If all objects are of same class then, relation should go 
	    // to the MS, where only certain mbeans are displayed.

	    if (children.length > 0 && isSameClass(children))
	    {
		try
		{
		    m_mbean_server.getObjectInstance(parentObjectName);
		}
		catch ( InstanceNotFoundException infe )
		{
		    // The parent mbean was not found.
		    if (!m_MS_proxy.agent_is_registered())
		    {
			// we will need to do this later
			useMS = true;
			status = true;
			Relation relation = new Relation(parentObjectName, 
							 children);
			m_pendingRelations.addElement(relation);
		    }
		    else
		    {
			String parentName = parentObjectName.toString();
			if (m_MS_proxy.isRegistered( parentName ))
			{
			    isCascadingRequired = true;
			}
			else
			{
			    // isServerMBean matches "type=server" as a case-insensitive substring, so any name
			    // containing it takes this path, e.g. "type=serverGroup".
			    if ( isServerMBean( parentObjectName ) )
			    {
				String serverName = getServerName( parentObjectName );
				// Create the Server MBean at the MS.
				// Then alter objname variable.
				parentName = m_MS_proxy.createServerMBean( serverName );
				// From here on, the MS-side name of the Server MBean replaces the caller's parent
				// name, both for the cascade record and for the MS call.
				parentObjectName = new ObjectName(parentName);
				isCascadingRequired = true;
			    }
			    else
			    {
				throw new RelationServiceException("Parent mbean not found - " + parentObjectName);
			    }
			}
		    }
		}
	    } // end if 

	    if(!useMS)
	    {
		if (isCascadingRequired)
		{
		    // Store details of the cascaded objects.
		    String parentName = parentObjectName.toString();
		    String [] childMBeans = new String[children.length];
		    for(int index = 0; index < childMBeans.length; index++)
			childMBeans[index] = children[index].toString();
		    m_MS_proxy.addCascadedObjects(m_adaptor_id, 
						  parentName, 
						  childMBeans);
		    setCascadedObjects(parentName,
				       childMBeans);

		    status = true;
		}
		else
		{
		    // MBeans are registered in the default domain of the
		    // MBeanServer. So this will also work for MBean ids.
		    m_relServHelper.createParentChildRelation(parentObjectName,
							      children);
		    status = true;
		}
	    }
	}
	catch(MalformedObjectNameException e )
	{
	    throw new RelationServiceException("Object name is not constructed properly - " + e.getMessage());
	}
	catch(InstanceNotFoundException notFound)
	{
	    throw new RelationServiceException(notFound.getMessage());
	}

	return status; 
    }

    /**
     * @return - The list of cascaded objects
     */
    protected CascadedObjectPair [] getCascadedObjects()
    {
	CascadedObjectPair[] objectList = 
	  new CascadedObjectPair[m_cascadedObjects.size()];
	int index = 0;
	Iterator keys = m_cascadedObjects.keySet().iterator();
	while (keys.hasNext()) 
	{
	    String parent = (String) keys.next();
	    objectList[index] = 
	      new CascadedObjectPair(parent,
				     (String[])m_cascadedObjects.get(parent));
	    index++;
	}
	return objectList;
    }

    /**
     * Records the children cascaded under the given parent, merging with
     * any children already recorded.
     * @param parent - parent string
     * @param children - children strings
     */
    protected void setCascadedObjects(String parent,
				      String [] children)
    {
	int index = 0;
	Vector vChildren = null;

	// Merging keeps the existing children in their order and appends only new ones. Example:
	// existing {a,b} plus {b,c} gives {a,b,c}. Duplicates within the incoming array itself are not
	// filtered.
	String [] existingCascadedObjects = 
	    (String [])m_cascadedObjects.get(parent);
	
	// If there are cascaded objects "existingCascadedObjects" is NOT NULL. 
	if(existingCascadedObjects != null)
	{
	    vChildren = new Vector();
	    // We will add the object to their list only if
	    // it does NOT exists in the list.
	    for(int i = 0; i < children.length; i++)
	    {
		int size = existingCascadedObjects.length;
		String currentChild = children[i];
		boolean thisChildExists = false;
		for(int j = 0; j < size ; j++)
		{
		    if(existingCascadedObjects[j].equals(currentChild))
		    {
			thisChildExists = true;
			break;
		    }
		}                
		if ( !thisChildExists )
		{
		    vChildren.add( currentChild );
		}

	    }
	    // Now we know which objects need to be added to the existing list
	    // so create a new list and add all existing object names
	    // and add all new object names.
	    String [] newCascadedObjects = 
		new String[existingCascadedObjects.length 
		+ vChildren.size()];
	    for(index = 0 ; index < existingCascadedObjects.length ; ++index)
	    {
		newCascadedObjects[index] = existingCascadedObjects[index];
	    }
	    for(int j = 0; j < vChildren.size(); j++)        
	    {
		newCascadedObjects[index] = (String)vChildren.elementAt(j);
		++index;
	    }
	    m_cascadedObjects.put(parent, newCascadedObjects);
	}        
	else
	{
	    // The caller's array is stored as is, so later changes the caller makes to that array show
	    // up here.
	    m_cascadedObjects.put(parent, children);
	}
    }

     /**
     * Return a list of children for a given parent.
     */
    public ObjectName[] getChildren(ObjectName parentObjectName)
	throws  RelationServiceException
    {
	return m_relServHelper.getChildren(parentObjectName);
    }

    /**
     * Create the pending relationships and return a status
     * @return status
     */
    public boolean createPendingRelations()
    {
	// by default we succeed
	boolean status = true;

	if (m_MS_proxy.agent_is_registered())
	{
	    // Each pending relation is retried through createParentChildRelation. Because the agent is
	    // now registered, a retry never re-queues the relation, so clearing the list afterwards
	    // cannot lose a newly added entry.
	    for(int count = 0; count < m_pendingRelations.size(); ++count)
	    {
		// extract the next relation
		Relation nextRelation = (Relation)
		    m_pendingRelations.elementAt(count);

		try
		{
		    // retry the relation		    
		    if (!createParentChildRelation(nextRelation.getParent(), nextRelation.getChildren()))
		    {
                   // report a failure if either one of them fails
			status = false;
		    }
		}
		catch(Exception e2)
		{
		    status = false;
		}
	    }
	}
	else
	{
	    // return a bad status
	    status = false;
	}

	// we no longer need to try these, we're done
	removePendingRelations();

	// return the status
	return status;
    }

    /**
     * remove the pending relationships
     */
    public void removePendingRelations()
    {
	m_pendingRelations.removeAllElements();
    }

    /**
     * send the pending notifications and return a status
     * @return status
     */
    public boolean sendPendingNotifications()
    {
	// by default this operation succeeds
	boolean status = true;
	
	if(m_MS_proxy.agent_is_registered())
	{
	    // Events are sent in the order they were queued. A failed send does not stop the loop, and
	    // the whole backlog is cleared afterwards, so failed events are dropped rather than
	    // retried.
	    for(int count = 0; count < m_pendingNotifications.size(); 
                count++)
            {
                // extract the next notification

                RemoteNotification nextNotification = 
                    (RemoteNotification)m_pendingNotifications.elementAt(count);
	    

                try
                {
                    // retry the notification 
                    m_MS_proxy.sendNotification(nextNotification);
                }
                catch(MSNotContactableException e1)
                {
                    status = false;	// if one fails, report a failure
                }
            }
	}
        else
        {
            status = false;
        }

	removePendingNotifications();
	return status;	
    }

    /**
     * remove the pending notifications
     */
    public void removePendingNotifications()
    {
	m_pendingNotifications.removeAllElements();
    }

    /**
     * is the list of MBeans that are specified the same class
     * @param objects - objects to be tested
     * @return boolean, true if they are all of the same class type.
     */
    private boolean isSameClass(ObjectName [] objects) 
	throws InstanceNotFoundException
    {
	boolean status = true;

	if(objects.length > 0)
	{
	    String expectedClassName = 
		m_mbean_server.getObjectInstance( objects[ 0 ] ).getClassName();
	
	    for(int i = 1; i < objects.length; i++)
	    {
		String currentClassName = 
		    m_mbean_server.getObjectInstance( objects[ i ] ).getClassName();
        
		if ( !expectedClassName.equals( currentClassName ) )
		{
		    return false;
		}
	    }
	}

	return status;
    }


    /**
     * Determine if this mbean represents a Server.
     * @param parentObjectName The object name to test for "type=server".
     */
     private boolean isServerMBean(ObjectName parentObjectName)  
    {
	boolean isServer = false;

	String objName = parentObjectName.toString();

	// Test the type key case-insensitively.
	objName = objName.toLowerCase();
	int typeIndex = objName.indexOf("type=server");
	if ( typeIndex != -1 )
	{
	    isServer = true;
	}

	return isServer;
    }

    /**
     * Derive the server name from the "name" key of the given object name,
     * defaulting to the adaptor id.
     * @param parentObjectName
     */
    private String getServerName( ObjectName parentObjectName )
    {
	String serverName = m_adaptor_id;

	// Obtain the server element from the name
	String objName = parentObjectName.toString();

	// separate "objName" with respect to ","
	// This should give the value for the "name" parameter.
	StringTokenizer tokenizer = new StringTokenizer( objName, "," );
	boolean foundName = false;
	while( tokenizer.hasMoreTokens() && foundName == false )
	{
	    String thisToken = tokenizer.nextToken();
	    int index = thisToken.toLowerCase().indexOf( "name=" );

	    if ( index != -1 )
	    {
		// Takes everything after the first "name=" in the comma-separated token, keeping the
		// original case. Example: "x:type=Server,name=foo" gives "foo". Any key ending in "name"
		// also matches, e.g. "servername=bar" gives "bar".
		serverName = thisToken.substring( index + 5 );
		foundName = true;
	    }
	}
	return serverName;
    }

    /**
     * Determine the name of the node on which this process is
     * executing.
     */
    private String getNodeName()
       throws UnknownHostException
    {
	InetAddress address = null;
	String name = null;   // The default to return
   	try 
	{
            address = InetAddress.getLocalHost();
	}
	catch (UnknownHostException unknownHost)
	{
	    throw unknownHost;
	}

	// address should only be null if there was an exception above.
	if ( address != null ) 
	{
	    name = address.getHostName();

	    // In standalone java deployment the name may be returned as 
            // a fully qualified host name.
	    StringTokenizer st = new StringTokenizer(name,  ".", false);
	    // Only the first label of a dotted host name is kept. Example: "host.example.org" becomes
	    // "host".
	    if ( st.countTokens() > 1 )
	    {
		name = st.nextToken();
	    }
	}
	return name;
    }
    
   public void sendNotification(Notification notification)
        throws  InvalidNotificationException,
	MSNotContactableException,
	AdaptorNotReadyException
    {
	RemoteNotification event = 
	    m_notification_factory.createRemoteNotification(notification,
							    conversion_handler());

	// check whether the agent is registered with the MS
	if ( m_MS_proxy.agent_is_registered() )
	{
	    m_MS_proxy.sendNotification(event);

	}
	else
	{
	    // The check uses ">", so up to MAX_NOTIFICATION_BACKLOG + 1 (101) events can be queued
	    // before further ones are rejected.
	    if (m_pendingNotifications.size() > MAX_NOTIFICATION_BACKLOG)
	    {
		throw new MSNotContactableException();
	    }

	    // then we queue the event up and we'll send them when we come back
	    m_pendingNotifications.addElement(event);
	}
    }

    public void sendNotification(RemoteNotification notification)
        throws  InvalidNotificationException,
	        MSNotContactableException,
	        AdaptorNotReadyException
    {
	// check whether the agent is registered with the MS
	if ( m_MS_proxy.agent_is_registered() )
	{
	    m_MS_proxy.sendNotification(notification);
	}
	else
	{
	    // Same backlog limit as the Notification overload: up to 101 queued events, then
	    // MSNotContactableException.
	    if (m_pendingNotifications.size() > MAX_NOTIFICATION_BACKLOG)
	    {
		throw new MSNotContactableException();
	    }

	    // then we queue the event up and we'll send them when we come back
	    m_pendingNotifications.addElement(notification);
	}
    }

    public synchronized ShutdownHandler setShutdownHandler(
	ShutdownHandler shutdown_handler)
    {
	ShutdownHandler old_handler = m_shutdown_handler;
	m_shutdown_handler = shutdown_handler;
	return old_handler;
    }

    /**
     * shutdownServer
     */
    public void shutdownServer(boolean immediate)
        throws ShutdownException
    {
	try
	{
	    // The handler is read once under the lock and then cleared after destroy(), so a
	    // concurrent or repeated shutdownServer call finds null and skips both handler callbacks.
	    ShutdownHandler shutdown_handler = getShutdownHandler();

	    if ( shutdown_handler != null )
	    {
		// Pre shutdown processing.
		shutdown_handler.shutdownPending(immediate);
	    }

	    // Do adaptor specific shutdown processing.
	    try 
	    {
		destroy();
	    }
	    catch(Exception e)
	    {
		Logging.error(LoggingEventIds.GENERIC_FN_RAISED,
			      new Object[] {"shutdownServer()", e});
	    }

	    // Prevent any further shutdown processing.
	    setShutdownHandler(null);

	    // perform the shutdown
	    if ( shutdown_handler != null )
	    {
		try
		{
		    shutdown_handler.shutdown(immediate);
		}
		catch(Exception e2)
		{
		    // graceful shutdown failed, exit the process forcibly
		    ShutdownThread st = new ShutdownThread(this);
		    st.start();
		    throw e2;
		}
	    }
	}
	catch(ShutdownException e1)
	{
	    throw e1;
	}
	catch(Exception e3)
	{
	    String generic_shutdown_message_function_name = 
		Logging.error(LoggingEventIds.ADAPTOR_SHUTDOWN_RAISED, e3);
	    throw new ShutdownException(generic_shutdown_message_function_name);
	}
    }

    public synchronized ShutdownHandler getShutdownHandler()
    {
	return m_shutdown_handler;
    }

    public POA mgmt_POA()
    {
	// The POA is created lazily on first use and cached; destroy() sets it back to null after
	// removing it from the ORB wrapper.
	if (m_mgmt_POA == null)
	{
	    m_mgmt_POA = m_orb_wrapper.createPOAForAgentId(m_adaptor_id,m_mgmt_ORB);
	}

	return m_mgmt_POA;
    }

    /**
     * initialise the IIOPAdaptor
     */
    public synchronized void initialise()
	throws ActivationException
    {
			// Configure the Relation Service for use.

	String domain = m_mbean_server.getDefaultDomain();
	String descriptiveName = "javax.management.relation.RelationService";

	try
	{
	    // MBeans are registered in the default domain of the
	    // MBeanServer. So this will also work for MBean ids.
	    m_relServObjName =
		new ObjectName(domain 
			       + ":type=RelationService"
			       + ",name="
			       + descriptiveName );
	}
	catch(Exception notCaught)
	{
	}

       
	m_relServHelper = new RelationServiceHelper(m_mbean_server,
						    m_relServObjName);

	m_mbean_activation_table = new ArrayList();

	// Obtain the concrete ORBWrapper from the ORBWrapperFactory
	m_orb_wrapper = (new ORBWrapperFactory()).createORBWrapper();
	m_conversion_handler = new RefConversionHandler(this,m_orb_wrapper);

	////////////////////////////////////////////////////////////////////
	// Create the Agent servant and activate it.
	////////////////////////////////////////////////////////////////////
	try
	{
	    m_agent_impl = new AgentImpl(this);

	    // The object id comes from the adaptor id, so each adaptor's Agent gets a distinct, stable
	    // id within its POA. destroy() later looks it up again with servant_to_id.
	    String agent_id = getAdaptorId() + "." + "Agent";
	    byte agent_oid[] = agent_id.getBytes();
	    mgmt_POA().activate_object_with_id(agent_oid, m_agent_impl);
	    org.omg.CORBA.Object agent_obj = mgmt_POA().
		servant_to_reference(m_agent_impl);
	    m_agent_obj_ref = AgentHelper.narrow(agent_obj);

	    // The proxy is created only if the Agent activation above succeeded. If that step throws,
	    // m_MS_proxy stays null, and later calls through it (sendNotification,
	    // createParentChildRelation, destroy) fail.
	    m_MS_proxy = new ManagementServiceProxy(this);

	    m_MS_proxy.register();
	}
	catch (Exception e)
	{
	    Logging.error(LoggingEventIds.GENERIC_FN_RAISED,
			  new Object[] {"attach_to_mbeanServer()", e});
	}

	////////////////////////////////////////////////////////////////////
	// Activate all existing MBeans.
	////////////////////////////////////////////////////////////////////

	ObjectName all_mbeans_name = null;
	try
	{
	    all_mbeans_name = new ObjectName("*:*");
	}
	catch (Exception e)
	{
	    Logging.error(LoggingEventIds.MBEAN_OBJECTNAME_RAISED,
			  new Object[] {"*:*",e});
	}

	// All MBeans already registered are activated before the delegate listener is added, so
	// auto-activation only covers MBeans registered after this point. An MBean registered between
	// the query and the listener setup is missed.
	Set query_result_set = m_mbean_server.queryMBeans(all_mbeans_name,null);
	Object[] objinst_list = query_result_set.toArray();
	for (int i=0; i < objinst_list.length; i++)
	{
	    activateMBean((ObjectInstance) objinst_list[i]);
	}

	////////////////////////////////////////////////////////////////////
	// Now enable automatic MBean activation.
	////////////////////////////////////////////////////////////////////
	try
	{
	    enableAutoMBeanActivation();
	}
	catch (Exception e)
	{
	    Logging.error(LoggingEventIds.GENERIC_FN_RAISED,
			  new Object[] {"initialise()", e});
	}

	m_agent_impl.mbean_factory();

	////////////////////////////////////////////////////////////////////
	// Register the Agent MBean in the MBeanServer.
	////////////////////////////////////////////////////////////////////

	try
	{
	    ObjectName obj_name = new ObjectName(
		(new StringBuffer()).append("IIOPAdaptor:name=Agent").append(",")
		.append("adaptorId=").append(m_adaptor_id).toString());

	    // The Agent's name carries adaptorId, so destroy()'s "IIOPAdaptor:*,adaptorId=..." query
	    // unregisters it along with the adaptor's other MBeans.
	    m_mbean_server.registerMBean(m_agent_impl, obj_name);
	}
	catch (Exception e)
	{
	    Logging.error(LoggingEventIds.MBEANSERVER_REGISTER_RAISED,
			  new Object[] {"IIOP Agent MBean", e});
	}

        create_process_mbean();
    }

    /**
     * destroy
     */
    public synchronized void destroy()
	throws MBeanServerNotAttachedException
    {
	if (m_mbean_server == null)
	{
            throw new MBeanServerNotAttachedException();
	}

	////////////////////////////////////////////////////////////////////
	// Clean up all agent specific resources.
	////////////////////////////////////////////////////////////////////
	if (m_agent_impl != null)
	{
	    // Do this first so the servant can find the (agent specific)
	    // resources it needs to cleanup.
	    m_agent_impl.cleanup();

	    // Then deactivate the Agent servant.
	    try
	    {
		byte agent_oid[] = mgmt_POA().servant_to_id(m_agent_impl);
		mgmt_POA().deactivate_object(agent_oid);
		m_agent_obj_ref = null;
	    }
	    catch (Exception e)
	    {
		Logging.error(LoggingEventIds.POA_DEACTIVATION_RAISED,
			      new Object[] {"AgentImpl", e});
	    }

	    m_agent_impl = null;
	}

	////////////////////////////////////////////////////////////////////
	// Unregister all agent specific MBeans. 
	////////////////////////////////////////////////////////////////////

	ObjectName obj_name = null;
	// The pattern restricts unregistration to MBeans in the IIOPAdaptor domain carrying this
	// adaptor's id, leaving other adaptors' MBeans alone.
	String str = (new StringBuffer())
	    .append("IIOPAdaptor:*").append(",")
	    .append("adaptorId=").append(getAdaptorId()).toString();
	
	try
	{
	    obj_name = new ObjectName(str);
	}
	catch (Exception e)
	{
	    Logging.error(LoggingEventIds.MBEAN_OBJECTNAME_RAISED,
			  new Object[] {str,e});
	}

	// If the pattern failed to build, obj_name is null, and a null name in queryMBeans matches
	// every MBean.
	Set query_result_set = m_mbean_server.queryMBeans(obj_name,null);
	Object[] objinst_list = query_result_set.toArray();
	for (int i=0; i < objinst_list.length; i++)
	{
	    ObjectInstance objinst_i = (ObjectInstance) objinst_list[i];
	    ObjectName name = objinst_i.getObjectName();
	    try
	    {
		m_mbean_server.unregisterMBean(name);
	    }
	    catch (Exception e)
	    {
		Logging.error(LoggingEventIds.MBEANSERVER_UNREGISTER_RAISED,
			      new Object[] {name, e});
	    }
	}

	try
	{
	    disableAutoMBeanActivation();
	}
	catch (Exception e)
	{
	    Logging.error(LoggingEventIds.GENERIC_FN_RAISED,
			  new Object[] {"destroy()", e});
	}

	// Deactivation failures are ignored here, so destroy always continues on to release the MS
	// proxy and the POA.
	Iterator activation_iterator = m_mbean_activation_table.iterator();
	while (activation_iterator.hasNext())
	{
	    ObjectName name = (ObjectName) activation_iterator.next();

	    try
	    {
		MBeanImpl mbean_servant = (MBeanImpl)
		    m_orb_wrapper.mbeanNameToServant(getAdaptorId(),name);

		m_orb_wrapper.deactivateMBean(getAdaptorId(),name);
	    }
	    catch (Exception e)
	    {
	    }
	}
	m_mbean_activation_table = null;

	////////////////////////////////////////////////////////////////////
	// Clean up all adaptor server specific resources.
	////////////////////////////////////////////////////////////////////

	m_MS_proxy.shutDown();
	m_MS_proxy = null;

	// Clean up all ORB specific resources.
	m_orb_wrapper.removePOAForAgentId(getAdaptorId());
	m_mgmt_POA = null;
	m_conversion_handler = null;

	// Clearing the server makes a second destroy() throw MBeanServerNotAttachedException instead
	// of repeating the cleanup.
	m_mbean_server = null;

	try
	{
	    IIOPAdaptorServerFactoryPrivate.releaseAdaptorServer(this);
	}
	catch (Exception e)
	{	    
	    Logging.error(LoggingEventIds.GENERIC_FN_RAISED,
			  new Object[] {"destroy()", e});
	}
    }

    /**
     * getMBeanServer
     */
    public MBeanServer getMBeanServer()
    {
	return m_mbean_server;
    }

    public ManagementServiceProxy MS_proxy()
    {
	return m_MS_proxy;
    }

    public AgentImpl agent_impl()
    {
	return m_agent_impl;
    }

    public Agent getAgentObjRef()
    {
	return m_agent_obj_ref;
    }

    public String getAdaptorId()
    {
	return m_adaptor_id;
    }

    /**
     * Create and register the Process MBean, and connect it to its parent
     * server MBean.
     */
    private void create_process_mbean()
    {
	com.gallerel.common.management.mbeans.Process processMBean =
	    new com.gallerel.common.management.mbeans.Process("DefaultDomain" ,  
					   IT_DynamicLoading.getManagedServerId(),
					   IT_DynamicLoading.getManagedProcessId());
	try
	{
	    ObjectName processMBeanObjectName = processMBean.getObjectName();

	    // It's possible the Process MBean hasn't been
	    // unregistered yet from a previous shutdown. So check
	    // here.
	    if (m_mbean_server.isRegistered(processMBeanObjectName))
	    {
		try
		{
		    m_mbean_server.unregisterMBean(processMBeanObjectName);
		}
		catch (Exception e)
		{
		    ;   // It can't be registered or the register below fails.
		}
	    }

	    // Create and register an MBeanWrapper for the Process MBean.
	    MBeanWrapper processMBeanWrapper =
		new MBeanWrapper(m_mbean_server,
				 processMBean,
				 processMBeanObjectName);

	    // Create a list with a single object name in it.
	    ObjectName [] children = new ObjectName[1];
	    children[0] = processMBeanObjectName;

	    // Links the Process MBean under its Server MBean. If the parent is not found locally, this
	    // goes through the MS path in createParentChildRelation.
	    createParentChildRelation(IT_DynamicLoading.getServerObjectName(), children);
	}
	catch (Exception e)
	{
	    Logging.error(LoggingEventIds.MBEANSERVER_REGISTER_RAISED,
			  new Object[] {"IIOP Server Adaptor Process MBean", e});
	}
    }

    public void initializeMBean(MBeanWrapper wrapper)
    {
	MBeanWrapperInfoHelper.configure(wrapper, true);
    }

    public void refreshMBean(MBeanWrapper wrapper)
    {
    }

    /*
     * ****************************************************************
     * MBeanRegistration Interface
     * ****************************************************************
     */

    public ObjectName preRegister(MBeanServer mbean_server,
				  ObjectName obj_name)
        throws java.lang.Exception
    {
	// Called by the MBeanServer during registration, so every later step that reads m_mbean_server
	// depends on this assignment coming first.
	m_mbean_server = mbean_server;

	if (obj_name == null)
	{
	    // The default name includes adaptorId, so the same query in destroy() also matches this
	    // adaptor's own MBean.
	    obj_name = new ObjectName("IIOPAdaptor:name=IIOPAdaptorServer"
				      + ",adaptorId="
				      + m_adaptor_id);
	}

	// initialise() needs the MBeanServer reference and the ORB,
	// so set them up first.
	IT_DynamicLoadingPrivate.initialise(m_adaptor_id, 
                                            null,
					    this,
					    m_mbean_server);

	// The single-argument constructor leaves the ORB null, so the default management ORB is taken
	// here before initialise() creates the POA from it.
	if ( m_mgmt_ORB == null )
	{
	    m_mgmt_ORB = IT_DynamicLoading.getDefaultManagementORB();
	}	    

	// Retrieve multiple thread work queue reference if not already set.
	if ( m_workQueue == null )
	{
	    resolve_work_queue();
	}

	// initialise() runs inside preRegister, before registration completes; an exception here
	// propagates out and the MBeanServer does not register this adaptor.
	initialise();

	// register with the factory
	IIOPAdaptorServerFactoryPrivate.registerAdaptorServer(this);

	return obj_name;
    }

    public void postRegister(java.lang.Boolean registrationDone)
    {
    }

    public void preDeregister()
        throws java.lang.Exception
    {
    }

    public void postDeregister()
    {
    }

    public String getAgentIOR()
    {
	return m_mgmt_ORB.object_to_string(m_agent_obj_ref);
    }

    /**
     * Returns list of currently managed MBeans.
     */
    public synchronized ObjectName[] getActivatedMBeans()
    {
	ObjectName[] manged_mbeans =
	    new ObjectName[m_mbean_activation_table.size()];
	int i = 0;

	Iterator activation_iterator = m_mbean_activation_table.iterator();
	while (activation_iterator.hasNext())
	{
	    ObjectName name = (ObjectName) activation_iterator.next();
	    manged_mbeans[i++] = name;
	}

        return manged_mbeans;
    }

    public void addToRootMBean(ObjectName mbean,String domain)
	throws DuplicateRootMBeanException,
	       AdaptorNotReadyException
    {
    }

    /**
      * Does nothing.
      */
    public void removeFromRootMBean(ObjectName rootName)
	throws ActivationNotFoundException,
	       AdaptorNotReadyException
    {
    }

    NotificationFactory getNotificationFactory()
    {
	return m_notification_factory;
    }

    /**
     * This inner class is a work item that represents an MBean
     * de/registration notification event.
     */
    public static class NotificationHandlerWorkItem
      extends LocalObject
      implements WorkItem
    {
	/*
	 * The adaptor server instance is used to discard notifications
	 * for MBeans that carry a different adaptorId.
	 *
	 * This NotificationListener is registered for the
	 * JMImplementation:type=MBeanServerDelegate notification/event.
	 */
	private final IIOPAdaptorServer m_server;
	/**
	 * In handleNotification both this field and m_server are given the same adaptor instance.
	 */
	private final IIOPAdaptorServer m_adaptorServer;
	private final Notification      m_notification;
	private final Object            m_handback;

	public NotificationHandlerWorkItem(IIOPAdaptorServer server,
					   Notification notification,
					   Object handback,
					   IIOPAdaptorServer adaptorServer)
	{
	    m_server       = server;
	    m_notification = notification;
	    m_handback     = handback;
	    m_adaptorServer = adaptorServer;
	}

	public WorkItemStatus execute()
	{
	    // CONTINUE_WORKING is returned even when processing failed, since errors are only logged.
	    WorkItemStatus status = WorkItemStatus.CONTINUE_WORKING;
	    try
	    {
		// The cast assumes only delegate notifications arrive here. Any other Notification type
		// causes a ClassCastException, which is logged by the generic handler below.
		MBeanServerNotification notification_mbean = 
		    (MBeanServerNotification) getNotification();
		
		String adaptorId = 
		    (notification_mbean.getMBeanName().getKeyProperty("adaptorId"));
		
		// If this adaptorId is not set, then this is 
                // an internal MBean.
		if ((adaptorId == null) 
		    || adaptorId.equals(m_server.getAdaptorId()))
		{
		    // Is this registration or deregistration?
		    if (notification_mbean.getType().
			equals("JMX.mbean.registered"))
		    {
			// Enqueue a work item to do the activation of
			// the registered MBean.
			MBeanInfo info = m_server.m_mbean_server.getMBeanInfo(
			    notification_mbean.getMBeanName());

			ObjectInstance objinst = 
			    new ObjectInstance(notification_mbean.getMBeanName(),info.getClassName());

			// Activation is handed off as another work item. Deactivation, by contrast, runs
			// inline on this worker thread.
			ActivateMBeanWorkItem work_item = 
			    new ActivateMBeanWorkItem(getAdaptorServer(), objinst);
	    
			m_server.m_workQueue.enqueue(
			    work_item, MS_REGISTER_TIMEOUT);
		    }
		    else if (notification_mbean.getType().
			     equals("JMX.mbean.unregistered"))
		    {
			m_server.deactivateMBean(
			    notification_mbean.getMBeanName());
		    }
		    else
		    {
			// It is just a regular notification, forward
			// it on to the MS.
			m_server.sendNotification(
			    getNotification());
		    }
		}
	    }
	    catch (MSNotContactableException ex)
	    {
		// The notification could not be sent to or queued for
		// the MS; log it and do not rethrow to the JMX layer.
		Logging.error(LoggingEventIds.MS_SEND_EVENT_FAILED,
			      new Object[] {"not running?"});
	    }
	    catch (Exception e)
	    {
		Logging.error(LoggingEventIds.GENERIC_FN_RAISED,
			      new Object[] {
				  "IIOPAdaptorServer.handleNotification()",
				  e});
	    }

	    return status;
	}

	public void destroy()
	{
	}

	public IIOPAdaptorServer getAdaptorServer()
	{
	    return m_adaptorServer;
	}

	public Notification getNotification()
	{
	    return m_notification;
	}

	public Object getHandback()
	{
	    return m_handback;
	}
    }

    /*
     * ****************************************************************
     * SHUTDOWN THREAD CLASS
     * ****************************************************************
     */

    /**
     * The shutdown thread waits briefly and then exits the process.
     */
    static class ShutdownThread extends Thread
    {
	private final IIOPAdaptorServer m_server;

	ShutdownThread(IIOPAdaptorServer ias)
	{
	    m_server = ias;
	}

	/**
	 * The actual thread method which shuts down the server.
	 */
	public void run()
	{
	    // give some time to allow the listener to return its response
	    // before exiting.
	    try
	    {
		// The one-second delay gives the current request time to return its reply before
		// System.exit ends the JVM.
		Thread.sleep(1000);
	    }
	    catch(InterruptedException i)
	    {
	    }

	    System.exit(0);
	}
    }
}
