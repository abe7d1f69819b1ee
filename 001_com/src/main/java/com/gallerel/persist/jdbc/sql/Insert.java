/*
 * Insert statement type over BaseDML's field and table arrays; construction rejects a null or
 * empty field array.
 */
package com.gallerel.persist.jdbc.sql;

import com.gallerel.persist.jdbc.JdbcException;
import com.gallerel.persist.jdbc.metadata.FieldMap;

public class Insert extends BaseDML {
    public Insert(FieldMap[] fields) throws JdbcException {
        super(fields);
    }
    
    public String toSQL() throws JdbcException {
        throw new IllegalStateException("fix me");
    }

}
