/*
 * A message store held entirely in memory. Topic and queue descriptors sit in TreeMaps keyed by
 * name, and a small info map holds the version strings and five ID counters, all stored as decimal
 * strings that getNextUniqueID advances. Messages, acknowledgements, subscriptions, transaction
 * records and bridges are not kept: those methods do nothing or return null, true or -1. Every
 * caller shares one MemTransaction whose commit and rollback do nothing, so map changes take
 * effect at once. initialize builds the queue and topic work collectors on one worker pool whose
 * workers report any work as done at once.
 */
package com.gallerel.jms.store.memory;

import com.gallerel.jms.store.BridgeDesc;
import com.gallerel.jms.store.ConsumerDesc;
import com.gallerel.jms.store.Counters;
import com.gallerel.jms.store.MessageDesc;
import com.gallerel.jms.store.MessageList;
import com.gallerel.jms.store.MessageStore;
import com.gallerel.jms.store.QueueDesc;
import com.gallerel.jms.store.QueueMessageDesc;
import com.gallerel.jms.store.StoreException;
import com.gallerel.jms.store.TopicDesc;
import com.gallerel.jms.store.TopicMessageDesc;
import com.gallerel.jms.store.Transaction;
import com.gallerel.jms.util.KeylongHashMap;
import com.gallerel.jms.util.WorkCollector;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import org.omg.CORBA.LongHolder;

/**
 * Memory store JMS storage implementation.<p>
 *
 * Key/value pairs are stored in TreeMaps.<p>
 */
public class MemStoreBase extends MessageStore
{
    //
    // version number for the current JMS store
    //
    private static final String G_MAJOR_VERSION = "1";

    /**
     * version() joins this with the major value, giving "1.3".
     */
    private static final String G_MINOR_VERSION = "3";

    //
    // Global parameters
    //
    private static final String MAJOR_VERSION_NAME = "MAJOR_VERSION";

    /**
     * Keys into _info; getJMSInfo can read any of them, counters included.
     */
    private static final String MINOR_VERSION_NAME = "MINOR_VERSION";

    private static final String MSG_NUM_COUNTER_NAME = "MSG_NUM_COUNTER";

    private static final String SUBS_NUM_COUNTER_NAME = "SUBS_NUM_COUNTER";

    private static final String DEST_NUM_COUNTER_NAME = "DEST_NUM_COUNTER";

    private static final String TXN_NUM_COUNTER_NAME = "TXN_NUM_COUNTER";

    private static final String MISC_NUM_COUNTER_NAME = "MISC_NUM_COUNTER";

    /**
     * Starting value for every counter, so the first ID from each sequence is 1; Long.parseLong
     * reads it back in getNextUniqueID.
     */
    private static final String G_SEQ_STARTING = "1";

    //
    // Interface attributes
    //
    private final TreeMap _info;
    /**
     * Keyed by TopicDesc.getName(), so getAllTopicNames lists names in sorted order and a second
     * topic of the same name replaces the first.
     */
    private final TreeMap _topics;
    /**
     * Keyed by QueueDesc.getName(), but removeQueue finds entries by queue number instead.
     */
    private final TreeMap _queues;
    private final TreeMap _users;    // not used
    private final TreeMap _groups;   // not used
    private final TreeMap _acls;     // not used
    private final TreeMap _aclNum;   // not used
    /**
     * Built once in the constructor and handed out by every getTransaction call; the tx arguments
     * of the store methods are never read.
     */
    private final Transaction _memTx;

    /**
     * No isolation is provided: store methods write the maps directly, so commit and rollback have
     * nothing to apply or undo.
     */
    public class MemTransaction implements Transaction {
        /**
         * Gets the transaction ID.
         *
         * @return The transaction ID, always zero.
         */
        public long      getId() throws StoreException {
            // Every transaction reports the same ID.
            return 0;
        }

        /**
         * Get the message store for this transaction.
         *
         * @return The message store.
         */
        public MessageStore  getMessageStore() {
            // Inner-class access to the enclosing store instance.
            return MemStoreBase.this;
        }

        /**
         * Commit this transaction; does nothing.
         *
         * @exception StoreException  If anything goes wrong.
         */
        public void      commit() throws StoreException {}

        /**
         * Rollback this transaction; does nothing.
         *
         * @exception StoreException  If anything goes wrong.
         */
        public void      rollback() throws StoreException {}
    }

