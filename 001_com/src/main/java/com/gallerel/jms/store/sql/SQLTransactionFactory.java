/*
 * Creates transactions sharing one store and data source; each newTransaction call returns a
 * separate object whose connection opens on first use.
 */
package com.gallerel.jms.store.sql;

public class SQLTransactionFactory {   
    private final SQLStoreBase _store;
    private final SQLDataSource _datasource;

    public SQLTransactionFactory(SQLStoreBase store, SQLDataSource datasource) {
        _store = store;
        _datasource = datasource;
    }

    public SQLTransaction newTransaction() {
        return new SQLTransaction(_store, _datasource);
    }
}
