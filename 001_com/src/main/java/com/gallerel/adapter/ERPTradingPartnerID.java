package com.gallerel.adapter;

/**
 * Names a trading partner the way a back-end application knows it.
 */
public interface ERPTradingPartnerID
{
    /**
     * The partner's identifier inside the back-end application.
     */
    long getInternalID();
}
