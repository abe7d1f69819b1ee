package com.gallerel.jdo.query.parser;

/**
 * Thrown when the input does not follow the grammar; the message names the offending token,
 * its position and what was expected there.
 */
public class ParseException extends Exception {
  public ParseException(Token currentToken, String expected) {
    // The EOF token has an empty image, so it is shown as <EOF>. The line break comes from
    // line.separator, or "\n" when that is unset.
    super("Encountered \"" + (currentToken.kind == JavaParserConstants.EOF ? "<EOF>" : currentToken.image)
      + "\" at line " + currentToken.beginLine + ", column " + currentToken.beginColumn + "."
      + System.getProperty("line.separator", "\n") + "Was expecting: " + expected);
  }

  public ParseException(String message) {
    super(message);
  }
}
