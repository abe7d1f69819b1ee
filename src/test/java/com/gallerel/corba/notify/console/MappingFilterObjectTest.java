package com.gallerel.corba.notify.console;

import static org.junit.Assert.assertNotNull;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CosNotifyFilter.FilterNotFound;
import org.omg.CosNotifyFilter.MappingConstraintInfo;
import org.omg.CosNotifyFilter.MappingFilter;

/**
 * A mapping filter node of the notification console's tree.
 */
public class MappingFilterObjectTest
{
    @Test
    public void localFilterKeepsItsValueTypeAndDefaultValue() throws Exception
    {
        ORB orb = ORB.init();
        // A filter of another implementation (not the internal type) and a filter factory that
        // knows no filter under the unknown id.
        MappingFilter filter = (MappingFilter)Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { MappingFilter.class }, (p, m, args) -> {
                switch (m.getName()) {
                case "value_type": return orb.get_primitive_tc(TCKind.tk_short);
                case "default_value": return orb.create_any();
                case "get_all_mapping_constraints": return new MappingConstraintInfo[0];
                // A proxy that returns null for a primitive return type throws
                // NullPointerException. That is why hashCode, equals and boolean methods get real
                // values.
                case "hashCode": return System.identityHashCode(p);
                case "equals": return p == args[0];
                default: return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
                }
            });
        Object factory = Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { com.gallerel.corba.IT_NotifyFilterInternal.FilterFactory.class }, (p, m, args) -> {
                // The factory knows no filter, so the node cannot fetch one through it and must
                // keep what it was given.
                if (m.getName().equals("get_mapping_filter"))
                    throw new FilterNotFound();
                return m.getName().equals("hashCode") ? System.identityHashCode(p) : null;
            });
        ObjectTree tree = new ObjectTree(new ObjectTreeModel(new DefaultObject()));
        // The proxy implements only the internal interface, so this cast holds only because that
        // interface extends org.omg.CosNotifyFilter.FilterFactory.
        FilterFactoryObject parent = new FilterFactoryObject((org.omg.CosNotifyFilter.FilterFactory)factory, tree);

        // "local" is an id that the factory does not know.
        MappingFilterObject node = new MappingFilterObject(parent, "local", filter, Boolean.FALSE);

        assertNotNull(node.valueType());
        assertNotNull(node.defaultValue());
    }
}
