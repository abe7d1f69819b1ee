package com.gallerel.corba.trading.trader.IT_TraderLogging;

/**
 * Interface definition: call_exit
 * 
 * Value for log records indicating exit from a call.
 */
public interface CALL_EXIT
{
    /**
     * Pairs with the entry value of 50 to bracket one call in the log.
     */
    public static int value = 60;

}
