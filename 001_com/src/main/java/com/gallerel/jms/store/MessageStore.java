/*
 * Opens message stores for a broker and runs each store operation inside its own transaction. The
 * static getStore factory reads the "msgsvc.store" property and maps it to a class name. It
 * creates that class by reflection, then hands it the ORB facade, the properties and the counters,
 * in that order. Most public final methods follow one pattern: open a Transaction with
 * getTransaction, call the abstract overload of the same name that takes the Transaction, commit,
 * and on any Throwable pass through handleException, which rolls back and rethrows. Message
 * inserts, queue message removal and topic acks do not use that pattern; they go to a
 * WorkCollector instead, and the result must be the WORKDONE sentinel.
 */
package com.gallerel.jms.store;

import com.gallerel.jms.orb.ORBFacade;
import com.gallerel.jms.util.KeylongHashMap;
import com.gallerel.jms.util.WorkCollector;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

import org.omg.CORBA.LongHolder;

/**
 * The abstract overloads that take a Transaction do the store-specific work. The final overloads
 * without one add transaction handling and exception mapping on top of them.
 */
public abstract class MessageStore
{

  /** Message number counter number */
  public static final int MSG_NUM_COUNTER          = 1;

  /** Subscription number counter number */
  public static final int SUBS_NUM_COUNTER         = 2;

  /** Destination number counter number */
  public static final int DEST_NUM_COUNTER         = 3;

  /** Transaction number counter number */
  public static final int TXN_NUM_COUNTER          = 4;

  /** Miscellaneous number counter number */
  public static final int MISC_NUM_COUNTER         = 5;

  /** The key of the default acl. This is added to the set of acl keys
   * on all destinations when the broker first starts up. */
  public static final long   DEFAULT_ACL_ID   = 0L;

  /** The default acl string. This is added as the only acl on all
   * destinations when the broker first starts up. */
  public static final String DEFAULT_ACL      = "DEFAULT_ACL";

  /**
   * getStore maps the property values ORACLE, CLOUDSCAPE, ASAnywhere and memory, ignoring case, to
   * these fully qualified class names. Any other value is used directly as a class name.
   */
  public static final String   ORACLE_CLASS   = "com.gallerel.jms.store.sql.ORAsql";
  public static final String   CLOUDSCAPE_CLASS   = "com.gallerel.jms.store.sql.CLOUDsql";
  public static final String   ASA_CLASS   = "com.gallerel.jms.store.sql.ASAsql";
  public static final String   MEM_CLASS   = "com.gallerel.jms.store.memory.MemStoreBase";

  /**
   * Receives a QueueMessageDesc from insertQueueMsg and a long[] of message ids from
   * removeQueueMsgs. This class only reads the field, so it must be non-null before those calls.
   */
  protected WorkCollector     _queueCollector;
  /**
   * Receives a TopicMessageDesc from insertTopicMsg and a Util.AckWork from ackTopicMessages. Like
   * the queue collector, it is only read here and must be set before use.
   */
  protected WorkCollector     _topicCollector;
  /**
   * Assigned only through setORBFacade inside getStore. That happens before initialize runs.
   */
  protected ORBFacade         _orbFacade;

  /**
   * Collectors must return this exact instance to signal success, because callers compare with !=
   * (identity), not equals. A new Integer with the same value would count as failure. Any other
   * result is cast to Throwable and handed to handleException.
   */
  public static final Object WORKDONE = new Integer(0x2a);

