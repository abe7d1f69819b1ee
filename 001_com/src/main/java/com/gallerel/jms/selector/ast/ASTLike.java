/*
 * Evaluates LIKE and NOT LIKE by matching the left operand's string against a pattern prepared by
 * AgLike. The right node must evaluate to a two-entry string array holding the pattern and an
 * optional escape character. That array is read and prepared once, on the first call to eval, and
 * the prepared form is reused for every later message.
 */
package com.gallerel.jms.selector.ast;

import java.io.PrintStream;

import javax.jms.Message;

/* -------------------------------------------------------------------- */

/*
 ** ASTLike : LIKE operation
 */

public class ASTLike extends ASTNode {
    private final ASTNode _left;
    /* flag of NOT LIKE */
    private final boolean _not;
    /* Right node */
    private final ASTNode _right;
    private String _preparedPattern = null;
    /**
     * Escape character passed to AgLike.prepare when the right node supplies none.
     */
    private char _escape = 0xE000;

    /* -------------------------------------------------------------------- */

    public ASTLike(ASTNode left, ASTNode right, boolean not) {
        _left = left;
        _not = not;
        _right = right;
    }


    public ASTLiteral eval(final Message message) throws SelectorException {
        // Preparation happens lazily, so the right node's value on the first evaluated message
        // fixes the pattern for all later ones.
        if (null == _preparedPattern) {
            setupPattern(message);
        }

        final ASTLiteral left = _left.eval(message);
        if (left.isTypeNull()) {
            // A NULL operand gives FALSE for both LIKE and NOT LIKE, without consulting the
            // pattern.
            return ASTLiteral.ASTLiteralFALSE;
        }
        if (!left.isTypeString()) {
            throw new SelectorException("only String is allowed, not " + left.getType());
        }

        final boolean result = AgLike.evaluateUsingPrepare(left.getString(), _preparedPattern);
        if (result) {
            return _not ? ASTLiteral.ASTLiteralFALSE : ASTLiteral.ASTLiteralTRUE;
        } else {
            return _not ? ASTLiteral.ASTLiteralTRUE : ASTLiteral.ASTLiteralFALSE;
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
            out.println("<NOT LIKE>");

        } else {
            out.println("<LIKE>");
        }
        _right.dump(out, level + 1);
    }

    /* Validation and precomputation */
    private synchronized void setupPattern(final Message message) throws SelectorException {
        final ASTLiteral right = _right.eval(message);
        if (!right.isTypeStringArray()) {
            throw new SelectorException("not String Array");
        }
        String[] strings = right.getStringArray();

        // Entry 0 is the pattern and entry 1 the escape, which may be null. A two-character escape
        // such as "ab" is rejected.
        if (strings.length != 2) {
            throw new SelectorException("need 2 String entry");
        }
        if (null != strings[1]) {
            if (1 != strings[1].length()) {
                throw new SelectorException("only 1 escape character");
            }
            _escape = strings[1].charAt(0);
        }

        _preparedPattern = AgLike.prepare(strings[0], _escape);
    }
}
