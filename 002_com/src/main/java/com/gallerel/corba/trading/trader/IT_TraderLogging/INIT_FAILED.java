package com.gallerel.corba.trading.trader.IT_TraderLogging;

/**
 * Interface definition: init_failed
 * 
 * Value for log records indicating that initialization failed.
 */
public interface INIT_FAILED
{
    /**
     * Lower than shutdown at 45 and stop at 40, since it belongs to startup.
     */
    public static int value = 30;

}
