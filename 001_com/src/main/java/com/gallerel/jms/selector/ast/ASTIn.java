/*
 * Evaluates IN and NOT IN by evaluating the left operand to a string. It then scans the fixed list
 * of strings stored in the node for an exact match.
 */
package com.gallerel.jms.selector.ast;

import java.io.PrintStream;

import javax.jms.Message;

/* -------------------------------------------------------------------- */

/*
 ** ASTIn : a in ('a', 'b')
 */

public class ASTIn extends ASTNode {
    private final ASTNode _left;
    /* String list */
    private final String[] _strings;
    /* flag of NOT IN */
    private final boolean _not;

    /* -------------------------------------------------------------------- */

    public ASTIn(ASTNode left, String[] strings, boolean not) {
        _left = left;
        _strings = strings;
        _not = not;
    }


    public ASTLiteral eval(final Message message) throws SelectorException {
        // The left side must be a string literal; getString throws for a NULL, a number or any
        // other type.
        final String left = _left.eval(message).getString();
        if (_not) {
            // Matching uses String.equals, so it is case-sensitive, and the first match ends the
            // scan.
            for (int i = 0; i < _strings.length; i++) {
                if (left.equals(_strings[i])) {
                    return ASTLiteral.ASTLiteralFALSE;
                }
            }
            // No match, including an empty list, makes NOT IN TRUE and IN FALSE. For example, 'c'
            // NOT IN ('a', 'b') is TRUE.
            return ASTLiteral.ASTLiteralTRUE;
        } else {
            for (int i = 0; i < _strings.length; i++) {
                if (left.equals(_strings[i])) {
                    return ASTLiteral.ASTLiteralTRUE;
                }
            }
            return ASTLiteral.ASTLiteralFALSE;
        }
    }

    /**
     * Dump this AST for debugging. All sub-classes must implement this method.
     * @param out PrintStream to dump data
     * @param level indentation level
     */
    public void dump(PrintStream out, int level) {
        _left.dump(out, level + 1);
        for (int i = 0; i < level; ++i) {
            out.print("  ");
        }
        if (_not) {
            out.print("(NOT IN): ");
        } else {
            out.print("(IN): ");
        }
        for (int j = 0; j < _strings.length; j++) {
            out.print(" " + _strings[j]);
        }
        out.println();
    }
}
