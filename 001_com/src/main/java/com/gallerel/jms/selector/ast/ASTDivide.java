/*
 * Evaluates the selector division operator on two evaluated operands. It does integer division
 * when both are longs and floating-point division otherwise.
 */
package com.gallerel.jms.selector.ast;

import java.io.PrintStream;

import javax.jms.Message;

/* -------------------------------------------------------------------- */

/*
 ** ASTDivide
 */

public class ASTDivide extends ASTNode {
    private final ASTNode _left;
    private final ASTNode _right;

    /* -------------------------------------------------------------------- */

    public ASTDivide(ASTNode left, ASTNode right) {
        _left = left;
        _right = right;
    }



    public ASTLiteral eval(final Message message) throws SelectorException {
        final ASTLiteral left = _left.eval(message);
        final ASTLiteral right = _right.eval(message);

        if (left.isTypeLong() && right.isTypeLong()) {
            final long divisor = right.getLong();
            // Only the integer path rejects a zero divisor. The double path follows IEEE rules, so
            // 1.0 / 0 gives Infinity rather than an exception.
            if (0 == divisor) {
                throw new SelectorException("Divide by 0");
            }
            // Java long division truncates toward zero, so 7 / 2 gives 3 and -7 / 2 gives -3. 7 /
            // 2.0 takes the other branch and gives 3.5.
            return new ASTLiteral(left.getLong() / divisor);
        } else {
            return new ASTLiteral(left.getDouble() / right.getDouble());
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
        out.println("(/)");
        _right.dump(out, level + 1);
    }
}
