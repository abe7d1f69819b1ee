package com.gallerel.corba.trading.trader.IT_TraderLogging;

/**
 * Interface definition: call_param
 * 
 * Value for log records indicating the parameters of a call.
 */
public interface CALL_PARAM
{
    /**
     * Sits between entry at 50 and exit at 60 in value order, not in call order.
     */
    public static int value = 70;

}
