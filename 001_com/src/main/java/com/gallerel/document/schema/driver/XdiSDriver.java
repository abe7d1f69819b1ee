/*
 * Command-line driver that either compiles a schema source into a Java-serialized file and
 * optionally prints it, or loads a schema and converts files between native and XML form with a
 * NativeConverter. The schema for conversion is either compiled on the fly or deserialized from a
 * compiled file. main builds the driver, whose constructor resets state and creates the resource
 * resolver and profile manager; run then sends "compile" and "display" to doComp and every other
 * mode to doCompAndRun. Each path first parses its options into instance fields, then reads those
 * fields to compile, print and convert. Failures are shared XdiSDriverException constants, and run
 * picks a message from each one's category string and always closes the profile output.
 */
package com.gallerel.document.schema.driver;

import com.gallerel.common.util.Debug;
import com.gallerel.common.util.DefaultResourceResolver;
import com.gallerel.common.util.XmlHelper;
import com.gallerel.document.common.XdiSMTErrorHandler;
import com.gallerel.document.common.XdiSMTException;
import com.gallerel.document.schema.NativeConverter;
import com.gallerel.document.schema.XdiCompiler;
import com.gallerel.document.schema.XdiSchema;
import com.gallerel.document.schema.XdiSchemaException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.util.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/*
    This class implements native converter driver
*/

public class XdiSDriver extends XdiDriverBase {

  /**
   * Debug flag looked up once by this class's name; when set, caught exceptions also print stack
   * traces.
   */
  private static final boolean _debug = Debug.getSysDebugValue(XdiSDriver.class.getName());

  /**
   * The two sentinel names stand in inputFile/outputFile for System.in and System.out and are
   * compared with equals where streams are opened. SCHEMA_EXTENSION is appended to derived
   * compiled-schema names.
   */
  private static final String
          DEFAULT_INPUT = "standart input",
          DEFAULT_OUTPUT = "standart output",

          COMPILE = "compile",
          SCHEMA_EXTENSION = ".sch";

  /**
   * Both option prefixes are accepted on every platform: with a '/' separator DELIM is "-" and
   * DELIM2 "/", otherwise the reverse, so "-n2x" and "/n2x" both match. DELIM is the prefix shown
   * in help text.
   */
  private static final String DELIM, DELIM2;
  static {
    DELIM = (File.separatorChar == '/') ? "-" : "/";
    DELIM2 = (File.separatorChar == '/') ? "/" : "-";
  }


  /**
   * Parsed option values shared by the argument parsers and doComp/doCompAndRun; schemaFile may
   * later be replaced by the system id the resolver returns.
   */
  private String input,
          output,
          params,
          schemaFile;
  private String outputFileName;
  private String treeFileName = null;
  /**
   * Parallel arrays: outputFile[i] is the destination for inputFile[i]. They start with one slot
   * for -f, and setFileNames replaces both with one slot per directory entry, leaving null input
   * slots for entries that are not files.
   */
  private String[] inputFile = new String[1], outputFile = new String[1];
  private boolean compile, validate, warnings;
  /**
   * Static, unlike the other flags, so the static main can read it; init and each parser reset it
   * to false.
   */
  private static boolean quiet;
  private boolean printData, printTree, useDom;
  /**
   * The first command-line argument, or "" when there is none: "compile", "display", or a
   * conversion mode such as "-n2x".
   */
  private String mode;
  private XdiSchema xdiSchema;
  private MyHandler myHandler;
  private DefaultResourceResolver resolver;
  /** responsible for reporting profile information into profile document */
  private final ProfileDocumentMgr m_profDocMgr;


  /**
   * Reads mode first so main can print mode-specific help even when too few arguments were given.
   * init runs before the handler and resolver are created because it nulls both; as a result the
   * null check on resolver always passes here.
   */
  XdiSDriver(String[] args) {
    if (args.length > 0) mode = args[0];
    else mode = "";
    init();
	initLocale();

    myHandler = new MyHandler();

    if (resolver == null) {
      // The system property naming a resolver class is set before the resolver is constructed; a
      // resolver failure ends the process with exit status 1.
      System.setProperty("ResourceResolverClass", "com.gallerel.document.util.resourceresolver.DefaultResourceResolver");
      try {
        resolver = new DefaultResourceResolver();
      } catch (Exception e) {
        System.err.println(" Cannot get resource resolver.\n");
        e.printStackTrace();
        System.exit(1);
      }
    }
    // Built last, from the base URI and the resolver created above; this single manager is used by
    // the -po option, the conversion loop and run's final close.
    m_profDocMgr = new ProfileDocumentMgr(m_baseURI, resolver);
  }

  /**
   * The driver is constructed before the argument count is checked so its mode is available to
   * printHelp. With fewer than two arguments it prints help and throws; otherwise it prints a
   * banner unless quiet is set and hands all arguments to run.
   */
  public static void main(String args[]) {
    XdiSDriver driver = new XdiSDriver(args);
    if (args.length < 2) {
      System.err.println("    XDI-1000: Fatal Error: Too few arguments.\n");
      printHelp(driver.mode, System.err);
      // XdiSDriverException extends ThreadDeath, an Error, so it needs no throws clause; under
      // default uncaught-exception handling a ThreadDeath ends the thread without printing a stack
      // trace.
      throw XdiSDriverException.COMMAND_SYNTAX_TOO_FEW_ARGUMENTS;
    }
    if (!quiet) {
      System.out.println("");
      System.out.println("IONA Technologies, Inc");
      System.out.println("XDI Native Converter 5.1");
      System.out.println("");
    }

    driver.run(args);
  }

