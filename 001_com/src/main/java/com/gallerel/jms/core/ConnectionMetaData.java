/*
 * Reports fixed JMS and provider version constants and the names of the supported JMSX properties.
 * Each getter returns a literal, so nothing depends on the connection's state.
 */
package com.gallerel.jms.core;

import com.gallerel.jms.Constants;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.jms.JMSException;

public class ConnectionMetaData
    implements javax.jms.ConnectionMetaData,
               Serializable,
               Constants
{
    /**
     * Only the keys matter, because getJMSXPropertyNames returns keys alone; the empty-string
     * values are placeholders.
     */
    static final private Hashtable _jmsxProperties = new Hashtable(5);

    static {
        _jmsxProperties.put("JMSXGroupID", "");
        _jmsxProperties.put("JMSXGroupSeq", "");
        _jmsxProperties.put("JMSXDeliveryCount", "");
        _jmsxProperties.put("JMSXProducerTXID", "");
        _jmsxProperties.put("JMSXConsumerTXID", "");
    }

    public String getJMSVersion()
        throws JMSException
    {
        return "1.0.2";
    }

    public int getJMSMajorVersion()
        throws JMSException
    {
        return 1;
    }

    public int getJMSMinorVersion()
        throws JMSException
    {
        return 0;
    }

    public String getJMSProviderName()
        throws JMSException
    {
        return "IONA Technologies ART JMS";
    }

    public String getProviderVersion()
        throws JMSException
    {
        return "1.0";
    }

    public int getProviderMajorVersion()
        throws JMSException
    {
        return 1;
    }

    public int getProviderMinorVersion()
        throws JMSException
    {
        return 0;
    }

    public Enumeration getJMSXPropertyNames()
        throws JMSException
    {
        // Hashtable gives no key order, so callers must not rely on the order of the names.
        return _jmsxProperties.keys();
    }
}
