package com.gallerel.management.provider.common;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Implements ConfigEntry interface to provide
 * structured access to the fields of a config entry
 * line.
 *
 */
public class ConfigEntryImpl implements ConfigEntry{
  
  /**
   * Name of the entity for this instance that the given
   * line represents.
   *
   */
  private String         serverName;

  /**
   * Number of instances of the entity that the given
   * line represents.
   *
   */
  private int            serverCardinality;

  /**
   * Name of the log file where log entries are 
   * recorded for this entity instance
   * 
   */    
  private String         logFileName;

  /**
   * True iff the line represents a comment.
   *
   */
  private boolean isCommentLine;

  /**
   * True iff the line represents a blank line.
   *
   */
  private boolean isBlankLine;
  
  /**
   * per-line tokens for use with DFSA parser that determines whether a list is of correct syntax.
   *
   */
  private LinkedList tokens;
  
  /**
   * per-line identifiers for operation names, once the list parses.
   *
   */
  private LinkedList operationNames;

  /**
     Constructs a <code>ConfigEntry</code> by associating values with all fields.
     Used by the configuration table parser.

   * @param line a line of text in the config entry format.
   *
   * @throws ConfigurationException if the line is not well formed.
   */
  public ConfigEntryImpl(String line)
    throws ConfigurationException {
    // Only a '#' in the first column marks a comment; a line with leading spaces before '#' is
    // parsed as an entry.
    this.isCommentLine = line.startsWith("#");
    this.isBlankLine = ("".equals(line.trim()));
    this.tokens = new LinkedList();
    this.operationNames = new LinkedList();
    if (!isCommentLine && !isBlankLine) {
      // Both commas and spaces separate fields, so "srv, 2, a.log" and "srv 2 a.log" split into
      // the same tokens.
      StringTokenizer strTok = new StringTokenizer(line, ", ");

      serverName = strTok.nextToken();
      // The cardinality defaults to 1 when only a name is present, but that line still fails below
      // for lacking a log file.
      serverCardinality = 1;
      try {
        if(strTok.hasMoreTokens()){ 
          // A second token that is not a number is reported as a bad file format, not as a missing
          // cardinality.
          serverCardinality = Integer.parseInt(strTok.nextToken());
        }
      } catch (NumberFormatException ex) {
        throw new ConfigurationException(ConfigurationException.BAD_FILE_FORMAT,
                                         serverName);
      }
      validateServerCardinality(serverName, serverCardinality);
      if(strTok.hasMoreTokens()){      
        this.logFileName = strTok.nextToken();
        if(strTok.hasMoreTokens()){
          // After the log file name the rest of the line is gathered back together so the
          // operation list can be scanned character by character.
          String restOfLine = getRemainingTokens( strTok.nextToken(), strTok );
          parseOperationList(restOfLine);
        }
      }
      else{
        // no log file name, throw ex
        throw new ConfigurationException(ConfigurationException.NO_LOG_FILE_SPECIFIED,
                                         serverName);
      }
    } 
  }

  public boolean isCommentLine(){
    return this.isCommentLine;
  }

  public boolean isBlankLine(){
    return this.isBlankLine;
  }

  /**
   * @return String the logical identifier
   * for the server represented by this entry.
   *
   */
  public String getServerName( ){
    return this.serverName;
  }
  
  /**
   * Returns the number of instances specified for this entry.
   *
   */
  public int getCardinality(){
    return this.serverCardinality;
  }

  /**
   * @return String the name of the log file
   * for the server represented by this entry.
   *
   */
  public String getLogFileName(){
    return this.logFileName;
  } 
  
  /**
   * @return List the list of operations that will contribute
   * to metrics data; if the length is zero then all operations should
   * contribute, otherwise the list defines the set of contributing
   * operations.
   *
   */
  public List getOperationNames(){
    return this.operationNames;
  }

  private void validateServerCardinality(String serverName, int card)
    throws ConfigurationException{
    // cardinality must be positive
      if(card <= 0){
        // Zero or a negative count would create no instances, so it is rejected here rather than
        // silently ignored.
        throw new ConfigurationException(ConfigurationException.INCORRECT_CARDINALITY,
                                         serverName);
      }
  }


  void parseOperationList (String opListStr) throws ConfigurationException{    
    if( opListStr == null || opListStr.length() == 0){
      // there is an empty list, return
      return;
    }
    // is the line valid?  tokenize the contents of the list and parse
    // note that tokenize also breaks up the string into tokens when non
    // regular expression characters (other than whitespace) are found.
    tokenizeListContents(opListStr);
    parseListContents();
    //successfully parsed.
    return;
  }


  
  /**
   * Get the remaining tokens from the tokenizer belonging to the
   * supplied string.
   */
  private String getRemainingTokens( String firstRemainingToken,
                                     StringTokenizer tokenizer){
    StringBuffer remainingTokens = new StringBuffer( firstRemainingToken );
    while( tokenizer.hasMoreTokens() ){
      // Passing " " changes the tokenizer's delimiters to spaces only, so commas in the operation
      // list come back as part of the text; the separating spaces are dropped.
      remainingTokens.append( tokenizer.nextToken( " " ) );
    }
    return remainingTokens.toString();
  }
  