  /**
   * Dispatches on mode and adds a message chosen by the exception's category: compilation and
   * deserialization failures name the schema file, syntax errors print help to stderr, and
   * conversion failures add nothing since doCompAndRun already reported them. A help request
   * prints to stdout and returns normally; every other caught exception is rethrown.
   */
  void run(String[] args) {
  try {
    try {
      if (mode.equals(COMPILE) || mode.equals("display")) {
        doComp(args);
      }
      else  {
        doCompAndRun(args);
      }
    } catch(XdiSDriverException ex) {
      // The == comparisons hold because category is interned and the CLS_ values are string
      // literals, which are interned as well.
      if (XdiSDriverException.CLS_COMPILATION == ex.category) {
        System.err.println("Failed on compiling: '" + schemaFile + "'.");
      }
      else if (XdiSDriverException.CLS_COMMAND_SYNTAX_ERROR == ex.category) {
        printHelp (mode, System.err);
      }
      else if (XdiSDriverException.CLS_COMMAND_SYNTAX_REQUEST == ex.category) {
        // a help request is not an error
        printHelp (mode, System.out);
        // Returning skips the rethrow; the finally block still closes the profile output.
        return;
      }
      else if (XdiSDriverException.CLS_DESERIALIZATION == ex.category) {
        System.err.println ("Failed deserializing compiled XDI Schema \"" + schemaFile + "\".");
      }
      else if (XdiSDriverException.CLS_CONVERSION == ex.category) {
        ;
      }
      throw ex;
    }
  } finally {
    // Runs on success and failure alike, so a profile file opened by -po is closed even when
    // conversion aborts.
    m_profDocMgr.closeProfileOut();
  }
  }

  /**
   * Resets every option field to its starting value. It nulls myHandler and resolver, so it must
   * run before the constructor creates them; mode and m_profDocMgr are not touched.
   */
  void init() {
    input = output = params = null;
    schemaFile = outputFileName = treeFileName = null;
    inputFile = new String[1]; outputFile = new String[1];
    compile = false;
    validate = false;
    warnings = false;
    quiet = false;
    printTree = false;
    useDom = false;
    xdiSchema = null;
    myHandler = null;
    resolver = null;
  }


  /* responsible for compiling and/or displaying compiled schema */
  private void doComp(String[] args) throws XdiSDriverException {
    // Defaults before parsing: input and output point at the standard-stream sentinels, params is
    // empty and the validation, warning and quiet flags are off.
    schemaFile = null;
    outputFileName = null;
    params = "";
    input = DEFAULT_INPUT;
    output = DEFAULT_OUTPUT;
    validate = false;
    warnings = false;
    quiet = false;

    // Fills schemaFile, outputFileName and the print flags; args[1] is the schema, and main has
    // already ensured it exists.
    processCompArguments(args);

    if (args[0].equals(COMPILE)) {

      /* compilation */
      XdiCompiler compiler = new XdiCompiler();
      // With MyHandler, compiler warnings are printed and compilation continues, while errors and
      // fatal errors are printed and rethrown, arriving below as XdiSchemaException.
      compiler.setErrorHandler(myHandler);
      if (!quiet) {
        System.out.println("... compiling: '" + schemaFile + "' to '" + outputFileName +"'" );
        System.out.println("");
      }

      InputStream fi = null;
      try {
        // The resolver locates schemaFile relative to m_baseURI; when it reports a system id,
        // schemaFile is replaced so later messages and the base URL use the resolved name.
        // Resolver exceptions are printed only in debug mode, and the null-stream check in finally
        // turns any failure to get a stream into COMPILATION.
        InputSource input = resolver.resolveURI(schemaFile, m_baseURI);
        if ( input!=null )
        {
          fi = input.getByteStream();
          if ( input.getSystemId()!=null ) {
            schemaFile = input.getSystemId();
          } 
        }
      } catch (Exception e) {
        if (_debug) {
          Debug.println(e.getMessage());
          e.printStackTrace();
        }
      } finally {
        if ( fi==null ) {
          System.err.println("Could not locate XDI Schema \"" + schemaFile + "\".");
          throw XdiSDriverException.COMPILATION;
        }
      }
      
      FileOutputStream fo;
      ObjectOutputStream so;

      try 
      {
        // Resolves schemaFile against the base URI to give the compiler a system id, e.g. base
        // "file:/work/" with "a.xdi" gives "file:/work/a.xdi", while an absolute schemaFile stays
        // as it is. A malformed URL falls into the generic handler and is also reported as
        // COMPILATION.
        URL base = new URL(new URL(m_baseURI), schemaFile);
        xdiSchema = compiler.compile(fi, base.toString());
        fo = null; so = null;
      } catch(XdiSchemaException ce) {
        if (_debug) ce.printStackTrace();
        throw XdiSDriverException.COMPILATION;
      } catch(Exception e) {
        System.err.println("");
        System.err.println("    XDI-1000: Fatal Error: " + e.getMessage());
        if (_debug) e.printStackTrace();
        throw XdiSDriverException.COMPILATION;
      } 

      try {
        // The compiled schema is written with Java serialization to outputFileName; display mode
        // and the -sc option read this format back with ObjectInputStream. Any write failure
        // becomes SERIALIZATION, whose category run treats as a compilation failure.
        fo = new FileOutputStream(outputFileName);
        so = new ObjectOutputStream(fo);
        so.writeObject(xdiSchema);
        so.flush();
        so.close();
      } catch(Exception e) {
        System.err.println("Failed to output schema: " + e.getMessage());
        if (_debug) e.printStackTrace();
        throw XdiSDriverException.SERIALIZATION;
      }
    } else {
      /* display mode */

      FileInputStream fi = null;
      ObjectInputStream si = null;

      try {
        // Display mode: schemaFile names a file written by compile mode and is opened directly,
        // not through the resolver. A missing file, a bad stream or a wrong class all become
        // DESERIALIZATION.
        fi = new FileInputStream(schemaFile);
        si = new ObjectInputStream(fi);
        xdiSchema = (XdiSchema)si.readObject();
        si.close();
      } catch(Exception e) {
        System.err.println("");
        System.err.println("      XDI-1000: Fatal Error: " + e.getMessage());
        if (_debug) e.printStackTrace();
        throw XdiSDriverException.DESERIALIZATION;
      }
    }
    // The print options apply after either branch, so a schema can be printed right after
    // compiling or after loading.
    if (printData) {
      System.out.println("Printing schema data...");
      xdiSchema.print(new PrintStream(System.out));
    }
    if (printTree) {
      System.out.println("Printing schema tree...");
      // A null or "-" tree file name prints to standard output; a file that cannot be opened is
      // reported and skipped without failing the run.
      if (treeFileName == null || treeFileName.equals("-"))
          xdiSchema.printTree(new PrintStream(System.out));
      else {
        try{
          xdiSchema.printTree(new PrintStream(new FileOutputStream(treeFileName)));
        }catch(FileNotFoundException e){
          System.err.println("Cannot open file: " + treeFileName);
        }
            
      }
    }
  }

