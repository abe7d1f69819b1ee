package com.gallerel.jdo.query.parser;

/**
 * Tree node for this production; visitors reach it through jjtAccept.
 */
public class ASTForInit extends SimpleNode {
  public ASTForInit(int id) {
    super(id);
  }

  /**
   * Dispatches to the visitor overload for this node type.
   */
  public Object jjtAccept(JavaParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
