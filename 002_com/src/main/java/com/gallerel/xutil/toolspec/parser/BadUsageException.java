package com.gallerel.xutil.toolspec.parser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * A command line does not fit the tool's toolspec. The message lists the
 * errors and the usage.
 */
public class BadUsageException extends Exception {

    private final Collection errors;
    private final String usage;

    public BadUsageException(Collection errors, String usage) {
        super(describe(errors, usage));
        // The errors are copied, so later changes to the caller's collection do not alter
        // getErrors; the message is fixed by then.
        this.errors = new ArrayList(errors);
        this.usage = usage;
    }

    /** The errors found, as strings. */
    public Collection getErrors() {
        return errors;
    }

    public String getUsage() {
        return usage;
    }

    private static String describe(Collection errors, String usage) {
        StringBuffer sb = new StringBuffer();
        for (Iterator i = errors.iterator(); i.hasNext();) {
            // Each error ends with the platform line separator, so the usage line always comes
            // last, even when there are no errors.
            sb.append(i.next()).append(System.getProperty("line.separator"));
        }
        return sb.append("Usage: ").append(usage).toString();
    }
}