  /**
   * Builds a ready store in three ordered steps: set the facade, initialize with the ORB's
   * properties, then set the counters. For example, msgsvc.store=Memory matches "memory" ignoring
   * case and yields MEM_CLASS. A value such as a fully qualified class name of your own is loaded
   * as is.
   */
  public static final MessageStore getStore (ORBFacade orb,
                                             Counters counters)
    throws StoreException
  {
    // Declared outside the try so that the ClassNotFoundException handler can name the class it
    // failed to load.
    String storeClass = null;
    MessageStore ret = null;
    try
    {
      /* get the type of store */
      String storeType = null;
      storeType = orb.properties().getProperty("msgsvc.store");
      // This StoreException is caught by the generic handler below and rethrown unchanged, not
      // wrapped.
      if ( storeType == null )
        throw new StoreException("msgsvc.store property not specified");

      /* convert store type to a class name */
      if ( storeType.equalsIgnoreCase("ORACLE") )
        storeClass = ORACLE_CLASS;
      else if ( storeType.equalsIgnoreCase("CLOUDSCAPE") )
        storeClass = CLOUDSCAPE_CLASS;
      else if ( storeType.equalsIgnoreCase("ASAnywhere") )
        storeClass = ASA_CLASS;
      else if ( storeType.equalsIgnoreCase("memory") )
        storeClass = MEM_CLASS;
      else
        storeClass = storeType;

      // Reflection needs an accessible no-argument constructor. If the class is not a
      // MessageStore, the cast throws ClassCastException, which the generic handler wraps in a
      // StoreException with the cause linked.
      MessageStore ms = (MessageStore)Class
          .forName(storeClass)
          .newInstance();
      ms.setORBFacade(orb);
      ms.initialize(orb.properties());
      ms.setCounters(counters);

      return ms;
    }
    catch (ClassNotFoundException cnf)
    {
      // Only the class name reaches the caller here; the ClassNotFoundException itself is not
      // linked.
      throw new StoreException("couldn't instantiate store class " +
                               storeClass);
    }
    catch (Exception e)
    {
      StoreException se;

      // An existing StoreException keeps its own message and linked exception. Any other exception
      // is wrapped with its message, and the original is attached as the cause.
      if ( e instanceof StoreException )
      {
        se = (StoreException)e;
      }
      else
      {
        se = new StoreException(e.getMessage());
        se.setLinkedException(e);
      }

      throw se;
    }
  }

  /**
   * Private so that only the getStore factory sets the facade.
   */
  private void setORBFacade (ORBFacade orb)
  {
    _orbFacade = orb;
  }

  public abstract void setCounters(Counters counters);

  /**
   * Template for the transactional wrappers below: get a transaction, delegate, commit, then
   * return. If getTransaction itself throws, txn is still null, so handleException skips the
   * rollback. A failure in commit also lands in the catch and triggers a rollback attempt.
   */
  public final String getJMSInfo(String name)
    throws StoreException
  {
    Transaction txn = null;
    try
    {
      txn = getTransaction();
      String ret = getJMSInfo(txn, name);
      txn.commit();
      return ret;
    }
    catch (Throwable t)
    {
      handleException(txn, t);
    }

    // Reached only in theory: handleException always throws, so this return only satisfies the
    // compiler.
    return null;
  }

  /**
   * Always ends by throwing, never returns normally. A StoreException is rethrown unchanged. Any
   * other Throwable becomes a new StoreException with the same message, which may be null. The
   * original is linked only when it is an Exception, because setLinkedException takes an
   * Exception, so an Error loses its cause.
   */
  protected final static void handleException(Transaction txn,
                                              Throwable e)
    throws StoreException
  {
    // Attempt a rollback of the current transaction.
    if (txn != null)
    {
      try
      {
        // Rollback failures are swallowed so that the exception reported is the one that caused
        // the rollback, not a secondary one.
        txn.rollback();
      }
      catch (Throwable t)
      {
      }
    }

    if (e instanceof StoreException)
    {
      throw (StoreException)(e);
    }
      
    StoreException se = new StoreException(e.getMessage());

    if (e instanceof Exception)
    {
      se.setLinkedException((Exception)e);
    }

    throw se;


  }

  /**
   * Delegates to the Transaction overload further down, which picks queue or topic handling by the
   * runtime type of dest.
   */
  public final void setDestinationProperties (DestinationDesc dest,
                                              Properties prop)
    throws StoreException
  {
    Transaction txn = null;
    try
    {
      txn = getTransaction();
      setDestinationProperties(txn, dest, prop);
      txn.commit();
    }
    catch (Throwable t)
    {
      handleException(txn, t);
    }
  }

  /**
   * Returns the list the store built inside the transaction; the list is handed back after commit.
   */
  public final ArrayList getAllQueueNames()
    throws StoreException
  {
    Transaction txn = null;
    try
    {
      txn = getTransaction();
      ArrayList ret = getAllQueueNames(txn);
      txn.commit();
      return ret;
    }
    catch (Throwable t)
    {
      handleException(txn, t);
      return null;
    }
  }

  /**
   * The iterator is obtained inside the transaction but returned after commit, so callers walk it
   * outside that transaction.
   */
  public final Iterator getAllQueues()
    throws StoreException
  {
    Transaction txn = null;
    try
    {
      txn = getTransaction();
      Iterator ret = getAllQueues(txn);
      txn.commit();
      return ret;
    }
    catch (Throwable t)
    {
      handleException(txn, t);
      return null;
    }
  }

