/*
 * Wraps one IT_ATLI2 pool and forwards connection and listener creation to it, accepting the
 * effective policy set but not using it. Each create call first stores the given settings in the
 * caller's holder, then passes the remaining arguments to the pool.
 */
package com.gallerel.corba.atli_protocol.ip;

public class PoolAdapter
{
    /**
     * The IP thread pool.
     */
    private com.gallerel.corba.IT_ATLI2.Pool m_pool;
    
    /**
     * Constructor.
     */
    public PoolAdapter(com.gallerel.corba.IT_ATLI2.Pool pool) {
        m_pool = pool;
    }

    public final com.gallerel.corba.IT_ATLI2.Pool pool() {
	// PerORBState.shutdown_complete reaches the pool through this accessor to shut it down.
	return m_pool;
    }

    //
    // Dispatch the pool operations to the thread pool. 
    //
    public com.gallerel.corba.IT_ATLI2.Connection create_connection(
        com.gallerel.corba.IT_Policy.EffectivePolicySet info,
        com.gallerel.corba.IT_ATLI2.ConnectionHandler handler,
        com.gallerel.corba.IT_ATLI2.Address arg1,
        com.gallerel.corba.IT_ATLI2.Address arg2,
        com.gallerel.corba.IT_ATLI2.ConnectionSettings settings,
        com.gallerel.corba.IT_ATLI2.ConnectionSettingsHolder connection_settings_holder,
        org.omg.TimeBase.UtcT timeout
    ) 
    throws com.gallerel.corba.IT_ATLI2.Failure
    {
        // The holder is filled before the pool call, so it already holds the settings even if
        // create_connection throws Failure.
        connection_settings_holder.value = settings;        
        return m_pool.create_connection(
            handler, 
            arg1, 
            arg2, 
            settings, 
            timeout);
    }

    //
    // Dispatch the pool operations to the thread pool. 
    //
    public com.gallerel.corba.IT_ATLI2.Listener create_listener(
        com.gallerel.corba.IT_Policy.EffectivePolicySet info,
	com.gallerel.corba.IT_ATLI2.ListenHandler handler,
	com.gallerel.corba.IT_ATLI2.Address address,
	com.gallerel.corba.IT_ATLI2.ListenerSettings settings,
	com.gallerel.corba.IT_ATLI2.ListenerSettingsHolder listener_settings_holder
    )
    throws com.gallerel.corba.IT_ATLI2.Failure
    {
        listener_settings_holder.value = settings;
        return m_pool.create_listener(handler, address, settings);
    }
}
