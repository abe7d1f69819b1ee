/*
 * Holds one destination's ACL name, size and count limits, and whether durable consumers are
 * allowed. parseProperties builds it from java.util.Properties, and missing keys keep the
 * defaults.
 */
package com.gallerel.jms.core;

import java.io.Serializable;

public class DestinationProperties
        implements Serializable
{
    private String _aclName;
    /**
     * Integer.MAX_VALUE means no limit unless a property sets one.
     */
    private int _maxMsgSize = Integer.MAX_VALUE;
    private int _maxConsumers = Integer.MAX_VALUE;
    private int _maxUnconsumed = Integer.MAX_VALUE;
    private int _maxUnconsumedBytes = Integer.MAX_VALUE;
    private boolean _durableAllowed = true;

    public String getAclName() { return _aclName; }
    public void setAclName(String aclName){ _aclName = aclName; }

    public int getMaxMessageSize(){ return _maxMsgSize; }
    public void setMaxMessageSize(int maxMessageSize) { _maxMsgSize = maxMessageSize; }

    public int getMaxConsumer() { return _maxConsumers; }
    public void setMaxConsumer(int maxConsumer) { _maxConsumers = maxConsumer; }

    public boolean durableConsumersAllowed() {  return _durableAllowed;  }
    public void durableConsumersAllowed(boolean durableAllowed) { _durableAllowed = durableAllowed; }

    public int getMaxUnconsumedMessages() { return _maxUnconsumed; }
    public void setMaxUnconsumedMessages(int maxUnconsumed){ _maxUnconsumed = maxUnconsumed; }

    public int getMaxUnconsumedBytes() { return _maxUnconsumedBytes; }
    public void setMaxUnconsumedBytes(int maxUnconsumedBytes){ _maxUnconsumedBytes = maxUnconsumedBytes; }

    public static DestinationProperties parseProperties(java.util.Properties prop)
    {
        DestinationProperties props = new DestinationProperties();
        // A null argument gives an object with every default.
        if(prop == null)
            return props;

        String aclName = prop.getProperty("destination.acl");
        if(aclName != null)
            props.setAclName(aclName);

        if(prop.getProperty("destination.durableAllowed") != null)
            props.durableConsumersAllowed(new Boolean(prop.getProperty("destination.durableAllowed")).booleanValue());

        String maxMessageSize = prop.getProperty("destination.maxMessageSize");
        String maxConsumerNum = prop.getProperty("destination.maxConsumerNum");
        String maxUnconsumedMsgNum = prop.getProperty("destination.maxUnconsumedMsgNum");
        String maxUnconsumedMsgBytes = prop.getProperty("destination.maxUnconsumedMsgBytes");

        // A single try covers all four parses, so a bad value stops at that key. For example,
        // maxConsumerNum "abc" keeps the parsed maxMessageSize, but both unconsumed limits stay at
        // Integer.MAX_VALUE.
        try {
            if(maxMessageSize != null)
                props.setMaxMessageSize(Integer.parseInt(maxMessageSize));

            if(maxConsumerNum != null)
                props.setMaxConsumer(Integer.parseInt(maxConsumerNum));

            if(maxUnconsumedMsgNum != null)
                props.setMaxUnconsumedMessages(Integer.parseInt(maxUnconsumedMsgNum));

            if(maxUnconsumedMsgBytes != null)
                props.setMaxUnconsumedBytes(Integer.parseInt(maxUnconsumedMsgBytes));
        }catch(NumberFormatException nfe) {
            // The parse error is only printed, and the caller still gets the partly filled object.
            nfe.printStackTrace(System.err);
        }

        return props;
    }
}
