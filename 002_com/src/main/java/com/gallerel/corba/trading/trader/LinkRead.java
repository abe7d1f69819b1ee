package com.gallerel.corba.trading.trader;

import org.omg.CosTrading.LinkPackage.IllegalLinkName;
import org.omg.CosTrading.LinkPackage.LinkInfo;
import org.omg.CosTrading.LinkPackage.UnknownLinkName;

/**
 * This interface specifies the operations available on the Link interface
 * that may read the object, but must not modify it.
 *
 */
interface LinkRead 
{
    /**
     * Lookup of a single link by name, without changing it.
     */
    LinkInfo describe_link( String name ) 
	throws IllegalLinkName, UnknownLinkName;
    
    /**
     * Names of all links currently known.
     */
    String[] list_links();
}
