/*
 * Service contract for reading and saving trading partner data as TPInfo name/value records, each
 * scoped by a source string; failures surface as the unchecked AdapterStorageException.
 */
package com.gallerel.services.adapterStorage;

import com.gallerel.adapter.ERPTradingPartnerID;
import com.gallerel.services.Service;

public interface AdapterStorageService extends Service
{
    public static final String serviceName = "XDI.ADAPTERSTORAGE";

	/**
	 * Fetches the stored record for one partner ID within the given source.
	 */
	public abstract TPInfo getTradingPartnerInfo (String theSource,
                                                  ERPTradingPartnerID theTradingPartnerId)
                        throws AdapterStorageException;

	public abstract void storeTradingPartnerInfo (String theSource,
                                                  TPInfo theTradingPartnerInfo)
                        throws AdapterStorageException;	
}
