package com.gallerel.it_genie.dynany;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

/**
 * The example of the dynamic-any helpers: IT_RandomAny fills Anys of random types through the
 * ORB's DynAnyFactory, and IT_PrintAny prints their type and value.
 */
public class PrintRandomAnyTest {

    @Test
    public void printsAnAnyThatRandomAnyMade() throws Exception {
        ORB orb = ORB.init(new String[0], null);
        try {
            IT_RandomAny random = new IT_RandomAny(orb, 3, 3, 2, 42);
            IT_PrintAny printer = new IT_PrintAny(orb, null);

            // A fixed type, long, so the printed value can be compared with what extract_long
            // returns.
            Any known = random.get_any_containing(orb.get_primitive_tc(TCKind.tk_long), 0);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            printer.print_any(new PrintStream(out, true), known, 0);
            assertTrue(out.toString(), out.toString().contains("long: " + known.extract_long()));

            // the types and strings it draws from are the caller's
            random.add_typecode(orb.get_primitive_tc(TCKind.tk_double));
            // In CORBA a bound of 0 makes the string unbounded.
            random.add_typecode(orb.create_string_tc(0));
            // A struct of a short and a string, so printing must walk nested members.
            random.add_typecode(orb.create_struct_tc("IDL:Point:1.0", "Point", new StructMember[] {
                new StructMember("x", orb.get_primitive_tc(TCKind.tk_short), null),
                new StructMember("label", orb.create_string_tc(0), null) }));
            random.add_typecode(orb.create_sequence_tc(0, orb.get_primitive_tc(TCKind.tk_long)));
            random.add_string("alpha");
            random.add_string("beta");
            // Values are random, so only the frame of each printed any is checked, over 20 draws.
            for (int i = 0; i < 20; i++) {
                out.reset();
                printer.print_any(new PrintStream(out, true), random.get_any(0), 0);
                assertTrue(out.toString(), out.toString().startsWith("any {") && out.toString().contains("type = "));
            }
        } finally {
            // Destroyed in finally so the ORB's resources are released even when an assertion
            // fails.
            orb.destroy();
        }
    }

    @Test
    public void fillsASequenceOfAStructHoldingARecursiveStruct() throws Exception {
        ORB orb = ORB.init(new String[0], null);
        try {
            // The recursive type code refers to Node by repository id, which must equal this
            // struct's id, "IDL:Node:1.0".
            TypeCode node = orb.create_struct_tc("IDL:Node:1.0", "Node", new StructMember[] {
                new StructMember("kids", orb.create_sequence_tc(0, orb.create_recursive_tc("IDL:Node:1.0")), null) });
            TypeCode outer = orb.create_struct_tc("IDL:Outer:1.0", "Outer", new StructMember[] {
                new StructMember("node", node, null) });
            // Outer and the sequence put the recursive struct two levels below the top type.
            Any any = new IT_RandomAny(orb, 3, 3, 2, 42).get_any_containing(orb.create_sequence_tc(0, outer), 0);
            // equal compares type codes by structure, not by identity.
            assertTrue(any.type().equal(orb.create_sequence_tc(0, outer)));
        } finally {
            orb.destroy();
        }
    }
}
