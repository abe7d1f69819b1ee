package com.gallerel.corba.naming;

import java.io.PrintStream;
import java.util.TreeSet;

import org.omg.CORBA.ORB;
import org.omg.CosNaming.Binding;
import org.omg.CosNaming.BindingIteratorHolder;
import org.omg.CosNaming.BindingListHolder;
import org.omg.CosNaming.NamingContext;
import org.omg.CosNaming.NamingContextExt;
import org.omg.CosNaming.NamingContextExtHelper;
import org.omg.CosNaming.NamingContextPackage.NotFound;

/**
 * Example client of the Naming Service: resolves "NameService", binds two names in a new context,
 * resolves and lists them, and looks up a third name that is not bound.
 *
 * Usage: NamingClient [context-name] [-ORB... arguments]
 */
public final class NamingClient {

    public static void main(String[] args) throws Exception {
        // A first argument starting with "-" is an ORB option, so the default "example" is used.
        // ORB.init still gets the whole array.
        String context = (args.length > 0 && !args[0].startsWith("-")) ? args[0] : "example";
        ORB orb = ORB.init(args, null);
        try {
            NamingContextExt root =
                NamingContextExtHelper.narrow(orb.resolve_initial_references("NameService"));
            run(root, context, System.out);
        } finally {
            orb.shutdown(true);
        }
    }

    /**
     * Runs the example against the root context, printing each step's result.
     */
    static void run(NamingContextExt root, String context, PrintStream out) throws Exception {
        // Throws AlreadyBound if the context name is already bound, so each run against one
        // service needs an unused name.
        NamingContext ctx = root.bind_new_context(root.to_name(context));
        out.println("bound new context " + context);

        // the bound objects are two unbound contexts' references
        NamingContext one = root.new_context();
        NamingContext two = root.new_context();
        root.bind(root.to_name(context + "/first"), one);
        // In stringified names "second.kind" is id "second" with kind "kind".
        root.bind(root.to_name(context + "/second.kind"), two);
        out.println("bound " + context + "/first and " + context + "/second.kind");

        boolean first = root.resolve_str(context + "/first")._is_equivalent(one);
        boolean second = root.resolve_str(context + "/second.kind")._is_equivalent(two);
        out.println("resolved first: " + first + ", second: " + second);

        BindingListHolder list = new BindingListHolder();
        BindingIteratorHolder rest = new BindingIteratorHolder();
        // At most 10 bindings are returned. Both bindings fit, so the iterator is not read.
        ctx.list(10, list, rest);
        // Sorted, so the printed order does not depend on the listing order. The test expects
        // "[first, second.kind]".
        TreeSet<String> names = new TreeSet<String>();
        for (Binding b : list.value) {
            names.add(root.to_string(b.binding_name));
        }
        out.println("listed: " + names);

        try {
            // NotFound is the expected outcome here.
            root.resolve_str(context + "/third");
            out.println("third: resolved (unexpected)");
        } catch (NotFound nf) {
            out.println("third: NotFound");
        }
    }
}
