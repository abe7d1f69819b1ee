package com.gallerel.corba.trading.trader.IT_TraderLogging;

/**
 * Interface definition: subsystem
 * 
 * Name of the trading sub-system used in log records.
 */
public interface SUBSYSTEM
{
    /**
     * The string used to tag log records with this sub-system's name.
     */
    public static String value = "IT_TRADER";

}
