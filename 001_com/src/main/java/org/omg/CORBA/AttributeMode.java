/*
 * Represents the IDL enum of attribute modes as a class with one shared instance per value, so
 * instances can be compared by identity. from_int maps a wire integer back to those instances, and
 * clone returns the shared instance rather than a new object.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.IDLEntity;

public class AttributeMode implements IDLEntity {
    public static final int _ATTR_NORMAL = 0;
    public static final AttributeMode ATTR_NORMAL = new AttributeMode(0);
    public static final int _ATTR_READONLY = 1;
    public static final AttributeMode ATTR_READONLY = new AttributeMode(1);
    public static final AttributeMode IT_ENUM_MAX = new AttributeMode(2147483647);
    private int ___value = 0;

    public static AttributeMode from_int(int i) {
        switch (i) {
        case 0:
            return ATTR_NORMAL;
        case 1:
            return ATTR_READONLY;
        }
        // Any other integer, for example 5, maps to IT_ENUM_MAX, whose value is Integer.MAX_VALUE.
        return IT_ENUM_MAX;
    }

    public int value() {
        return this.___value;
    }

    private AttributeMode(int i) {
        this.___value = 0;
        this.___value = i;
    }

    public java.lang.Object clone() {
        return from_int(this.___value);
    }

}
