package com.gallerel.corba.trading.trader;

import java.util.Hashtable;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CosTrading.Property;
import org.omg.CosTradingDynamic.DPEvalFailure;
import org.omg.CosTradingDynamic.DynamicProp;
import org.omg.CosTradingDynamic.DynamicPropHelper;

/**
 * The properties of one offer as a constraint sees them: looked up by name, dynamic ones
 * evaluated through their evaluator on first use and then kept.
 */
class PropertyList
{
    /**
     * If two properties share a name, the later one wins in lookups, while props_ keeps both.
     */
    PropertyList(ORB orb, org.omg.CORBA.Object reference, Property[] props)
    {
        orb_ = orb;
        reference_ = reference;
        props_ = props;
        for (int i = 0; i < props.length; i++)
            byName_.put(props[i].name, props[i]);
    }

    Property[] getProperties()
    {
        return props_;
    }

    org.omg.CORBA.Object getReference()
    {
        return reference_;
    }

    boolean exists(String name)
    {
        return byName_.containsKey(name);
    }

    /**
     * The value of the property, a dynamic one evaluated; null when the offer lacks it or its
     * evaluation fails.
     */
    synchronized Any getPropertyValue(String name)
    {
        Any value = (Any)evaluated_.get(name);
        if (value != null)
            return value;
        Property p = (Property)byName_.get(name);
        if (p == null)
            return null;
        value = p.value;
        if (PropUtil.isDynamicProperty(value.type()))
        {
            DynamicProp dp = DynamicPropHelper.extract(value);
            try
            {
                // A remote call to the offer's evaluator, made while holding this list's monitor.
                value = dp.eval_if.evalDP(name, dp.returned_type, dp.extra_info);
            }
            catch (DPEvalFailure ex)
            {
                return null;
            }
            catch (SystemException ex)
            {
                return null;
            }
            // A result that is null or not of the declared returned_type is treated as missing.
            if (value == null || !value.type().equivalent(dp.returned_type))
                return null;
        }
        evaluated_.put(name, value);
        return value;
    }

    /**
     * The property's value for evaluating a constraint, or null.
     */
    Value getValue(String name)
    {
        Any any = getPropertyValue(name);
        // A new Value each call, wrapping the cached Any.
        return any == null ? null : new Value(orb_, any);
    }

    protected ORB orb_;
    private org.omg.CORBA.Object reference_;
    private Property[] props_;
    private Hashtable byName_ = new Hashtable();
    private Hashtable evaluated_ = new Hashtable();
}
