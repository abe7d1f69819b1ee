package com.gallerel.corba.trading.trader.IT_TraderLogging;

/**
 * Interface definition: shutdown
 * 
 * Value for log records indicating a trader shutdown.
 */
public interface SHUTDOWN
{
    /**
     * Placed between stop at 40 and the call values that begin at 50.
     */
    public static int value = 45;

}
