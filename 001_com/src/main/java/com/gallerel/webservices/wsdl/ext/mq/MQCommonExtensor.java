/*
 * Shared property set for the MQ client and server extensors: queue names, queue managers,
 * connection, message and correlation identifiers, and enumerated options such as usage style,
 * access mode, delivery, priority, report option, format and transaction type. Every value lives
 * in the inherited string property store under a fixed key. Setters store without checking, and
 * the static isValidX methods, with matching getValidX arrays, let callers check first. Boolean
 * options are stored as "true"/"false" text and time values as MQTimeInterval text, so a getter
 * yields null or false when its key is absent.
 */
package com.gallerel.webservices.wsdl.ext.mq;

import com.gallerel.common.util.QName;

public abstract class MQCommonExtensor extends MQExtensor 
{
    /**
     * Allowed UsageStyle values, matched exactly and case-sensitively by isValidUsageStyle; the
     * index comments give each entry's position in the array.
     */
    static final String[] usageStyles =      
    {
        /* 0 */  "Peer",
        /* 1 */  "Requester",
        /* 2 */  "Responder"
    };

    /**
     * Allowed CorrelationStyle values for isValidCorrelationStyle; entries with spaces, such as
     * "messageId copy", must match with the space included.
     */
    static final String[] correlationStyles = 
    {
        /* 0 */  "none",
        /* 1 */  "messageId",
        /* 2 */  "messageId copy",
        /* 3 */  "correlationId"
    };

    /**
     * Allowed AccessMode values for isValidAccessMode, including two-word entries such as "receive
     * exclusive".
     */
    static final String[] accessModes =      
    {
        /* 0 */  "send",
        /* 1 */  "receive",
        /* 2 */  "receive exclusive",
        /* 3 */  "receive shared",
        /* 4 */  "peek"
    };
    
    /**
     * Allowed Delivery values for isValidDelivery; the text must be exactly "not persistent",
     * space included.
     */
    static final String[] deliveryModes = 
    {
        /* 0 */  "persistent",
        /* 1 */  "not persistent"
    };


    /**
     * Allowed ReportOption values for isValidReportOption; only a single entry is matched, so a
     * combined string such as "coa cod" fails.
     */
    static final String[] reportOptions = 
    {
        /* 0 */  "coa",
        /* 1 */  "cod",
        /* 2 */  "exception",
        /* 3 */  "expiration",
        /* 4 */  "discard"
    };
    /**
     * Allowed Format values for isValidFormat; "programmable command" must match with its space.
     */
    static final String[] formats =          
    {
        /* 0 */  "none",
        /* 1 */  "string",
        /* 2 */  "event",
        /* 3 */  "programmable command",
        /* 4 */  "unicode"
    };

    /**
     * Allowed MessagePriority values: the digits "1" to "9" as strings, or one of five names. "0",
     * "10" and " 5" all fail isValidMessagePriority because only exact string equality is tested.
     */
    static final String[] messagePriorities = { 
        /* 0 */  "1",
        /* 1 */  "2",
        /* 2 */  "3",
        /* 3 */  "4",
        /* 4 */  "5",
        /* 5 */  "6",
        /* 6 */  "7",
        /* 7 */  "8",
        /* 8 */  "9",
        /* 9 */  "lowest",
        /* 10 */ "low",
        /* 11 */ "normal",
        /* 12 */ "high",
        /* 13 */ "highest"
    };

    /**
     * Allowed Transactional values, checked by isValidTransactionType and not by setTransactional.
     */
    static final String[] transactionTypes =
    {
        /* 0 */  "none",
        /* 1 */  "internal",
        /* 2 */  "xa"
    };

    public MQCommonExtensor(QName type) 
    {
        super(type);
    }

    //property access methods.

