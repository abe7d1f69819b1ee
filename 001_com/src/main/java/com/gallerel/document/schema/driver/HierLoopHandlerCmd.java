/*
 * Command-line benchmark that converts a native document to XML through a HierLoopHandler a chosen
 * number of times and records the run time in a profile document. main sets the locale and calls
 * run. run parses the arguments into the instance fields, redirects profile output if one was
 * named, and fills a profile fragment with the input's file name, size, direction, validation flag
 * and date. It then times each conversion and stores the outlier-filtered average before appending
 * the fragment and writing the profile as XML. Usage errors print help and exit with status 1; a
 * help request prints help and exits with 0.
 */
package com.gallerel.document.schema.driver;

import com.gallerel.common.util.Debug;
import com.gallerel.common.util.DefaultResourceResolver;
import com.gallerel.document.schema.HierLoopHandler;
import com.gallerel.document.schema.NativeConverter;
import com.gallerel.document.schema.XdiSchema;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.util.Date;

/**
 *
 * Main class
 */
public class HierLoopHandlerCmd extends XdiDriverBase {

  /**
   * Filled by parseArgs; the schema, input and output URIs are required and are stored expanded
   * against the working-directory base URI.
   */
  private boolean m_validating = false;
  private String m_schemaURI = null;
  /**
   * Read once for the file's name and size, then reopened as a URL on every timed run.
   */
  private String m_nativeURI = null;
  private String m_xmlURI = null;
  /**
   * Left null, the profile is written to standard output.
   */
  private String m_poutURI = null;
  /**
   * Kept exactly as typed; when null the handler keeps its own loop name and the profile direction
   * is n2x-nop instead of n2x-hl.
   */
  private String m_loopName = null;

  // directive tokens:
  private static final String[] validationTokens = {"v"};
  /**
   * Each token is compared case-insensitively after one leading directive character, so -S and
   * -SCHEMA both select the schema option.
   */
  private static final String[] schemaTokens     = {"s", "schema"};
  private static final String[] nativeTokens     = {"in"};
  private static final String[] xmlTokens        = {"out"};
  private static final String[] ntimesTokens     = {"ntimes"};
  private static final String[] tagnameTokens    = {"loop"};
  private static final String[] poutTokens       = {"po"};
  private static final String[] helpTokens       = {"h", "help"};

  /**
   * When on, computeAverage prints which runs were included or excluded.
   */
  private static final boolean _debug = Debug.getSysDebugValue(HierLoopHandlerCmd.class.getName());

  /**
   * Shared by argument parsing and the profile manager, so both expand system ids against the same
   * base.
   */
  private final static DefaultResourceResolver m_resolver = new DefaultResourceResolver();

  // for performance profile
  private final ProfileDocumentMgr m_profDocMgr 
                           = new ProfileDocumentMgr(m_baseURI,m_resolver);

  /**
   *  The constructor is private so that this class can
   *  only be used via its main program interface.
   */
  private HierLoopHandlerCmd() { }

  public static void main(String[] args) {

     initLocale();
     HierLoopHandlerCmd prog = new HierLoopHandlerCmd();
     prog.run(args);
  }

  private void run(String[] args) {
    double[] results = null; // used for run times
    try {
      // parse and validate the arguments:
      parseArgs(args);

      // Must come before newProfileFragment: setProfileOut may replace the profile document with
      // an existing profile file, and a DOM fragment can only be appended to the document that
      // created it.
      if (m_poutURI!=null)
        m_profDocMgr.setProfileOut(m_poutURI);

      // construct a profile fragment to append to the profile document:
      ProfileDocumentMgr.ProfileFragment profFrag =
                                        m_profDocMgr.newProfileFragment();

      // The file is used only for its name and length; File.length gives 0 for a missing file,
      // which keeps throughput out of the record.
      File natFile = uri2File(m_nativeURI);
      profFrag.setSystemId(natFile.getName());
      profFrag.setSize(natFile.length());
      profFrag.setDir(m_loopName!=null ? "n2x-hl" : "n2x-nop");
      profFrag.setValidation(m_validating);
      profFrag.setDate(new Date());

      // One slot per run; m_ntimes is 1 unless -ntimes changed it.
      results = new double[m_ntimes];
      
      // The validating flag selects the value 2 or 1 for the converter, and the handler wraps that
      // converter.
      NativeConverter cvtr = new NativeConverter(
                                         m_validating ? 2
                                                      : 1);
      HierLoopHandler handler = new HierLoopHandler(cvtr);
      if (m_loopName!=null)
          handler.setLoopName(m_loopName);

      // The schema is loaded once, outside the timed loop, so compiling or deserializing it does
      // not count toward any run.
      XdiSchema xdiSch = createXdiSchemaFromFile(m_schemaURI);
      cvtr.setSchema(xdiSch,m_schemaURI);
      long st; // start tic
      long ed; // end tic
      // Each run opens a fresh input and output, so every iteration converts the whole document;
      // the timing covers opening, conversion and closing the output.
      for (int i=0; i<m_ntimes; i++) {
        st = System.currentTimeMillis();
        InputStream is  = new URL(m_nativeURI).openStream();
        OutputStream os = new FileOutputStream(new URL(m_xmlURI).getFile());
        handler.native2xml(is,os,m_nativeURI);
        os.close();
        ed = System.currentTimeMillis();
        // Elapsed milliseconds; for example st 1000 and ed 1250 store 250.
        results[i] = ed - st;
      }

      // Runs more than one standard deviation from the mean are left out of this average.
      profFrag.setElapsed(computeAverage(results,_debug));

      m_profDocMgr.appendProfileFragment(profFrag);
      m_profDocMgr.writeXML();


    } catch (CommandLineException ce) {
       // The help request is a subclass of CommandLineException, so it is told apart here and
       // exits with status 0.
       if (ce instanceof CommandLineHelpRequest) {
          printHelp(System.out);
          System.exit(0);
       } else {
          System.err.println(ce.getMessage());
          printHelp(System.err);
          System.exit(1);
       }
    } catch (Exception e) {
      System.err.println(e.getMessage());
      e.printStackTrace();
      System.exit(1);
    } finally {
      m_profDocMgr.closeProfileOut();
    }
  }

