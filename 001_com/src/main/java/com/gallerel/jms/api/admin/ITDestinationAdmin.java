package com.gallerel.jms.api.admin;

import com.gallerel.jms.api.ITDestination;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Properties;

import javax.jms.JMSException;

/**
 * This interface provides all the methods need to provide access to
 * broker side destination admins.
 */
public interface ITDestinationAdmin extends Remote
{
  /**
   * Property name for the ACL of a destination.
   */
  public static final String ACL_NAME           = "destination.acl";

  /**
   * Property name for the maximum message size for a destination.
   */
  public static final String MAX_MSG_SIZE       = "destination.maxMessageSize";

  /**
   * Property name for the maximum number of consumers allowible
   * for a destination.
   */
  public static final String MAX_CONSUMER_NUM      = "destination.maxConsumerNum";

  /**
   * Property name to determine if durable consumers for a destination
   * are allowed.
   */
  public static final String DURABLE_CONSUMERS_ALLOWED = "destination.durableAllowed";

  /**
   * Property name for the maximum number of unconsumed messages allowible
   * for a destination.
   */
  public static final String MAX_UNCONSUMED_MSGNUM = "destination.maxUnconsumedMsgNum";

  /**
   * Property name for the maximum number of unconsumed messages bytes allowible
   * for a destination.
   */
  public static final String MAX_UNCONSUMED_MSGBYTES = "destination.maxUnconsumedMsgBytes";

  /**
   * Creates a new destination with the given name, type and
   * properties.
   *
   * @param name Destination name.
   * @param destinationType Destination type.
   * @param props Java.util.Properties containing properties to set on
   * this destination.
   * @return An instance of destination.
   * @exception RemoteException Thrown if there was a problem communicating
   * with the broker.
   */
  ITDestination createDestination(String name,
                                  int destinationType,
                                  Properties props)
    throws RemoteException, JMSException;

  /**
   * Delete a destination with the given name and type.
   *
   * @param name Destination name.
   * @param destinationType Destination type.
   * @exception RemoteException Thrown if there was a problem
   * communicating with the broker.
   */
  void deleteDestination(String name, int destinationType)
    throws RemoteException, JMSException;

  /**
   * Get properties of the destination with the given name and type.
   *
   * @param name Destination name.
   * @param destinationType Destination type.
   * @exception RemoteException Thrown if there was a problem communicating
   * with the broker.
   */
  Properties getDestinationProperties(String name, int destinationType)
    throws RemoteException, JMSException;

  /**
   * Set properties of the destination with the given name and type.
   *
   * @param name Destination name.
   * @param destinationType Destination type.
   * @param props Java.util.Properties containing properties to be set.
   * @exception RemoteException Thrown if there was a problem communicating
   * with the broker.
   */
  void setDestinationProperties(String name, int destinationType, Properties props)
    throws RemoteException, JMSException;

  /**
   * Get names of all destinations of a given type.
   *
   * @param destinationType Destination type.
   * @return Array of destination names.
   * @exception RemoteException Thrown if there was a problem communicating
   * with the broker.
   */
  String[] getDestinations(int destinationType)
    throws RemoteException, JMSException;
}