    public void setQueueName(String value) 
    {
        // QueueName is the only string property here without clear and specified-check methods.
        setProperty("QueueName", value);
    }
    public String getQueueName() 
    {
        return getProperty("QueueName");
    }
    public void setQueueManager(String value) 
    {
        setProperty("QueueManager", value);
    }
    /**
     * After the key is removed, isQueueManagerSpecified reports false; every clear method below
     * follows the same pattern.
     */
    public void clearQueueManager() 
    {
        removeProperty("QueueManager");
    }
    public String getQueueManager() 
    {
        return getProperty("QueueManager");
    }
    /**
     * Specified means getProperty returns non-null; the same test backs every isXSpecified method
     * in this class.
     */
    public boolean isQueueManagerSpecified() 
    {
        return getProperty("QueueManager") != null;
    }
    public void setReplyQueueManager(String value) 
    {
        setProperty("ReplyQueueManager", value);
    }
    public void clearReplyQueueManager() 
    {
        removeProperty("ReplyQueueManager");
    }
    public String getReplyQueueManager() 
    {
        return getProperty("ReplyQueueManager");
    }
    public boolean isReplyQueueManagerSpecified() 
    {
        return getProperty("ReplyQueueManager") != null;
    }
    public void setReplyQueueName(String value) 
    {
        setProperty("ReplyQueueName", value);
    }
    public void clearReplyQueueName() 
    {
        removeProperty("ReplyQueueName");
    }
    public String getReplyQueueName() 
    {
        return getProperty("ReplyQueueName");
    }
    public boolean isReplyQueueNameSpecified() 
    {
        return getProperty("ReplyQueueName") != null;
    }
    public void setModelQueueName(String value) 
    {
        setProperty("ModelQueueName", value);
    }
    public void clearModelQueueName() 
    {
        removeProperty("ModelQueueName");
    }
    public String getModelQueueName() 
    {
        return getProperty("ModelQueueName");
    }
    public boolean isModelQueueNameSpecified() 
    {
        return getProperty("ModelQueueName") != null;
    }
    public void setConnectionName(String value) 
    {
        setProperty("ConnectionName", value);
    }
    public void clearConnectionName() 
    {
        removeProperty("ConnectionName");
    }
    public String getConnectionName() 
    {
        return getProperty("ConnectionName");
    }
    public boolean isConnectionNameSpecified() 
    {
        return getProperty("ConnectionName") != null;
    }
    /**
     * Stored as plain text; nothing here checks its length or form.
     */
    public void setMessageID(String value) 
    {
        setProperty("MessageID", value);
    }
    public void clearMessageID() 
    {
        removeProperty("MessageID");
    }
    public String getMessageID() 
    {
        return getProperty("MessageID");
    }
    public boolean isMessageIDSpecified() 
    {
        return getProperty("MessageID") != null;
    }
    public void setCorrelationID(String value) 
    {
        setProperty("CorrelationID", value);
    }
    public void clearCorrelationID() 
    {
        removeProperty("CorrelationID");
    }
    public String getCorrelationID() 
    {
        return getProperty("CorrelationID");
    }
    public boolean isCorrelationIDSpecified() 
    {
        return getProperty("CorrelationID") != null;
    }
    public void setApplicationData(String value) 
    {
        setProperty("ApplicationData", value);
    }
    public void clearApplicationData() 
    {
        removeProperty("ApplicationData");
    }
    public String getApplicationData() 
    {
        return getProperty("ApplicationData");
    }
    public boolean isApplicationDataSpecified() 
    {
        return getProperty("ApplicationData") != null;
    }
    public void setAccountingToken(String value) 
    {
        setProperty("AccountingToken", value);
    }
    public void clearAccountingToken() 
    {
        removeProperty("AccountingToken");
    }
    public String getAccountingToken() 
    {
        return getProperty("AccountingToken");
    }
    public boolean isAccountingTokenSpecified() 
    {
        return getProperty("AccountingToken") != null;
    }
    /**
     * Takes free text; check it with isValidTransactionType first, since nothing here restricts it
     * to transactionTypes.
     */
    public void setTransactional(String value) 
    {
        setProperty("Transactional", value);
    }
    public String getTransactional() 
    {
        return getProperty("Transactional");
    }
    public void clearTransactional() 
    {
        removeProperty("Transactional");
    }
    public boolean isTransactionalSpecified() 
    {
        return getProperty("Transactional") != null;
    }
    /**
     * Null counts as valid, so an unset option passes; otherwise only an exact entry passes, so
     * "xa" passes but "XA" does not. Every isValid method below follows this pattern.
     */
    public static boolean isValidTransactionType(String value) 
    {
        if (value == null) return true;
        for (int i = 0; i < transactionTypes.length; i++) 
        {
            if (transactionTypes[i].equals(value)) return true;
        }
        return false;
    }
    public static String[] getValidTransactionTypes() 
    {
        return transactionTypes;
    }
    /**
     * Stores the flag as text so that isConvert can compare with "true"; any other stored text
     * reads back as false.
     */
    public void setConvert(boolean value) 
    {
        setProperty("Convert", value ? "true" : "false");
    }
    /**
     * Returns false both when unset and when set to false; isConvertSpecified tells the two apart.
     */
    public boolean isConvert() 
    {
        return "true".equals(getProperty("Convert"));
    }
    public void clearConvert() 
    {
        removeProperty("Convert");
    }
    public boolean isConvertSpecified() 
    {
        return getProperty("Convert") != null;
    }
    /**
     * Same "true"/"false" text encoding as setConvert; isConnectionReusable reads back false when
     * unset.
     */
    public void setConnectionReusable(boolean value) 
    {
        setProperty("ConnectionReusable", value ? "true" : "false");
    }
    public boolean isConnectionReusable() 
    {
        return "true".equals(getProperty("ConnectionReusable"));
    }
    public void clearConnectionReusable() 
    {
        removeProperty("ConnectionReusable");
    }
    public boolean isConnectionReusableSpecified() 
    {
        return getProperty("ConnectionReusable") != null;
    }
    /**
     * Same text encoding; isConnectionFastPath is false both when unset and when set to false.
     */
    public void setConnectionFastPath(boolean value) 
    {
        setProperty("ConnectionFastPath", value ? "true" : "false");
    }
    public boolean isConnectionFastPath() 
    {
        return "true".equals(getProperty("ConnectionFastPath"));
    }
    public void clearConnectionFastPath() 
    {
        removeProperty("ConnectionFastPath");
    }
    public boolean isConnectionFastPathSpecified()
    {
        return getProperty("ConnectionFastPath") != null;
    }
    /**
     * Stores any string; isValidUsageStyle is the check against usageStyles.
     */
    public void setUsageStyle(String value) 
    {
        setProperty("UsageStyle", value);
    }
    public String getUsageStyle() 
    {
        return getProperty("UsageStyle");
    }
    public boolean isUsageStyleSpecified() 
    {
        return getProperty("UsageStyle") != null;
    }
    public void clearUsageStyle() 
    {
        removeProperty("UsageStyle");
    }

