/*
 * Evaluates BETWEEN and NOT BETWEEN by evaluating the tested value and both bounds against the
 * message. It compares them inclusively and inverts the outcome when the NOT flag is set.
 * Comparison uses longs when all three operands are long literals and doubles otherwise.
 */
package com.gallerel.jms.selector.ast;

import java.io.PrintStream;

import javax.jms.Message;

/* -------------------------------------------------------------------- */

/*
 ** ASTBetween
 */

public class ASTBetween extends ASTNode {
    private final ASTNode _left;
    /* Lower bound */
    private final ASTNode _lower;
    /* Upper bound */
    private final ASTNode _upper;
    /* flag of NOT BETWEEN */
    private final boolean _not;

    /* -------------------------------------------------------------------- */

    public ASTBetween(ASTNode left, ASTNode lower, ASTNode upper, boolean not) {
        _left = left;
        _lower = lower;
        _upper = upper;
        _not = not;
    }


    /**
     * All three operands are evaluated up front, on every call, before any type decision is made.
     */
    public ASTLiteral eval(final Message message) throws SelectorException {
        final ASTLiteral valueLiteral = _left.eval(message);
        final ASTLiteral lowerLiteral = _lower.eval(message);
        final ASTLiteral upperLiteral = _upper.eval(message);

        boolean ret = false;

        // Exact integer comparison happens only when every operand is a long. A single double, as
        // in 5 BETWEEN 1.5 AND 10, sends all three through getDouble, which widens longs and
        // throws for strings, booleans or NULL.
        boolean typeCheck =
            valueLiteral.isTypeLong() &&
            lowerLiteral.isTypeLong() &&
            upperLiteral.isTypeLong();

        if (typeCheck) {
            final long data = valueLiteral.getLong();
            // Both bounds are inclusive, so 10 BETWEEN 1 AND 10 is true.
            ret = data >= lowerLiteral.getLong() && data <= upperLiteral.getLong();
        } else {
            final double data = valueLiteral.getDouble();
            ret = data >= lowerLiteral.getDouble() && data <= upperLiteral.getDouble();
        }
        // NOT flips the result, so 0 NOT BETWEEN 1 AND 10 yields TRUE.
        if (ret) {
            if (_not) {
                return ASTLiteral.ASTLiteralFALSE;
            } else {
                return ASTLiteral.ASTLiteralTRUE;
            }
        } else {
            if (_not) {
                return ASTLiteral.ASTLiteralTRUE;
            } else {
                return ASTLiteral.ASTLiteralFALSE;
            }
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
            out.println("<NOT BETWEEN>");

        } else {
            out.println("<BETWEEN>");
        }
        _lower.dump(out, level + 1);
        _upper.dump(out, level + 1);
    }
}
