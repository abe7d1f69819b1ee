/*
 * Turns DTD files into XML Schema files from the command line. main creates an instance,
 * processInput reads the arguments into option fields and a map from input File to output File,
 * and convertFiles then hands each pair to one shared DTD2SchemaConverter. The static verbose flag
 * is set while parsing and read by both log methods, which the converter also calls. A failure on
 * one file is logged and the remaining files are still converted.
 */
package com.gallerel.document.util.dtd2schema;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DTD2Schema
{
   private static boolean verbose = false;
   private String inputEncoding = null;
   private String outputEncoding = null;
   /**
    * Keyed by input File, so naming the same input twice keeps only the last output; HashMap
    * iteration means files are not converted in argument order.
    */
   private Map filesToProcess = new HashMap();     

   /** DTD to schema converter */   
   private DTD2SchemaConverter converter = new DTD2SchemaConverter();

   public static void main( String[] args )
   {
       DTD2Schema dtd2schema = new DTD2Schema();
       dtd2schema.processInput( args );
       dtd2schema.convertFiles();
   }    
    
    
   
   static void log ( String text )
   {
      if ( isVerbose() ){
         System.out.println( text.trim() );
      }   
   }
   
   static void log ( Throwable throwable )
   {
      if ( isVerbose() ){
         throwable.printStackTrace( System.out );
        
      }
      
   }
   
   /**
    * Flag which indicates if verbose is set of nor.
    *
    * @return if verbose is set of nor
    */
   static boolean isVerbose() {
      return verbose;
   }
  
   
   private void convertFiles() {
      
      // The map is empty here when no file names were given or parsing stopped early, for example
      // on -help, in which case the help text is printed a second time after the usage message.
      if ( filesToProcess.size() < 1 ) {
         incorrectUsageError();
         return;
      }      
      
      Iterator i = filesToProcess.keySet().iterator();

      while ( i.hasNext() ) {

         try {

            File input = ( File ) i.next();
            File output = ( File ) filesToProcess.get( input );

            log( DTD2SchemaLocalizedData.PROCESSING + input.getAbsolutePath() );
            // The converter closes the input stream itself; a null output encoding lets it fall
            // back to the encoding reported for the input.
            converter.convertToSchema( new FileInputStream( input.getAbsolutePath() ), inputEncoding, new FileOutputStream( output ), outputEncoding );

         } catch ( DTD2SchemaException d2sE ) {
            // Errors are printed only in verbose mode; otherwise a failed file is skipped without
            // output and the loop moves on.
            log( d2sE );
         } catch ( UnsupportedEncodingException ueE ) {
            log( ueE );
         } catch ( IOException ioE ) {
            log( ioE );
         }
      }
   }
   
   /*
    *  Process input from command line.
    */
   private void processInput( String[] args ) {
     
      boolean optionsComplete = false;
     
      String outputFile = null;
      
      for( int i = 0; i < args.length; i++ ) {
         
         // All options must come before file names: once a file name has been seen, any further
         // option prints usage and ends parsing, but files already collected are still converted.
         if( (argsIsOption( args[i] )) && optionsComplete ) {
            incorrectUsageError();
            break;
         }

         if ( (args[i].equalsIgnoreCase("-help")) || (args[i].equalsIgnoreCase("/help")) ) {
            printHelp();
            break;
         }
      
         if ( (args[i].equalsIgnoreCase("-verbose")) || (args[i].equalsIgnoreCase("/verbose")) ) {          
            verbose = true;
            continue;
         }         
         
         if ( (args[i].equalsIgnoreCase("-ienc")) || (args[i].equalsIgnoreCase("/ienc")) ) {
            // Value options consume the next argument; with none left, usage is printed and
            // parsing stops.
            if ( i+1 < args.length ){
               inputEncoding = args[++i];             
            }
            else{
               incorrectUsageError();               
               return;
            }
            continue;
         }  
         
         if ( (args[i].equalsIgnoreCase("-oenc")) || (args[i].equalsIgnoreCase("/oenc")) ) {
            if ( i+1 < args.length ) {
               outputEncoding = args[++i];                              
            }
            else {
               incorrectUsageError();               
               return;
            }
            continue;
         } 
         
         if ( (args[i].equalsIgnoreCase("-o")) || (args[i].equalsIgnoreCase("/o")) ) {     
            if ( i+1 < args.length ) {
               outputFile = args[++i];
            }
            else {
               incorrectUsageError();
               return;
            }
            continue;
         }      
      
         // Any argument that is not a recognised option is taken as an input file name.
         optionsComplete = true;
         
         String fileOutput = outputFile;
         // The -o name applies only to the last argument, so -o out.xsd a.dtd b.dtd writes a.dtd
         // to a.xsd and b.dtd to out.xsd.
         if( i+1 < args.length ) {
            fileOutput = null;
         }

         augumentFileList( args[i], fileOutput );         

      }      
      
   }
   
   private void augumentFileList( String fileName, String outputFile ) {
      
      File input = new File( fileName );
      File output = null;
      
      if ( outputFile != null ) {
         output = new File( outputFile );
      }
      else {
         outputFile = fileName;
         // Swaps a .dtd or .DTD suffix for .xsd, so schema.dtd becomes schema.xsd; any other name,
         // including one ending in .Dtd, just gets .xsd appended, so notes.txt becomes
         // notes.txt.xsd.
         if ( fileName.endsWith( ".dtd" ) || fileName.endsWith( ".DTD" ) ) {
            outputFile = fileName.substring( 0, fileName.length() - 4 );
         } 
         
         outputFile = outputFile + ".xsd"; 
         
         output = new File( outputFile );
      }
      
      filesToProcess.put( input, output );      
      
   }
   
   /*
    *  Check if passed as a command line parameter string is one of
    *  the options known to us.
    */
   private boolean argsIsOption( String arg ) {
      // Returns true only for the ten listed spellings, compared ignoring case.
      if ( (!(arg.equalsIgnoreCase( "-help" )))            &&
           (!(arg.equalsIgnoreCase( "/help" )))            &&
           (!(arg.equalsIgnoreCase( "-verbose" )))         &&
           (!(arg.equalsIgnoreCase( "/verbose" )))         &&
           (!(arg.equalsIgnoreCase( "-ienc" )))            &&
           (!(arg.equalsIgnoreCase( "/ienc" )))            &&
           (!(arg.equalsIgnoreCase( "-oenc" )))            &&
           (!(arg.equalsIgnoreCase( "/oenc" )))            &&
           (!(arg.equalsIgnoreCase( "-o" )))               &&
           (!(arg.equalsIgnoreCase( "/o" )))            
          ) {
         return false;
      }
      
      return true;
      
   }
   
   /*
    *   Prints Error
    */
   private void incorrectUsageError() {      
      System.out.println( DTD2SchemaLocalizedData.INCORRECT_USAGE );
      printHelp();
   }
   
   /*
    *   Prints Usage
    */
   private void printHelp() {       
      System.out.println( DTD2SchemaLocalizedData.USAGE );      
   }

}
