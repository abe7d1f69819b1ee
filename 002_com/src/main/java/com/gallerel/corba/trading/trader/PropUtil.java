package com.gallerel.corba.trading.trader;

import org.omg.CORBA.TypeCode;
import org.omg.CosTrading.Property;
import org.omg.CosTradingDynamic.DynamicPropHelper;

/**
 * Tells dynamic properties (values of type CosTradingDynamic::DynamicProp) from static ones.
 */
final class PropUtil
{
    private PropUtil() { }

    /**
     * equivalent ignores aliases, so an alias of DynamicProp also counts as dynamic.
     */
    static boolean isDynamicProperty(TypeCode tc)
    {
        return tc.equivalent(DynamicPropHelper.type());
    }

    /**
     * Stops at the first dynamic property; an empty array gives false.
     */
    static boolean hasDynamicProperties(Property[] props)
    {
        for (int i = 0; i < props.length; i++)
            if (isDynamicProperty(props[i].value.type()))
                return true;
        return false;
    }
}
