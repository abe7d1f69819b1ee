/*
 * Base state for a message destination: it holds the name, number, type, URL, parsed limits and a
 * circular list of attached consumers, and starts its inherited state machine in INITIAL.
 * Subclasses supply message handling, destruction and the in-progress counts. Every limit getter
 * and setter delegates to the DestinationProperties parsed from the raw Properties, so
 * setProperties must run before any of them; the constructor makes that call. validateMessage
 * walks the consumer list to check an incoming message against those limits. The instrumentation
 * counters feed the throughput getters, and a modified flag lets refreshMBean reconfigure the
 * management wrapper only after the enabled setting has changed.
 */
package com.gallerel.jms.store;

import com.gallerel.common.management.MBeanWrappable;
import com.gallerel.common.management.MBeanWrapper;
import com.gallerel.jms.core.DestinationProperties;
import com.gallerel.jms.core.Message;
import com.gallerel.jms.management.MBeanWrapperInfoHelper;
import com.gallerel.jms.naming.iona.ionaURLContext;
import com.gallerel.jms.util.CircularList;
import com.gallerel.jms.util.ListEntry;
import com.gallerel.jms.util.StateMachine;

import java.util.Date;
import java.util.Properties;

import javax.jms.JMSException;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.IMP_LIMIT;

/**
 * This is the abstract base class for all destinations.
 * 
 */
