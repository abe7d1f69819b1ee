package com.gallerel.jms.selector;

/**
 * Token kinds of the selector grammar, numbered as SelectorParserTokenManager produces them.
 */
public interface SelectorParserConstants
{
    int EOF = 0;
    int PLUS = 6;
    int MINUS = 7;
    int STAR = 8;
    int SLASH = 9;
    int EQ = 10;
    int NE = 11;
    int GT = 12;
    int GE = 13;
    int LT = 14;
    int LE = 15;
    int NULL = 16;
    int TRUE = 17;
    int FALSE = 18;
    int NOT = 19;
    int AND = 20;
    int OR = 21;
    int BETWEEN = 22;
    int LIKE = 23;
    int IN = 24;
    int IS = 25;
    int ESCAPE = 26;
    int LPAREN = 27;
    int RPAREN = 28;
    int INTEGER_LITERAL = 29;
    int FLOATING_POINT_LITERAL = 33;
    int STRING_LITERAL = 35;
    int IDENTIFIER = 36;
    int COMMA = 39;

    /**
     * The lexical state, not a token kind; it equals EOF only by value.
     */
    int DEFAULT = 0;

    /**
     * Indexed by token kind, so each entry must stay at its constant's value, e.g. "," is entry 39
     * for COMMA. consume() prints these entries in error messages.
     */
    String[] tokenImage = {
        "<EOF>", "\" \"", "\"\\t\"", "\"\\n\"", "\"\\r\"", "\"\\f\"",
        "\"+\"", "\"-\"", "\"*\"", "\"/\"", "\"=\"", "\"<>\"", "\">\"", "\">=\"", "\"<\"", "\"<=\"",
        "\"NULL\"", "\"TRUE\"", "\"FALSE\"", "\"NOT\"", "\"AND\"", "\"OR\"", "\"BETWEEN\"",
        "\"LIKE\"", "\"IN\"", "\"IS\"", "\"ESCAPE\"", "\"(\"", "\")\"",
        "<INTEGER_LITERAL>", "<DECIMAL_LITERAL>", "<HEX_LITERAL>", "<OCTAL_LITERAL>",
        "<FLOATING_POINT_LITERAL>", "<EXPONENT>", "<STRING_LITERAL>", "<IDENTIFIER>",
        "<LETTER>", "<DIGIT>", "\",\"",
    };
}
