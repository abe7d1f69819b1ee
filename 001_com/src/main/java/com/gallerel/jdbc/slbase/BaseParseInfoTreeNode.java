package com.gallerel.jdbc.slbase;

/**
 * A basic Parse Info Tree Node to be included in the ParseInfoTreeClass
 */
public class BaseParseInfoTreeNode {
    
    public BaseParseInfoTreeNode child = null, sibling = null, parent = null;
    /**
     * NO_OP until an operator is set.
     */
    public int op = NO_OP;  
    public String literal = null;    
    
    /**
     * Not final, so an assignment would change the value for every node.
     */
    public static int NO_OP = -1;
}