  // Token types: 0 = '[', 1 = ']', 2 = ',', 3 = identifier
  List tokenizeListContents(String operationListContents) throws ConfigurationException{

    boolean processingIdentifier = false;
    StringBuffer lastOpIdentifier = new StringBuffer();
    // Scanning stops at the first ']'; anything after it is ignored.
    for( int i = 0; i < operationListContents.length(); i++ ){
      char currentChar = operationListContents.charAt(i);            
      if(currentChar == ','){
        // this is a "," token
        // first check to see if we have a completed identifier
        if( processingIdentifier ){
          // we have an identifier as we detected it, make a token for it.
          tokens.addLast( new Token( 3, lastOpIdentifier.toString() ) );
          lastOpIdentifier = new StringBuffer();
          processingIdentifier = false;
        }
        // now create a "," token
        tokens.addLast( new Token( 2 ) );
      }
      else if(currentChar == '['){
        // this is opening "[" char
        tokens.addLast( new Token( 0 ) );
      }
      else if(currentChar == ']'){
        // this is closing "]" char
        if( processingIdentifier ){
          // we have an identifier as we detected it, make a token for it.
          tokens.addLast( new Token( 3, lastOpIdentifier.toString() ) );
          lastOpIdentifier = new StringBuffer();
          processingIdentifier = false;
        }
        // make a token for the closing ']' 
        tokens.addLast( new Token( 1 ) );
        break; // get out of for loop
      }
      else if( Character.isWhitespace( currentChar ) ){
        // Whitespace ends an identifier by adding it straight to operationNames without a token,
        // so "[a b]" leaves no identifier token for the parser.
        if( processingIdentifier ){
          // finish up the previous identifier
          // add the name
          operationNames.addLast( lastOpIdentifier.toString() );
          lastOpIdentifier = new StringBuffer();
          processingIdentifier = false;
        }
        // skip over one at a time
        continue;
      }
      else if( Character.isJavaIdentifierStart( currentChar ) ){
        // first character of identifier is anything valid in Java
        // identifiers or underscore
        if(!processingIdentifier){
          // starting to process a  parameter name or value
          processingIdentifier = true;
        }
        // OK, we know there is something to add, add the
        // valid character
        lastOpIdentifier.append( currentChar );
      }      
      else if ( Character.isJavaIdentifierPart( currentChar ) ){
        // A digit or other identifier-part character may only continue an identifier; at the start
        // of one it is a parse error.
        if( processingIdentifier ){
          // tail characters can be anything allowable for Java
          // identifiers, add it
          lastOpIdentifier.append( currentChar );
        }
        else{
          // parse exception
          throw new ConfigurationException( 
                                           ConfigurationException.ERROR_PARSING_OPERATION_LIST,
                                           serverName);
        }
      }
      else{
        // unknown character, neither allowed for tail nor head of identifier
        // parse exception
        throw new ConfigurationException( 
                                           ConfigurationException.ERROR_PARSING_OPERATION_LIST,
                                           serverName);
      }
    
    }
    return tokens;
  }
  
  
  /**
   * Expected token sequence: '[' then identifier, followed by ',' identifier any number of times,
   * then ']'. For "[op1,op2]" the tokens are 0,3,2,3,2,3,1 and operationNames ends up as op1 and
   * op2.
   */
  void parseListContents() throws ConfigurationException{
    // list should have:
    // -- opening '['
    // -- one or more operation names separated by ','
    // -- closing ']'
    // All of the above tokens, with the exception of the identifiers
    // are special case tokens, identifiers are not.
    
    Iterator iter = tokens.iterator();
    if(!iter.hasNext()){ 
      // no tokens, exception
      throw new ConfigurationException(
                                       ConfigurationException.ERROR_PARSING_OPERATION_LIST);
    }    
    if( ((Token)iter.next()).getTokenType() != 0 ){
      // first token wasn't an opening '['
      throw new ConfigurationException(
                                       ConfigurationException.ERROR_PARSING_OPERATION_LIST);
    }


    Token id=null, sepOrClose=null;
    while( iter.hasNext() ){
      id = (Token) iter.next();
      // Every identifier must be followed by another token, so an identifier at the end with no
      // ']' is rejected.
      if ( !iter.hasNext() || id.getTokenType() != 3) {
        // throw an exception, doesn't pass the DFA
        throw new ConfigurationException(
                                          ConfigurationException.ERROR_PARSING_OPERATION_LIST);
      }
      sepOrClose = (Token) iter.next();
      int tokenType = sepOrClose.getTokenType();
      
      // if sepOrClose is an "]", then have identifier
      // if "," have separator, and remain in same state

      if (tokenType == 1){
        // have one more element, add it and move outta while loop
        // add the current identifier to the list.
        operationNames.addLast( id.getTokenValue() );
        break;
      } else if( tokenType == 2) {
        // add current identifier to list, go back to parsing identifier
        operationNames.addLast( id.getTokenValue() );
      }
    } // next in list
    if( iter.hasNext() ){
      // there should be no more tokens, throw ex
      throw new ConfigurationException(
                                        ConfigurationException.ERROR_PARSING_OPERATION_LIST);

    }
    // parsed list properly, return
    if( sepOrClose != null && sepOrClose.getTokenType() != 1){
      throw new ConfigurationException(
                                       ConfigurationException.ERROR_PARSING_OPERATION_LIST);
    }    
  }

}
