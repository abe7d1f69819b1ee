/*
 * A transaction that adds object-level get, save and find calls, driven by Query objects, on top
 * of the raw SQL methods.
 */
package com.gallerel.persist.jdbc;

import com.gallerel.persist.jdbc.sql.Query;

public interface IObjectTransaction extends ITransaction {

    public Object get(Class c, Query query) throws JdbcException;

    public void save(Object o) throws JdbcException;

    public ICursor find(Class persistent, Query query) throws JdbcException;
}
