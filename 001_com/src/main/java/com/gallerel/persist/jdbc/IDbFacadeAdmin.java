package com.gallerel.persist.jdbc;

/**
 * The main class to interact with when
 * persisting objects into the jdbc backend. Used for administrative
 * tasks and startup. 
 *
 */

public interface IDbFacadeAdmin extends IDbFacade {

    /**
     * Notifies listeners, closes pooled connections, then asks the driver to shut down.
     */
    public void shutdown() 
	throws JdbcException;
    public void startup() 
	throws JdbcException;
    

}
