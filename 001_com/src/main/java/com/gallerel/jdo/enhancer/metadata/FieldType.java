/*
 * Type-safe enumeration of four field kinds. The private constructor means only the four constants
 * exist, so instances can be compared by identity, and toString returns the bare kind string such
 * as map.
 */
package com.gallerel.jdo.enhancer.metadata;

public class FieldType {
    private final String fieldType;
    private FieldType(String fieldType) {
        this.fieldType = fieldType;
    }
    
    static final String _SIMPLE = "simple";
    public static final FieldType SIMPLE =
        new FieldType(_SIMPLE);

    static final String _COLLECTION = "collection";
    public static final FieldType COLLECTION =
        new FieldType(_COLLECTION);
        
    static final String _MAP = "map";
    public static final FieldType MAP =
        new FieldType(_MAP);
        
    static final String _ARRAY = "array";
    public static final FieldType ARRAY =
        new FieldType(_ARRAY);
    
    public String toString() {
        return fieldType;
    }
}
