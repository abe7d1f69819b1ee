package com.gallerel.corba.trading.trader.IT_TraderLogging;

/**
 * Interface definition: stop
 * 
 * Value for log records indicating a trading sub-system stop.
 */
public interface STOP
{
    /**
     * Matches the start value of 10 for the same sub-system.
     */
    public static int value = 40;

}
