package com.gallerel.jdo.query.parser;

/**
 * One node spans a whole dotted path such as a.b.c; it has no children.
 */
public class ASTName extends SimpleNode {
  public ASTName(int id) {
    super(id);
  }

  /**
   * The identifiers of the path are read from the token span.
   */
  public Object jjtAccept(JavaParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
