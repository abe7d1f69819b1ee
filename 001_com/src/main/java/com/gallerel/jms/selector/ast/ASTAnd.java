/*
 * Evaluates a selector AND node with three-valued logic over boolean literals. FALSE from either
 * side wins, TRUE needs both sides non-null, and any other mix yields the shared NULL literal.
 */
package com.gallerel.jms.selector.ast;

import java.io.PrintStream;

import javax.jms.Message;

/* -------------------------------------------------------------------- */

/*
 ** ASTAnd
 */

public class ASTAnd extends ASTNode {
    private final ASTNode _left;
    private final ASTNode _right;

    /* -------------------------------------------------------------------- */

    public ASTAnd(ASTNode left, ASTNode right) {
        _left = left;
        _right = right;
    }


    public ASTLiteral eval(final Message message) throws SelectorException {
        final ASTLiteral left = _left.eval(message);
        // A definite FALSE on the left ends evaluation without touching the right node. A
        // non-boolean, non-null operand makes getBoolean throw.
        if (!left.isTypeNull() && !left.getBoolean()) {
            return ASTLiteral.ASTLiteralFALSE;
        }
        final ASTLiteral right = _right.eval(message);
        if (!right.isTypeNull() && !right.getBoolean()) {
            return ASTLiteral.ASTLiteralFALSE;
        }
        if (!left.isTypeNull() && !right.isTypeNull()) {
            return ASTLiteral.ASTLiteralTRUE;
        }
        // Reached only when at least one side is NULL and neither is FALSE, e.g. NULL AND TRUE
        // gives NULL.
        return ASTLiteral.ASTLiteralNULL;
    }

    /**
     * Dump this AST for debugging. All sub-classes must implement this method.
     * @param out PrintStream to dump data
     * @param level indentation level
     */
    public void dump(final PrintStream out, final int level) {
        _left.dump(out, level + 1);
        for (int i = 0; i < level; ++i) {
            out.print("  ");
        }
        out.println("AND");
        _right.dump(out, level + 1);
    }
}
