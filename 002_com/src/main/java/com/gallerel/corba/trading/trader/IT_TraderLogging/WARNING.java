package com.gallerel.corba.trading.trader.IT_TraderLogging;

/**
 * Interface definition: warning
 * 
 * Value for log records indicating a warning.
 */
public interface WARNING
{
    /**
     * The highest record value, above the error value of 90.
     */
    public static int value = 100;

}