  /* responsible for compiling the schema and converting document */
  private void doCompAndRun(String[] args) throws XdiSDriverException {
    // exc is the conversion exception thrown for any failure once the schema is loaded; its
    // CLS_CONVERSION category makes run add no further message.
    XdiSDriverException exc;
    // Flags are reset before parsing so that only options given on this command line take effect.
    schemaFile = null;
    params = "";
    compile = false;
    validate = false;
    quiet = false;
    printTree = false;
    printData = false;
    useDom = false;

    // The mode is checked before options are parsed, so an unrecognized mode fails without looking
    // at the remaining arguments. Either prefix is accepted, e.g. "/x2n" or "-x2n".
    if (mode.equals(DELIM+"n2x") || mode.equals(DELIM2+"n2x"))
      exc = XdiSDriverException.CONV_N2X;
    else if (mode.equals(DELIM+"x2n") || mode.equals(DELIM2+"x2n"))
      exc = XdiSDriverException.CONV_X2N;
    else {
      System.err.println("Conversion mode \"" + mode + "\"" +" was not recognized.");
      throw XdiSDriverException.COMMAND_SYNTAX_MODE_NOT_RECOGNIZED;
    }

    // After parsing, a schema and IO files are guaranteed; compile is true for -sf and false for
    // -sc.
    processCompAndRunArguments(args);

    if (compile) {

      /* compilation */
      XdiCompiler compiler = new XdiCompiler();
      compiler.setErrorHandler(myHandler);
      if (!quiet)
          System.out.println("... compiling: '" + schemaFile + "'" );

      InputStream fi = null;
      // try to get the schema from resource resolver
      try {
        // Same lookup as in doComp: a resolved system id replaces schemaFile, and any failure to
        // get a stream ends in COMPILATION.
        InputSource input = resolver.resolveURI(schemaFile, m_baseURI);
        if ( input!=null )
        {
          fi = input.getByteStream();
          // update schemaFile if resolver return valid systemId
          if ( input.getSystemId()!=null ) {
            schemaFile = input.getSystemId();
          }
        }
      } catch (Exception e) {
        if (_debug) 
        {
          Debug.println(e.getMessage());
          e.printStackTrace();
        }
      } finally {
        if ( fi==null ) {
          System.err.println("Could not locate XDI Schema \"" + schemaFile + "\".");
          throw XdiSDriverException.COMPILATION;
        }
      }
      try {
        URL base = new URL(new URL(m_baseURI), schemaFile);
        // The compiled schema stays in xdiSchema and is handed to the converter below; nothing is
        // written to disk in this mode.
        xdiSchema = compiler.compile(fi, base.toString());
        fi.close();
      } catch(XdiSchemaException ce) {
        if (_debug) ce.printStackTrace ();
        throw XdiSDriverException.COMPILATION;
      } catch(Exception e) {
        System.err.println("");
        System.err.println("      XDI-1000: Fatal Error: " + e.getMessage());
        if (_debug) e.printStackTrace();
        throw XdiSDriverException.COMPILATION;
      } 
    } else {

      /* display mode */

      FileInputStream fi = null;
      ObjectInputStream si = null;

      try {
        // -sc path: schemaFile is a file previously written by compile mode. Unlike doComp, this
        // branch prints no stack trace in debug mode.
        fi = new FileInputStream(schemaFile);
        si = new ObjectInputStream(fi);
        xdiSchema = (XdiSchema)si.readObject();
        si.close();
      } catch(Exception e) {
        System.err.println("");
        System.err.println("      XDI-1000: Fatal Error: " + e.getMessage());
        throw XdiSDriverException.DESERIALIZATION;
      }
    }

    if (printData) {
      System.out.println("Printing schema data...");
      xdiSchema.print(new PrintStream(System.out));
    }

    if (printTree) {
      System.out.println("Printing schema tree...");
      if (treeFileName == null || treeFileName.equals("-"))
          xdiSchema.printTree(new PrintStream(System.out));
      else {
        try{
          xdiSchema.printTree(new PrintStream(new FileOutputStream(treeFileName)));
        }catch(FileNotFoundException e){
          System.err.println("Cannot open file: " + treeFileName);
        }
            
      }
    }

    // 2 turns validation on, 1 leaves it off
    int valmode = (validate ? 2 : 1);
    NativeConverter translator = new NativeConverter(valmode);

    try {
      translator.setErrorHandler(myHandler);
      // A schema path with spaces is passed to the converter with each space encoded as %20, e.g.
      // "my schema.xdi" becomes "my%20schema.xdi". The test is indexOf > 0, so a name whose only
      // space is its first character is passed unchanged.
      String schemaSystemId = schemaFile;
      if (schemaFile.indexOf(" ") > 0) {            // filename contains spaces
        StringBuffer buf = new StringBuffer();
        for (int j = 0; j < schemaFile.length(); j++) {
          if (schemaFile.charAt(j) != ' ')
            buf.append(schemaFile.charAt(j));
          else buf.append("%20");
        }
        schemaSystemId = buf.toString();
      }
      translator.setSchema(xdiSchema, schemaSystemId);
      // params is the raw -p string, or "" when -p was not given.
      translator.setParams(params);

      // Each slot is one conversion job; null slots come from directory entries that are not
      // regular files and are skipped.
      for (int i = 0; i < inputFile.length; i++) {
        String si = inputFile[i];
        if (si != null) {

			// profiling stuff start
			// create new profile document fragment
			ProfileDocumentMgr.ProfileFragment profFrag = m_profDocMgr.newProfileFragment();
			// initialize profile document fragment
			profFrag.setSystemId(new File(si).getName());
			// For the standard-input sentinel no such file normally exists, so File.length gives
			// 0. The direction is mode without its one-character prefix, e.g. "-n2x" gives "n2x".
			profFrag.setSize(new File(si).length());
			profFrag.setDir(mode.substring(1));
			profFrag.setValidation(validate);
			profFrag.setDate(new Date());
			// end of profiling stuff
			

          String so = outputFile[i];
		  // One timing slot per repetition; m_ntimes comes from the base class and may be raised
		  // by -ntimes, and the same input is converted once per slot.
		  double[] results = new double[m_ntimes];
		  for(int ith = 0 ; ith < m_ntimes ; ith++){
          if (!quiet) {
            System.out.println("... transforming: '" + si + "' to '" + so +"'" );
            System.out.println("");
          }

          PrintStream out = null;

          try {

            // Streams are reopened on every repetition, so a named output file is recreated each
            // time and ends up holding the last run's output.
            InputStream in = si.equals(DEFAULT_INPUT) ? System.in : new FileInputStream(si);
            if (so.equals(DEFAULT_OUTPUT))
              out = new PrintStream(System.out);
            else
              out = new PrintStream (new FileOutputStream(so)) ;

			// Elapsed wall-clock milliseconds cover only the conversion, including DOM
			// serialization, and not the opening of the streams.
			long st = System.currentTimeMillis();

            if (mode.equals(DELIM+"n2x") || mode.equals(DELIM2+"n2x"))  {
              // -dom for n2x: the converter fills an empty DOM Document, and an identity
              // Transformer then serializes that tree to the output stream.
              if (useDom) {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                DocumentBuilder docBuilder = factory.newDocumentBuilder();
                Document doc = docBuilder.newDocument();

                translator.native2xml(in, doc);
                TransformerFactory trnsFactory = TransformerFactory.newInstance();
                Transformer domTraverser = trnsFactory.newTransformer();
                domTraverser.transform(new DOMSource(doc), new StreamResult(out));
              }
              else
                translator.native2xml(in, out);
            }
            else if (mode.equals(DELIM+"x2n") || mode.equals(DELIM2+"x2n"))  {
              // -dom for x2n: the input is first parsed into a DOM by XmlHelper, and that tree is
              // converted instead of the raw stream.
              if (useDom)
                translator.xml2native(XmlHelper.parse(in, false), out);
              else
                translator.xml2native(in, out);
            }
			
			// profiling stuff start
			long ed = System.currentTimeMillis();
			// Stored as double for computeAverage; e.g. start 1000 and end 1250 give 250.0.
			results[ith] = (double)(ed - st);
		  	// profiling stuff end

          } catch(XdiSchemaException ex) {
            // A schema error during conversion is reported with the input file name and rethrown
            // as this mode's conversion exception.
            System.err.println(ex.getMessage());
            System.err.println("Failed on transforming: '" + inputFile[i] + "'.");
            throw exc;
          } finally {
            // Standard output is only flushed, so System.out stays usable for later jobs and
            // messages; file streams are closed.
            if (out != null) {
              if (so.equals(DEFAULT_OUTPUT)) out.flush();
              else out.close();
            }
          }

		}

			// profiling stuff start
			if(results.length > 1){
				// A fragment is recorded only when results has more than one slot, that is when
				// -ntimes was above 1; it is then appended and the profile document is written
				// again after each input file.
				profFrag.setElapsed(computeAverage(results, _debug));
				m_profDocMgr.appendProfileFragment(profFrag);
				m_profDocMgr.writeXML();
			}
			// profiling stuff end
        }
      } // for (int i = 0; i < inputFile.length; i++)
    } catch(Exception e) {
      // XdiSDriverException is an Error, not an Exception, so the conversion exception thrown
      // above passes through this catch; other failures such as I/O or parser setup are printed
      // and mapped to exc here.
      System.err.println();
      System.err.println(e.getMessage());
      if (_debug) e.printStackTrace();
      throw exc;
    }
    System.out.println("");
  }

