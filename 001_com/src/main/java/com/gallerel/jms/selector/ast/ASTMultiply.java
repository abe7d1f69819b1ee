/*
 * Evaluates multiplication. It computes long products exactly after an overflow check, and falls
 * back to double arithmetic when either operand is not a long.
 */
package com.gallerel.jms.selector.ast;

import java.io.PrintStream;

import javax.jms.Message;

/* -------------------------------------------------------------------- */

/*
 ** ASTMultiply
 */

public class ASTMultiply extends ASTNode {
    private final ASTNode _left;
    private final ASTNode _right;

    /* -------------------------------------------------------------------- */

    public ASTMultiply(ASTNode left, ASTNode right) {
        _left = left;
        _right = right;
    }

    public ASTLiteral eval(final Message message) throws SelectorException {
        final ASTLiteral left = _left.eval(message);
        final ASTLiteral right = _right.eval(message);

        if (left.isTypeLong() && right.isTypeLong()) {
            final long leftValue = left.getLong();
            final long rightValue = right.getLong();
            // The product is first formed in double, which cannot overflow at long magnitudes, to
            // test whether the long result would fit. For example, 2^32 * 2^32 gives about 1.8e19,
            // above Long.MAX_VALUE, so it throws.
            final double result = (double) leftValue * (double) rightValue;

            // A zero product passes both tests, and negative products are bounded by
            // -Long.MAX_VALUE.
            if (result > 0) {
                if (result > Long.MAX_VALUE) {
                    throw new SelectorException("OVERFLOW: "+leftValue+"*"+rightValue);
                }
            } else if (result < 0) {
                if (result < -Long.MAX_VALUE) {
                    throw new SelectorException("OVERFLOW: "+leftValue+"*"+rightValue);
                }
            }
            // Once the range check passes, the long multiply is done separately so the result
            // keeps full integer precision.
            return new ASTLiteral(leftValue * rightValue);
        } else {
            return new ASTLiteral(left.getDouble() * right.getDouble());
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
        out.println("(*)");
        _right.dump(out, level + 1);
    }
}
