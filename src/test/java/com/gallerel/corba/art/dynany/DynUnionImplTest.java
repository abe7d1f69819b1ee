package com.gallerel.corba.art.dynany;

import static org.junit.Assert.assertTrue;

import com.gallerel.corba.art.cdr.OutStreamImpl;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.UnionMember;
import org.omg.DynamicAny.DynAnyFactory;
import org.omg.DynamicAny.DynAnyFactoryHelper;
import org.omg.DynamicAny.DynUnion;

/**
 * set_to_no_active_member picks a discriminator value that no label of the union selects, and
 * the factory builds a DynAny from a void Any.
 */
public class DynUnionImplTest
{
    private static ORB orb;
    private static DynAnyFactory factory;

    @BeforeClass
    public static void startOrb() throws Exception
    {
        orb = ORB.init(new String[0], null);
        factory = DynAnyFactoryHelper.narrow(orb.resolve_initial_references("DynAnyFactory"));
    }

    @AfterClass
    public static void stopOrb()
    {
        orb.shutdown(true);
    }

    private static DynUnion union(TCKind discriminator, Any label) throws Exception
    {
        TypeCode tc = orb.create_union_tc("IDL:U:1.0", "U", orb.get_primitive_tc(discriminator),
            new UnionMember[] {
                new UnionMember("m", label, orb.get_primitive_tc(TCKind.tk_long), null) });
        return (DynUnion) factory.create_dyn_any_from_type_code(tc);
    }

    @Test
    public void unsignedShortDiscriminator() throws Exception
    {
        Any label = orb.create_any();
        label.insert_ushort((short) 1);
        DynUnion union = union(TCKind.tk_ushort, label);
        union.set_to_no_active_member();
        assertTrue(union.has_no_active_member());
    }

    @Test
    public void charDiscriminatorStillMarshals() throws Exception
    {
        Any label = orb.create_any();
        label.insert_char('\0');
        DynUnion union = union(TCKind.tk_char, label);
        union.set_to_no_active_member();
        assertTrue(union.has_no_active_member());
        // the discriminator picked goes on the wire as one octet
        union.to_any().write_value(new OutStreamImpl(orb));
    }

    @Test
    public void voidAnyGivesBasicDynAny() throws Exception
    {
        Any result = orb.create_any();
        result.type(orb.get_primitive_tc(TCKind.tk_void));
        assertTrue(factory.create_dyn_any(result).type().kind() == TCKind.tk_void);
    }
}
