/*
 * Pairs a token kind, one of the four int constants, with its text; the kind-only constructor
 * fills the text with "None".
 */
package com.gallerel.management.provider.common;

class Token {
  
  static final int OPEN_LIST   = 0;
  static final int CLOSE_LIST  = 1;
  static final int LIST_SEP    = 2;
  static final int IDENTIFIER  = 3;
    
  int type; 
    
  String value;
    
  public Token (int type) {
    this.type = type;
    value = "None";
  }
    
  public Token (int type, String value) {
     this.type = type;
     this.value = value;
  }

  int getTokenType() {
    return type;
  }
  
  String getTokenValue() {
    return value;
  }
  
}
