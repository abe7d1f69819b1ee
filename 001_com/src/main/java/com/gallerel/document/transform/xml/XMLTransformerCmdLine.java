package com.gallerel.document.transform.xml;

import com.gallerel.common.i18n.LocaleManager;
import com.gallerel.common.transform.Result;
import com.gallerel.common.transform.Source;
import com.gallerel.common.transform.StreamResult;
import com.gallerel.common.transform.StreamSource;
import com.gallerel.common.transform.TransformerConfigurationException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class implements the XML command line tool.
 */
public class XMLTransformerCmdLine implements Constants {
  // Constants
  // commands
  // Prefix
  static final String DELIM = "-";
  // Source file
  static final String SOURCE_PARM = "s";
  // Mapping file
  static final String MAP_PARM = "m";
  // Normalize text
  static final String NORMALIZE_PARM = "n";
  // Target file
  static final String TARGET_PARM = "t";
  // Validate output
  static final String VALIDATE_PARM = "v";
  // XDI template file
  static final String TEMPLATE_PARM = "x";

  // Generate help
  static final String HELP_PARM = "h";
  // Generate help
  static final String HELP2_PARM = "?";

  // Performance
  static final String PERFORMANCE_PARM = "p";

  // Debug mode
  static final String DEBUGGER_PARM = "d";

  // Prefix which identifies the number as an error message
  static final String MSG_STR_PREFIX = "xdi.err.xmltransformer.";

  // The actual transformer used for the command line
  static XMLTransformer _transformer = null;

  // List of all sources passed into the command line
  static List _sourceDocs = null;

  // Mapping (spec) source
  static Source _mapping = null;

  // XDITemplate source, required when source docs are not schema based
  static Source _xdiTemplate = null;

  // Target of the transformation
  static Result _targetDoc = null;

  // Debugging flags to indicates what mode the command line transformer is run in
  static boolean _performDebug = false;
  /**
   * Set with -d and passed to transform. The performance flag _performDebug is set with -p but
   * never read in this class.
   */
  static boolean _doDebugging = false;

  /**
   * Entry point for the command line.
   *
   * @param args The command line parameters
   */
  public static void main( String[] args ) {
    // Instantiate a transformer
    _transformer = new XMLTransformer();

    // Initialize the data members
    _sourceDocs = new ArrayList();
    _mapping = null;
    _xdiTemplate = null;
    _targetDoc = null;

    // Now do the proper actions based on the command line
    doTransformation( args );
  } // main

  /*********************** Internal methods **********************/
  /**
   * This method takes arguments (sourcefile, targetfile, mapping file, 
   * xdi template, properties) from the command line and uses the transform
   * method to convert the source xml file into the target format.
   *
   * @param args The command line parameters
   */
  private static void doTransformation( String[] args ) {
    try {
      // Get the starting time
      long start = System.currentTimeMillis();

      // A false return means a usage or input message was already printed, so processing stops
      // quietly.
      if( !processInputArguments( args ) )
        return;

      // by default, print to standard output
      _transformer.setResult( _targetDoc );

      // Add all source documents
      Iterator iter = _sourceDocs.iterator();
      while( iter.hasNext() ) {
        Source source = (Source)iter.next();
        _transformer.setSource( source );
      }

      // call the transform method to transform the XML Document
      _transformer.transform(_doDebugging);

      // Get the finishing time
      long end = System.currentTimeMillis();
      // The elapsed time includes argument parsing, file opening and spec loading, not only the
      // transform itself.
      System.out.println( "Transformation took " + ( end - start ) +
                          " milliseconds to complete." );

      // get rid of previously instantiated transformer
      _transformer = null;

      // Dereference all pointers
      _sourceDocs = null;
      _mapping = null;
      _xdiTemplate = null;
      _targetDoc = null;
    } 
    // try
    catch( Exception e ) {
      // Any failure from the transformer ends up here; only the message is localized, while the
      // stack trace is printed as raw output.
      e.printStackTrace();
      System.out.println( getMessage( 1011 ) );
      System.out.println( getMessage( 1016, e.getMessage() ) );
    } 
    // catch
  } // doTransformation