    /**
     * public constructor to ensure data structures are initialized.
     */
    public MemStoreBase() {
        // Each store gets its own maps, so two MemStoreBase objects share no state.
        _info = new TreeMap();
        _topics = new TreeMap();
        _queues = new TreeMap();
        _users = new TreeMap();
        _groups = new TreeMap();
        _acls = new TreeMap();
        _aclNum = new TreeMap();
        _memTx = new MemTransaction();

        // Seeded here and never rewritten, so version() always finds both values.
        _info.put(MAJOR_VERSION_NAME, G_MAJOR_VERSION);
        _info.put(MINOR_VERSION_NAME, G_MINOR_VERSION);

        // Each of the five sequences starts at the same value and advances on its own.
        _info.put(MSG_NUM_COUNTER_NAME, G_SEQ_STARTING);
        _info.put(SUBS_NUM_COUNTER_NAME, G_SEQ_STARTING);
        _info.put(DEST_NUM_COUNTER_NAME, G_SEQ_STARTING);
        _info.put(TXN_NUM_COUNTER_NAME, G_SEQ_STARTING);
        _info.put(MISC_NUM_COUNTER_NAME, G_SEQ_STARTING);
    }

    /**
     * Set the counter mechanism to use for non-store counters.
     * Ignored by the memory store.
     *
     * @param counters    The counters.
     */
    public void setCounters(Counters counters) {
    }

    /**
     * Gets an instance of the implementations transaction.
     *
     * @return The shared transaction object.
     */
    public Transaction getTransaction() {
        // The same object on every call.
        return _memTx;
    }

    /**
     * No backing resource exists, so create and destroy have nothing to do.
     */
    public void create(Properties prop) throws StoreException {
    }

    public void destroy(Properties props) throws StoreException {
    }

    /**
     * Both keys are set in the constructor and only counter keys change later, so this yields
     * "1.3"; null would need a key to be missing.
     */
    public String version() throws StoreException {
        String major = (String) _info.get(MAJOR_VERSION_NAME);
        String minor = (String) _info.get(MINOR_VERSION_NAME);
        boolean hasBoth = major != null && minor != null;
        if (hasBoth) {
            return (new StringBuffer()).append(major).append(".").append(minor).toString();
        } else {
            return null;
        }
    }

    /**
     * Always fails; the memory store has no persisted layout to convert.
     */
    public void migrate1_3to1_4() throws StoreException {
        throw new StoreException("migration not supported by memory store");
    }

    /**
     * Reports true for any properties, since the store exists as long as the object does.
     */
    public boolean exists(Properties prop) throws StoreException {
        return true;
    }

    /**
     * Both collectors draw from one pool; calling this again replaces both collectors with new
     * ones.
     */
    public void initialize(Properties prop) throws StoreException {
        WorkerPoolImpl pool = new WorkerPoolImpl();
        _queueCollector = new WorkCollector(pool);
        _topicCollector = new WorkCollector(pool);
    }

    /**
     * Nothing to clean up for the memory store.
     *
     * @exception StoreException  On failure to cleanup the store.
     */
    public void shutdown() throws StoreException {
    }

    /**
     * Returns null for a key that was never stored.
     */
    public String getJMSInfo(Transaction tx, String key) throws StoreException {
        return (String) _info.get(key);
    }

    /**
     * Reserves num consecutive IDs and returns the first. Example: the message counter holds "1";
     * a call with num 5 returns 1 and stores "6", so the next call returns 6. num 0 returns the
     * current value without advancing.
     */
    public long getNextUniqueID(int num, int typ) throws StoreException {
        String key;
        // sequence types: 1 message, 2 subscription, 3 destination, 4 transaction, 5 misc
        switch (typ) {
        case MSG_NUM_COUNTER:
            key = MSG_NUM_COUNTER_NAME;
            break;

        case SUBS_NUM_COUNTER:
            key = SUBS_NUM_COUNTER_NAME;
            break;

        case DEST_NUM_COUNTER:
            key = DEST_NUM_COUNTER_NAME;
            break;

        case TXN_NUM_COUNTER:
            key = TXN_NUM_COUNTER_NAME;
            break;

        case MISC_NUM_COUNTER:
            key = MISC_NUM_COUNTER_NAME;
            break;

        // Any typ outside the five known sequence constants fails before the map is touched.
        default:
            throw new StoreException((new StringBuffer()).append("bad sequence type: ").append(typ).toString());
        }
        String value = (String) _info.get(key);

        // The constructor seeds all five counter keys, so this guard only trips if one has been
        // removed.
        if (value == null)
            throw new StoreException((new StringBuffer()).append("unknown key: ").append(key).toString());
        // The sum is not range-checked, so a counter near Long.MAX_VALUE wraps to a negative value
        // when written back.
        long id = Long.parseLong(value);
        _info.put(key, Long.toString(id + (long) num));
        return id;
    }

    /**
     * Single-ID form: advances the counter by exactly one.
     */
    public long getNextUniqueID(int typ) throws StoreException {
        return getNextUniqueID(1, typ);
    }

    /**
     * @param   tx the transaction.
     * @return the names of all queues.
     */
    public ArrayList getAllQueueNames(Transaction tx)
        throws StoreException
    {
        // A copy of the key set, in sorted order; changing the list does not change the store.
        return new ArrayList(_queues.keySet());
    }

