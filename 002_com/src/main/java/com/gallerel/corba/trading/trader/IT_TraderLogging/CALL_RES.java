package com.gallerel.corba.trading.trader.IT_TraderLogging;

/**
 * Interface definition: call_res
 * 
 * Value for log records indicating the result of a call.
 */
public interface CALL_RES
{
    /**
     * Distinct from every other record value, so the record kind can be recovered from it.
     */
    public static int value = 80;

}
