/*
 * Builds and caches the JDBC prepared statements that persist one persistence-capable class. These
 * cover selecting, deleting and inserting a row by primary key, selecting and updating single
 * fields, the extent query, and queries over the shared jdoIonaCollection and jdoIonaMap tables
 * and per-element-type value tables. Table, column and field names are fetched from the class's
 * helper singleton on each call. Each statement is prepared against the constructor's connection
 * on first request and reused afterwards, until close() releases them all. The constructor also
 * queries the table once to record each mapped column's JDBC type.
 */
package com.gallerel.jdo.sm.jdbc;

import com.gallerel.jdo.enhancer.metadata.ClassMetadata;
import com.gallerel.jdo.enhancer.metadata.FieldMetadata;
import com.gallerel.jdo.enhancer.metadata.NoSuchException;
import com.gallerel.jdo.key.KeyFactory;
import com.gallerel.jdo.pc.FieldType;
import com.gallerel.jdo.pc.PersistenceCapableHelperSingleton;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.jdo.JDOFatalDataStoreException;
import javax.jdo.JDOFatalUserException;

public class PersistenceCapableDetailImpl implements PersistenceCapableDetail {
    final Connection c;
	/**
	 * JDBC type codes (java.sql.Types values), one per mapped field in getFieldNames() order,
	 * filled once by the constructor.
	 */
	final int        fieldTypes[];

	PreparedStatement  extent;
	PreparedStatement  selectThis;
    PreparedStatement  deleteThis;

	/**
	 * Indexed like getFieldNames(); each slot stays null until getUpdateField or getSelectField
	 * first asks for that index.
	 */
	PreparedStatement  updateField[];
	PreparedStatement  selectField[];

	PreparedStatement  insertRow;
	
	PreparedStatement  insertCollection;
	PreparedStatement  deleteCollection;
	PreparedStatement  selectCollection;
	
	PreparedStatement  insertMap;
	PreparedStatement  deleteMap;
	PreparedStatement  selectMap;
	
	/**
	 * These caches are keyed by element Class, or by key/value type pair for the last one, so each
	 * type gets its own statement, prepared once.
	 */
	Map insertJavaCollectionBasicElementType    = new HashMap();
	Map deleteJavaCollectionBasicElementType    = new HashMap();
	Map selectJavaCollectionBasicElementType    = new HashMap();
	Map selectMapKeyTypeValueType           = new HashMap();
	
