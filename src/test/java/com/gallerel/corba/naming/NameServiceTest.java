package com.gallerel.corba.naming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.Object;
import org.omg.CosNaming.BindingIteratorHolder;
import org.omg.CosNaming.BindingListHolder;
import org.omg.CosNaming.NamingContext;
import org.omg.CosNaming.NamingContextExt;
import org.omg.CosNaming.NamingContextPackage.AlreadyBound;
import org.omg.CosNaming.NamingContextPackage.NotFound;

/**
 * The Naming Service as its main builds it (ORB iona_services.naming of the default domain), called
 * through its root context on the service's own ORB.
 */
public class NameServiceTest {

    /**
     * Shared by all tests, and bindings persist between them. Each test therefore binds under
     * names of its own, since binding a name twice throws AlreadyBound.
     */
    private static NamingContextExt root;

    @BeforeClass
    public static void startService() throws Exception {
        NameService service = new NameService(new String[0], null);
        Thread thread = new Thread(service, "NameService");
        // A daemon thread, so the running service does not keep the JVM alive after the tests.
        thread.setDaemon(true);
        thread.start();
        root = service.root_context();
    }

    @Test
    public void clientBindsResolvesAndListsTwoNames() throws Exception {
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        NamingClient.run(root, "client", new PrintStream(text, true));
        String out = text.toString();
        assertTrue(out, out.contains("resolved first: true, second: true"));
        assertTrue(out, out.contains("listed: [first, second.kind]"));
        assertTrue(out, out.contains("third: NotFound"));
    }

    @Test
    public void bindOfBoundNameFailsAndRebindReplaces() throws Exception {
        NamingContext a = root.new_context();
        NamingContext b = root.new_context();
        root.bind(root.to_name("rules.obj"), a);
        try {
            // The failed bind must leave the first binding, a, in place.
            root.bind(root.to_name("rules.obj"), b);
            fail("second bind of one name");
        } catch (AlreadyBound expected) {
        }
        assertTrue(root.resolve_str("rules.obj")._is_equivalent(a));
        // rebind replaces the binding without an exception.
        root.rebind(root.to_name("rules.obj"), b);
        assertTrue(root.resolve_str("rules.obj")._is_equivalent(b));
        // the same id with another kind is another name
        root.bind(root.to_name("rules.other"), a);
        assertTrue(root.resolve_str("rules.other")._is_equivalent(a));
    }

    @Test
    public void compoundNamesReachNestedContexts() throws Exception {
        NamingContext outer = root.bind_new_context(root.to_name("outer"));
        // Binds inner inside outer, so outer must be bound first.
        root.bind_new_context(root.to_name("outer/inner"));
        NamingContext leaf = root.new_context();
        root.bind(root.to_name("outer/inner/leaf"), leaf);

        assertTrue(root.resolve_str("outer/inner/leaf")._is_equivalent(leaf));
        // Resolving from outer takes the name relative to it, without the "outer" part.
        Object viaOuter = outer.resolve(root.to_name("inner/leaf"));
        assertTrue(viaOuter._is_equivalent(leaf));
        try {
            // Resolution does not search sub-contexts.
            root.resolve_str("outer/leaf");
            fail("leaf is bound in inner only");
        } catch (NotFound expected) {
        }
        root.unbind(root.to_name("outer/inner/leaf"));
        try {
            root.resolve_str("outer/inner/leaf");
            fail("unbound name resolved");
        } catch (NotFound expected) {
        }
    }

    @Test
    public void listPagesThroughTheIterator() throws Exception {
        NamingContext ctx = root.bind_new_context(root.to_name("paging"));
        NamingContext bound = root.new_context();
        // 12 bindings listed 5 at a time come back as 5, 5 and 2. After that next_n returns false
        // with an empty list.
        for (int i = 0; i < 12; i++) {
            ctx.bind(root.to_name("n" + i), bound);
        }
        BindingListHolder page = new BindingListHolder();
        BindingIteratorHolder rest = new BindingIteratorHolder();
        ctx.list(5, page, rest);
        assertEquals(5, page.value.length);
        assertTrue(rest.value.next_n(5, page));
        assertEquals(5, page.value.length);
        assertTrue(rest.value.next_n(5, page));
        assertEquals(2, page.value.length);
        assertFalse(rest.value.next_n(5, page));
        assertEquals(0, page.value.length);
        // Releases the iterator the service created for the rest of the list.
        rest.value.destroy();
    }
}
