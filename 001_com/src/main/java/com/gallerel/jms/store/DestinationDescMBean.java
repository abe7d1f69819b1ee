/*
 * Management attributes for a destination: its URL, throughput and in-progress counters, and
 * read/write limits on message size, consumers, durable consumers and unconsumed messages and
 * data.
 */
package com.gallerel.jms.store;

public interface DestinationDescMBean {
    
    String getURL();
    
    long getMessageThroughput();
    
    long getDataThroughput();
    
    long getMessagesInProgress();
    
    long getDataInProgress();    
    
    int getMaxMessageSize();

    void setMaxMessageSize(int val);

    int getMaxConsumers();

    void setMaxConsumers(int val);

    boolean getDurableConsumersAllowed();

    void setDurableConsumersAllowed(boolean val);

    int getMaxUnconsumedMessages();

    void setMaxUnconsumedMessages(int val);

    int getMaxUnconsumedData();

    void setMaxUnconsumedData(int val);
}
