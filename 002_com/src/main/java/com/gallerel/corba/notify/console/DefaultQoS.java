/*
 * Default values and allowed ranges for quality-of-service settings, grouped by where they apply:
 * property sets, admins, event-type-dependent retries and proxies. Each Min/Max pair bounds its
 * matching default, and every field is a public non-final static.
 */
package com.gallerel.corba.notify.console;

public final class DefaultQoS
{
    // Property Set
    public static short _EventReliability   = 0;
    public static short _ConnectionReliability  = 0;
    public static short _Priority	    = 0;
    /**
     * Short.MIN_VALUE + 1 is -32767, so the priority range from -32767 to 32767 is symmetric
     * around the default 0.
     */
    public static short _MinPriority	    = Short.MIN_VALUE + 1;
    public static short _MaxPriority	    = Short.MAX_VALUE;
    public static long _Timeout		    = 0L;
    public static short _OrderPolicy	    = 2;
    public static short _DiscardPolicy	    = 0;
    
    // Property Set + Admin
    public static int _MaxEventsPerConsumer = 0;
    public static int _MinMaxEventsPerConsumer  = 0;
    public static int _MaxMaxEventsPerConsumer  = Integer.MAX_VALUE;
    
    // Admin
    public static int _MaximumBatchSize	    = 1;
    public static int _MinMaximumBatchSize	    = 1;
    /**
     * Batch size ranges from 1 to 99999, with a default of 1.
     */
    public static int _MaxMaximumBatchSize  = 99999;
    public static long _PacingInterval	    = 0L;
    
    public static long _PullInterval	    = 10000000L;
    
    // Event Type Dependent
    public static long _RetryTimeout	    = 10000000L; 
    public static double _RetryMultiplier	    = 1.0;
    public static double _MinRetryMultiplier    = 1.0;
    /**
     * The retry multiplier ranges from 1.0 to 2.0, with a default of 1.0.
     */
    public static double _MaxRetryMultiplier    = 2.0;
    public static int _MaxRetries	    = 0;
    public static int _MinMaxRetries	    = 0;
    public static int _MaxMaxRetries	    = Integer.MAX_VALUE;
    
    // Proxy Related
    public static long _MaxRetryTimeout     = 600000000L;
    public static long _RequestTimeout	    = 50000000L;
}
