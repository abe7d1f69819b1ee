package com.gallerel.corba.trading.trader.IT_TraderLogging;

/**
 * Interface definition: call_entry
 * 
 * Value for log records indicating entry into a call.
 */
public interface CALL_ENTRY
{
    /**
     * Kept distinct from the other record values, so a record's kind can be told from this number
     * alone.
     */
    public static int value = 50;

}