    public Iterator getAllQueues(Transaction tx)
        throws StoreException
    {
        // A live view of the map, not a copy; adding or removing queues while iterating makes the
        // iterator fail.
        return _queues.values().iterator();
    }

    /**
     * @param   tx the transaction.
     * @return the names of all topics.
     */
    public ArrayList getAllTopicNames(Transaction tx)
        throws StoreException
    {
        // Sorted copy, as for queue names.
        return new ArrayList(_topics.keySet());
    }

    public Iterator getAllTopics(Transaction tx)
        throws StoreException
    {
        // Live view, as for queues.
        return _topics.values().iterator();
    }

    public QueueDesc getQueue(Transaction tx, String queue)
        throws StoreException
    {
        // Null if no queue has that name.
        return (QueueDesc) _queues.get(queue);
    }

    public TopicDesc getTopic(Transaction tx, String topic)
        throws StoreException
    {
        return (TopicDesc) _topics.get(topic);
    }

    public void createQueue(Transaction tx, QueueDesc qd)
        throws StoreException
    {
        // A queue with the same name is replaced without error.
        _queues.put(qd.getName(), qd);
    }

    public void createTopic(Transaction tx, TopicDesc td)
        throws StoreException
    {
        _topics.put(td.getName(), td);
    }

    public void setQueueProperties(Transaction tx, QueueDesc desc, Properties queueProps)
    throws StoreException
    {
        // Changes the descriptor object itself; the stored entry sees the change only when desc is
        // the instance held in _queues.
        desc.setProperties(queueProps);
    }

    public void setTopicProperties(Transaction tx, TopicDesc desc, Properties topicProps)
    throws StoreException
    {
        desc.setProperties(topicProps);
    }

