package com.gallerel.management.jmx_iiop;

import com.gallerel.common.management.relation.RelationServiceException;
import com.gallerel.management.jmx_iiop.Public.ActivationNotFoundException;
import com.gallerel.management.jmx_iiop.Public.AdaptorNotReadyException;
import com.gallerel.management.jmx_iiop.Public.IIOPAdaptorServer;

import javax.management.Notification;
import javax.management.ObjectName;

/**
 * IT_IIOPAdaptorServer adds to
 * <code>com.gallerel.management.jmx_iiop.Public.IIOPAdaptorServer</code>
 * implementation specific methods to be used by the
 * <code>com.gallerel.management.jmx_iiop</code> implementation.
 * 
 * @see com.gallerel.management.jmx_iiop.Public.IIOPAdaptorServer 
 */
public interface IT_IIOPAdaptorServer extends IIOPAdaptorServer
{

    /*------------------------------------------------------------------------*\
     *                        IONA Public Methods
    \*------------------------------------------------------------------------*/

    //  ****************************
    //   Child / Parent relationship
    //  ****************************


    /**
     * Records a relation between a parent resource and its children.
     * 
     * @param parentName ObjectName, name of parent object.
     * @param newChildren ObjectName[], names of children.
     * @exception RelationServiceException if the relation cannot be recorded
     */
    boolean createParentChildRelation (ObjectName parentName, ObjectName[] newChildren) 
        throws RelationServiceException;

    /**
     * Gets the children of a parent.
     * @param parentName ObjectName, name of parent object.
     * @return ObjectName[], name of children.
     * @exception RelationServiceException if the relations are not available
     */
    ObjectName[] getChildren(ObjectName parentName) throws RelationServiceException;


    /**
     * Sends a notification.
     * 
     * @param notification  The notification.
     * 
     * @exception InvalidNotificationException  Thrown when the notification is invalid.  
     * @throws MSNotContactableException if the notification cannot be sent 
     */  
    void sendNotification (Notification notification) 
        throws InvalidNotificationException,
        MSNotContactableException, 
        AdaptorNotReadyException;

    /**
     * Returns the ShutdownHandler currently in use.
     *    
     * @exception AdaptorNotReadyException Thrown if call reaches adaptor server 
     * before it has been activated.
     */
    ShutdownHandler getShutdownHandler () 
        throws AdaptorNotReadyException;

    /**
     * Defines new shutdown handler.
     * @param newSD the shutdown handler.
     *    
     * @exception AdaptorNotReadyException Thrown if call reaches adaptor server 
     * before it has been activated.
     */
    ShutdownHandler setShutdownHandler (ShutdownHandler newSD) 
        throws AdaptorNotReadyException;

    /**
     * Adds a MBean that is the root of a given environment.
     * 
     * @param name the object name.
     * @param nsName an additional name for the root MBean.
     * 
     * @exception DuplicateRootMBeanException if you already added a MBean as a root.
     */
    void addToRootMBean (ObjectName name, String nsName)
        throws DuplicateRootMBeanException, AdaptorNotReadyException;      

    /**
     * To be invoked if root MBean deregistration is contemplated.
     * 
     * @param name the object name.
     * 
     * @exception ActivationNotFoundException the root MBean is not registered.
     */
    void removeFromRootMBean (ObjectName name)
        throws ActivationNotFoundException, AdaptorNotReadyException;      
}