  public final ArrayList getAllTopicNames()
    throws StoreException
  {
    Transaction txn = null;
    try
    {
      txn = getTransaction();
      ArrayList ret = getAllTopicNames(txn);
      txn.commit();
      return ret;
    }
    catch (Throwable t)
    {
      handleException(txn, t);
      return null;
    }
  }

  /**
   * Same pattern as getAllQueues: the iterator is used by the caller after the commit.
   */
  public final Iterator getAllTopics()
    throws StoreException
  {
    Transaction txn = null;
    try
    {
      txn = getTransaction();
      Iterator ret = getAllTopics(txn);
      txn.commit();
      return ret;
    }
    catch (Throwable t)
    {
      handleException(txn, t);
      return null;
    }
  }

  /**
   * Returns whatever the store's getQueue produces for the name, including its value when no queue
   * matches.
   */
  public final QueueDesc getQueue(String name)
    throws StoreException
  {
    Transaction txn = null;
    try
    {
      txn = getTransaction();
      QueueDesc ret = getQueue(txn, name);
      txn.commit();
      return ret;
    }
    catch (Throwable t)
    {
      handleException(txn, t);
      return null;
    }
  }

  public final TopicDesc getTopic(String name)
    throws StoreException
  {
    Transaction txn = null;
    try
    {
      txn = getTransaction();
      TopicDesc ret = getTopic(txn, name);
      txn.commit();
      return ret;
    }
    catch (Throwable t)
    {
      handleException(txn, t);
      return null;
    }
  }

  public final void createQueue(QueueDesc queue)
    throws StoreException
  {
    Transaction txn = null;
    try
    {
      txn = getTransaction();
      createQueue(txn, queue);
      txn.commit();
    }
    catch (Throwable t)
    {
      handleException(txn, t);
    }
  }

  public final void createTopic(TopicDesc topic)
    throws StoreException
  {
    Transaction txn = null;
    try
    {
      txn = getTransaction();
      createTopic(txn, topic);
      txn.commit();
    }
    catch (Throwable t)
    {
      handleException(txn, t);
    }
  }

  /**
   * Queues are removed by numeric id, whereas removeTopic below takes the full TopicDesc.
   */
  public final void removeQueue(long queueId)
    throws StoreException
  {
    Transaction txn = null;
    try
    {
      txn = getTransaction();
      removeQueue(txn, queueId);
      txn.commit();
    }
    catch (Throwable t)
    {
      handleException(txn, t);
    }
  }

  public final void removeTopic(TopicDesc topic)
    throws StoreException
  {
    Transaction txn = null;
    try
    {
      txn = getTransaction();
      removeTopic(txn, topic);
      txn.commit();
    }
    catch (Throwable t)
    {
      handleException(txn, t);
    }
  }

  /**
   * No transaction is opened here; the queue collector does the insert. Because txn is null,
   * handleException does no rollback and only converts the returned Throwable. The collector must
   * return WORKDONE or a Throwable; any other object makes the cast throw ClassCastException.
   */
  public final void insertQueueMsg(QueueMessageDesc msg)
    throws StoreException
  {
    Object res = _queueCollector.doWork(msg);
    if (res != WORKDONE)
    {
      handleException(null, (Throwable)res);
    }
  }

  /**
   * Mirrors insertQueueMsg but goes through the topic collector, with the same
   * WORKDONE-or-Throwable contract.
   */
  public final void insertTopicMsg(TopicMessageDesc msg)
    throws StoreException
  {
    Object res = _topicCollector.doWork(msg);
    if (res != WORKDONE)
    {
      handleException(null, (Throwable)res);
    }
  }

  /**
   * load_data is passed straight through to the store; the iterator is returned after the commit.
   */
  public final Iterator getAllQueueMsgs(long queueId, boolean load_data)
    throws StoreException
  {
    Transaction txn = null;
    try
    {
      txn = getTransaction();
      Iterator ret = getAllQueueMsgs(txn, queueId, load_data);
      txn.commit();
      return ret;
    }
    catch (Throwable t)
    {
      handleException(txn, t);
      return null;
    }
  }

