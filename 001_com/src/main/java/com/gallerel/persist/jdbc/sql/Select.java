/*
 * Renders a select statement from the base class's column list and distinct table list; the text
 * is built once, cached in _sqlString and logged on every call.
 */
package com.gallerel.persist.jdbc.sql;

import com.gallerel.persist.jdbc.JdbcException;
import com.gallerel.persist.jdbc.metadata.FieldMap;

public class Select extends BaseDML {
    public Select(FieldMap[] fields) throws JdbcException {
        super(fields);
    }
    
    public String toSQL() throws JdbcException {
        if (_sqlString == null) {
	        StringBuffer sb = new StringBuffer();
	        sb.append("select ");
	        sb.append(getColumnList());	        
	        sb.append(" from ");
	        sb.append(getTableList());
	        _sqlString = sb.toString();
        }
        _logger.debug("sql select-:" + _sqlString);
        return _sqlString;
    }

}