  /**
   * This method processes the input arguments, parsing them for different
   * values. These values are used, if valid, later to do the actual conversion.
   *
   * @param args The command line parameters
   *
   * @return true if parsed correctly.
   *
   * @exception TransformerConfigurationException if any of the
   *            arguments are wrong/invalid.
   */
  private static boolean processInputArguments( String[] args )
    throws TransformerConfigurationException {
    // Loop through all the arguments given
    for( int i = 0; i < args.length; i++ ) {
      // Help is printed and processing stops as soon as the option appears, even if later
      // arguments are invalid.
      if( args[i].equals( DELIM + HELP_PARM ) || 
          args[i].equals( DELIM + HELP2_PARM ) ) {
        // print help and quit immediately
        printHelp();
        return false;
      } else if( args[i].equals( DELIM + SOURCE_PARM ) ) {
        // get the file name and add it to list for transformation
        // make sure proper number of arguments
        if( i + 1 >= args.length || 
            args[i+ 1].startsWith( DELIM ) ) {
          System.out.println( getMessage( 1018 ) );
          return false;
        }

        // Try to get file name
        File file = null;
        String systemId = null;
        // With two following non-option arguments, the first is taken as the system id and the
        // second as the file name. So "-s id f.xml" and "-s f.xml" are both accepted, but a file
        // name followed by a stray non-option argument would be misread as a system id.
        try {
          // A system id may be given before the file name
          // ie. "-s <systemId> <filename>"
          if( i + 2 < args.length && 
              !args[i + 2].startsWith( DELIM ) ) {
            i++;
            systemId = args[i];
            file = new File( args[ ++i ] );
          } else {
            // Try to get the file from the next argument
            file = new File( args[ ++i ] );
          }

          FileInputStream fis = new FileInputStream(file);
          StreamSource source = new StreamSource( fis );
          // When no system id is given, the file URL is used, so sources from the command line
          // always have one.
          if( systemId==null )
            systemId = file.toURL().toString();
          source.setSystemId(systemId);
          // The file's modification time is used as the version, presumably as the key the
          // template cache uses to tell whether content has changed.
          source.setVersion(Long.toString(file.lastModified()));
          _sourceDocs.add( source );
        } catch( Exception e ) {
          // If the File was never created (for example, when an index is out of range), file is
          // null here and this line itself throws.
          System.out.println( getMessage( 1019, file.getName() ) );
          return false;
        }
      } // if SOURCE_PARM
      else if( args[i].equals( DELIM + MAP_PARM ) ) {
        // get the file name used to read in the mapping info
        // make sure mapping file hasn't been set yet
        if( _mapping!=null ) {
          System.out.println( getMessage( 1012 ) );
          return false;
        }

        // make sure proper number of arguments
        if( i + 1 >= args.length || 
            args[i + 1].startsWith( DELIM ) ) {
          System.out.println( getMessage( 1022 ) );
          return false;
        }

        // Try to get file name
        File file = new File( args[ ++i ] );
        try {
          _mapping = new StreamSource( new FileInputStream( file ) );
          _mapping.setSystemId( file.toURL().toString() );
          _mapping.setVersion( Long.toString( file.lastModified() ) );
        } catch( Exception e ) {
          System.out.println( getMessage( 1023, file.getName() ) );
          return false;
        }
      } // if MAP_PARM
      else if( args[i].equals( DELIM + TARGET_PARM ) ) {
        // get the file name where the transformed file is to be placed
        // make sure proper number of arguments
        if( i + 1 >= args.length || 
            args[ i + 1 ].startsWith( DELIM ) ) {
          System.out.println( getMessage( 1024 ) );
          return false;
        }
        try {
          // If the output file cannot be opened, the message is printed with print rather than
          // println, and parsing continues. The output then falls back to System.out below.
          _targetDoc = new StreamResult( new FileOutputStream( args[ ++i ] ) );
        } catch( Exception e ) {
          System.out.print( getMessage( 1025, args[i] ) );
        }
      } // if TARGET_PARM
      else if( args[i].equals( DELIM + TEMPLATE_PARM ) ) {
        // get the file name used to read in the xdi template
        // make sure proper number of arguments
        if( i + 1 >= args.length || 
            args[i + 1].startsWith( DELIM ) ) {
          System.out.println( getMessage( 1029 ) );
          return false;
        }

        // Try to get file name
        File file = new File( args[ ++i ] );
        try {
          _xdiTemplate = new StreamSource( new FileInputStream( file ) );
          _xdiTemplate.setSystemId( file.toURL().toString() );
          _xdiTemplate.setVersion( Long.toString( file.lastModified() ) );

          // Add the xdi template to the transformer
          _transformer.setSchemaSource( _xdiTemplate, "XDITemplate" );
        } catch( Exception e ) {
          System.out.println( getMessage( 1027, file.getName() ) );
          return false;
        }
      } // if TEMPLATE_PARM
      else if( args[i].equals( DELIM + VALIDATE_PARM ) ) {
        // enables validation of the target document during the conversion 
        _transformer.setFeature( XMLTransformer.OUTPUT_VALIDATE,
                                 true );
      } // VALIDATE_PARM
      else if( args[i].equals( DELIM + DEBUGGER_PARM ) ) {
        // runs the transformation in debug mode
        _doDebugging = true;
      } // DEBUGGER_PARM
      else if( args[i].equals( DELIM + PERFORMANCE_PARM ) ) {
        // enables performance reporting during the conversion 
        _transformer.setFeature( XMLTransformer.LOG_PERFORMANCE,
                                 true );
        _performDebug = true;
      } // PERFORMANCE_PARM
      else if( args[i].equals( DELIM + NORMALIZE_PARM ) ) {
        // enables normalizing of CharacterData content
        _transformer.setFeature( XMLTransformer.NORMALIZE_TEXT,
                                 true );
      } // NORMALIZE_PARM
      else {
        // Invalid command line option
        System.out.println( getMessage( 1026, args[ i ] ) );
        return false;
      }
    } // for loop

    // Validate the number of parameters that are input 
    if( args.length < 4 ) {
      // This counts raw arguments, so four tokens are needed, as in "-s a.xml -m m.xml", which
      // names a source and a mapping.
      System.out.println( getMessage( 1013 ) );
      // Print out the help text which describes all recognized arguments
      printHelp();

      return false;
    }

    // make sure we have received at least one source 
    if( _sourceDocs.isEmpty() ) {
      System.out.println( getMessage( 1017 ) );
      return false;
    }

    // make sure a mapping file was given
    if( _mapping==null ) {
      System.out.println( getMessage( 1021 ) );
      return false;
    }

    // The spec has to be loaded before isSchemaBased, which relies on the mapping handler that
    // setSpecSource creates.
    _transformer.setSpecSource( _mapping );

    if( _transformer.isSchemaBased() ) {
      // Make sure that every source has a system id set
      Iterator iter = _sourceDocs.iterator();
      while( iter.hasNext() ) {
        Source source = (Source)iter.next();
        // The version is shown in the message because, when the system id is missing, it is the
        // one identifier the source still has.
        if( source.getSystemId()==null ) {
          System.out.println( getMessage( 1020, 
                                          source.getVersion() ) );
          return false;
        }
      }  
    } else {
      // Make sure only one source can be set
      if( _sourceDocs.size()>1 ) {
        System.out.println( getMessage( 1030 ) );
        return false;
      }

      // An xdi template is required
      if( _xdiTemplate==null ) {
        System.out.println( getMessage( 1028 ) );
        return false;
      }
    }

    // Set the target for the output to go to. If no target was given,
    // assume "System.out".
    if( _targetDoc==null ) {
      // This is the default output when -t was not given or its file could not be opened.
      _targetDoc = new StreamResult( System.out );
    }

    return true;
  } // processInputArguments