  public final Iterator getAllTopicMsgs(long topicId, boolean load_data)
    throws StoreException
  {
    Transaction txn = null;
    try
    {
      txn = getTransaction();
      Iterator ret = getAllTopicMsgs(txn, topicId, load_data);
      txn.commit();
      return ret;
    }
    catch (Throwable t)
    {
      handleException(txn, t);
      return null;
    }
  }

  public final MessageDesc getQueueMsg(long msgId, boolean load_data)
    throws StoreException
  {
    Transaction txn = null;
    try
    {
      txn = getTransaction();
      MessageDesc ret = getQueueMsg(txn, msgId, load_data);
      txn.commit();
      return ret;
    }
    catch (Throwable t)
    {
      handleException(txn, t);
      return null;
    }
  }

  /**
   * All ids are looked up in one transaction, so a failure for any id rolls back the whole lookup.
   */
  public final Iterator getQueueMsgs(long msgIds[],
                                     boolean load_data)
    throws StoreException
  {
    Transaction txn = null;
    try
    {
      txn = getTransaction();
      Iterator ret = getQueueMsgs(txn, msgIds, load_data);
      txn.commit();
      return ret;
    }
    catch (Throwable t)
    {
      handleException(txn, t);
      return null;
    }
  }

  public final MessageDesc getTopicMsg(long msgId, boolean load_data)
    throws StoreException
  {
    Transaction txn = null;
    try
    {
      txn = getTransaction();
      MessageDesc ret = getTopicMsg(txn, msgId, load_data);
      txn.commit();
      return ret;
    }
    catch (Throwable t)
    {
      handleException(txn, t);
      return null;
    }
  }

  public final Iterator getTopicMsgs(long msgIds[],
                                     boolean load_data)
    throws StoreException
  {
    Transaction txn = null;
    try
    {
      txn = getTransaction();
      Iterator ret = getTopicMsgs(txn, msgIds, load_data);
      txn.commit();
      return ret;
    }
    catch (Throwable t)
    {
      handleException(txn, t);
      return null;
    }
  }

  /**
   * Range overload: first and last are passed unchanged to the store, which decides how the bounds
   * are treated. The array is returned after commit.
   */
  public final MessageDesc[] getTopicMsgs(long first, long last)
    throws StoreException
  {
    Transaction txn = null;
    try
    {
      txn = getTransaction();
      MessageDesc[] ret = getTopicMsgs(txn, first, last);
      txn.commit();
      return ret;
    }
    catch (Throwable t)
    {
      handleException(txn, t);
      return null;
    }
  }

  /**
   * Queue message removal goes through the same collector as queue inserts, as a long[] work item.
   * Topic message removal below instead opens its own transaction.
   */
  public final void removeQueueMsgs(long[] msgIds)
    throws StoreException
  {
    Object res = _queueCollector.doWork(msgIds);
    if (res != WORKDONE)
    {
      handleException(null, (Throwable)res);
    }
  }

  public final void removeTopicMsgs(long[] msgIds)
    throws StoreException
  {
    Transaction txn = null;
    try
    {
      txn = getTransaction();
      removeTopicMsgs(txn, msgIds);
      txn.commit();
    }
    catch (Throwable t)
    {
      handleException(txn, t);
    }
  }

  /**
   * Removes every message of one queue in a single transaction, so on failure none of the removals
   * are kept.
   */
  public final void removeAllQueueMsgs(long queueId)
    throws StoreException
  {
    Transaction txn = null;
    try
    {
      txn = getTransaction();
      removeAllQueueMsgs(txn, queueId);
      txn.commit();
    }
    catch (Throwable t)
    {
      handleException(txn, t);
    }
  }

  public final void removeAllTopicMsgs(long topicId)
    throws StoreException
  {
    Transaction txn = null;
    try
    {
      txn = getTransaction();
      removeAllTopicMsgs(txn, topicId);
      txn.commit();
    }
    catch (Throwable t)
    {
      handleException(txn, t);
    }
  }

  /**
   * syncQ runs before syncT in the same transaction. If either one or the commit fails, the whole
   * transaction is rolled back, so neither sync's changes remain.
   */
  public final void synchronize()
    throws StoreException
  {
    Transaction txn = null;
    try
    {
      txn = getTransaction();
      syncQ( txn );
      syncT(txn);
       txn.commit();
    }
    catch (Throwable t)
    {
      handleException(txn, t);
    }
  }