public abstract class DestinationDesc extends StateMachine 
   implements DestinationDescMBean, MBeanWrappable 
{
    protected final String       _name;
    protected final long         _number;
    protected final int          _type;
    /**
     * Circular list of ConsumerDesc entries; the walks in validateMessage stop when next() comes
     * back to this list object itself.
     */
    protected final CircularList _consumers;
    protected final boolean      _isTemp;
    protected final String       _url;

    protected DestinationProperties _destProps;

    protected Properties           _props; 
    protected long                 _aclNum;
    
    protected boolean _instrumentationEnabled;
    /**
     * Set by setInstrumentationEnabled and cleared by refreshMBean, so the wrapper is reconfigured
     * only when the setting actually flipped.
     */
    private boolean _instrumentationEnabledModified;
    protected Date _instrumentationStartTime;
    
    protected long _messagesInProgress;
    /**
     * Running totals that start from a baseline; the throughput getters subtract the current
     * in-progress amounts from them.
     */
    protected long _messagesHandled;
    protected long _dataHandled;

    
    /**
     * States for the inherited state machine; the constructor starts every destination in INITIAL.
     */
    public static final int INITIAL = 0; 
    public static final int LOADING = 1;
    public static final int LOADED  = 2;   

    static final CompletionStatus _compNo =
        CompletionStatus.COMPLETED_NO;

    protected DestinationDesc(String name, int type, long number, boolean isTemp, Properties props) 
    {
    	super(INITIAL);
    	
        _name = name;
        _type = type;
        _number = number;
        _consumers = new CircularList();
        _isTemp = isTemp;
        // The URL is computed once from type and name, so a later setProperties call does not
        // change it.
        _url = ionaURLContext.getDestinationURL(type, name);
        // Parses props into _destProps, which every limit accessor below dereferences.
        setProperties(props);
    }

    public String getURL() {
        return _url;
    }

    public Date getInstrumentationStartTime() {
        return _instrumentationStartTime;
    }
         
    public long getMessageThroughput() {
        // Throughput is the handled count minus what is still in progress, and 0 while
        // instrumentation is off. Example: enabling with 5 messages in progress sets the baseline
        // to 5, so throughput starts at 5 - 5 = 0.
        return _instrumentationEnabled ? _messagesHandled - getMessagesInProgress() : 0;
    }
   
    public long getDataThroughput() {
        return _instrumentationEnabled ? _dataHandled - getDataInProgress() : 0;
    }
    
    public long getMessagesInProgress() {
        return computeMessagesInProgress();        
    }

    public long getDataInProgress() {
        return computeDataInProgress();
    }
    
    public int getMaxMessageSize() {
        return _destProps.getMaxMessageSize(); 
    }

    public void setMaxMessageSize(int val) {
        _destProps.setMaxMessageSize(val);
    }

    public int getMaxConsumers() {
        return _destProps.getMaxConsumer(); 
    }

    public void setMaxConsumers(int val) {
        _destProps.setMaxConsumer(val);
    }

    public boolean getDurableConsumersAllowed() {
        return _destProps.durableConsumersAllowed(); 
    }

    public void setDurableConsumersAllowed(boolean val) {
        _destProps.durableConsumersAllowed(val);
    }

    public int getMaxUnconsumedMessages() {
        return _destProps.getMaxUnconsumedMessages(); 
    }

    public void setMaxUnconsumedMessages(int val) {
        _destProps.setMaxUnconsumedMessages(val);
    }

    public int getMaxUnconsumedData() {
        return _destProps.getMaxUnconsumedBytes();        
    }

    public void setMaxUnconsumedData(int val) {
    	_destProps.setMaxUnconsumedBytes(val);
    }

	public void setInstrumentationEnabled(boolean value) {
        // True only when the value flips; calling with the current value leaves the counters and
        // start time untouched.
        _instrumentationEnabledModified = (value != _instrumentationEnabled);
        
        if (_instrumentationEnabledModified && value == false) {
            // we are turning off instrumentation, wipe out the previous data
             _instrumentationStartTime = null;
            _messagesHandled = 0;
            _dataHandled = 0;
        }
        else if (_instrumentationEnabledModified && _instrumentationEnabled == false) {
            // capture the baseline values for instrumentation
            _instrumentationStartTime = new Date();
            // Turning on: the baselines equal the current in-progress values, so both throughput
            // getters start at zero.
            _messagesHandled = getMessagesInProgress();
            _dataHandled = getDataInProgress();
        }  
        
        _instrumentationEnabled = value;
    }

    public void initializeMBean(MBeanWrapper w) {
        // Applies the current setting unconditionally, whereas refreshMBean does so only when the
        // flag is set, and clears the flag first.
        MBeanWrapperInfoHelper.configure(w, _instrumentationEnabled);      
    }

    public void refreshMBean(MBeanWrapper w) {
        if (_instrumentationEnabledModified) {
            _instrumentationEnabledModified = false;
            MBeanWrapperInfoHelper.configure(w, _instrumentationEnabled);
        }   
    }
    
    public final int getType() {
        return _type;
    }

    public final boolean isQueue() {
        // Type 0 is the only type treated as a queue.
        return _type == 0;
    }

    public final String getName() {
        return _name;
    }

    public final long getNumber() {
        return _number;
    }

    public final long getAclNumber() {
        return _aclNum;
    }        

    public final void setAclNumber(long num) {
        _aclNum = num;
    }

    public final Properties getProperties() {
        return _props;
    }       

    public final void setProperties(Properties props) {
        _props = props;
        // The raw properties and their parsed form are replaced together, so the two stay
        // consistent.
        _destProps =  DestinationProperties.parseProperties(_props);
    }        

    public final DestinationProperties getDestinationProperties() {
        return _destProps;
    }        


    public boolean hasConsumers() 
    {
        // not synchronized
        return !_consumers.isEmpty();
    }

    public synchronized int countConsumers() 
    {
        // Unlike hasConsumers, this reads the size under the destination lock.
        return _consumers.size();
    }

    public synchronized void removeConsumer(ConsumerDesc desc) 
    {
        _consumers.remove(desc);
    }

    public synchronized void addConsumer(ConsumerDesc desc) throws JMSException 
    {
        // With a handler, the destination lock (the method is synchronized) is taken first and
        // then the handler lock. Without a handler, only the destination lock guards the attach.
        MessageHandler handler = desc.getHandler();
        if (handler != null) {
            // hold the handler's lock while the consumer is attached

            synchronized(handler) {
                desc.setDestination(this);
                _consumers.add(desc);
            }
        }
        else {
            desc.setDestination(this);
            _consumers.add(desc);
        }
    }

    /**
     * Returns whether this destination is temporary.
     */
    
    public final boolean isTemporary() {
        return _isTemp; 
    }

    public abstract void handleMessage(MessageDesc msgDesc, 
                                       DeliveryList deliveries,
                                       boolean replicate,
                                       MessageStore store) throws JMSException;

    public abstract void destroy() throws JMSException;

    abstract long computeMessagesInProgress();
    
    abstract long computeDataInProgress();
    
    /**
     * Checks run in order: unconsumed message count, message size, then unconsumed bytes. A limit
     * equal to Integer.MAX_VALUE disables that check. The method holds the destination lock, so
     * the consumer list cannot change under addConsumer or removeConsumer during the walks.
     */
    synchronized void validateMessage(Message msg) throws JMSException 
    {
        long maxMessages = _destProps.getMaxUnconsumedMessages();
        if (maxMessages != Integer.MAX_VALUE) {
                
            int unconsumed = 0;
            if(!_consumers.isEmpty()) {

                // Sums msgCount over each consumer, starting at first() and following next() until
                // the walk returns to the list.
                ListEntry   entry = _consumers.first();
                do {
                    unconsumed += ((ConsumerDesc)entry).msgCount();
                    entry = ((ConsumerDesc)entry).next();
                }
                while(entry != _consumers);
            }
                              
            // Rejects when the count has already reached the limit: with a limit of 100 and 100
            // unconsumed, the message fails. The minor code is maxMessages / 50, so a limit of
            // 1000 gives 20.
            if ( unconsumed >= maxMessages )
            {
                int minorCode = (int)(maxMessages / 50);
                throw new IMP_LIMIT("dest full", minorCode,  
    	                                          _compNo);
            }
        }

        if (_destProps.getMaxMessageSize() != Integer.MAX_VALUE) {
            // The comparison is >=, so a message exactly at the maximum is rejected: with a
            // maximum of 1024, a 1024-byte message throws.
            if (msg.getBytes().length >= _destProps.getMaxMessageSize()) {
                throw new JMSException("message exceeds maximum size: " 
                                       + msg.getBytes().length);
            }
        }

        if (_destProps.getMaxUnconsumedBytes() != Integer.MAX_VALUE) {
            
            int unconsumed = 0;
            if(!_consumers.isEmpty()) {

                ListEntry   entry = _consumers.first();
                do {
                    unconsumed += ((ConsumerDesc)entry).msgSize();
                    entry = ((ConsumerDesc)entry).next();
                }
                while(entry != _consumers);
            }
            // Same walk as above but summing msgSize. Reaching the limit exactly throws a
            // JMSException, not the IMP_LIMIT used for the message count.
            if ( unconsumed >= _destProps.getMaxUnconsumedBytes() )
            {
                throw new JMSException("maximum unconsumed bytes exceeded: " + unconsumed);
            }
	
        }
    }        
}
