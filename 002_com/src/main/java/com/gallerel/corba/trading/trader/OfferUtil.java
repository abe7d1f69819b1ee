package com.gallerel.corba.trading.trader;

import java.util.Hashtable;

import org.omg.CORBA.TypeCode;
import org.omg.CosTrading.DuplicatePropertyName;
import org.omg.CosTrading.IllegalPropertyName;
import org.omg.CosTrading.MissingMandatoryProperty;
import org.omg.CosTrading.Property;
import org.omg.CosTrading.PropertyTypeMismatch;
import org.omg.CosTrading.ReadonlyDynamicProperty;
import org.omg.CosTradingDynamic.DynamicPropHelper;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStruct;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropertyMode;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.TypeStruct;

/**
 * Checks the properties of an exported or modified offer against its service type.
 */
final class OfferUtil
{
    private OfferUtil() { }

    static boolean isMandatory(PropertyMode mode)
    {
        return mode == PropertyMode.PROP_MANDATORY || mode == PropertyMode.PROP_MANDATORY_READONLY;
    }

    static boolean isReadonly(PropertyMode mode)
    {
        return mode == PropertyMode.PROP_READONLY || mode == PropertyMode.PROP_MANDATORY_READONLY;
    }

    /**
     * Names must be valid and unique, each property declared by the type must have the declared
     * type, and every mandatory property of the type must be given.
     */
    static void validateProperties(DBManager dbMgr, Property[] props, String type,
                                   TypeStruct ts, boolean allowDynamic)
        throws IllegalPropertyName, PropertyTypeMismatch, ReadonlyDynamicProperty,
               MissingMandatoryProperty, DuplicatePropertyName
    {
        // The type's declared properties, by name, for lookup while each given property is
        // checked.
        Hashtable typeProps = new Hashtable();
        for (int i = 0; i < ts.props.length; i++)
            typeProps.put(ts.props[i].name, ts.props[i]);

        Hashtable seen = new Hashtable();
        for (int i = 0; i < props.length; i++)
        {
            // Properties are checked in order, so an invalid earlier property is reported before a
            // later duplicate.
            if (seen.containsKey(props[i].name))
                throw new DuplicatePropertyName(props[i].name);
            seen.put(props[i].name, props[i]);
            checkProperty(dbMgr, type, props[i], (PropStruct)typeProps.get(props[i].name),
                          allowDynamic);
        }

        // Runs only after every given property passed, so a bad value is reported before a missing
        // mandatory property.
        for (int i = 0; i < ts.props.length; i++)
            if (isMandatory(ts.props[i].mode) && !seen.containsKey(ts.props[i].name))
                throw new MissingMandatoryProperty(type, ts.props[i].name);
    }

    /**
     * ps is null for a property the type does not declare: then only its name and value type are
     * checked.
     */
    static void checkProperty(DBManager dbMgr, String type, Property prop, PropStruct ps,
                              boolean allowDynamic)
        throws IllegalPropertyName, PropertyTypeMismatch, ReadonlyDynamicProperty
    {
        if (!dbMgr.isPropertyNameValid(prop.name))
            throw new IllegalPropertyName(prop.name);

        TypeCode tc = prop.value.type();
        boolean dynamic = PropUtil.isDynamicProperty(tc);
        // A dynamic value is refused when allowDynamic is false and also when the type declares
        // the property read-only. Otherwise its declared returned_type stands in for its type; the
        // evaluator is not called.
        if (dynamic)
        {
            if (!allowDynamic)
                throw new PropertyTypeMismatch(type, prop);
            if (ps != null && isReadonly(ps.mode))
                throw new ReadonlyDynamicProperty(type, prop.name);
            tc = DynamicPropHelper.extract(prop.value).returned_type;
        }
        if (ps != null)
        {
            // An undeclared property may use any supported type, but a declared one must match
            // value_type exactly, up to aliases.
            if (!tc.equivalent(ps.value_type))
                throw new PropertyTypeMismatch(type, prop);
        }
        else if (!dbMgr.isPropertyTypeSupported(tc))
        {
            throw new PropertyTypeMismatch(type, prop);
        }
    }
}