  /**
   * Parses the compile/display command line: args[1] is either a help flag or the schema file, and
   * options follow in any order. In compile mode it then derives the output name: without -o the
   * text after the schema's last dot is replaced, e.g. "orders.xdi" gives "orders.sch" and
   * "orders" gives "orders.sch"; an -o name with no dot, e.g. "out", becomes "out.sch".
   */
  private void processCompArguments(String[] args) throws XdiSDriverException {
    int i = 1;
    // Help is recognized only as the first argument after the mode; it throws a request exception
    // that run turns into help on stdout.
    if  (args[i].equals(DELIM+"h")|| args[i].equals(DELIM2+"h")|| args[i].equals(DELIM+"?")|| args[i].equals(DELIM2+"?"))
      throw XdiSDriverException.COMMAND_SYNTAX_HELP;
    schemaFile = args[i++];
    while (i < args.length) {
      String s = args[i++];
      if (s.equals(DELIM+"o") || s.equals(DELIM2+"o")) { 
        if (i == args.length) {
          System.err.println("Output schema file not specified.");
          throw XdiSDriverException.COMMAND_SYNTAX_OUTPUT_FILE_SPEC_MISSING;
        }
        outputFileName = args[i++];
      }
      else if (s.equals(DELIM+"w") || s.equals(DELIM2+"w")) warnings = true;
      else if (s.equals(DELIM+"q") || s.equals(DELIM2+"q")) quiet = true;
      else if (s.equals(DELIM+"ptree") || s.equals(DELIM2+"ptree")) {
        // The argument after -ptree, if there is one, is always consumed as the tree file name;
        // "-" selects standard output.
        printTree = true;
        if (i < args.length)
            treeFileName = args[i++];
      }
      else if (s.equals(DELIM+"pdata") || s.equals(DELIM2+"pdata")) printData = true;
      else {
        System.err.println("Invalid argument: '" + s + "'.");
        throw XdiSDriverException.COMMAND_SYNTAX_ARG_NOT_RECOGNIZED;
      }
    }
    if (args[0].equals(COMPILE)) {
      if (outputFileName == null) {
        int nd = schemaFile.lastIndexOf('.');
        nd = nd >= 0 ? nd : schemaFile.length();
        outputFileName  = new String(schemaFile.substring(0,nd) + SCHEMA_EXTENSION);
        // Strips a URI scheme from the derived name, e.g. "file:/a/b.sch" becomes "/a/b.sch"; a
        // drive-letter path such as "C:\a.sch" has its colon at index 1 and is kept.
        if(maybeURI(outputFileName))
          outputFileName = outputFileName.substring(outputFileName.indexOf(':')+1);
      }
      else {
        // The first dot anywhere in the name is checked, so a name such as "dir.v2/out" gets no
        // .sch appended.
        int nd = outputFileName.indexOf('.');
        if(nd == -1)
          outputFileName = new String(outputFileName + SCHEMA_EXTENSION);
      }
    }
  }

