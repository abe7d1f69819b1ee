/*
 * Represents a typed constant value and serves as the result type of every node's eval. A literal
 * holds exactly one of long, double, String, boolean or String array, tagged by an int type code
 * fixed at construction, or no value at all for the NULL type. Typed getters return the stored
 * value or convert where allowed, and otherwise throw SelectorException, which is how operator
 * nodes enforce operand types. The logical and comparison nodes return the shared TRUE, FALSE and
 * NULL instances instead of new objects.
 */
package com.gallerel.jms.selector.ast;

import java.io.PrintStream;

import javax.jms.Message;

public class ASTLiteral extends ASTNode {
    public static final int G_TYPE_NONE = 0;
    public static final int G_TYPE_LONG = 1;
    public static final int G_TYPE_DOUBLE = 2;
    public static final int G_TYPE_STRING = 3;
    public static final int G_TYPE_BOOLEAN = 4;
    public static final int G_TYPE_STRINGARRAY = 5;
    public static final int G_TYPE_NULL = 6;

    /**
     * No method changes a literal after construction, so nodes return these shared instances
     * freely.
     */
    public static final ASTLiteral ASTLiteralTRUE = new ASTLiteral(true);
    public static final ASTLiteral ASTLiteralFALSE = new ASTLiteral(false);
    public static final ASTLiteral ASTLiteralNULL = new ASTLiteral();

    /**
     * Type tag chosen by the constructor; only the field matching it carries a meaningful value.
     */
    private final int _type;
    private long _long;
    private double _double;
    private String _string;
    private boolean _boolean;
    private String[] _stringArray;

    // ASTLiteral(NULL)
    public ASTLiteral() {
        _type = G_TYPE_NULL;
    }

    // ASTLiteral(long)
    public ASTLiteral(long value) {
        _type = G_TYPE_LONG;
        _long = value;
    }
 
    // ASTLiteral(double)
    public ASTLiteral(double value) {
        _type = G_TYPE_DOUBLE;
        _double = value;
    }

    // ASTLiteral(String)
    public ASTLiteral(String value) {
        _type = G_TYPE_STRING;
        _string = value;
    }

    // ASTLiteral(boolean)
    public ASTLiteral(boolean value) {
        _type = G_TYPE_BOOLEAN;
        _boolean = value;
    }

    // ASTLiteral(String[])
    public ASTLiteral(String[] value) {
        _type = G_TYPE_STRINGARRAY;
        _stringArray = value;
    }

    // Return true for literal data
    public boolean isLiteralNode() {
        return true;
    }

    public long getLong() throws SelectorException {
        if (_type == G_TYPE_LONG) {
            return _long;
        } else if (_type == G_TYPE_STRING) {
            // A string converts through Long.parseLong, so "42" gives 42, while "4.2" throws
            // NumberFormatException rather than SelectorException.
            return Long.parseLong(_string);
        } else {
            throw new SelectorException("can't convert to long");
        }
    }

    public double getDouble() throws SelectorException {
        if (_type == G_TYPE_DOUBLE) {
            return _double;
        } else if (_type == G_TYPE_LONG) {
            // A long widens implicitly, so 3 is returned as 3.0. Unlike getLong, this method does
            // not parse strings.
            return _long;
        } else {
            throw new SelectorException("can't convert to double");
        }
    }

    public String getString() throws SelectorException {
        if (_type == G_TYPE_STRING) {
            return _string;
        } else {
            throw new SelectorException("can't convert to String");
        }
    }

    /**
     * No conversion to boolean exists; only a boolean literal answers, so ASTAnd rejects numeric
     * operands.
     */
    public boolean getBoolean() throws SelectorException {
        if (_type == G_TYPE_BOOLEAN) {
            return _boolean;
        } else {
            throw new SelectorException("can't convert to boolean");
        }
    }

    public String[] getStringArray() throws SelectorException {
        if (_type == G_TYPE_STRINGARRAY) {
            return _stringArray;
        } else {
            throw new SelectorException("can't convert to String array");
        }
    }

    // null check
    public boolean isNull() throws SelectorException {
        // A string or string-array literal constructed from a null reference also counts as null,
        // even though its type tag is not NULL.
        if (isTypeNull()) {
            return true;
        }
        if (_type == G_TYPE_STRING) {
            return null == _string;
        }
        if (_type == G_TYPE_STRINGARRAY) {
            return null == _stringArray;
        }

        return false;
    }
 
    // Type is null?
    public boolean isTypeNull() {
        return _type == G_TYPE_NULL;
    }

    // Type is long?
    public boolean isTypeLong() {
        return _type == G_TYPE_LONG;
    }

    // Type is double?
    public boolean isTypeDouble() {
        return _type == G_TYPE_DOUBLE;
    }

    // Type is String?
    public boolean isTypeString() {
        return _type == G_TYPE_STRING;
    }

    // Type is boolean?
    public boolean isTypeBoolean() {
        return _type == G_TYPE_BOOLEAN;
    }

    // Type is String[]?
    public boolean isTypeStringArray() {
        return _type == G_TYPE_STRINGARRAY;
    }

    // Return type name for this literal data
    public String getType() {
        // Names each type code for error messages, as in ASTLike's rejection of non-string
        // operands.
        if (_type == G_TYPE_NONE) {
            return "none";
        } else if (_type == G_TYPE_LONG) {
            return "long";
        } else if (_type == G_TYPE_DOUBLE) {
            return "double";
        } else if (_type == G_TYPE_STRING) {
            return "string";
        } else if (_type == G_TYPE_BOOLEAN) {
            return "boolean";
        } else if (_type == G_TYPE_STRINGARRAY) {
            return "string array";
        } else if (_type == G_TYPE_NULL) {
            return "null";
        } else {
            return "unknown";
        }
    }

    // Return myself
    public ASTLiteral eval(final Message message) throws SelectorException {
        // Evaluating a constant ignores the message and returns the same instance.
        return this;
    }

    public void dump(final PrintStream out, final int level) {
        for (int i = 0; i < level; ++i) {
            out.print("  ");
        }
        out.print("<LITERAL> -");
        // These are separate checks rather than else-if, but the type tag lets only one branch
        // print.
        if (_type == G_TYPE_LONG) {
            out.println(" LONG: " + _long);
        }
        if (_type == G_TYPE_DOUBLE) {
            out.println(" DOUBLE: " + _double);
        }
        if (_type == G_TYPE_STRING) {
            out.println(" String: " + _string);
        }
        if (_type == G_TYPE_BOOLEAN) {
            out.println(" BOOLEAN: " + _boolean);
        }
        if (_type == G_TYPE_STRINGARRAY) {
            int entry = _stringArray.length;
            out.print(" String[]: ");
            // Entries before the last are followed by a comma and the last one ends the line, so
            // {"a%", "!"} prints a%, !.
            for (int i = 0; i < entry - 1; ++i) {
                out.print(_stringArray[i] + ", ");
            }
            out.println(_stringArray[entry - 1]);
        }
        if (_type == G_TYPE_NULL) {
            out.println(" NULL");
        }
    }
}
