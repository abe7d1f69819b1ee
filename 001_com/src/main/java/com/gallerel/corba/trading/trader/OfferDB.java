/*
 * Declares the trader's offer store on top of AbstractDB: ordinary offers and proxy offers each
 * have create, describe, remove and lookup-by-service-type operations, and the String identifiers
 * returned by create and createProxy key the other calls. get_aoi and get_api export an offer or
 * proxy as AddOfferInfo or AddProxyInfo, and create_from_aoi and create_from_api rebuild one from
 * those records.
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

interface OfferDB extends AbstractDB
{
   public String create(long creation, int modifiable,
			String serviceType,
			org.omg.CORBA.Object reference,
			Property[] props);
   public String createProxy(long creation, int modifiable, 
			      Lookup target,
			      String type, 
			      Property[] props,
			      boolean if_match_required,
			      String dpPrefix,
			      Policy[] policies);
   public void create_from_aoi(AddOfferInfo info);
   public void create_from_api(AddProxyInfo info);
   public OfferInfo describe(String id);
   public ProxyInfo describeProxy(String id);
   public boolean exists(String id);
   /**
    * Returns only identifiers, whereas getOffers returns a Hashtable whose key and value types
    * this interface does not fix.
    */
   public String[] getOfferIds(String serviceType);
   public Hashtable getOffers(String serviceType);
   public String[] getProxyOfferIds(String serviceType);
   public Hashtable getProxyOffers(String serviceType);
   public AddOfferInfo get_aoi(String id);
   public AddProxyInfo get_api(String id);
   public boolean isProxy(String id);
   public void modify(long creation, int modifiable,
		      String id, Property[] props);
   public void remove(String id);
   public void removeProxy(String id);
   public boolean validateOfferId(String id);
   public String whichService(String id);
}
