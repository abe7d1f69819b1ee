package com.gallerel.corba.trading.trader.IT_TraderLogging;

/**
 * Interface definition: start
 * 
 * Value for log records indicating a trading sub-system startup.
 */
public interface START
{
    /**
     * The lowest record value; every other record value is higher.
     */
    public static int value = 10;

}
