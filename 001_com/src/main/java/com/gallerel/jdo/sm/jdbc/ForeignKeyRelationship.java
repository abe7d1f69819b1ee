/*
 * An immutable holder pairing a master class, a master field name and a detail class. It only
 * stores its three constructor arguments and returns them through getters.
 */
package com.gallerel.jdo.sm.jdbc;

public class ForeignKeyRelationship {
    final Class master;
    final Class detail;
    final String masterField;

    public ForeignKeyRelationship(final Class master, final String masterField, final Class detail) {
        this.master = master;
        this.detail = detail;
        this.masterField = masterField;
    }

    public Class getMaster() {
        return master;
    }

    public Class getDetail() {
        return detail;
    }

    public String getMasterField() {
        return masterField;
    }
}