  /**
   * Passes topicId and base unchanged to the abstract initTopicAcks.
   */
  public final void initTopicAcks(long topicId, long base)
    throws StoreException
  {
    Transaction txn = null;
    try
    {
      txn = getTransaction();
      initTopicAcks(txn, topicId, base);
      txn.commit();
    }
    catch (Throwable t)
    {
      handleException(txn, t);
    }
  }

  /**
   * Packs topicId and the ids into one Util.AckWork so the topic collector receives a single work
   * item. Success again means the collector returned WORKDONE.
   */
  public final void ackTopicMessages(long topicId, long ids[])
    throws StoreException
  {
    Util.AckWork work = new Util.AckWork(topicId, ids);
    Object res = _topicCollector.doWork(work);
    if (res != WORKDONE)
    {
      handleException(null, (Throwable)res);
    }
  }

  /**
   * Reuses the abstract ackTopicMessages with an empty id array, so only the base is passed along.
   * For example, base 100 becomes ackTopicMessages(txn, topicId, new long[0], 100).
   */
  public final void setTopicAckBase(long topicId, long base)
    throws StoreException
  {
    Transaction txn = null;
    try
    {
      txn = getTransaction();
      ackTopicMessages(txn, topicId, new long[0], base);
      txn.commit();
    }
    catch (Throwable t)
    {
      handleException(txn, t);
    }
  }

  /**
   * The LongHolder is passed to the store unchanged, so the store can return a second value in it
   * alongside the id array.
   */
  public final long[] getAckTopicMessages(long consumerId,
                                          LongHolder base)
    throws StoreException
  {
    Transaction txn = null;
    try
    {
      txn = getTransaction();
      long[] ret = getAckTopicMessages(txn, consumerId, base);
      txn.commit();
      return ret;
    }
    catch (Throwable t)
    {
      handleException(txn, t);
      return null;
    }
  }

  /**
   * Clears stored topic acks for one consumer id in its own transaction.
   */
  public final void clearAckTopicMessages(long consumerId)
    throws StoreException
  {
    Transaction txn = null;
    try
    {
      txn = getTransaction();
      clearAckTopicMessages(txn, consumerId );
      txn.commit();
    }
    catch (Throwable t)
    {
      handleException(txn, t);
    }
  }

  /**
   * The array of ids comes back from the store after the commit.
   */
  public final long[] getSubscribers(String topicName)
    throws StoreException
  {
    Transaction txn = null;
    try
    {
      txn = getTransaction();
      long ret[] = getSubscribers(txn, topicName);
      txn.commit();
      return ret;
    }
    catch (Throwable t)
    {
      handleException(txn, t);
      return null;
    }
  }

  /**
   * All requested consumers are read in one transaction and returned as one array.
   */
  public final ConsumerDesc[] getConsumers(long[] consumerIds)
    throws StoreException
  {
    Transaction txn = null;
    try
    {
      txn = getTransaction();
      ConsumerDesc ret[] = getConsumers(txn, consumerIds);
      txn.commit();
      return ret;
    }
    catch (Throwable t)
    {
      handleException(txn, t);
      return null;
    }
  }

  public final void createSubscription(ConsumerDesc consumer)
    throws StoreException
  {
    Transaction txn = null;
    try
    {
      txn = getTransaction();
      createSubscription(txn, consumer);
      txn.commit();
    }
    catch (Throwable t)
    {
      handleException(txn, t);
    }
  }

  public final void updateSubscription(ConsumerDesc consumer)
    throws StoreException
  {
    Transaction txn = null;
    try
    {
      txn = getTransaction();
      updateSubscription(txn, consumer);
      txn.commit();
    }
    catch (Throwable t)
    {
      handleException(txn, t);
    }
  }

  /**
   * A subscription is identified here by name and client id together, not by a numeric id.
   */
  public final void removeSubscription(String name,
                                       String clientId)
    throws StoreException
  {
    Transaction txn = null;
    try
    {
      txn = getTransaction();
      removeSubscription(txn, name, clientId);
      txn.commit();
    }
    catch (Throwable t)
    {
      handleException(txn, t);
    }
  }

  /**
   * Unlike the other wrappers this method is not final. The -1 is never returned, because
   * handleException always throws.
   */
  public long getDurableConsumer (String topicName,
                                  String clientId)
    throws StoreException
  {
    Transaction txn = null;
    try
    {
      txn = getTransaction();
      long ret = getDurableConsumer(txn, topicName, clientId);
      txn.commit();
      return  ret;
    }
    catch (Throwable t)
    {
      handleException(txn, t);
      return -1;
    }
  }

