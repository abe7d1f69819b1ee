/*
 * Base for SQL statement builders. It holds the mapped fields and, from them, the table of each
 * field. From these arrays it builds comma-separated column and table lists, each built once and
 * cached. Subclasses produce the statement text through toSQL and may cache it in _sqlString.
 */
package com.gallerel.persist.jdbc.sql;

import com.gallerel.persist.jdbc.JdbcException;
import com.gallerel.persist.jdbc.NoTablesFoundJdbcException;
import com.gallerel.persist.jdbc.metadata.FieldMap;
import com.gallerel.persist.jdbc.metadata.TableMap;

import java.util.HashMap;

import org.apache.log4j.Category;

public abstract class BaseDML {
    public BaseDML(FieldMap[] fields) throws JdbcException {
        // A null or empty array is rejected, so every later loop has at least one field and one
        // table.
        if ((fields == null) || (fields.length == 0)) {
            throw new NoTablesFoundJdbcException((short) 6, 
                                                 null);
        }
       
        _fields = fields;
        
        int l = fields.length;
        _tables = new TableMap[l];
        // There is one entry per field, in field order, so a table repeats once for each of its
        // fields; duplicates are dropped only when the table list is built.
        for (int idx = 0; idx < l; idx++) {
            _tables[idx] = fields[idx].getTableMap();
        }
    }
    
    /**
     * Returns the comma separated list of distinct tables, with aliases where set.
     */
    public String getTableList() { 
        // The list is built on the first call and cached, so later changes to _tables are not
        // reflected.
        if (_tableList == null) {
            StringBuffer sb = new StringBuffer();
        
            HashMap map = new HashMap();
        
            for (int idx = 0; idx < _tables.length; idx++) {
                TableMap t = _tables[idx];
                // Distinctness follows TableMap's equals and hashCode. For example, fields on
                // tables t1, t2, t1 with t2 aliased x give t1's long name, a comma, then t2's long
                // name, a space and x.
                if (!map.containsKey(t)) {
	                sb.append(t.getNameLong());
	                if (t.isAlias()) {
	                    sb.append(" ").append(t.getAliasName());
	                }
	                map.put(t, t);
	                sb.append(",");
                }
            }
            // Removes the trailing comma; the length check guards an empty buffer.
            int l = sb.length();
            if (l > 0) {
	            sb.deleteCharAt(l - 1);
            }
            _tableList = sb.toString();
        }
        return _tableList;
    }

    /**
     * Returns the comma separated list of column names.
     */
    public String getColumnList() {
        if (_columnList == null) {
            StringBuffer sb = new StringBuffer();
        
            // Every field is listed in order with no duplicate removal, unlike the table list.
            for (int idx = 0; idx < _fields.length; idx++) {
                FieldMap field = _fields[idx];
                sb.append(field.getColumnName());
                sb.append(",");
            }
            int l = sb.length();
            if (l > 0) {
	            sb.deleteCharAt(l - 1);
            }
            _columnList = sb.toString();
        }
        return _columnList;
    }

    public abstract String toSQL() throws JdbcException;

    protected TableMap[] _tables = null;
    protected FieldMap[] _fields = null;
    protected String _tableList = null;
    protected String _columnList = null;
    protected String _sqlString = null;
    
    protected static Category _logger = 
        Category.getInstance("com.gallerel.persist.jdbc");
} // end base class