  /**
   * Parses conversion options that follow the mode. -f or -d, given once, fills the IO arrays; -sf
   * or -sc, given once, names a source or a compiled schema; -v cannot be combined with -sc in
   * either order. A schema and IO files are both required once all arguments are read.
   */
  private void processCompAndRunArguments(String[] args) throws XdiSDriverException {
    int i = 1;
    if (args[i].equals(DELIM+"h") || args[i].equals(DELIM2+"h") || args[i].equals(DELIM+"?") || args[i].equals(DELIM2+"?"))
      throw XdiSDriverException.COMMAND_SYNTAX_HELP;

    boolean ioFilesSpecified = false, schemaSpecified = false, useCompiled = false;

    while (i < args.length) {
      String s = args[i++];
      // -f takes two values: the input, which must be an existing regular file unless "-" selects
      // standard input, and the output, where "-" selects standard output. i still points at the
      // first value, hence the i + 1 check and the jump by two.
      if (s.equals(DELIM+"f") || s.equals(DELIM2+"f")) { // files specification
        if (ioFilesSpecified) {
          System.err.println("IO files already specified.");
          throw XdiSDriverException.COMMAND_SYNTAX_IO_FILES_ALREADY_SPECIFIED;
        }
        ioFilesSpecified = true;
        if (i == args.length) {
          System.err.println("Input file not specified.");
          throw XdiSDriverException.COMMAND_SYNTAX_INPUT_FILE_SPEC_MISSING;
        }
        inputFile[0] = args[i].equals("-") ? DEFAULT_INPUT : getFileName(args[i]);
        if (i + 1 == args.length) {
          System.err.println("Output file not specified.");
          throw XdiSDriverException.COMMAND_SYNTAX_OUTPUT_FILE_SPEC_MISSING;
        }
        outputFile[0] = args[i+1].equals("-") ? DEFAULT_OUTPUT : args[i+1];
        i += 2;
      } else if (s.equals(DELIM+"d") || s.equals(DELIM2+"d")) { // directories specification
        if (ioFilesSpecified) {
          System.err.println("IO files already specified.");
          throw XdiSDriverException.COMMAND_SYNTAX_IO_FILES_ALREADY_SPECIFIED;
        }
        ioFilesSpecified = true;
        if (i == args.length) {
          System.err.println("Input directory not specified.");
          throw XdiSDriverException.COMMAND_SYNTAX_INPUT_DIR_SPEC_MISSING;
        }
        if (i + 1 == args.length) {
          System.err.println("Output directory not specified.");
          throw XdiSDriverException.COMMAND_SYNTAX_OUTPUT_DIR_SPEC_MISSING;
        }
        setFileNames(args[i],args[i+1]);
        i += 2;
      } else if (s.equals(DELIM+"sf") || s.equals(DELIM2+"sf")) {
        if (schemaSpecified) {
          System.err.println("Schema already specified.");
          throw XdiSDriverException.COMMAND_SYNTAX_SCHEMA_ALREADY_SPECIFIED;
        }
        schemaSpecified = true;
        if (i == args.length) {
          System.err.println("Schema not specified.");
          throw XdiSDriverException.COMMAND_SYNTAX_SCHEMA_NOT_SPECIFIED;
        }
        schemaFile = args[i++];
        // compile marks -sf, so doCompAndRun compiles the source instead of deserializing it.
        compile = true;

      } else if (s.equals(DELIM+"sc") || s.equals(DELIM2+"sc")) {
        if (schemaSpecified) {
          System.err.println("Schema already specified.");
          throw XdiSDriverException.COMMAND_SYNTAX_SCHEMA_ALREADY_SPECIFIED;
        }
        schemaSpecified = true;
        if (i == args.length) {
          System.err.println("Schema not specified.");
          throw XdiSDriverException.COMMAND_SYNTAX_SCHEMA_NOT_SPECIFIED;
        }
        // Validation needs the source schema, so -sc after -v is refused here and -v after -sc is
        // refused below.
        if (validate) {
            System.err.println("Source schema must be specified when validating.");
            throw XdiSDriverException.COMMAND_SYNTAX_USE_SOURCE_SCHEMA_WHEN_VALIDATING;
        }
        schemaFile = args[i++];
        useCompiled = true;
      } else if (s.equals(DELIM+"p") || s.equals(DELIM2+"p")) {
        if (i == args.length) {
          System.err.println("Parameters not specified.");
          throw XdiSDriverException.COMMAND_SYNTAX_PARAMS_NOT_SPECIFIED;
        }
        params = args[i++];
      }
      else if (s.equals(DELIM+"v") || s.equals(DELIM2+"v")) { 
        if (useCompiled) {
          System.err.println("Source schema must be specified when validating.");
          throw XdiSDriverException.COMMAND_SYNTAX_USE_SOURCE_SCHEMA_WHEN_VALIDATING;
        }
        validate = true;
      }
      else if (s.equals(DELIM+"q") || s.equals(DELIM2+"q")) quiet = true;
      else if (s.equals(DELIM+"ptree") || s.equals(DELIM2+"ptree"))
        printTree = true;
      else if (s.equals(DELIM+"pdata") || s.equals(DELIM2+"pdata"))
        printData = true;
      else if (s.equals(DELIM+"dom") || s.equals(DELIM2+"dom"))
        useDom = true;
      else if (s.equals(DELIM+"ntimes") || s.equals(DELIM2+"ntimes")) {
        if (i == args.length) {
          System.err.println("Number of run not specified.");
          throw XdiSDriverException.COMMAND_SYNTAX_N_OF_TIMES_NOT_SPECIFIED;
        }
        // A non-numeric count makes Integer.parseInt throw NumberFormatException, which is not a
        // driver exception; counts below 1 are refused.
        m_ntimes = Integer.parseInt(args[i++]);
        if (m_ntimes < 1) {
          throw XdiSDriverException.COMMAND_SYNTAX_N_OF_TIMES_TOO_SMALL;
        }
      }
      else if (s.equals(DELIM+"po") || s.equals(DELIM2+"po")) {
		if (i == args.length) {
		  System.err.println("Profile out not specified.");
		  throw XdiSDriverException.COMMAND_SYNTAX_PROFILE_OUT_NOT_SPECIFIED;
		}
		String poutId = args[i++];
			// profiling stuff start
		try {
		  // The profile output is opened while parsing, so a bad path fails before any schema is
		  // loaded; run's finally closes it later.
		  m_profDocMgr.setProfileOut(poutId);
		} catch (IOException ioe) {
		  System.err.println("Could not open '" + poutId + "' for profile output.");
		  throw XdiSDriverException.PROF_OUT_FILE_NOT_FOUND;
		}
			// profiling stuff end
      }
      else {
        System.err.println("Invalid argument: '" + s + "'.");
        throw XdiSDriverException.COMMAND_SYNTAX_ARG_NOT_RECOGNIZED;
      }
    }
    // Checked only after the whole line is parsed, so options may appear in any order.
    if (!schemaSpecified) {
      System.err.println("Schema not specified.");
      throw XdiSDriverException.COMMAND_SYNTAX_SCHEMA_NOT_SPECIFIED;
    }
    if (!ioFilesSpecified) {
      System.err.println("IO files not specified.");
      throw XdiSDriverException.COMMAND_SYNTAX_IO_FILES_NOT_SPECIFIED;
    }
  }