  /**
   * Get the msgs/acks for the queue/sender id.  Returns a byte array
   * containing the serialized cache hash of msgs and acks from the
   * cache table.
   */
  public final byte[] getMsgAndAck (long id)
    throws StoreException
  {
    Transaction txn = null;
    try
    {
      // Same transaction pattern; the byte array comes straight from the abstract getMsgAndAck.
      txn = getTransaction();
      byte[] ret =  getMsgAndAck(txn, id);
      txn.commit();
      return ret;
    }
    catch (Throwable t)
    {
      handleException(txn, t);
      return null;
    }
  }

  /**
   * Get all the msgs/acks from the cache.  Returns a KeylongHashMap
   * containing the key==queue id and value==message id.
   */
  public final KeylongHashMap getMsgsAndAcks ()
    throws StoreException
  {
    Transaction txn = null;
    try
    {
      // Runs the abstract getMsgsAndAcks in its own transaction and returns the map after commit.
      txn = getTransaction();
      KeylongHashMap ret =  getMsgsAndAcks(txn);
      txn.commit();
      return ret;
    }
    catch (Throwable t)
    {
      handleException(txn, t);
      return null;
    }
  }

  /**
   * Works in the caller's transaction and does not commit. Anything that is not a QueueDesc is
   * cast to TopicDesc, so another DestinationDesc subtype throws ClassCastException. A null dest
   * fails the instanceof check and is passed to setTopicProperties as null.
   */
  public final void setDestinationProperties (Transaction txn,
                                              DestinationDesc dest,
                                              Properties prop)
    throws StoreException
  {
    if (dest instanceof QueueDesc)
    {
      setQueueProperties(txn, (QueueDesc)dest, prop);
    }
    else
    {
      setTopicProperties(txn, (TopicDesc)dest, prop);
    }
  }

  /**
   * The bridge wrappers from here on use the same get, delegate, commit and handleException
   * pattern as the destination wrappers.
   */
  public final String[] getAllBridges()
    throws StoreException
  {
    Transaction txn = null;
    try
    {
      txn = getTransaction();
      String ret[] = getAllBridges(txn);
      txn.commit();
      return ret;
    }
    catch (Throwable t)
    {
      handleException(txn, t);
      return null;
    }
  }

  public final BridgeDesc getBridge(String name)
    throws StoreException
  {
    Transaction txn = null;
    try
    {
      txn = getTransaction();
      BridgeDesc ret = getBridge(txn, name);
      txn.commit();
      return ret;
    }
    catch (Throwable t)
    {
      handleException(txn, t);
      return null;
    }
  }

  public final void createBridge(BridgeDesc bridge)
    throws StoreException
  {
    Transaction txn = null;
    try
    {
      txn = getTransaction();
      createBridge(txn, bridge);
      txn.commit();
    }
    catch (Throwable t)
    {
      handleException(txn, t);
    }
  }

  public final void updateBridge(BridgeDesc bridge)
    throws StoreException
  {
    Transaction txn = null;
    try
    {
      txn = getTransaction();
      updateBridge(txn, bridge);
      txn.commit();
    }
    catch (Throwable t)
    {
      handleException(txn, t);
    }
  }

  /**
   * Bridges are removed by name in a single transaction.
   */
  public final void removeBridge(String name)
    throws StoreException
  {
    Transaction txn = null;
    try
    {
      txn = getTransaction();
      removeBridge(txn, name);
      txn.commit();
    }
    catch (Throwable t)
    {
      handleException(txn, t);
    }
  }


  /*
   * Abstract methods - these are the DB-specific operations
   */

  public abstract Transaction getTransaction();

  /**
   * One-Time set up of the database
   */
  public abstract void create(Properties props)
    throws StoreException;

  /**
   * Irreversibly delete an existing store
   */
  public abstract void destroy (Properties props)
    throws StoreException;

  /**
   * Get a string describing the store version
   */
  public abstract String version ()
    throws StoreException;

  public abstract void migrate1_3to1_4()
    throws StoreException;

  /**
   * Does a db for jaymess exist?
   */
  public abstract boolean exists (Properties props)
    throws StoreException;

  /**
   * Open the database
   */
  public abstract void initialize(Properties props)
    throws StoreException;

  /**
   * Close the database
   */
  public abstract void shutdown()
    throws StoreException;

