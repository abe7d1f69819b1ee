/*
 * Reads command-line flags naming a schema or DTD file, the root element, the output template file
 * and an optional recursion limit, then runs XDITemplateGenerator on the input file and writes the
 * resulting DOM to the output file. All options live in static fields: main resets them,
 * processInputArguments fills and validates them, and generateTemplate runs only when that
 * validation returns true. Because generateTemplate reads the fields that parsing sets, the two
 * steps must run in that order.
 */
package com.gallerel.document.transform.xml;

import com.gallerel.common.transform.StreamSource;
import com.gallerel.common.util.XmlHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.w3c.dom.Document;

public class XDITemplateGeneratorCmdLine
{
   static final String DELIM = "-";
   static final String SCHEMA_PARAM = "s";
   static final String DTD_PARAM = "d";
   static final String ROOT_PARAM = "r";
   static final String TEMPLATE_PARAM = "t";  
   static final String MAX_RECURSION_PARAM = "mx";
   static final String HELP_PARAM = "h";  
   static final String HELP2_PARAM = "?";  

   static String _schemaFname = null;
   static boolean _isSchema = true;
   static String _rootName = null;    
   static String _tempFname = null;
   /**
    * A value of -1 means no -mx was given; generateTemplate only passes values above zero, so
    * otherwise the generator keeps its default limit.
    */
   static int _maxRecursion = -1;
   
   public static void main(String[] args) 
   {
      _schemaFname= null;   
      // Reset to false, so only -s turns schema mode on; -s and -d both write the same file name,
      // and whichever comes last on the command line wins.
      _isSchema= false;  
      _rootName= null;   
      _tempFname= null;
      _maxRecursion= -1; 
      
      try
      {
         if (processInputArguments(args) == true)
            generateTemplate();
      }
      catch (Exception e)
      {
         // Any failure ends the run here with a stack trace, including a NumberFormatException
         // from a non-numeric -mx value.
         e.printStackTrace();
      }
   }
   
   private static void generateTemplate() throws Exception
   {               
      FileInputStream fis = null;
      FileOutputStream fos = null;
      XDITemplateGenerator generator = new XDITemplateGenerator(_rootName);
      
      try
      {      
         File file = new File(_schemaFname);  
      
         fis = new FileInputStream(file);      
         // The system id is the file's URL string and the version is its last-modified time in
         // milliseconds, written as a decimal string.
         StreamSource schemaSource = new StreamSource(fis,file.toURL().toString());
         schemaSource.setVersion(Long.toString(file.lastModified()));
         
         if (_maxRecursion > 0)
            generator.setMaxRecursion(_maxRecursion);
            
         // A null resolver is passed, which the generator documents as no import or external data
         // type support.
         Document template = generator.generateTemplate(schemaSource,
                                                        _isSchema,                                                            
                                                        null); 
         
         fos = new FileOutputStream(_tempFname);                                                                                                                           
         XmlHelper.writeXML(fos, template);      
      }
      catch (Exception e)
      {
         // The exception is rethrown unchanged so main reports it, while the finally block still
         // closes both streams.
         throw e;
      }
      finally
      {
         if (fis != null)
         {
            // Close failures are ignored so that one failing close does not skip the other or
            // replace an exception already in flight.
            try
            {
               fis.close();
            }
            catch (IOException ioe)
            {
            }
         }
         
         if (fos != null)
         {
            try
            {
               fos.close();
            }
            catch (IOException ioe)
            {
            }
         }
      }
   }
   
