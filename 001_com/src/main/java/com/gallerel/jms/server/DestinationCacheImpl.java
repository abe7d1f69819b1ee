package com.gallerel.jms.server;

import com.gallerel.jms.store.ConsumerDesc;
import com.gallerel.jms.store.DestinationCache;
import com.gallerel.jms.store.DestinationDesc;
import com.gallerel.jms.store.MessageDesc;
import com.gallerel.jms.store.MessageStore;
import com.gallerel.jms.store.QueueDesc;
import com.gallerel.jms.store.TopicDesc;
import com.gallerel.jms.util.KeylongHashMap;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import javax.jms.InvalidDestinationException;
import javax.jms.JMSException;

/**
 * Provides a mapping from the names of destinations to the numbers of that destination
 */
public class DestinationCacheImpl implements DestinationCache
{
    private final MessageStore _store;
    private final MessageBrokerImpl _broker;
    private final KeylongHashMap _destinations;
    private final Hashtable _destToNumCache;
    private final DurableSubscriberCache _durableSubscribers;
    private int _queueCount;
    private int _topicCount;

    DestinationCacheImpl(MessageBrokerImpl broker, MessageStore store)
    {
	_store = store;
	_broker = broker;
	_destToNumCache = new Hashtable();
	_destinations = new KeylongHashMap();
	_durableSubscribers = _broker.getDurableSubscriberCache();
    }
    
    public long getDestinationNum(String name, int fullType)
	throws JMSException
    {
	// look up the specified destination in the cache or the store
	DestinationDesc dest = getDestinationDesc(name, fullType);

	return dest.getNumber();
    }

    /**
     * A cache miss goes to the store and adds the result to the cache; a name the store lacks
     * throws InvalidDestinationException rather than returning null.
     */
    public DestinationDesc getDestinationDesc(String name, int fullType)
	throws JMSException
    {
	// The name-and-type key lets a queue and a topic with the same name sit side by side.
	DestinationCacheKey key = new DestinationCacheKey(name, fullType);
	DestinationDesc dest = (DestinationDesc)_destToNumCache.get(key);
	if (dest != null) {
	    return dest;
	}
	// type 0 is a queue, anything else a topic
	if (fullType == 0) {
	    dest = _store.getQueue(name);
	} else {
	    dest = _store.getTopic(name);
	}
	if (dest == null) {
	    throw new InvalidDestinationException("no destination \"" + name + "\"");
	}
	synchronized (this) {
	    DestinationDesc cached = (DestinationDesc)_destToNumCache.get(key);
	    if (cached != null) {
		return cached;
	    }
	    addDestination(dest);
	}
	return dest;
    }

    public DestinationDesc getDestinationDesc(long num) throws JMSException {
	return getDestinationDesc(num, true);
    }

    /**
     * Only looks in the cache and never loads from the store; an unknown number throws.
     */
    public DestinationDesc getDestinationDesc(long num, boolean needInit)
    	throws JMSException
    {
	DestinationDesc dest = getDestination(num);
	if ( dest == null ) {
	    throw new InvalidDestinationException("no destination #" + num);
	}

	// non-temporary destinations are initialized on first use
	if (!dest.isTemporary() && needInit) {
	    initDestinationDesc(dest);
	}
	return dest;
    }

