package com.gallerel.corba.trading.trader.IT_TraderLogging;

/**
 * Interface definition: init_success
 * 
 * Value for log records indicating that initialization was successful.
 */
public interface INIT_SUCCESS
{
    /**
     * Follows start at 10 and comes before the failure value of 30.
     */
    public static int value = 20;

}
