package com.gallerel.corba.trading.trader;

import com.gallerel.corba.trading.trader.IT_TradingAdmin.TradingAdminPOA;
import com.gallerel.daemon.Daemon;

import org.omg.PortableServer.POA;

/**
 * Basic implementation of the Trading administrative interface. The
 * implemented method simply notifies the daemon that it should shut down.
 *
 */

public class TradingAdmin_impl extends TradingAdminPOA
{
    /**
     * Servant for the administrative interface. It is activated on the given POA, and shutdown is
     * delegated to the daemon.
     */
    public
    TradingAdmin_impl(POA poa, Daemon daemon)
    {
	m_poa = poa;
	m_daemon = daemon;
    }

    public POA
    _default_POA()
    {
	return m_poa;
    }

    public static String
    get_object_id_string()
    {
	return OBJECT_ID;
    }

    public void shutdown()
    {
	// This only notifies the daemon and returns. The actual shutdown is left to the daemon.
	m_daemon.shutdown_notify();
    }

    private Daemon m_daemon;
    private POA m_poa;
    private static final String OBJECT_ID = "IT_Admin" ;
}