  /**
   * Returns the path unchanged after checking that it names an existing regular file; a directory
   * or a missing path throws IO_FILE_NOT_FOUND.
   */
  private static String getFileName(String fi) throws XdiSDriverException {
    File fli = new File(fi);
    if (!fli.isFile()) {
      System.err.println(fi + " is not a file.");
      throw XdiSDriverException.IO_FILE_NOT_FOUND;
    }
    return fi;
  }

  /**
   * Expands an input directory into one job per regular file in it. Output is standard output for
   * "-", otherwise a file in the output directory named after the input cut at its first dot, plus
   * .xml for n2x or .nat otherwise, e.g. "data.v1.txt" becomes "data.xml". Both directories must
   * exist; entries that are not files leave null slots that the conversion loop skips.
   */
  private void setFileNames(String fi, String fo) throws XdiSDriverException {
    File fli = new File(fi);
    if (!fli.isDirectory()) {
      System.err.println(fi + " is not a directory.");
      throw XdiSDriverException.IO_DIR_NOT_FOUND;
    }

    String iDir = fi, oDir;
    if (fo.equals("-"))  oDir = DEFAULT_OUTPUT;
    else {
      File flo = new File(fo);
      if (!flo.isDirectory()) {
        System.err.println(fo + " is not a directory.");
        throw XdiSDriverException.IO_DIR_NOT_FOUND;
      }
      oDir = fo;
    }

    // The arrays are sized to every directory entry, subdirectories included, so their length can
    // exceed the number of jobs.
    String[] list = fli.list();
    inputFile = new String[list.length];
    outputFile = new String[list.length];

    for (int i = 0; i < list.length; i++) {
      inputFile[i] = null;
      String fullName = fi + File.separatorChar + list[i];
      File f = new File(fullName);
      if (f.isFile()) {
        String nm = f.getName();
        int nd = nm.indexOf('.');
        String name = nd < 0 ? nm : nm.substring(0,nd);
        inputFile[i] = fullName;
        if (oDir.equals(DEFAULT_OUTPUT))
          outputFile[i] = DEFAULT_OUTPUT;
        else {
          outputFile[i] = oDir + File.separatorChar + name + 
              ((mode.equals(DELIM+"n2x") || mode.equals(DELIM2+"n2x")) ? ".xml" : ".nat");
        }
      }
    }
  }