   private static boolean processInputArguments(String [] args) 
      throws Exception
   {          
      // Unrecognised arguments are skipped silently, and a repeated flag overwrites the earlier
      // value.
      for (int i = 0; i < args.length; i++)
      {                               
         if (args[i].equals(DELIM+HELP_PARAM) ||
             args[i].equals(DELIM+HELP2_PARAM))
         {
            printHelp();
            return false;
         }
         else
         if (args[i].equals(DELIM+SCHEMA_PARAM))
         {
            // A following argument that starts with "-" counts as missing, so "-mx -1" or a file
            // named "-a.xsd" is rejected with this message.
            if ((i+1) >= args.length || args[i+1].startsWith(DELIM))
            {
               System.out.println("No schema file specified after schema argument.");
               return false;
            }
            
            _isSchema = true;
            
            _schemaFname = args[++i];
         }
         else
         if (args[i].equals(DELIM+DTD_PARAM))
         {
            if ((i+1) >= args.length || args[i+1].startsWith(DELIM))
            {
               System.out.println("No DTD file specified after DTD argument.");
               return false;
            }
            
            _isSchema = false;
            _schemaFname = args[++i];
         }  
         else   
         if (args[i].equals(DELIM+ROOT_PARAM))
         {
            if ((i+1) >= args.length || args[i+1].startsWith(DELIM))
            {
               System.out.println("No root element name specified after root element name argument.");
               return false;
            }
            
            _rootName = args[++i];
         }     
         else   
         if (args[i].equals(DELIM+TEMPLATE_PARAM))
         {
            if ((i+1) >= args.length || args[i+1].startsWith(DELIM))
            {
               System.out.println("No template file name specified after template file name argument.");
               return false;
            }
            
            _tempFname = args[++i];
         }                 
         else   
         if (args[i].equals(DELIM+MAX_RECURSION_PARAM))
         {
            if ((i+1) >= args.length || args[i+1].startsWith(DELIM))
            {
               System.out.println("No maximum number of recursion levels specified after max recursion levels argument.");
               return false;
            }
                        
            // Integer.parseInt throws NumberFormatException for text such as "abc". A value of
            // zero or below is accepted here but later ignored.
            _maxRecursion = Integer.parseInt(args[++i]);
         }       
      }        
      
      // These checks run after the loop, so flags may appear in any order; each name must be
      // present and non-empty or parsing returns false.
      if (_schemaFname == null || _schemaFname.length() == 0)
      {
         System.out.println("Schema file name is not specified.");
         return false;    
      }
      
      if (_rootName == null || _rootName.length() == 0)
      {
         System.out.println("Root element name is not specified.");
         return false;    
      }
         
      if (_tempFname == null || _tempFname.length() == 0)
      {
         System.out.println("Template file name is not specified.");
         return false;    
      }     
              
      return true;   
   }
   /**
    * Holds the Class object for this command, loaded on first use by printHelp and reused
    * afterwards.
    */
   static Class xdiCmdLineClass;
   private static void printHelp()
   {
      System.out.println();
      System.out.println("Correct usage is:");
      
      // Prints the fully qualified class name as the command name in the usage text.
      System.out.print(((xdiCmdLineClass==null)?(xdiCmdLineClass=loadClass("com.gallerel.document.transform.xml.XDITemplateGeneratorCmdLine")):xdiCmdLineClass).getName());
      System.out.print(" "+DELIM+SCHEMA_PARAM);
      System.out.print(" <schemaFileName> ");
      System.out.print(DELIM+ROOT_PARAM);
      System.out.print(" <rootElementName> ");
      System.out.print(DELIM+TEMPLATE_PARAM);
      System.out.print(" <templateFileName> ");           
      System.out.print(DELIM+MAX_RECURSION_PARAM);
      System.out.println(" <maxRecursionLevel> ");
      System.out.println();
      System.out.println("Or:\n");
      System.out.print(((xdiCmdLineClass==null)?(xdiCmdLineClass=loadClass("com.gallerel.document.transform.xml.XDITemplateGeneratorCmdLine")):xdiCmdLineClass).getName());
      System.out.println(" "+DELIM+HELP_PARAM);
      System.out.println();
      System.out.println("Or:\n");
      System.out.print(((xdiCmdLineClass==null)?(xdiCmdLineClass=loadClass("com.gallerel.document.transform.xml.XDITemplateGeneratorCmdLine")):xdiCmdLineClass).getName());
      System.out.println(" "+DELIM+HELP2_PARAM);
      System.out.println();
      System.out.println("Or:\n");      
      System.out.print(((xdiCmdLineClass==null)?(xdiCmdLineClass=loadClass("com.gallerel.document.transform.xml.XDITemplateGeneratorCmdLine")):xdiCmdLineClass).getName());
      System.out.print(" "+DELIM+DTD_PARAM);
      System.out.print(" <dtdFileName> ");
      System.out.print(DELIM+ROOT_PARAM);
      System.out.print(" <rootElementName> ");
      System.out.print(DELIM+TEMPLATE_PARAM);
      System.out.print(" <templateFileName> ");           
      System.out.print(DELIM+MAX_RECURSION_PARAM);
      System.out.println(" <maxRecursionLevel> ");
   }
   static Class loadClass(String className)
   {
        try
        {
            return Class.forName(className);
        }
        catch (java.lang.ClassNotFoundException e)
        {
            // The checked ClassNotFoundException is rethrown as an unchecked NoClassDefFoundError
            // carrying the same message.
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }       
   
}
