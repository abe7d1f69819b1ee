package com.gallerel.corba.trading.trader.IT_TraderLogging;

/**
 * Interface definition: error
 * 
 * Value for log records indicating an error.
 */
public interface ERROR
{
    /**
     * Error and warning hold the two highest record values, 90 and 100.
     */
    public static int value = 90;

}
