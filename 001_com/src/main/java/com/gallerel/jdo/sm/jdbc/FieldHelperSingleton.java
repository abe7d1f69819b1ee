package com.gallerel.jdo.sm.jdbc;

import java.util.HashMap;
import java.util.Map;

import javax.jdo.JDOFatalInternalException;

/**
 * One FieldHelper per Java field type, each bound to the JDBC getter and setter of that type
 * ("Int" for int: ResultSet.getInt, PreparedStatement.setInt).
 */
public class FieldHelperSingleton {
    /**
     * Keyed by the exact Class: int.class and Integer.class are different keys, and only the
     * primitive forms and String are registered.
     */
    static final Map helpers = new HashMap();

    static {
        helpers.put(boolean.class, new FieldHelperImpl("Boolean", boolean.class));
        helpers.put(byte.class, new FieldHelperImpl("Byte", byte.class));
        helpers.put(short.class, new FieldHelperImpl("Short", short.class));
        helpers.put(int.class, new FieldHelperImpl("Int", int.class));
        helpers.put(long.class, new FieldHelperImpl("Long", long.class));
        helpers.put(float.class, new FieldHelperImpl("Float", float.class));
        helpers.put(double.class, new FieldHelperImpl("Double", double.class));
        helpers.put(String.class, new FieldHelperImpl("String", String.class));
    }

    public static FieldHelper getInstance(Class type) {
        FieldHelper helper = (FieldHelper) helpers.get(type);
        if (helper == null) {
            // A type with no helper is reported as an internal error carrying the type's name.
            throw new JDOFatalInternalException(type.getName());
        }
        return helper;
    }
}