  /**
   * Prints the compile usage only for mode "compile"; any other mode, including "display" and "",
   * gets the conversion usage. Options are shown with DELIM, which is '-' where the file separator
   * is '/'.
   */
  private static void printHelp(String mode, PrintStream ps) {
    if (mode.equals(COMPILE)) {
      ps.println("\nXdiSDriver "+COMPILE+"  <schema_file>  [" + DELIM + "o < file>] [" + DELIM + "t < file>] [" + DELIM + "q]\n");
      ps.println("    <schema_file> - XdiSchema file");
      ps.println("    " + DELIM + "o < file>     - output schema file. If missing, schema file name is assumed.");
      ps.println("    " + DELIM + "q            - don't print info messages.");
      ps.println("    " + DELIM + "w            - prints warning messages.");
      ps.println("    " + DELIM + "h            - this text.");
      ps.println("");
    } else {
      ps.println("");
      ps.println("XdiSDriver [" + DELIM + "x2n|" + DELIM + "n2x] (" + DELIM + "sf | " + DELIM + "sc) < file>  [("
          + DELIM + "f | " + DELIM + "d) <input> <output>] [" + DELIM + "v] [" + DELIM + "q]\n");
      ps.println("    " + DELIM + "sf < file>           - XdiSchema file.");
      ps.println("    " + DELIM + "sc < file>           - precompiled XdiSchema file. ");
      ps.println("    " + DELIM + "f <input> <output>  - input and output files.");
      ps.println("                           If '-' specified then 'standard input" + DELIM + "output' is assumed.");
      ps.println("    " + DELIM + "d <input> <output>  - input and output directories.");
      ps.println("                           If '-' specified then 'standard output' is assumed.");
      ps.println("    " + DELIM + "p  string           - string containing space separated parameters.");
      ps.println("    " + DELIM + "v                   - validate against the XdiSchema.");
      ps.println("    " + DELIM + "q                   - don't print info messages.");
      ps.println("    " + DELIM + "h                   - this text.");
      ps.println("");
    }
  }


  /**
   * Error handler for the compiler and converter: each method casts to XdiSchemaException and
   * prints position, path and message to stderr. warning returns so processing continues, while
   * error and fatalError rethrow, which stops compilation or conversion. A null argument prints
   * only the heading and returns.
   */
  private static class MyHandler implements XdiSMTErrorHandler {
    public void warning (XdiSMTException ex) throws XdiSMTException {
      XdiSchemaException e = (XdiSchemaException) ex;
      System.err.println();
      System.err.println ("Warning! ");
      if (e != null) {
        int line = e.getLineNumber();
        // Line and column are printed only when the line number is positive.
        if (line > 0) {
          System.err.println("Line: " + line + " Column: " + e.getColumnNumber());
        }

        String path = e.getPathText();
        if (path != null) {
          System.err.println ("Path: " + e.getPathText());
        }

        String msg = e.getMessage();
        if (msg !=null) {
          System.err.println ("Message: " + e.getMessage());
        }

        Exception em = e.getException();
        if (em !=null) {
          System.err.println ("Embeded exception: " + em.getMessage());
        }

      }

    }

    public void error (XdiSMTException ex) throws XdiSMTException {
      XdiSchemaException e = (XdiSchemaException) ex;
      System.err.println();
      System.err.println ("Error! ");
      if (e != null) {
        int line = e.getLineNumber();
        if (line > 0) {
          System.err.println("Line: " + line + " Column: " + e.getColumnNumber());
        }

        String path = e.getPathText();
        if (path !=null) {
          System.err.println ("Path: " + e.getPathText());
        }

        String msg = e.getMessage();
        if (msg !=null) {
          System.err.println ("Message: " + e.getMessage());
        }

        // Rethrowing makes the compiler or converter abort; the driver maps it to COMPILATION or
        // to the mode's conversion exception.
        throw e;
      }
    }

    public void fatalError (XdiSMTException ex) throws XdiSMTException {
      XdiSchemaException e = (XdiSchemaException) ex;
      System.err.println();
      System.err.println ("Fatal error! ");
      if (e != null) {
        int line = e.getLineNumber();
        if (line > 0) {
          System.err.println("Line: " + line + " Column: " + e.getColumnNumber());
        }

        String path = e.getPathText();
        if (path != null) {
          System.err.println ("Path: " + e.getPathText());
        }

        String msg = e.getMessage();
        if (msg != null) {
          System.err.println ("Message: " + e.getMessage());
        }

        Exception em = e.getException();
        if (em != null) {
          System.err.println ("Embeded exception: " + em.getMessage());
        }

        throw e;
      }
    }
  }

  /**
   * True when outputFileName does not start with '/' and has a colon after index 1, which tells a
   * scheme such as "file:" apart from a drive letter such as "C:". It reads the outputFileName
   * field rather than its argument, and its only caller passes that same field.
   */
  private boolean maybeURI(String uri) {
    if(outputFileName.charAt(0) != '/'){
      if(outputFileName.indexOf(':') > 1)
        return true;
    }
    return false;
  }

  /**
   * Driver failures as shared, preallocated instances: excType names the specific failure and
   * category groups failures for run. Extending ThreadDeath, an Error, lets them pass through
   * catch(Exception) blocks and be thrown without throws clauses.
   */
  static class XdiSDriverException extends ThreadDeath {
  
    final String excType;
    final String category;
  
    /**
     * Category values that run compares with ==; CLS_COMMAND_SYNTAX_IMMEDIATE_ERROR and CLS_IO
     * match no branch there, so those exceptions are rethrown with no added message.
     */
    static final String CLS_COMPILATION = "compilation",
                        CLS_DESERIALIZATION = "deserialization",
                        CLS_CONVERSION = "conversion",
                        CLS_COMMAND_SYNTAX_IMMEDIATE_ERROR = "command_syntax_immediate_error",
                        CLS_COMMAND_SYNTAX_REQUEST = "command_syntax_request",
                        CLS_COMMAND_SYNTAX_ERROR = "command_syntax_error",
                        CLS_IO = "general_io";
  
    /**
     * Interning the category keeps the identity comparisons in run valid even for a category
     * string that is not taken from a literal.
     */
    private XdiSDriverException(String excType, String category) {
        this.excType = excType.intern();
        this.category = category.intern();
    }

    /**
     * Returns only the type name, e.g. "COMPILATION"; getMessage is not overridden, so the message
     * stays null.
     */
    public String toString() {
        return excType;
    };

    /* compilation */
    public static final XdiSDriverException COMPILATION = new XdiSDriverException ("COMPILATION", CLS_COMPILATION),
                                         SERIALIZATION = new XdiSDriverException ("SERIALIZATION", CLS_COMPILATION),
                                         DESERIALIZATION = new XdiSDriverException ("DESERIALIZATION", CLS_DESERIALIZATION),
                                         CONV_N2X = new XdiSDriverException ("N2X", CLS_CONVERSION),
                                         CONV_X2N = new XdiSDriverException ("X2N", CLS_CONVERSION),