  /**
   * @return the contents of the named attribute from the JMSINFO table
   */
  public abstract String getJMSInfo(Transaction txn,
                                    String name)
    throws StoreException;

  /* increment one of the counters specified by type (cf Counters) by the given step,
   * and return  value of counter */
  public abstract long getNextUniqueID(int by, int type)
    throws StoreException;
  /**
   * Single-argument form of getNextUniqueID; the two-argument form above also takes a step size.
   */
  public abstract long getNextUniqueID(int type)
    throws StoreException;
  

  /**
   * 
   * @return an arraylist containing the queue names
   */
  public abstract ArrayList getAllQueueNames(Transaction txn)
    throws StoreException;
  
  /*
   * @return an iterator containing the queues
   */
  public abstract Iterator getAllQueues(Transaction txn)
    throws StoreException;
  

  /**
   * Backs getAllTopicNames; runs in the transaction the wrapper supplies.
   */
  public abstract ArrayList getAllTopicNames(Transaction txn)
    throws StoreException;

  public abstract Iterator getAllTopics(Transaction txn)
    throws StoreException;

  /**
   * Backs getQueue; the wrapper commits whatever this returns.
   */
  public abstract QueueDesc getQueue(Transaction txn,
                                     String name)
    throws StoreException;

  public abstract TopicDesc getTopic(Transaction txn,
                                     String name)
    throws StoreException;

  public abstract void createQueue(Transaction txn,
                                   QueueDesc queue)
    throws StoreException;

  public abstract void createTopic(Transaction txn,
                                   TopicDesc topic)
    throws StoreException;

  /**
   * setQueueProperties and setTopicProperties are reached through the setDestinationProperties
   * dispatch.
   */
  public abstract void setQueueProperties(Transaction txn,
                                          QueueDesc queue,
                                          Properties props)
    throws StoreException;

  public abstract void setTopicProperties(Transaction txn,
                                          TopicDesc topic,
                                          Properties props)
    throws StoreException;

  /**
   * Receives the queue id from removeQueue unchanged.
   */
  public abstract void removeQueue(Transaction txn,
                                   long queue)
    throws StoreException;

  public abstract void removeTopic(Transaction txn,
                                   TopicDesc topic)
    throws StoreException;

  /**
   * In this class the non-transactional insertQueueMsg does not call this directly; that call goes
   * through _queueCollector.
   */
  public abstract void insertQueueMsg(Transaction txn,
                                      QueueMessageDesc msg)
    throws StoreException;

  public abstract void insertTopicMsg(Transaction txn,
                                      TopicMessageDesc msg)
    throws StoreException;

  public abstract boolean queueMsgExists (Transaction txn, QueueMessageDesc msg)
    throws StoreException;

  public abstract boolean topicMsgExists (Transaction txn, TopicMessageDesc msg)
    throws StoreException;

  /**
   * Batch forms that take a MessageList; no wrapper in this class calls them.
   */
  public abstract void insertQueueMessages(Transaction txn,
                                           MessageList msgList)
      throws StoreException;

  public abstract void insertTopicMessages(Transaction txn,
                                           MessageList msgList)
      throws StoreException;

  public abstract Iterator getAllQueueMsgs(Transaction txn,
                                           long queueId,
                                           boolean load_data)
    throws StoreException;

  public abstract Iterator getAllTopicMsgs(Transaction txn,
                                           long topicId,
                                           boolean load_data)
    throws StoreException;

  /**
   * Backs getQueueMsg; load_data is passed through from the wrapper.
   */
  public abstract MessageDesc getQueueMsg(Transaction txn,
                                          long msgId,
                                          boolean load_data)
    throws StoreException;

  public abstract Iterator getQueueMsgs(Transaction txn,
                                        long[] msgIds,
                                        boolean load_data)
    throws StoreException;

  public abstract MessageDesc getTopicMsg(Transaction txn,
                                          long msgId,
                                          boolean load_data)
    throws StoreException;

  public abstract Iterator getTopicMsgs(Transaction txn,
                                        long[] msgIds,
                                        boolean load_data)
    throws StoreException;

  /**
   * Backs the range form getTopicMsgs(first, last).
   */
  public abstract MessageDesc[] getTopicMsgs(Transaction txn,
                                             long first,
                                             long last)
    throws StoreException;