    /**
     * Linear scan by number; only the first match is removed and no match leaves the map
     * unchanged.
     */
    public void removeQueue(Transaction tx, long number)
        throws StoreException
    {
        Iterator iterator = _queues.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            QueueDesc qd = (QueueDesc) entry.getValue();
            if (qd.getNumber() == number) {
                iterator.remove();
                break;
            }
        }

    }

    public void removeTopic(Transaction tx, TopicDesc td)
        throws StoreException
    {
        // Removes by name only; the descriptor's number is not checked.
        _topics.remove(td.getName());
    }

    /**
     * Messages are discarded; nothing is recorded for later reads.
     */
    public void insertQueueMsg(Transaction tx, QueueMessageDesc qmd)
        throws StoreException
    {
    }

    public void insertTopicMsg(Transaction tx, TopicMessageDesc tmd)
        throws StoreException
    {
    }

    /**
     * Reports true for any message, whether or not it was ever inserted.
     */
    public boolean queueMsgExists(Transaction tx, QueueMessageDesc msg)
        throws StoreException
    {
        return true;
    }

    public boolean topicMsgExists(Transaction tx, TopicMessageDesc msg)
        throws StoreException
    {
        return true;
    }

    public void insertQueueMessages(Transaction tx, MessageList ml)
        throws StoreException
    {
    }

    public void insertTopicMessages(Transaction tx, MessageList ml)
        throws StoreException
    {
    }

    /**
     * Returns null rather than an empty iterator, so callers must check before iterating; the
     * other read methods below also return null.
     */
    public Iterator getAllQueueMsgs(Transaction tx, long queueNum, boolean body)
        throws StoreException
    {
        return null;
    }

    public Iterator getAllTopicMsgs(Transaction tx, long topicNum, boolean body)
        throws StoreException
    {
        return null;
    }

    public MessageDesc getQueueMsg(Transaction tx, long msgNum, boolean body)
        throws StoreException
    {
        return null;
    }

    public Iterator getQueueMsgs(Transaction tx, long[] arr, boolean body)
        throws StoreException
    {
        return null;
    }

    public MessageDesc getTopicMsg(Transaction tx, long msgNum, boolean body)
        throws StoreException
    {
        return null;
    }

    public Iterator getTopicMsgs(Transaction tx, long[] arr, boolean body)
        throws StoreException
    {
        return null;
    }

    public MessageDesc[] getTopicMsgs(Transaction tx, long msgNum, long bodyLimit)
        throws StoreException
    {
        return null;
    }

    /**
     * Removals have nothing to remove, since no messages are kept.
     */
    public void removeQueueMsgs(Transaction tx, long[] arr)
        throws StoreException
    {
    }

    public void removeTopicMsgs(Transaction tx, long[] arr)
        throws StoreException
    {
    }

    public void removeAllQueueMsgs(Transaction tx, long queueNum)
        throws StoreException
    {
    }

    public void removeAllTopicMsgs(Transaction tx, long topicNum)
        throws StoreException
    {
    }

    /**
     * Acknowledgement bookkeeping is not kept; getAckTopicMessages returns null and leaves ackNum
     * untouched.
     */
    public void initTopicAcks(Transaction tx, long number, long subNum)
        throws StoreException
    {
    }

    public void ackAllTopicMsgs(Transaction tx, long subNum)
        throws StoreException
    {
    }

    public void ackTopicMessages(Transaction tx, long subNum, long msgSet[],
        long ackNum)
            throws StoreException
    {
    }

    public long[] getAckTopicMessages(Transaction tx, long subNum, LongHolder ackNum)
        throws StoreException
    {
        return null;
    }

    public void clearAckTopicMessages(Transaction tx, long subNum)
        throws StoreException
    {
    }

    public void deleteTopicAcks(Transaction tx, long subNum, long msgSet[])
        throws StoreException
    {
    }

    /**
     * No subscriptions are stored, so lookups return null.
     */
    public long[] getSubscribers(Transaction tx, String name)
        throws StoreException
    {
        return null;
    }

    public ConsumerDesc[] getConsumers(Transaction tx, long[] consumerNums)
        throws StoreException
    {
        return null;
    }

    public void createSubscription(Transaction tx, ConsumerDesc desc)
        throws StoreException
    {
    }

    public void updateSubscription(Transaction tx, ConsumerDesc desc)
        throws StoreException
    {
    }

    public void removeSubscription(Transaction tx, String clientID, String name)
        throws StoreException
    {
    }

    /**
     * Always -1, for any client ID and name.
     */
    public long getDurableConsumer(Transaction tx, String clientID, String name)
        throws StoreException
    {
        return -1L;
    }

    /**
     * Prepared transaction data is dropped, so getMsgAndAck and getMsgsAndAcks return null.
     */
    public void prepareMsgsAndAcks(Transaction tx, long txnId, byte[] msgsAndAcks, byte[] oids)
        throws StoreException
    {
    }

    public void removeMsgsAndAcks(Transaction tx, long txnNum)
        throws StoreException
    {
    }

    public byte[] getMsgAndAck(Transaction tx, long txnNum)
        throws StoreException
    {
        return null;
    }

    public KeylongHashMap getMsgsAndAcks(Transaction tx)
        throws StoreException
    {
        return null;
    }

    public void insertQMsgsAndAcks(Transaction tx, long txNum, long msgNum,
        byte data[])
            throws StoreException
    {
    }

    public void insertTMsgsAndAcks(Transaction tx, long txNum, long msgNum,
        byte data[])
            throws StoreException
    {
    }

    /**
     * No cache exists, so the arguments are ignored.
     */
    public void cleanCache(Transaction tx, long numEntriesToClean, long sequentialOffsets[],
            KeylongHashMap oids)
            throws StoreException
 {
    }

    /**
     * Nothing is buffered, so sync has nothing to flush.
     */
    public void syncQ(Transaction tx) throws StoreException {
    }

    public void syncT(Transaction tx) throws StoreException {
    }

    public void cleanupQueue(Transaction tx, long queueNum)
        throws StoreException
    {
    }

    public void cleanupTopic(Transaction tx, long topicNum)
        throws StoreException
    {
    }

    /**
     * ACL maps are never filled, so no default entry is added.
     */
    public void addDefaultAcl(Transaction tx) throws StoreException {
    }

    /**
     * No bridges are stored; both lookups return null and the create, update and remove calls do
     * nothing.
     */
    public String[] getAllBridges(Transaction tx)
        throws StoreException
    {
        return null;
    }

    public BridgeDesc getBridge(Transaction tx, String name)
        throws StoreException
    {
        return null;
    }

    public void createBridge(Transaction tx, BridgeDesc bd)
        throws StoreException
    {
    }

    public void updateBridge(Transaction tx, BridgeDesc bd)
        throws StoreException
    {
    }

    public void removeBridge(Transaction tx, String name)
        throws StoreException
    {
    }

    /**
     * Supplies a new worker for each request; none are reused.
     */
    private class WorkerPoolImpl implements WorkCollector.WorkerPool {
        /**
         * Get a worker.
         *
         * @return A new worker.
         */
        public WorkCollector.Worker getWorker() {
            return new WorkerImpl();
        }
    }

    private class WorkerImpl extends WorkCollector.Worker {

        /**
         * Adds work to worker.
         *
         * @param o    The work.
         * @return Always true.
         */
        public synchronized boolean addWork(Object o) {
	    // The work object is accepted and dropped.
	    return true;
        }

        /**
         * Do the work.
         *
         * @return The work-done marker.
         */
        public synchronized Object performWork() {
            // Reports completion at once, since there is no work to perform.
            return MessageStore.WORKDONE;
        }
    }
}
