package com.gallerel.corba.trading.console.util;

import org.omg.CORBA.Any;
import org.omg.CORBA.TypeCode;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStruct;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropertyMode;

/**
    A property of an offer being shown or edited: its declaration in the service type (none for a
    property the type does not declare) and its value (none while not yet entered).
 */
public class Prop
{
    /**
     * Null for a property made from a name alone, that is, one the service type does not declare.
     */
    private PropStruct ps_;
    private String name_;
    private Any value_;

    public Prop(PropStruct ps)
    {
        this(ps, null);
    }

    public Prop(PropStruct ps, Any value)
    {
        ps_ = ps;
        // ps must not be null.
        name_ = ps.name;
        value_ = value;
    }

    public Prop(String name, Any value)
    {
        name_ = name;
        value_ = value;
    }

    public String getName()
    {
        return name_;
    }

    public Any getValue()
    {
        return value_;
    }

    public void setValue(Any value)
    {
        value_ = value;
    }

    public PropStruct getPropStruct()
    {
        return ps_;
    }

    /** The declared type, else the type of the value. */
    public TypeCode getTypeCode()
    {
        // The declared type wins, so a dynamic property reports its declared type and not that of
        // the DynamicProp holding its value.
        if (ps_ != null)
            return ps_.value_type;
        return value_ == null ? null : value_.type();
    }

    public boolean isDynamic()
    {
        return value_ != null && PropUtil.isDynamic(value_);
    }

    public boolean isReadonly()
    {
        // A PROP_MANDATORY_READONLY property is both read-only and mandatory. An undeclared
        // property is neither.
        return ps_ != null && (ps_.mode == PropertyMode.PROP_READONLY
                               || ps_.mode == PropertyMode.PROP_MANDATORY_READONLY);
    }

    public boolean isMandatory()
    {
        return ps_ != null && (ps_.mode == PropertyMode.PROP_MANDATORY
                               || ps_.mode == PropertyMode.PROP_MANDATORY_READONLY);
    }

    /** The value as the property table shows it; empty when there is none. */
    public String getValueAsString()
    {
        if (value_ == null)
            return "";
        // Strings come back untrimmed; other values are formatted and trimmed.
        switch (value_.type().kind().value()) {
        case org.omg.CORBA.TCKind._tk_string:
            return value_.extract_string();
        default:
            return PropUtil.getValueAsString(value_).trim();
        }
    }

    /** Properties sort by name. */
    public int compareTo(Prop other, Object rock)
    {
        // String.compareTo is case-sensitive, so "Zeta" sorts before "alpha".
        return name_.compareTo(other.name_);
    }

    public String toString()
    {
        return name_;
    }
}