    /* syntax */ 

                                         COMMAND_SYNTAX_TOO_FEW_ARGUMENTS           // Too few arguments
                                         = new XdiSDriverException ("COMMAND_SYNTAX_TOO_FEW_ARGUMENTS", 
                                                                  CLS_COMMAND_SYNTAX_IMMEDIATE_ERROR),

                                         COMMAND_SYNTAX_HELP                        // '-h'
                                         = new XdiSDriverException ("COMMAND_SYNTAX_HELP", 
                                                                 CLS_COMMAND_SYNTAX_REQUEST),

                                         COMMAND_SYNTAX_MODE_NOT_RECOGNIZED         // mode not recognized
                                         = new XdiSDriverException ("COMMAND_SYNTAX_MODE_NOT_RECOGNIZED", 
                                                                 CLS_COMMAND_SYNTAX_ERROR),

                                         COMMAND_SYNTAX_IO_FILES_ALREADY_SPECIFIED  // IO files already specified
                                         = new XdiSDriverException ("COMMAND_SYNTAX_IO_FILES_ALREADY_SPECIFIED", 
                                                                 CLS_COMMAND_SYNTAX_ERROR),

                                         COMMAND_SYNTAX_IO_FILES_NOT_SPECIFIED      // IO files not specified
                                         = new XdiSDriverException ("COMMAND_SYNTAX_IO_FILES_NOT_SPECIFIED", 
                                                                 CLS_COMMAND_SYNTAX_ERROR),

                                         COMMAND_SYNTAX_INPUT_FILE_SPEC_MISSING     // input file not specified
                                         = new XdiSDriverException ("COMMAND_SYNTAX_INPUT_FILE_SPEC_MISSING", 
                                                                 CLS_COMMAND_SYNTAX_ERROR),

                                         COMMAND_SYNTAX_OUTPUT_FILE_SPEC_MISSING    // output file not specified
                                         = new XdiSDriverException ("COMMAND_SYNTAX_OUTPUT_FILE_SPEC_MISSING", 
                                                                 CLS_COMMAND_SYNTAX_ERROR),

                                         COMMAND_SYNTAX_INPUT_DIR_SPEC_MISSING      // input directory not specified
                                         = new XdiSDriverException ("COMMAND_SYNTAX_INPUT_DIR_SPEC_MISSING", 
                                                                 CLS_COMMAND_SYNTAX_ERROR),

                                         COMMAND_SYNTAX_OUTPUT_DIR_SPEC_MISSING     // output directory not specified
                                         = new XdiSDriverException ("COMMAND_SYNTAX_OUTPUT_DIR_SPEC_MISSING", 
                                                                 CLS_COMMAND_SYNTAX_ERROR),

                                         COMMAND_SYNTAX_SCHEMA_ALREADY_SPECIFIED    // Schema already specified
                                         = new XdiSDriverException ("COMMAND_SYNTAX_SCHEMA_ALREADY_SPECIFIED", 
                                                                 CLS_COMMAND_SYNTAX_ERROR),

                                         COMMAND_SYNTAX_SCHEMA_NOT_SPECIFIED        // schema not specified
                                         = new XdiSDriverException ("COMMAND_SYNTAX_SCHEMA_NOT_SPECIFIED", 
                                                                 CLS_COMMAND_SYNTAX_ERROR),

                                         COMMAND_SYNTAX_PARAMS_NOT_SPECIFIED        // parameters not specified
                                         = new XdiSDriverException ("COMMAND_SYNTAX_PARAMS_NOT_SPECIFIED", 
                                                                 CLS_COMMAND_SYNTAX_ERROR),

                                         COMMAND_SYNTAX_ARG_NOT_RECOGNIZED          // unrecognized argument
                                         = new XdiSDriverException ("COMMAND_SYNTAX_ARG_NOT_RECOGNIZED", 
                                                                 CLS_COMMAND_SYNTAX_ERROR),

                                         COMMAND_SYNTAX_N_OF_TIMES_TOO_SMALL        // number of times too small
                                         = new XdiSDriverException ("COMMAND_SYNTAX_N_OF_TIMES_TOO_SMALL", 
                                                                 CLS_COMMAND_SYNTAX_ERROR),

                                         COMMAND_SYNTAX_N_OF_TIMES_NOT_SPECIFIED    // number of times not specified
                                         = new XdiSDriverException ("COMMAND_SYNTAX_N_OF_TIMES_NOT_SPECIFIED", 
                                                                 CLS_COMMAND_SYNTAX_ERROR),

                                         COMMAND_SYNTAX_USE_SOURCE_SCHEMA_WHEN_VALIDATING   // Shoul use source schema when validating against schema
                                         = new XdiSDriverException ("COMMAND_SYNTAX_USE_SOURCE_SCHEMA_WHEN_VALIDATING", 
                                                                 CLS_COMMAND_SYNTAX_ERROR),

                                         COMMAND_SYNTAX_PROFILE_OUT_NOT_SPECIFIED   // profile out not specified
                                         = new XdiSDriverException ("COMMAND_SYNTAX_PROFILE_OUT_NOT_SPECIFIED", 
                                                                 CLS_COMMAND_SYNTAX_ERROR),
										     
                                            IO_FILE_NOT_FOUND                          // IO file not found
                                         = new XdiSDriverException ("IO_FILE_NOT_FOUND", CLS_IO),

                                            IO_DIR_NOT_FOUND                           // IO dir not found
                                         = new XdiSDriverException ("IO_DIR_NOT_FOUND", CLS_IO), 

                                            PROF_OUT_FILE_NOT_FOUND                    // profile output file not found
                                         = new XdiSDriverException ("PROF_OUT_FILE_NOT_FOUND", CLS_IO);
  }
}