  /**
   * This method prints the standard help text to the output stream.
   */
  private static void printHelp() {
    System.out.println( getMessage( 1011 ) );

    // Usage
    System.out.println( getMessage( 1001 ) );
    System.out.println( getMessage( 1002, DELIM + SOURCE_PARM ) );
    System.out.println( getMessage( 1003, DELIM + SOURCE_PARM ) );
    System.out.println( getMessage( 1004, DELIM + MAP_PARM ) );
    System.out.println( getMessage( 1005, DELIM + TARGET_PARM ) );
    System.out.println( getMessage( 1006, DELIM + VALIDATE_PARM ) );
    System.out.println( getMessage( 1007, DELIM + HELP_PARM ) );
    System.out.println( getMessage( 1011 ) );

    // Usage with an xdi template
    System.out.println( getMessage( 1008 ) );
    System.out.println( getMessage( 1009, DELIM + SOURCE_PARM ) );
    System.out.println( getMessage( 1004, DELIM + MAP_PARM ) );
    System.out.println( getMessage( 1010, DELIM + TEMPLATE_PARM ) );
    System.out.println( getMessage( 1005, DELIM + TARGET_PARM ) );
    System.out.println( getMessage( 1007, DELIM + HELP_PARM ) );
    System.out.println( getMessage( 1011 ) );
  } // printHelp

