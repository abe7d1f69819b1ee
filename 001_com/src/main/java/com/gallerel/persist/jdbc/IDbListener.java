/*
 * Callback that receives DbEvents, such as DbFacade's SHUTDOWN notice sent before it closes
 * connections.
 */
package com.gallerel.persist.jdbc;

public interface IDbListener {

    public void notify(DbEvent event) 
	throws JdbcException;

}
