/*
 * A package-private, immutable pair of classes, a key type and a value type, set once in the
 * constructor and read through getters.
 */
package com.gallerel.jdo.sm.jdbc;

class KeyTypeValueType {
    final Class keyType;
    final Class valueType;

    KeyTypeValueType(final Class keyType, final Class valueType) {
        this.keyType = keyType;
        this.valueType = valueType;
    }

    Class getKeyType() {
        return keyType;
    }

    Class getValueType() {
        return valueType;
    }

}