    /**
     * The state is read and changed under the descriptor's monitor, so exactly one thread sees
     * state 0 and does the load; the load itself runs outside that monitor.
     */
    private DestinationDesc initDestinationDesc(DestinationDesc desc) 
	throws JMSException {
	boolean needInit = false;
	boolean waitForState = false;
	    
	// states: 0 = constructed, 1 = initializing, 2 = ready
	synchronized(desc.getMonitor()) {
	    switch (desc.getState()) {
	    case 0:
		needInit = true;
		desc.changeState(1);
		break;
	    case 1:
		// When any thread sees this state, it waits
		// until the destination is ready.
		waitForState = true;
		break;
	    default:
		break;
	    }
	}

	if (waitForState) {
	    // Threads that saw state 1 block here until the initializing thread leaves state 1; after
	    // a failed load (state 0 again) they try the load themselves.
	    synchronized(desc.getMonitor()) {
		while (desc.getState() == 1) {
		    try { desc.getMonitor().wait(); } catch (InterruptedException ex) {}
		}
	    }
	    return initDestinationDesc(desc);
	}

	// At this point we are guaranteed two things. First, that
	// the state will be ready. Secondly, that only one thread
	// will ever get a chance to initialize this object.
	
	if (needInit) {
	    boolean loaded = false;
	    try {
	    if (desc.getType() == 0) {
		QueueDesc queueDesc = (QueueDesc)desc;
		synchronized (queueDesc) {
		    // load undelivered msgs from database
		    Iterator it;
		    // Loads undelivered queue messages into memory; a null iterator means there is nothing
		    // to load.
		    it = _store.getAllQueueMsgs(desc.getNumber(), true);
		    if (it != null) {
		    	int count = 0;	
		    	while (it.hasNext()) {
			    count++;
		            queueDesc.addMessage((MessageDesc)it.next());
		        }
		    }
		}
	    } else {
	    	// topic durable subscriber recovery
		TopicDesc topicDesc = (TopicDesc)desc;
		synchronized (topicDesc) {
		    ConsumerDesc[] consumers;
		    consumers = _durableSubscribers.loadSubscribers(topicDesc);
		    if (consumers != null) {
		    	for (int i = 0; i < consumers.length; i++ ) {
			    topicDesc.addConsumer(consumers[i]);
			}
			// Recovered durable subscribers are attached to the topic and also registered in the
			// broker-wide subscriber cache.
			_durableSubscribers.addSubscribers(consumers);
	   	    }
	  	}
	    }
	    // Set only after loading succeeds; if loading throws, the state returns to 0 so a later call retries.
	    desc.changeState(2);
	    loaded = true;
	    } finally {
		if (!loaded) {
		    desc.changeState(0);
		}
	    }
    	}
	return desc;
    }

    private synchronized DestinationDesc getDestination(long num) {
	return (DestinationDesc)_destinations.get(num);
    }

    /**
     * Counts and both maps are updated together under this lock; adding an already-cached
     * destination again would count it twice.
     */
    public synchronized void addDestination(DestinationDesc dest) {
	long num = dest.getNumber();
	dest.setInstrumentationEnabled(_broker.isInstrumentationEnabled());
	if (dest.isQueue()) 
	    _queueCount++;
	else 
	    _topicCount++;
	_destinations.put(num, dest);
	_destToNumCache.put(new DestinationCacheKey(dest.getName(),
	    			  dest.getType()), dest);
        _broker.registerActiveDestination(dest);
    }

    public synchronized void removeDestination(DestinationDesc dest) {
	if (dest.isQueue()) 
	    _queueCount--;
	else 
	    _topicCount--;
	_destinations.remove(dest.getNumber());
	_destToNumCache.remove(new DestinationCacheKey(dest.getName(), 
						       dest.getType()));
        _broker.unregisterActiveDestination(dest);
    }

    /**
     * Read without the lock, so the value may be slightly stale.
     */
    int getQueueCount() {
	return _queueCount;
    }

    int getTopicCount() {
	return _topicCount;
    }

    /**
     * Returns an iterator over a snapshot copy, so callers can iterate without holding the lock
     * while destinations are added or removed.
     */
    synchronized Iterator getQueues() {
	ArrayList a = new ArrayList(_destinations.size());
	java.util.Iterator it = _destinations.values().iterator();
	Object obj;
	while(it.hasNext()) {
	    obj = it.next();
	    if (((DestinationDesc)obj).isQueue()) a.add(obj);
	}
	return a.iterator();
    }

    synchronized Iterator getTopics() {
	ArrayList a = new ArrayList(_destinations.size());
	java.util.Iterator it = _destinations.values().iterator();
	Object obj;
	while(it.hasNext()) {
	    obj = it.next();
	    if (!((DestinationDesc)obj).isQueue()) a.add(obj);
	}
	return a.iterator();
    }

    synchronized Iterator getDestinations() {
	ArrayList a = new ArrayList(_destinations.size());
	java.util.Iterator it = _destinations.values().iterator();
	Object obj;
	while(it.hasNext()) {
	    obj = it.next();
	    a.add(obj);
	}
	return a.iterator();
    }

    /**
     * A simple class to use as a key in a cache
     */
    static class DestinationCacheKey
    {
	private final String _name;
	private final int _type;
	private final int _hashCode;
	
	DestinationCacheKey(String name, int fullType)
	{
	    _name = name;
	    _type = fullType;
	    // The hash uses only the name; the type is compared in equals, so same-named queues and
	    // topics share a bucket.
	    _hashCode = _name.hashCode();
	}

	public int hashCode()
	{
	    return _hashCode;
	}

	public boolean equals(Object o)
	{
	    try {
		// A key of another type, or null, gives a ClassCastException or NullPointerException; only
		// the class cast is caught and returns false.
		DestinationCacheKey key = (DestinationCacheKey)o;
		return (_type == key._type && _name.equals(key._name));
	    } catch (ClassCastException e) {
		return false;
	    }
	}
    }
}