  /**
   * This method will get the message at the given index.
   *
   * @param num index of the message to display
   *
   * @return String variable holding the message contents.
   */
  static String getMessage( int num ) {
    String[] tokens = null;

    // A null token array means the message is looked up with no substitution values.
    return getMessage( num, tokens );
  } // getMessage

  /**
   * This method will get the message at the given index. It will replace "{0}"
   * in the string with val1. 
   *
   * @param num index of the message to display
   * @param val1 The first value to replace in the message
   *
   * @return String variable holding the message contents.
   */
  static String getMessage( int num, String val1 ) {
    String[] tokens = { val1 };

    return getMessage( num, tokens );
  } // getMessage

  /**
   * This method will get the message at the given index. It will replace "{0}"
   * and "{1}" in the string with val1 and val2. 
   *
   * @param num index of the message to display
   * @param val1 The first value to replace in the message
   * @param val2 The second value to replace in the message
   *
   * @return String variable holding the message contents.
   */
  static String getMessage( int num, String val1, String val2 ) {
    String[] tokens = { val1, val2 };

    return getMessage( num, tokens );
  } // getMessage

  /**
   * This method will get the message at the given index. It will replace "{0}",
   * "{1}" and "{2}" in the string with val1, val2 and val3. 
   *
   * @param num index of the message to display
   * @param val1 The first value to replace in the message
   * @param val2 The second value to replace in the message
   * @param val3 The third value to replace in the message
   *
   * @return String variable holding the message contents.
   */
  static String getMessage( int num, String val1, String val2, String val3 ) {
    String[] tokens = { val1, val2, val3 };

    return getMessage( num, tokens );
  } // getMessage

  /**
   * This method will get the message at the given index. It will replace all the
   * values that are enclosed in braces (e.g. {0}) with the values provided by
   * the input array.
   *
   * @param num index of the message to display
   * @param vals array of values used to replace the tokens in the given string (e.g.
   *            {0} with vals[0]).
   *
   * @return String variable holding the message contents.
   */
  static String getMessage( int num, String[] vals ) {
    // append index to error string prefix
    String key = MSG_STR_PREFIX + num;

    // look up the localized string for the key
    return LocaleManager.get( XMLTransformerUtil.getDefaultLocale(), 
                              XMLTransformerCmdLine.class, 
                              key, vals );
  } // getMessage

} // class XMLTransformerCmdLine
