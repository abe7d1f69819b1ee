/*
 * Builds a select statement with a where clause from a Select and a growing list of
 * column-equals-value conditions. The and and or methods never change the receiver: each copies
 * the field, value and type arrays one slot larger and returns a new Query sharing the same
 * Select. toSQL renders the conditions in order and caches the text.
 */
package com.gallerel.persist.jdbc.sql;

import com.gallerel.persist.jdbc.JdbcException;
import com.gallerel.persist.jdbc.metadata.FieldMap;

public class Query extends BaseDML {
    public Query(Select select, FieldMap field, Object value) throws JdbcException {
        super(new FieldMap[] {field});
        _values = new Object[] {value};
        _select = select;
        _types = new short[]{ TYPE_DEFAULT};
    }
    
    /**
     * The three arrays are read in parallel by index, so they must have the same length; they are
     * stored as given, not copied.
     */
    Query(Select select, FieldMap[] fields, Object[] values, short[] types) throws JdbcException {
        super(fields);
        _values = values;
        _select = select;
        _types = types;
    }
    
    static final short TYPE_DEFAULT = 0;
    static final short TYPE_OR = 1;
    
    public Query and(FieldMap field, Object value) throws JdbcException {
        int arSize = _fields.length + 1;
        FieldMap[] f = new FieldMap[arSize];
        f[arSize-1] = field;
        
        Object[] o = new Object[arSize];
        o[arSize-1] = value;
        
        short[] t = new short[arSize];
        t[arSize-1] = TYPE_DEFAULT;
        
        // Copies the existing conditions ahead of the new last slot; for example, a two-condition
        // query yields three-element arrays.
        System.arraycopy(_fields, 0, f, 0, arSize - 1);
        System.arraycopy(_values, 0, o, 0, arSize - 1);
        System.arraycopy(_types, 0, t, 0, arSize - 1);
        
        Query q = new Query(_select, f, o, t);
        return q;
    }

    public Query or(FieldMap field, Object value) throws JdbcException {
        int arSize = _fields.length + 1;
        FieldMap[] f = new FieldMap[arSize];
        f[arSize-1] = field;
        
        Object[] o = new Object[arSize];
        o[arSize-1] = value;

        short[] t = new short[arSize];
        t[arSize-1] = TYPE_OR;

        System.arraycopy(_fields, 0, f, 0, arSize - 1);
        System.arraycopy(_values, 0, o, 0, arSize - 1);
        System.arraycopy(_types, 0, t, 0, arSize - 1);
        
        Query q = new Query(_select, f, o, t);
        return q;
    }
    
    public String toSQL() throws JdbcException {
        if (_sqlString == null) {
            _logger.debug("sql _select:" + _select);
            StringBuffer sb = new StringBuffer(_select.toSQL());
            sb.append(" where ");
            for (int idx = 0; idx < _fields.length; idx++) {
                // The first condition gets no connector, so its type is never read. Each later one
                // is preceded by the connector of its own type, with no parentheses, for example
                // a='1' or b='2'.
                if (idx > 0) {
                    if (_types[idx] == TYPE_DEFAULT) {
                        sb.append(" and ");
                    } else if (_types[idx] == TYPE_OR) {
                        sb.append(" or ");
                    }
               
                }
                // Each condition compares with = against a quoted literal; a null value becomes
                // the quoted text null through String.valueOf.
                sb.append(_fields[idx].getColumnName()).append("=");
                // quotes inside the value are doubled so it stays a single literal
                sb.append("'").append(String.valueOf(_values[idx]).replace("'", "''")).append("'");
            }
            _sqlString = sb.toString();
        }
        // This is logged on every call, including calls that return the cached text.
        _logger.debug("sql query-:" + _sqlString);
        return _sqlString;
    }
    private Select _select = null;
    private Object[] _values = null;
    private short[] _types = null;
}