  /**
   * The public removeQueueMsgs goes through the queue collector rather than calling this with its
   * own transaction.
   */
  public abstract void removeQueueMsgs(Transaction txn,
                                       long[] msgIds)
    throws StoreException;

  public abstract void removeTopicMsgs(Transaction txn,
                                       long[] msgIds)
    throws StoreException;

  public abstract void removeAllQueueMsgs(Transaction txn,
                                          long queueId)
    throws StoreException;

  public abstract void removeAllTopicMsgs(Transaction txn,
                                          long topicId)
    throws StoreException;

  /**
   * initTopicAcks receives the wrapper's topicId in this consumerId parameter.
   */
  public abstract void initTopicAcks(Transaction txn,
                                     long consumerId,
                                     long base)
    throws StoreException;

  /**
   * setTopicAckBase calls this with an empty messages array, so implementations must accept zero
   * ids with only a base.
   */
  public abstract void ackTopicMessages(Transaction txn,
                                        long consumerId,
                                        long messages[],
                                        long base)
    throws StoreException;

  /**
   * The LongHolder here is the same one the getAckTopicMessages wrapper received from its caller.
   */
  public abstract long[] getAckTopicMessages(Transaction txn,
                                             long consumerId,
                                             LongHolder base)
    throws StoreException;

  public abstract void clearAckTopicMessages(Transaction txn,
                                             long consumerId)
    throws StoreException;

  public abstract void deleteTopicAcks(Transaction txn,
                                       long consumerId,
                                       long[] messages)
    throws StoreException;

  public abstract long[] getSubscribers(Transaction txn,
                                        String topicName)
    throws StoreException;

  public abstract ConsumerDesc[] getConsumers(Transaction txn,
                                              long[] consumerIds)
    throws StoreException;

  public abstract void createSubscription(Transaction txn,
                                          ConsumerDesc consumer)
    throws StoreException;

  public abstract void updateSubscription(Transaction txn,
                                          ConsumerDesc consumer)
    throws StoreException;

  public abstract void removeSubscription(Transaction txn,
                                          String name,
                                          String clientId)
    throws StoreException;

  public abstract long getDurableConsumer(Transaction txn,
                                          String topicName,
                                          String clientId)
    throws StoreException;

  /**
   * The msgs-and-acks operations take a caller-supplied Transaction. Only getMsgAndAck and
   * getMsgsAndAcks have self-contained wrappers in this class.
   */
  public abstract void prepareMsgsAndAcks (Transaction txn, long cnt, byte[] recs, byte[] ids)
    throws StoreException;

  public abstract void removeMsgsAndAcks (Transaction txn, long txnId)
    throws StoreException;

  public abstract byte[] getMsgAndAck (Transaction txn, long id)
    throws StoreException;

  public abstract KeylongHashMap getMsgsAndAcks (Transaction txn)
    throws StoreException;

  public abstract void insertQMsgsAndAcks(Transaction txn,
                                          long queueId,
                                          long cnt,
                                          byte[] data)
    throws StoreException;

  public abstract void insertTMsgsAndAcks(Transaction txn,
                                          long queueId,
                                          long cnt,
                                          byte[] data)
    throws StoreException;

  public abstract void cleanCache (Transaction txn, long txnId, long[] deletes, KeylongHashMap addMsgs)
    throws StoreException;

  /**
   * syncQ and syncT are called together by synchronize, queue first, in one transaction.
   */
  public abstract void syncQ (Transaction txn)
    throws StoreException;

  public abstract void syncT (Transaction txn)
    throws StoreException;

  public abstract void cleanupQueue(Transaction txn,
                                    long queueId)
    throws StoreException;

  public abstract void cleanupTopic(Transaction txn,
                                    long topicId)
    throws StoreException;

  public abstract void addDefaultAcl(Transaction txn)
    throws StoreException;
  
  /**
   * The bridge operations below back the bridge wrappers above, each receiving the wrapper's
   * transaction.
   */
  public abstract String[] getAllBridges(Transaction txn)
    throws StoreException;

  public abstract BridgeDesc getBridge(Transaction txn,
                                       String name)
    throws StoreException;

  public abstract void createBridge(Transaction txn,
                                    BridgeDesc bridge)
    throws StoreException;

  public abstract void updateBridge(Transaction txn,
                                    BridgeDesc bridge)
    throws StoreException;

  public abstract void removeBridge(Transaction txn,
                                    String name)
    throws StoreException;
}
