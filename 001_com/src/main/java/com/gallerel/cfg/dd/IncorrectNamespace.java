/*
 * Unchecked exception whose message is chosen from a table of message formats by a numeric id.
 */
package com.gallerel.cfg.dd;

public class IncorrectNamespace extends java.lang.RuntimeException {
    private static final java.text.MessageFormat [] messages =
        {
            /** wrong_namespace_root */
            new java.text.MessageFormat("The namespace {1} does not "+
                                        "start with the mandatory "+
                                        "string {0}"),
        };

    public final static int wrong_namespace_root = 0;

    /**
     * The id indexes messages; proposed fills {0} and actual fills {1}, so the text reads "The
     * namespace actual does not start with…proposed".
     */
    public IncorrectNamespace(int id, String proposed, String actual) {
        super(messages[id].format(new Object[] { proposed, actual }));
    }
}
