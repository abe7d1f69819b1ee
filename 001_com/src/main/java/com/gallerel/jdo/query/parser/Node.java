package com.gallerel.jdo.query.parser;

/**
 * A node of the syntax tree the parser builds; visitors walk it through jjtAccept.
 */
public interface Node {
  public void jjtSetParent(Node n);
  /**
   * Puts n at index i rather than appending it.
   */
  public void jjtAddChild(Node n, int i);
  public Node jjtGetChild(int i);
  public int jjtGetNumChildren();
  public Object jjtAccept(JavaParserVisitor visitor, Object data);
}
