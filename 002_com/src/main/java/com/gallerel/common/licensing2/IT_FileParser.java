package com.gallerel.common.licensing2;

import java.io.FileReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Reads a stream one character at a time and splits it into tokens: words, quoted strings kept
 * whole, and single "{" or "}" characters.
 */
public class IT_FileParser{

  public static class StringNotTerminatedException extends Exception {
    public StringNotTerminatedException() { super(); }
    public StringNotTerminatedException(String s) { super(s); }
  }

  public static class FileNotFoundException extends Exception {
    public FileNotFoundException() { super(); }
    public FileNotFoundException(String s) { super(s); }
  }

  /**
   * This class parses license files.
   * <p><b>Parameters: </b>
   * <i>ins</i> stream the licence is read from </p>
   * @throws FileNotFoundException if the stream cannot be read
   */
  public IT_FileParser (InputStream ins) throws FileNotFoundException 
  {
    try 
    {
      // A failure here is reported as FileNotFoundException, the same as for a missing file.
      ins_reader = new InputStreamReader(ins);
      // buff holds one character of lookahead. Starting it as a blank makes the first get_token
      // call read a fresh character.
      buff = new char[1];
      buff[0] = ' ';
    } 
    catch (Exception e)
    {
      throw new IT_FileParser.FileNotFoundException();
    }
  }
  /**
   * This class parses license files.
   * <p><b>Parameters: </b>
   * <i>file_name</i> name of the file where the licence is stored </p>
   * @throws FileNotFoundException if the file is not found or invalid 
   */
  public IT_FileParser ( String file_name)
    throws FileNotFoundException
  {
    try {
      fr = new FileReader(file_name);
      fr.ready();
      if (fr.ready() == false) { }
        // The blank lookahead is needed here for the same reason as in the stream constructor.
        buff = new char[1];
        buff[0] = ' ';
        ins_reader = fr; 
    }
    catch (Exception e)
    {
      throw new IT_FileParser.FileNotFoundException();
    }
  }

  /**
   * This class parses license files.  Gets the next token in the file and advances the internal file marker.
   * <p><b>Parameters: </b>
   * none </p>
   * <p><b>Throws: </b>
   * <i>StringNotTerminatedException </i>  a string was not terminated before the end of the line
   * </p> 
   * <p><b>Returns: </b>
   *  returns the token string or "" if eof reached or other problem occurs </p>
   */

  public String get_token()
    throws IT_FileParser.StringNotTerminatedException
  {
    // status is the count from the last read call. It is 1 while a character was read and stops
    // being 1 at end of stream.
    String s1 = "";
    try {

      while (true) 
      {
 	      /* skip whitespace; a '#' read after whitespace starts a comment running to the end of the line */

  	    if ((buff[0] == ' ' || buff[0] == '\t' || buff[0] == '\n') && status == 1)
  	    {
  		  // A '#' only starts a comment when it follows whitespace or starts the input. A '#'
  		  // inside a token stays in the token.
  		  status = ins_reader.read(buff, 0, 1);
	        if (buff[0] == '#')
	        {
	          while (buff[0] != '\n' && status == 1)
	          {
	      		status = ins_reader.read(buff, 0, 1);
	          }
	          // Resetting to a blank makes the recursive call read past the newline that ended the
	          // comment.
	          buff[0] = ' ';
		      return get_token();
	        }
  	    }
  	    else
  	    {
	        break;
	      }

      }

      /* stop at special chars */

      if (buff[0] == '{' || buff[0] == '}' && 1 == status)
      {
	      String tCur = s1;
	      String tAdd = String.copyValueOf(buff);
	      s1 = tCur.concat(tAdd);
	      // Reading one character past the brace means the next call starts after it.
	      status = ins_reader.read(buff, 0, 1);
	      return s1;
      }

      /* read the token */

      while (true)
      {
	      if (buff[0] == ' ' || buff[0] == '\t' || buff[0] == '\n' || buff[0] == '{' || buff[0] == '}' || status != 1) 
	        break;
        String tCur = s1;
        String tAdd = String.copyValueOf(buff);
        s1 = tCur.concat(tAdd);
    
	      /* allow quotes to contain spaces and other otherwise delimiting characters */
	      if (buff[0] == '"')
	      {
	      	status = ins_reader.read(buff, 0, 1);
	       	while (true)
	      	{
	    	  if (buff[0] == '"') break;
	    	  
		      if (buff[0] == '\n' || status != 1)
		      {
		      	// The message carries the text collected so far, including the opening quote.
		      	throw new IT_FileParser.StringNotTerminatedException(s1);
		      }

          tCur = s1;
          tAdd = String.copyValueOf(buff);
          s1 = tCur.concat(tAdd);
	
      		  status = ins_reader.read(buff, 0, 1);
          }

          // The closing quote is kept in the token, so quoted tokens come back with both quotes.
          tCur = s1;
          tAdd = String.copyValueOf(buff);
          s1 = tCur.concat(tAdd);
	      }

	      status = ins_reader.read(buff, 0, 1);
      }
    }
    catch (IT_FileParser.StringNotTerminatedException e)
    {
    	throw e;
    }
    catch (Exception e)
    {
      // Any read error gives "", which callers treat the same as end of input.
      return "";
    }
    
    return s1;
 }
 
  /** 
   * This class parses license files.  Returns all information specified in a '{}' bounded block.  Returns a block at a time. If
   * the calling function needs to be aware of other special characters, the calling function must watch for those instances.
   * <p><b>Parameters:</b>
   * <i>tok</i> currently parsed token. Set to "" if last token gathered. </p>
   * <p><b>Returns: </b>
   * returns the line represented as a string. Adds string to previous blocked component where blocks are marked by "{}" </p>
   */

	public String  get_line ( String tok)
	{

		try
		{
			String 		tReturn = "";
			String		tReadTok = tok;
		
			if(tReadTok.equals(""))
			tReadTok = get_token();
			// Tokens before the first "{" are skipped. If input ends first, the marker "EndOfFile"
			// is returned instead of "".
			while (!tReadTok.equals("{"))
			{
				if (!tReadTok.equals(""))
				{
					tReadTok = get_token();
				}
				else
				{
					return "EndOfFile";
				}
			}
	
			/* now in a {} bounding block, return the bytes */
			if(tReadTok.equals("{"))
			{
				tReadTok = get_token();
				while(!tReadTok.equals("}") && !tReadTok.equals(""))
				{
					if(!tReadTok.equals("{"))
					{
						// Each token is followed by one space, so tokens a and b give "a b ".
						tReturn += tReadTok + " ";
					}
					else
					{
						// A nested "{" throws away the text collected so far and restarts from the
						// inner block.
						return get_line("{");
					}
				
					tReadTok = get_token();
				}
			}
			else
			{
				return tReturn;
			}
		
			if(tReadTok.equals("}"))
			{
				return tReturn;
			}
			else
			{
				// Input ended before the closing "}". The partial text follows the prefix.
				return "InvalidSyntax:  " + tReturn;
			}
		}
		catch(Exception e)
		{
			return "InvalidSyntax:  " + e;
		}
	}

  private FileReader fr;
  private InputStreamReader ins_reader;
  
  private char[] buff;
  private String filename;
  private int status = 1;
}
