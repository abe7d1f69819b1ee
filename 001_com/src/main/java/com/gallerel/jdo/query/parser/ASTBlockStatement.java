package com.gallerel.jdo.query.parser;

/**
 * Tree node for this grammar production; its id is the node-kind constant.
 */
public class ASTBlockStatement extends SimpleNode {
  public ASTBlockStatement(int id) {
    super(id);
  }

  /**
   * Calls the visitor overload that takes this exact node class.
   */
  public Object jjtAccept(JavaParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