	final Class  persistenceCapableClass;

/**
 * Null checks are needed because every statement is created lazily and may never have been
 * requested.
 */
public void close() {
	try {
        if (extent != null) {
		    extent.close();
        }
        if (selectThis != null) {
		    selectThis.close();
        }
        if (deleteThis != null) {
            deleteThis.close();
        }

		for (int i = 0; i < updateField.length; i++) {
            if (updateField[i] != null) {
		        updateField[i].close();
            }
        }
		for (int i = 0; i < selectField.length; i++) {
            if (selectField[i] != null) {
		        selectField[i].close();
            }
        }

        if (insertRow != null) {
		    insertRow.close();
        }
	
        if (insertCollection != null) {
		    insertCollection.close();
        }
        if (deleteCollection != null) {
            deleteCollection.close();
        }
        if (selectCollection != null) {
		    selectCollection.close();
        }
	
        if (insertMap != null) {
		    insertMap.close();
        }
        if (deleteMap != null) {
            deleteMap.close();
        }
        if (selectMap != null) {
		    selectMap.close();
        }
	
		// Each map entry is closed inside its own try, so one failing statement does not stop the
		// rest of that map. It is then removed so a later call does not close it twice.
		Iterator i = insertJavaCollectionBasicElementType.values().iterator();
		while (i.hasNext()) {
            try { 
       		    ((PreparedStatement)i.next()).close();
            } catch (SQLException ex) {
                // intentionally blank
            }
		    i.remove();
		}
		i = deleteJavaCollectionBasicElementType.values().iterator();
		while (i.hasNext()) {
            try { 
		        ((PreparedStatement)i.next()).close();
            } catch (SQLException ex) {
                // intentionally blank
            }
		    i.remove();
		}
		i = selectJavaCollectionBasicElementType.values().iterator();
		while (i.hasNext()) {
            try { 
      		    ((PreparedStatement)i.next()).close();
            } catch (SQLException ex) {
                // intentionally blank
            }
		    i.remove();
		}
   		i =  selectMapKeyTypeValueType.values().iterator();
		while (i.hasNext()) {
            try { 
                ((PreparedStatement)i.next()).close();
            } catch (SQLException ex) {
                // intentionally blank
            }
		    i.remove();
		}
    } catch (SQLException ex) {
        // intentionally blank
	}
}

public String getTableName() {
	return PersistenceCapableHelperSingleton.getInstance(persistenceCapableClass).getTableName();	            
}

public String getFieldName(String field) {
	return PersistenceCapableHelperSingleton.getInstance(persistenceCapableClass).getFieldName(field);	            
}

public String getFieldName(FieldMetadata field) {
	return PersistenceCapableHelperSingleton.getInstance(persistenceCapableClass).getFieldName(field);	            
}

public String getPrimaryKeyName() {
	return PersistenceCapableHelperSingleton.getInstance(persistenceCapableClass).getPrimaryKeyName();
}

public PersistenceCapableDetailImpl(Connection  c, Class persistenceCapableClass) {
	this.c = c;
	this.persistenceCapableClass = persistenceCapableClass;

    ResultSet rs = null;
    Statement statement = null;

	// Both arrays are sized from the field count before any SQL runs, so their indexes match
	// getFieldNames() even if the query below fails.
	updateField = new PreparedStatement[getFieldNames().length];
	selectField = new PreparedStatement[getFieldNames().length];
    try {
		statement = c.createStatement();
        StringBuffer selectFields = new StringBuffer();
        selectFields.append("select ");
        // Builds a column list from the mapped names, e.g. fields {name, age} mapped to NAME and
        // AGE give "select NAME, AGE from" plus the table name.
        for (int i = 0; i < getFieldNames().length; i++) {
            selectFields.append (getFieldName(getFieldNames()[i]));
            if (i < getFieldNames().length - 1) {
                selectFields.append(", ");
            }
        }
        selectFields.append(" from ");
        selectFields.append(getTableName());
		// Only the result's metadata is read, never its rows; column i+1 of the result corresponds
		// to field i.
		rs = statement.executeQuery(selectFields.toString());
		ResultSetMetaData resultSetMetaData = rs.getMetaData();
		fieldTypes = new int[resultSetMetaData.getColumnCount()];
		for (int i = 0; i < fieldTypes.length; i++) {
			fieldTypes[i] = resultSetMetaData.getColumnType(i+1);
		}
	} catch (SQLException ex) {
		// A missing table or column makes the class unusable, so the failure is raised as fatal
		// and prefixed with the class name.
		throw new JDOFatalDataStoreException(
			persistenceCapableClass.getName()+": "+ex.getMessage(),
			new Exception[] {ex});
	} finally {
        if (rs != null) {
            try {
		        rs.close();
            } catch (SQLException ex) {
                // intentional blank
            }
        }	
        if (statement != null) {
            try {
		        statement.close();
            } catch (SQLException ex) {
                // intentional blank
            }
        }	
    }
	
}

public Connection getConnection() {
	return c;
}

public ClassMetadata getClassMetadata() {
	return PersistenceCapableHelperSingleton.getInstance(persistenceCapableClass).getClassMetadata();	            
}

/**
 * Selects the whole row; the single parameter is the primary key value.
 */
public PreparedStatement getSelectThis() throws SQLException {
	if (selectThis == null) {
		selectThis = c.prepareStatement("select * from "+getTableName()+" where "+
			getPrimaryKeyName()+"=?");
	}
	return selectThis;
}

public PreparedStatement getDeleteThis() throws SQLException {
	if (deleteThis == null) {
		deleteThis = c.prepareStatement("delete from "+getTableName()+" where "+
			getPrimaryKeyName()+"=?");
	}
	return deleteThis;
}

/**
 * The field index must lie between 0 and getFieldNames().length - 1. Parameter 1 is the new column
 * value and parameter 2 is the primary key.
 */
public PreparedStatement getUpdateField(int field) throws SQLException {
	if (updateField[field] == null) {
		updateField[field] = c.prepareStatement("update "+getTableName()+" set "+
			getFieldName(getFieldNames()[field])+"=? where "+
			getPrimaryKeyName()+"=?");
	}
	return updateField[field];
}

/**
 * Reads one column of one row; the only parameter is the primary key.
 */
public PreparedStatement getSelectField(int field) throws SQLException {
	if (selectField[field] == null) {
		selectField[field] = c.prepareStatement("select "+
			getFieldName(getFieldNames()[field])+" from "+getTableName()+" where "+
			getPrimaryKeyName()+"=?");
	}
	return selectField[field];
}

/**
 * The SQL gives one column value per table position. Only the first is bound, and the remaining
 * ones, one per field, are written as NULL. For three fields this yields "insert into T values
 * (?,NULL,NULL,NULL)", with T being the table. getUpdateField's statements can then set each
 * column by primary key.
 */
public PreparedStatement getInsertRow() throws SQLException {
	if (insertRow == null) {
		StringBuffer insert = new StringBuffer();
		insert.append("insert into ");
		insert.append(getTableName());
		insert.append(" values (?");
		for (int i = 0; i < getFieldNames().length; i++) {
			insert.append (",NULL");
		}
		insert.append(")");
		insertRow = c.prepareStatement(insert.toString());
	}
	return insertRow;
}

/**
 * Scroll-insensitive and read-only, so callers can move freely through the extent without seeing
 * later changes to the table.
 */
public PreparedStatement getExtent() throws SQLException {
	if (extent == null) {
		extent = c.prepareStatement("select * from "+getTableName(),
			ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
	}
	return extent;
}

public PreparedStatement getInsertCollection() throws SQLException {
	if (insertCollection == null) {
		// The three parameters bind jdoIonaCollection's columns in table order.
		insertCollection = c.prepareStatement("insert into jdoIonaCollection values (?,?,?)");
	}
	return insertCollection;
}

public PreparedStatement getDeleteCollection() throws SQLException {
    if (deleteCollection == null) {
        // Removes only the link rows for one owner and field. Element rows in per-type tables are
        // found through these links, so getDeleteJavaCollection's statement must run before this
        // one.
        deleteCollection = c.prepareStatement("delete from jdoIonaCollection where owner=? and field=?");
    }
    return deleteCollection;
}

public PreparedStatement getSelectCollection() throws SQLException {
	if (selectCollection == null) {
		selectCollection = c.prepareStatement("select id from jdoIonaCollection where owner=? and field=?");	
	}
	return selectCollection;
}

public PreparedStatement getInsertMap() throws SQLException {
	if (insertMap == null) {
		insertMap = c.prepareStatement("insert into jdoIonaMap values (?,?,?,?)");	
	}
	return insertMap;
}

public PreparedStatement getDeleteMap() throws SQLException {
    if (deleteMap == null) {
        deleteMap = c.prepareStatement("delete from jdoIonaMap where owner=? and field=?");
    }
    return deleteMap;
}

public PreparedStatement getSelectMap() throws SQLException {
	if (selectMap == null) {
		selectMap = c.prepareStatement("select keyid,valueid from jdoIonaMap where owner=? and field=?");	
	}
	return selectMap;
}

/**
 * Element values of a basic type live in a table chosen per type. Each insert binds an id and a
 * value.
 */
public PreparedStatement getInsertJavaCollection(Class basicElementType) throws SQLException {
	if (insertJavaCollectionBasicElementType.get(basicElementType) == null) {		
		String tableName = CollectionBasicElementTypeSingleton.getInstance().getTableName(basicElementType);
		insertJavaCollectionBasicElementType.put(basicElementType, c.prepareStatement(
			"insert into "+tableName+" values(?,?)"));
	}
	return (PreparedStatement) insertJavaCollectionBasicElementType.get(basicElementType);	
}

public PreparedStatement getDeleteJavaCollection(Class basicElementType) throws SQLException {
	if (deleteJavaCollectionBasicElementType.get(basicElementType) == null) {		
		String tableName = CollectionBasicElementTypeSingleton.getInstance().getTableName(basicElementType);
        StringBuffer delete = new StringBuffer();
        delete.append("delete from ");
        delete.append(tableName);
        // The subquery finds element ids through jdoIonaCollection, so it only matches while those
        // link rows still exist.
        delete.append(" where id in (select id from jdoIonaCollection where owner=? and field=?)");

		deleteJavaCollectionBasicElementType.put(basicElementType, c.prepareStatement(
			delete.toString()));
	}
	return (PreparedStatement) deleteJavaCollectionBasicElementType.get(basicElementType);	
}

/**
 * Joins the per-type table to jdoIonaCollection on id and returns just the values for the given
 * owner and field.
 */
public PreparedStatement getSelectJavaCollection(Class basicElementType) throws SQLException {
	if (selectJavaCollectionBasicElementType.get(basicElementType) == null) {		
		String tableName = CollectionBasicElementTypeSingleton.getInstance().getTableName(basicElementType);
        StringBuffer select = new StringBuffer();
        select.append("select ");
        select.append(tableName);
        select.append(".value from ");
        select.append(tableName);
        select.append(",jdoIonaCollection where ");
        select.append(tableName);
        select.append(".id=jdoIonaCollection.id and jdoIonaCollection.owner=? and jdoIonaCollection.field=?");

		selectJavaCollectionBasicElementType.put(basicElementType, c.prepareStatement(
			select.toString()));
	}
	return (PreparedStatement) selectJavaCollectionBasicElementType.get(basicElementType);	
}

/**
 * Loaded on first use by getSelectMap(Class, Class) and shared by all instances.
 */
static Class persistenceCapableInternalClass;

/**
 * When both key and value types are persistent-capable, the plain keyid/valueid query is enough.
 * Otherwise a join is built and cached per type pair.
 */
public PreparedStatement getSelectMap(Class keyType, Class valueType) throws SQLException {
	if (persistenceCapableInternalClass == null) {
		persistenceCapableInternalClass = classForName("com.gallerel.jdo.pc.PersistenceCapableInternal");
	}
	if (persistenceCapableInternalClass.isAssignableFrom(keyType) &&
		persistenceCapableInternalClass.isAssignableFrom(valueType)) {
		return getSelectMap();
	}
	KeyTypeValueType keyTypeValueType = new KeyTypeValueType(keyType, valueType);
	if (selectMapKeyTypeValueType.get(keyTypeValueType) == null) {		
        StringBuffer select = new StringBuffer();
        select.append("select ");
        String keyTable;
        String keyColumn;
		// A persistent key is read straight from jdoIonaMap.keyid, while a basic key is read from
		// the value column of its type's table.
		if (persistenceCapableInternalClass.isAssignableFrom(keyType)) {
			keyTable = "jdoIonaMap";
			keyColumn = "keyid";
		} else {
			keyTable = CollectionBasicElementTypeSingleton.getInstance().getTableName(keyType);
			keyColumn = "value";
		}
        select.append(keyTable);
        select.append('.');
        select.append(keyColumn);
        select.append(",");
        String valueTable;
        String valueColumn;
		if (persistenceCapableInternalClass.isAssignableFrom(valueType)) {
			valueTable = "jdoIonaMap";
			valueColumn = "valueid";
		} else {
			valueTable = CollectionBasicElementTypeSingleton.getInstance().getTableName(valueType);
			valueColumn = "value";
		}
		String valueFrom = valueTable;
		// When key and value share one table, the value side needs the alias jdoIonaMapValue. For
		// example, if both map to table X: "select X.value,jdoIonaMapValue.value from X,X
		// jdoIonaMapValue,jdoIonaMap where ...".
		if (valueTable.equals(keyTable)) {
			valueTable = "jdoIonaMapValue";
			valueFrom = valueFrom + " " + valueTable;
		}
        select.append(valueTable);
        select.append('.');
        select.append(valueColumn);
        select.append(" from ");
        select.append(keyTable);
        select.append(",");
        select.append(valueFrom);
        // jdoIonaMap must be added explicitly only when neither side already named it as its
        // table.
        if (!persistenceCapableInternalClass.isAssignableFrom(keyType) &&
			!persistenceCapableInternalClass.isAssignableFrom(valueType)) {
	        select.append(',');
	        select.append("jdoIonaMap");
        }
        select.append(" where jdoIonaMap.owner=? and jdoIonaMap.field=?");
        // Each basic side is linked to its map row by id. For a basic key in table X with a
        // persistent value, the full query is "select X.value,jdoIonaMap.valueid from X,jdoIonaMap
        // where jdoIonaMap.owner=? and jdoIonaMap.field=? and X.id=jdoIonaMap.keyid".
        if (!persistenceCapableInternalClass.isAssignableFrom(keyType)) {
			select.append(" and ");
			select.append(keyTable);
			select.append(".id=jdoIonaMap.keyid");
        }
        if (!persistenceCapableInternalClass.isAssignableFrom(valueType)) {
			select.append(" and ");
			select.append(valueTable);
			select.append(".id=jdoIonaMap.valueid");
        }
		selectMapKeyTypeValueType.put(keyTypeValueType, c.prepareStatement(
			select.toString()));
	}
	return (PreparedStatement) selectMapKeyTypeValueType.get(keyTypeValueType);
}

/**
 * Synchronized so that calls on one instance are serialized, including the two-statement database
 * sequence below.
 */
public synchronized Object getNextId(Object pc) {

	try {
		// A key-factory class named in the class metadata extension is instantiated through its
		// no-argument constructor on every call. Its key is returned directly.
		KeyFactory kf = (KeyFactory)
				Class.forName(getClassMetadata().getExtension("iona", "key-factory"))
					.newInstance();
		return kf.newKey(c);
	} catch (ClassNotFoundException ex) {
		throw new JDOFatalUserException(ex.getMessage(), ex);
	} catch (InstantiationException ex) {
		throw new JDOFatalUserException(ex.getMessage(), ex);
	} catch (IllegalAccessException ex) {
		throw new JDOFatalUserException(ex.getMessage(), ex);
	} catch (NoSuchException ex) {
		// continue.
	}
	
	Object id = null;
    Statement setNext = null;
    Statement getNext = null;
    ResultSet rs      = null;
	try {
		setNext = c.createStatement();
		// Runs two database statements whose names end with the table name: one advances the key
		// and the other reads it.
		setNext.executeUpdate("execute statement setNext" + getTableName());
		getNext = c.createStatement();
		rs = getNext.executeQuery("execute statement getNext" + getTableName());
		// If several rows come back, the last row's first column wins. If none come back, null is
		// returned.
		while (rs.next()) {
			id = rs.getObject(1);
		}		
	} catch (SQLException ex) {
		ex.printStackTrace();
		throw new JDOFatalDataStoreException(ex.getMessage(), new Exception[] {ex});
	} finally {
		if (rs != null) {
			try {
				rs.close();
			} catch (SQLException ex) {
				ex.printStackTrace();
			}
		}
        if (getNext != null) {
            try {
                getNext.close();
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
        }
        if (setNext != null) {
            try {
                setNext.close();
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
        }
	}
	return id;
}

public Class getPersistenceCapableClass() {
	return persistenceCapableClass;		
}

public String[] getFieldNames() {
	return PersistenceCapableHelperSingleton.getInstance(persistenceCapableClass).getFieldNames();
}

public int[] getFieldTypes() {
	return fieldTypes;	
}

/**
 * These are the Java-side field types from the helper, as opposed to getFieldTypes(), which holds
 * the JDBC column types read at construction.
 */
public FieldType[] getJavaFieldTypes() {
	return PersistenceCapableHelperSingleton.getInstance(persistenceCapableClass).getFieldTypes();
}

/**
 * Turns a missing class into an unchecked error, so callers need no checked-exception handling.
 */
static Class classForName(String className) {
	try {
			return Class.forName(className);
	} catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage());
	}
}
}
