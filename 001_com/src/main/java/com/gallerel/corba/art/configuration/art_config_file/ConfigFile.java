/*
 * Loads configuration from a file or URL and runs a configuration parser over it, passing this
 * source to the parser. readConfigSource(DomainURL) picks the route by URL type: file URLs go
 * through the file-locator path and other types are opened as URLs, and both end in createParser.
 * Failure to locate, open or parse the source surfaces as a CORBA INITIALIZE exception, with
 * getMessage turning a parse error into readable text.
 */
package com.gallerel.corba.art.configuration.art_config_file;

import com.gallerel.common.filelocator.FileLocatorAttr;
import com.gallerel.common.filelocator.FileLocatorFactory;
import com.gallerel.common.misc.URLFactory;
import com.gallerel.corba.IT_ConfigPDK.DomainURL;
import com.gallerel.corba.art.CoreExceptionMessages;
import com.gallerel.corba.art.configuration.art_config_common.ConfigSource;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INITIALIZE;

public class ConfigFile extends ConfigSource
{
  private DomainURL m_url;
  
 ////////////////////////////// public method ///////////////////////////////
    
    public ConfigFile(DomainURL url)
    {
      super();
      m_url = url;
    }
    
    public boolean readConfigSource(DomainURL domain_url, String domain_path)
    {
      String url_type =  domain_url.type();
    
      // A missing type is treated as a plain file, so domain_url.data() is taken as the file name.
      if(url_type == null || url_type.equals("file")) // it is a file:// url
        {
          // A false result here comes only from a SecurityException below and is also turned into
          // INITIALIZE, so this method returns true or throws.
          if(! readConfigSource(domain_url.data(), domain_path))
            {
              throw new INITIALIZE(
                  CoreExceptionMessages.CANT_OPEN_ORB_CONFIG_FILE_MSG + 
                     domain_url.data() +
                     CoreExceptionMessages.FOR_READING_MSG, 1230242048, CompletionStatus.COMPLETED_NO);
            }
        }
      else
        if (! readURLConfigSource(domain_url.domain_url(), domain_path))
          {
            throw new INITIALIZE(
                CoreExceptionMessages.CANT_OPEN_ORB_CONFIG_FILE_MSG + 
                   domain_url.domain_url() +
                   CoreExceptionMessages.FOR_READING_MSG, 1230242048, CompletionStatus.COMPLETED_NO);
          }      
      return true;
    }
    
   
    public boolean readURLConfigSource(String url, String domain_path)
    {
      try
        {
          // open the URL and pass the stream to the parser.
          URL url_obj = URLFactory.createURL(url);
          InputStream in_stream = url_obj.openStream();
          // createParser returns true or throws, so false reaches the caller only through the
          // SecurityException branch.
          return createParser( in_stream,  url, domain_path);
        }
      catch(IOException e)
        {
          // cant open or read file 
          throw new INITIALIZE(
              CoreExceptionMessages.CANT_OPEN_ORB_CONFIG_FILE_MSG + 
                 url +
                 CoreExceptionMessages.FOR_READING_MSG, 1230242048, CompletionStatus.COMPLETED_NO);
        }
      catch(SecurityException se)
        {
          // ignore
          return false;
        }
    }
    
    /**
     * Overrides the string form in ConfigSource, which returns false; the file is looked up with
     * three locator attributes, and only the first carries the file name as its data.
     */
    public boolean readConfigSource(String filename, String domain_path)
    {
      FileLocatorAttr[] locator_attrs = new FileLocatorAttr[3];
      FileLocatorAttr locator_attr1 = new FileLocatorAttr();
      locator_attr1.type = 0;
      String[] data1 = new String[1];
      data1[0] = filename ;
      locator_attr1.type_specific_data = data1;
      locator_attrs[0] = locator_attr1;

      FileLocatorAttr locator_attr2 = new FileLocatorAttr();
      locator_attr2.type = 2;
      locator_attr2.type_specific_data = null;
      locator_attrs[1] = locator_attr2;

      FileLocatorAttr locator_attr3 = new FileLocatorAttr();
      locator_attr3.type = 3;
      locator_attr3.type_specific_data = null;
      locator_attrs[2] = locator_attr3;

      // file name without its directory part
      String str = filename.substring(filename.lastIndexOf( File.separator) + 1 );
      
      InputStream in_stream = FileLocatorFactory.create_locator(str, locator_attrs).locate_file();
      
      // A null stream means the locator found no file under any of the attributes.
      if(in_stream== null)
        {
          throw new INITIALIZE(
                CoreExceptionMessages.CANT_OPEN_ORB_CONFIG_FILE_MSG + 
                   filename +
                   CoreExceptionMessages.FOR_READING_MSG, 1230242048, CompletionStatus.COMPLETED_NO);
        }

      try
        {
          return createParser( in_stream,  str, domain_path);
        }
      catch(SecurityException se)
        {
          // ignore
          return false;
        }

    }
    
