package com.gallerel.jdo.query.parser;

public class ASTArrayInitializer extends SimpleNode {
  public ASTArrayInitializer(int id) {
    super(id);
  }

  /**
   * Double dispatch: the visitor's overload for array initializers handles this node.
   */
  public Object jjtAccept(JavaParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
