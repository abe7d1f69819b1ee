package com.gallerel.corba.art.configuration.art_config_file;

/**
 * Token kinds of the configuration file grammar, as numbered by
 * ConfigurationParserTokenManager, and their printable images.
 */
public interface ConfigurationParserConstants
{
    int EOF = 0;
    int COMMENT = 6;
    int ASSIGN = 7;
    int SEMICOLON = 8;
    int INCLUDE = 9;
    int LBRACE = 10;
    int RBRACE = 11;
    int PLUS = 12;
    int LBRACKET = 13;
    int RBRACKET = 14;
    int COMMA = 17;
    int STRING_LITERAL = 18;
    int IDENTIFIER = 19;
    int VARIABLE = 20;

    /**
     * DEFAULT is a lexical state, not a token kind, so it shares 0 with EOF.
     */
    int DEFAULT = 0;

    /**
     * Indexed by token kind; kinds 1-5 are whitespace and 15-16 have no constant of their own.
     */
    String[] tokenImage = {
        "<EOF>",
        "\" \"",
        "\"\\t\"",
        "\"\\n\"",
        "\"\\r\"",
        "\"\\f\"",
        "<COMMENT>",
        "\"=\"",
        "\";\"",
        "\"include\"",
        "\"{\"",
        "\"}\"",
        "\"+\"",
        "\"[\"",
        "\"]\"",
        "\"\\\"{\"",
        "\"}\\\"\"",
        "\",\"",
        "<STRING_LITERAL>",
        "<IDENTIFIER>",
        "<VARIABLE>",
        "<token of kind 21>",
        "<token of kind 22>",
        "<token of kind 23>",
        "<token of kind 24>",
        "<token of kind 25>",
        "<token of kind 26>",
    };
}