    /**
     * Null passes, so an absent property is valid; "peer" fails because matching is case-sensitive
     * and only "Peer" is listed.
     */
    public static boolean isValidUsageStyle(String value) 
    {
        if (value == null) return true;
        for (int i = 0; i < usageStyles.length; i++) 
        {
            if (( usageStyles[i].equals(value))) return true;
        }
        return false;
    }
    public static String[] getValidUsageStyles() 
    {
        return usageStyles;
    }
    public void setCorrelationStyle(String value) 
    {
        setProperty("CorrelationStyle", value);
    }
    public String getCorrelationStyle() 
    {
        return getProperty("CorrelationStyle");
    }
    public boolean isCorrelationStyleSpecified() 
    {
        return getProperty("CorrelationStyle") != null;
    }
    public void clearCorrelationStyle() 
    {
        removeProperty("CorrelationStyle");
    }
    public static boolean isValidCorrelationStyle(String value) 
    {
        if (value == null) return true;
        for (int i = 0; i < correlationStyles.length; i++) 
        {
            if (correlationStyles[i].equals(value)) return true;
        }
        return false;
    }
    public static String[] getValidCorrelationStyles() 
    {
        return correlationStyles;
    }
    public void setAccessMode(String value) 
    {
        setProperty("AccessMode", value);
    }
    public String getAccessMode() 
    {
        return getProperty("AccessMode");
    }
    public boolean isAccessModeSpecified() 
    {
        return getProperty("AccessMode") != null;
    }
    public void clearAccessMode() 
    {
        removeProperty("AccessMode");
    }
    /**
     * Null passes; otherwise the match is exact, so "receive" passes but "Receive", or "receive
     * exclusive" with two spaces, fails.
     */
    public static boolean isValidAccessMode(String value) 
    {
        if (value == null) return true;
        for (int i = 0; i < accessModes.length; i++) 
        {
            if (accessModes[i].equals(value)) return true;
        }
        return false;
    }
    public static String[] getValidAccessModes() 
    {
        return accessModes;
    }
    public void setDelivery(String value) 
    {
        setProperty("Delivery", value);
    }
    public String getDelivery() 
    {
        return getProperty("Delivery");
    }
    public boolean isDeliverySpecified() 
    {
        return getProperty("Delivery") != null;
    }
    public void clearDelivery() 
    {
        removeProperty("Delivery");
    }
    /**
     * Null passes; "persistent" and "not persistent" are the only other accepted values.
     */
    public static boolean isValidDelivery(String value) 
    {
        if (value == null) return true;
        for (int i = 0; i < deliveryModes.length; i++) 
        {
            if (deliveryModes[i].equals(value)) return true;
        }
        return false;
    }
    public static String[] getValidDeliveries() 
    {
        return deliveryModes;
    }
    /**
     * value must not be null, since its toString text is what gets stored, for example "infinite"
     * or "5000"; use clearTimeout to unset.
     */
    public void setTimeout(MQTimeInterval value) 
    {
        setProperty("Timeout", value.toString());
    }
    /**
     * Parses the stored text back into an interval. Returns null when the key is absent or the
     * text is neither "infinite"/"INFINITE" nor an int, so callers must handle null.
     */
    public MQTimeInterval getTimeout() 
    {
        return MQTimeInterval.createTimeInterval(getProperty("Timeout"));
    }
    public boolean isTimeoutSpecified() 
    {
        return getProperty("Timeout") != null;
    }
    public void clearTimeout() 
    {
        removeProperty("Timeout");
    }
    /**
     * Same text encoding as setTimeout; value must not be null.
     */
    public void setMessageExpiry(MQTimeInterval value) 
    {
        setProperty("MessageExpiry", value.toString());
    }
    /**
     * Returns null when unset or unparsable, as getTimeout does.
     */
    public MQTimeInterval getMessageExpiry() 
    {
        return MQTimeInterval.createTimeInterval(getProperty("MessageExpiry"));
    }
    public boolean isMessageExpirySpecified() 
    {
        return getProperty("MessageExpiry") != null;
    }
    public void clearMessageExpiry() 
    {
        removeProperty("MessageExpiry");
    }
    /**
     * Stores the priority text unchecked; isValidMessagePriority limits it to messagePriorities.
     */
    public void setMessagePriority(String value) 
    {
        setProperty("MessagePriority", value);
    }
    public String getMessagePriority() 
    {
        return getProperty("MessagePriority");
    }
    public boolean isMessagePrioritySpecified() 
    {
        return getProperty("MessagePriority") != null;
    }
    public void clearMessagePriority() 
    {
        removeProperty("MessagePriority");
    }
    /**
     * Null passes; "5" and "high" pass, while "0" and "medium" fail because neither is listed.
     */
    public static boolean isValidMessagePriority(String value) 
    {
        if (value == null) return true;
        for (int i = 0; i < messagePriorities.length; i++) 
        {
            if (messagePriorities[i].equals(value)) return true;
        }
        return false;
    }
    public static String[] getValidMessagePriorities() 
    {
        return messagePriorities;
    }
    /**
     * Stores one string unchecked; isValidReportOption accepts only a single entry of
     * reportOptions.
     */
    public void setReportOption(String value) 
    {
        setProperty("ReportOption", value);
    }
    public String getReportOption() 
    {
        return getProperty("ReportOption");
    }
    public boolean isReportOptionSpecified() 
    {
        return getProperty("ReportOption") != null;
    }
    public void clearReportOption() 
    {
        removeProperty("ReportOption");
    }
    public static boolean isValidReportOption(String value) 
    {
        if (value == null) return true;
        for (int i = 0; i < reportOptions.length; i++) 
        {
            if (reportOptions[i].equals(value)) return true;
        }
        return false;
    }
    public static String[] getValidReportOptions() 
    {
        return reportOptions;
    }
    public void setFormat(String value) 
    {
        setProperty("Format", value);
    }
    public String getFormat() 
    {
        return getProperty("Format");
    }
    public boolean isFormatSpecified() 
    {
        return getProperty("Format") != null;
    }
    public void clearFormat() 
    {
        removeProperty("Format");
    }
    /**
     * Same pattern: null is valid, otherwise the match is exact, so "string" passes while "String"
     * fails.
     */
    public static boolean isValidFormat(String value) 
    {
        if (value == null) return true;
        for (int i = 0; i < formats.length; i++) 
        {
            if (formats[i].equals(value)) return true;
        }
        return false;
    }
    /**
     * Returns the shared static array, not a copy, as every getValidX method here does.
     */
    public static String[] getValidFormats() 
    {
        return formats;
    }
}
