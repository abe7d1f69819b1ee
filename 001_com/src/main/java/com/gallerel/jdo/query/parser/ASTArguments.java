package com.gallerel.jdo.query.parser;

public class ASTArguments extends SimpleNode {
  public ASTArguments(int id) {
    super(id);
  }

  /**
   * Double dispatch: the visitor's overload for arguments handles this node.
   */
  public Object jjtAccept(JavaParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
