package com.gallerel.jdo.sm.jdbc;

/**
 * Names the table that holds the values of collection members of one basic type (String,
 * Integer, ...): jdoIona followed by the type's unqualified name, e.g. jdoIonaString, with the
 * columns id and value.
 */
public class CollectionBasicElementType {
    public String getTableName(Class basicElementType) {
        String name = basicElementType.getName();
        // java.lang.String gives jdoIonaString. A name without a dot is used whole, since
        // lastIndexOf returns -1.
        return "jdoIona" + name.substring(name.lastIndexOf('.') + 1);
    }
}
