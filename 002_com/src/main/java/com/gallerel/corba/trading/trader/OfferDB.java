/*
 * Declares the store for plain and proxy service offers, each addressed by the string id that
 * create or createProxy returns. Queries by service type return either id arrays or Hashtables,
 * and whichService maps an id back to its service type.
 */
package com.gallerel.corba.trading.trader;

import com.gallerel.corba.trading.trader.IT_TraderReplication.AddOfferInfo;
import com.gallerel.corba.trading.trader.IT_TraderReplication.AddProxyInfo;

import java.util.Hashtable;

import org.omg.CosTrading.Lookup;
import org.omg.CosTrading.Policy;
import org.omg.CosTrading.Property;
import org.omg.CosTrading.ProxyPackage.ProxyInfo;
import org.omg.CosTrading.RegisterPackage.OfferInfo;

/**
 * OfferDB
 */

interface OfferDB extends AbstractDB
{

	boolean validateOfferId(String id);

	boolean exists(String id);

	boolean isProxy(String id);
	
	String create(long lifetime, int follow, String type,
				 org.omg.CORBA.Object reference,		
				 Property[] props);	

	String createProxy(long lifetime, int follow, 
				 Lookup target, 
				 String type, 
				 Property[] props, 
				 boolean if_match_all, String id, 
				 Policy[] policies); 	
	
	void remove(String id);
	
	void removeProxy(String id);

	OfferInfo describe(String id);

	ProxyInfo describeProxy(String id);

	void modify(long lifetime, int follow, String id, 
		    Property[] props);
	
	Hashtable getOffers(String service);

	String[] getOfferIds(String service);

	Hashtable getProxyOffers(String service);

	String[] getProxyOfferIds(String service);
	
	String whichService(String id);
	
	/**
	 * get_aoi and create_from_aoi, like get_api and create_from_api for proxies, turn a stored
	 * offer into an info record and rebuild an offer from such a record.
	 */
	AddOfferInfo get_aoi(String id);
	
	void create_from_aoi(AddOfferInfo info);
	
	AddProxyInfo get_api(String id);
	
	void create_from_api(AddProxyInfo info);
}