  /**
   * Walks the arguments left to right. Each option consumes itself and, except -v, the next
   * argument, which must not itself start like a directive. A repeated option overwrites the
   * earlier value. A help token stops parsing when it is reached, so an error earlier in the list
   * is reported instead. After the loop the schema, input and output URIs must all be set.
   */
  private void parseArgs(String[] args)
                                  throws CommandLineException, IOException {
    int i=0;
    while (i < args.length) {
      if (mayBeDirective(args[i], helpTokens)) {
        i++;
        throw new CommandLineHelpRequest();
      }

      if (mayBeDirective(args[i],validationTokens) ) {
         //validation requested, no associated token
        i++;
        m_validating = true;

      } else if (mayBeDirective(args[i],schemaTokens)) {
         // get associated XML Schema systemId:
        i++;
        // For example "-s -in x" fails here because "-in" starts like a directive; args[i-1] names
        // the option that lacked its value.
        if (i<args.length && !mayBeDirective(args[i])) {
          m_schemaURI = m_resolver.expandSystemId(args[i++],m_baseURI);
        } else {
          throw new CommandLineException(
                "Please specify schema systemId after \""+args[i-1]+"\" option.");
        }

      } else if (mayBeDirective(args[i],nativeTokens)) {
        // get associated native document systemId:
        i++;
        if (i<args.length && !mayBeDirective(args[i])) {
          m_nativeURI = m_resolver.expandSystemId(args[i++],m_baseURI);
        } else {
          throw new CommandLineException("Please specify native document systemId after \""+args[i-1]+"\" option.");
        }

      } else if (mayBeDirective(args[i],xmlTokens)) {
        // get associated XML document systemId:
        i++;
        if (i<args.length && !mayBeDirective(args[i])) {
          m_xmlURI = m_resolver.expandSystemId(args[i++],m_baseURI);
        } else {
          throw new CommandLineException("Please specify XML document systemId after \""+args[i-1]+"\" option.");
       }

      } else if (mayBeDirective(args[i],ntimesTokens)) {
        // number of times to execute:
        i++;
        if (i<args.length && !mayBeDirective(args[i])) {
          // A non-numeric value throws NumberFormatException, which run's general handler reports
          // with exit status 1.
          m_ntimes = new Integer(args[i++]).intValue();
        } else {
          throw new CommandLineException("Please specify number of times to run after \""+args[i-1]+"\" option.");
       }

      } else if (mayBeDirective(args[i],tagnameTokens)) {
        // get tagname token:
        i++;
        if ( i<args.length && !mayBeDirective(args[i])) {
          // Unlike the URI options, the loop name is not expanded against the base URI.
          m_loopName = args[i++];
        } else {
          throw new CommandLineException("Please specify tag name \""+args[i-1]+"\" option.");
       }

     } else if (mayBeDirective(args[i],poutTokens)) {
        // get associated profile out systemId:
        i++;
        if (i<args.length && !mayBeDirective(args[i])) {
          m_poutURI = m_resolver.expandSystemId(args[i++],m_baseURI);
        } else {
          throw new CommandLineException("Please specify profile out document systemId after \""+args[i-1]+"\" option.");
       }

      } else /* handle exceptions */ {
        String msg = null;
        // The message tells a misspelled option apart from a stray value, for example "-x" against
        // "foo".
        if (mayBeDirective(args[i]))
          msg = "Unrecognized directive \""+args[i]+"\" found on command line.";
        else
          msg = "Unrecognized token \""+args[i]+"\" found on command line.";
        i++;
        throw new CommandLineException(msg);
      }
    }

    // check for required arguments
    if (m_schemaURI == null) {
      throw new CommandLineException("Please specify XDISchema document systemId.");
    }

    if (m_nativeURI == null) {
      throw new CommandLineException("Please specify input native document systemId.");
    }

    if (m_xmlURI == null) {
      throw new CommandLineException("Please specify output XML document systemId.");
    }
  }

  private static void printHelp(PrintStream ps) {

    String clsName = HierLoopHandler.class.getName();
    ps.println("Correct syntax is:");
    ps.println("java "+clsName+" "+
               "-s(chema) <Schema_1> -in <NativeDoc> -out <XMLDoc> "+
               "-loop <LoopName> [-ntimes <NumberOfRuns>] [-po <ProfileOutDoc>]\n");
  }

  /**
   * Takes the path part of the URL as a local file path.
   */
  private static File uri2File(String uri) throws IOException {
    URL url = new URL(uri);
    return new File(url.getFile());
  }

  /**
   * The message is printed before the usage text; help requests use the no-argument form.
   */
  static class CommandLineException extends Exception {
     CommandLineException(String msg) {
        super(msg);
     }

     CommandLineException() {
        super();
     }
  }

  static class CommandLineHelpRequest extends CommandLineException {
     // this is only a class tagging class so that help requests can
     // be easily differentiated from exceptions requiring abnormal
     // exits.
  }

}