    /**
     * Given a config stream, create a parser to read it.
     */
      public boolean createParser
        (InputStream in_stream, String filename, String domain_path)
        {
          ConfigurationParser parser ;
          parser = null;

          try
            {
              // parse the stream.
              parser = new ConfigurationParser(in_stream, domain_path, this);
              parser.ConfigurationFile();
              return true;
            }
          catch(ParseException pe)
            {
              // can't parse file
              throw new INITIALIZE(
                  CoreExceptionMessages.ERROR_PARSING_CONFIG_FILE_MSG + 
                     filename  + ".\n" + getMessage(pe), 1230242048, CompletionStatus.COMPLETED_NO);
            }
        }
      
      /**
       * A parse error has occurred:  build an error message containing some useful information.
       */
      private String getMessage (ParseException this_exception)
        {
          // The message has two parts: retval lists each expected token sequence on its own
          // indented line, and image describes the tokens actually found.
          int[][] expectedTokenSequences = this_exception.expectedTokenSequences;
          String retval = "";
          String [] token_image = this_exception.tokenImage;
          String eol = this_exception.eol;
          int maxSize = 0;

          // build the expected token sequences
          if (expectedTokenSequences != null)
            {
              for (int i = 0; i < expectedTokenSequences.length; i++)
                {
                  if (maxSize < expectedTokenSequences[i].length)
                    {
                      maxSize = expectedTokenSequences[i].length;
                    }
                  if (token_image != null)
                    {
                      for (int j = 0; j < expectedTokenSequences[i].length; j++)
                        {
                          retval += this_exception.tokenImage[expectedTokenSequences[i][j]] + " ";
                        }
                    }
                  // A sequence whose last token kind is not 0 is followed by "..."; kind 0 is also
                  // the token that ends the loop below, where token_image[0] is printed.
                  if (expectedTokenSequences[i][expectedTokenSequences[i].length - 1] != 0)
                    {
                      retval += "...";
                    }
                  retval += "\n    ";
                }
            }
          // get the error messages
          Token currentToken = this_exception.currentToken ;
          String image = "";
          if (currentToken != null)
            {
              image = "Encountered \"";
              Token tok = currentToken.next;
              // Prints as many found tokens as the longest expected sequence, for example up to
              // three when some sequence has length three, stopping early at a token of kind 0.
              for (int i = 0; i < maxSize; i++)
                {
                  if (i != 0)
                    {
                      image += " ";
                    }
                  if (tok.kind == 0 && token_image != null)
                    {
                      image += token_image[0];
                      break;
                    }
                  image += this_exception.add_escapes(tok.image);
                  tok = tok.next;
                }
              // The position reported is that of the first unexpected token, currentToken.next,
              // not of currentToken itself.
              image += "\" at line " + currentToken.next.beginLine +
                ", column " + currentToken.next.beginColumn + "." + eol;

              // Exactly one expected sequence gets the singular wording; with no sequences, no
              // expecting line is added.
              if (expectedTokenSequences != null && expectedTokenSequences.length == 1)
                {
                  image += "Was expecting:" + eol + "    ";
                }
              else if (expectedTokenSequences != null)
                {
                  image += "Was expecting one of:" + eol + "    ";
                }
              return image + retval;
            }

          // Without a current token the empty image is returned, so the expected-token text built
          // above is not included.
          return image;
        }
}
