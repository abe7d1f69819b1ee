/*
 * Evaluates subtraction. It uses exact long arithmetic guarded against overflow when both operands
 * are longs, and double arithmetic otherwise.
 */
package com.gallerel.jms.selector.ast;

import java.io.PrintStream;

import javax.jms.Message;

/* -------------------------------------------------------------------- */

/*
 ** ASTMinus
 */

public class ASTMinus extends ASTNode {
    private final ASTNode _left;
    private final ASTNode _right;

    /* -------------------------------------------------------------------- */

    public ASTMinus(ASTNode left, ASTNode right) {
        _left = left;
        _right = right;
    }


    public ASTLiteral eval(final Message message) throws SelectorException {
        final ASTLiteral left = _left.eval(message);
        final ASTLiteral right = _right.eval(message);

        if (left.isTypeLong() && right.isTypeLong()) {
            final long leftValue = left.getLong();
            final long rightValue = right.getLong();

            // For a negative right operand the difference grows, so overflow occurs when left
            // exceeds MAX_VALUE + right. For example, MAX_VALUE - (-1) fails because MAX_VALUE >
            // MAX_VALUE - 1. The bound itself cannot overflow, since its addends have opposite
            // signs.
            if (rightValue < 0) {
                if (leftValue > Long.MAX_VALUE + rightValue) {
                    throw new SelectorException("OVERFLOW: "+leftValue+"-"+rightValue);
                }
            } else if (leftValue < Long.MIN_VALUE + rightValue) {
                throw new SelectorException("OVERFLOW: "+leftValue+"-"+rightValue);
            }
            return new ASTLiteral(leftValue - rightValue);
        } else {
            // There is no overflow test on this path; a double result beyond range becomes
            // infinity instead.
            return new ASTLiteral(left.getDouble() - right.getDouble());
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
        out.println("(-)");
        _right.dump(out, level + 1);
    }
}
