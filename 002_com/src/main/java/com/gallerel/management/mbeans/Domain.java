/*
 * Represents a management domain as a JMX MBean and relays MBean server notifications to the
 * Management Server through the ManagementAgent. Construction immediately sends a registration
 * notification for the domain itself. handleNotification forwards each MBeanServerNotification it
 * receives, and for newly registered Server MBeans it asks the agent to link them to the domain.
 * Both paths go through sendNotification, which converts the notification into a
 * RemoteNotification carrying a per-domain sequence number.
 */
package com.gallerel.management.mbeans;

import com.gallerel.common.management.MBeanWrappable;
import com.gallerel.common.management.MBeanWrapper;
import com.gallerel.common.management.MBeanWrapperInfoHelper;
import com.gallerel.management.JMXRemote.Property;
import com.gallerel.management.JMXRemote.RemoteNotification;
import com.gallerel.management.service.server.ManagementAgent;

import java.util.Date;
import java.util.Vector;

import javax.management.MBeanServerNotification;
import javax.management.MalformedObjectNameException;
import javax.management.Notification;
import javax.management.NotificationListener;
import javax.management.ObjectName;

public class Domain implements DomainMBean, MBeanWrappable, NotificationListener
{
  public static final String TYPE="Domain";
    
  private String m_domainName;
  private ObjectName m_objectName;
    
  /**
   * m_agent must be assigned before createDomainNotification runs, because sending goes through
   * the agent. Field initializers run before this body, so the first notification carries sequence
   * number 0.
   */
  public Domain(String name,ManagementAgent agent)
  {
        
    m_domainName = name;
    m_agent = agent;
    createDomainNotification();
        
  }
    
    
  public String getName()
  {
        
    return(m_domainName);
        
  }
    
  /**
   * The name is built on first use and cached; for domain D1 it is D1:type=Domain,name=D1. A
   * malformed name is ignored and null is returned, and a later call tries again.
   */
  public ObjectName getObjectName()
  {
        
    if(m_objectName == null)
    {
            
      try
      {
                
        m_objectName = new ObjectName(m_domainName+":type="+TYPE+",name="+m_domainName);
            
            
      }catch(MalformedObjectNameException ex){}  
            
            
    }
    return(m_objectName);
        
  }
    
  /**
   * Looks up the agent's children of this domain's object name that have the Server type, such as
   * those linked in handleNotification.
   */
  public Vector getServers()
  {
        
    return( m_agent.getChildren(getObjectName(),Server.TYPE) );
    
        
  }
    
  /**
   * Sends a registration notification for this domain to the
   * Management Server.
   *
   **/
  private void createDomainNotification()
  {
        
    // The domain's own name serves as both source and MBean name, and -1 goes to the JMX
    // constructor. The sequence number that is actually sent is assigned later in
    // createRemoteNotification.
    MBeanServerNotification notification =
      new MBeanServerNotification(
                                  MBeanServerNotification.REGISTRATION_NOTIFICATION,
                                  getObjectName(),
                                  -1L,
                                  getObjectName()
                                  );
        
    notification.setTimeStamp(new java.util.Date().getTime());
        
        
    sendNotification(notification);
        
  }
    
  /**
   * Every MBeanServerNotification is forwarded, whatever its type. Only registrations whose type
   * key is Server also create a domain-to-server relation. Other notification classes are ignored,
   * and exceptions are caught here.
   */
  public void handleNotification(Notification notification, Object handback)
  {
        
    try
    {
            
      if(notification instanceof MBeanServerNotification)
      {
                
                
        MBeanServerNotification mbean_notification = (MBeanServerNotification)notification;
        sendNotification(mbean_notification);
                
        String theType = mbean_notification.getMBeanName().getKeyProperty("type");
                
        if(theType!=null)
          if(mbean_notification.getType().equals(MBeanServerNotification.REGISTRATION_NOTIFICATION))
            if(theType.equals(Server.TYPE))
            {
                        
              ObjectName commonObjName = mbean_notification.getMBeanName();
                        
              if(commonObjName!=null)
                m_agent.createParentChildRelation(this.getObjectName(),commonObjName);
                        
            }
                
                
      }
      
    }catch(Exception e){}
        
        
  }
    
    
  public void initializeMBean(MBeanWrapper wrapperMBean)
  {
        
    MBeanWrapperInfoHelper.configure(wrapperMBean,true);
        
        
  }
    
  public void refreshMBean(MBeanWrapper wrapperMBean)
  {
        
  }
    
  private void sendNotification(Notification notification)
  {
        
    RemoteNotification remoteNotification = createRemoteNotification(notification);
    m_agent.notifyMS(remoteNotification);
        
        
  }
    
  /**
   * The argument must be an MBeanServerNotification, or the cast fails. Synchronizing keeps the
   * post-increment from handing the same sequence number to two concurrent senders.
   */
  private synchronized RemoteNotification createRemoteNotification(Notification notification)
  {
        
        
    MBeanServerNotification mbeanNotification = (MBeanServerNotification)notification;
        
    RemoteNotification notificationToSend = new RemoteNotification();
    notificationToSend.event_name = mbeanNotification.getType();
    String message=mbeanNotification.getMessage();
    // A missing message is sent as the literal nil.
    if(message!=null)
      notificationToSend.event_description = notification.getMessage();
    else
      notificationToSend.event_description = "nil";
    notificationToSend.event_seq_number = m_event_seq_number++;
    notificationToSend.when = mbeanNotification.getTimeStamp();
    notificationToSend.managed_mbean_name = mbeanNotification.getMBeanName().toString();
    notificationToSend.thread_id = "-1";
    notificationToSend.agent_name="Management Server";
    notificationToSend.notification_value = new Property[]{};
        
    return(notificationToSend);
        
        
  }
  private Vector m_servers = new Vector();
    
  private ManagementAgent m_agent;
    
  private volatile int m_event_seq_number = 0;
    
    
}
