/*
 * Evaluates IS NULL and IS NOT NULL on the result of its operand node, always producing a definite
 * TRUE or FALSE and never NULL.
 */
package com.gallerel.jms.selector.ast;

import java.io.PrintStream;

import javax.jms.Message;

/* -------------------------------------------------------------------- */

/*
 ** ASTIs
 */

public class ASTIs extends ASTNode {
    private ASTNode _node;
    private boolean _not;

    /* -------------------------------------------------------------------- */

    public ASTIs(ASTNode node, boolean not) {
        _node = node;
        _not = not;
    }



    public ASTLiteral eval(final Message message) throws SelectorException {
        final ASTLiteral literal = _node.eval(message);
        // isNull treats both the NULL literal and a string or string-array literal holding a null
        // reference as null. A missing property, which an identifier evaluates to NULL, makes IS
        // NULL TRUE.
        if (literal.isNull()) {
            if (_not) {
                return ASTLiteral.ASTLiteralFALSE;
            }
            return ASTLiteral.ASTLiteralTRUE;
        } else {
            if (_not) {
                return ASTLiteral.ASTLiteralTRUE;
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
        _node.dump(out, level + 1);
        for (int i = 0; i < level; ++i) {
            out.print("  ");
        }
        if (_not) {
            out.println("<IS NOT NULL>");
        } else {
            out.println("<IS NULL>");
        }
    }
}
