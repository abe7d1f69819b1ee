package com.gallerel.jdbc.slbase;

/**
 * The operators of the parse info tree of an outer join escape.
 */
public class BaseEscapeParseInfoTreeNode extends BaseParseInfoTreeNode {

    /**
     * 0 marks a node with no operator; the other codes, 1 to 6, must stay distinct.
     */
    public static final int EMPTY_OP = 0;
    public static final int TABLE_REFERENCE_OP = 1;
    public static final int CORRELATION_NAME_OP = 2;
    public static final int SEARCH_CONDITION_OP = 3;
    public static final int LEFT_OUTER_JOIN_OP = 4;
    public static final int RIGHT_OUTER_JOIN_OP = 5;
    public static final int FULL_OUTER_JOIN_OP = 6;
}
