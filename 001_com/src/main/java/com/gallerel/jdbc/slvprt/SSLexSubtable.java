package com.gallerel.jdbc.slvprt;

/**
 * A lexer subtable that a parse table refers to by index (SSYaccTable.larTable). Nothing reads
 * its contents here: the tables load and hand out only the entries.
 */
public class SSLexSubtable{
}
