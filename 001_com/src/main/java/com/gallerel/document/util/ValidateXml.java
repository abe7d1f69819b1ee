/*
 * Validates an XML instance from the command line, either against schemas named after a schema
 * option or against the XML Schema for schemas, and prints each problem and a final tally to
 * standard error. main calls setArgs, which parses the options, picks the input source and reads
 * each schema's targetNamespace to build a "namespace location" list. It then calls doValidation,
 * which hands that list to a TransValidator with this object as its ErrorListener. The listener
 * callbacks update counters shared with main, whose finally block reports either the counts or
 * that the document is valid.
 */
package com.gallerel.document.util;

import com.gallerel.common.util.XmlHelper;
import com.gallerel.document.validation.TransValidator;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

import javax.xml.transform.ErrorListener;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * Command line tool that validates an XML instance against one or more
 * schemas (or against the schema for schemas) and reports the number of
 * warnings, errors and fatal errors found.
 */

public class ValidateXml implements ErrorListener
{
    private InputStream is = null;
    private String xmlSystemId = null;
    private String[] schemaSystemIds = new String[0];
    private String schemaSpec = "";
	/**
	 * Location of the schema that has no targetNamespace; if several schemas lack one, the last
	 * one wins.
	 */
	private String defaultSchemaSpec = null;
    private boolean includeS4S = false;

    private final static char fileSeperator =
        System.getProperty("file.separator").charAt(0);
	/**
	 * Characters that mark a command-line option. On a '/' file separator only '-' counts, so
	 * absolute paths such as "/tmp/a.xsd" are read as values; otherwise "/x" is accepted as an
	 * option too.
	 */
	private static char[] directiveStart;
	static {
		if ('/' == fileSeperator) {
			directiveStart = new char[] { '-' };
		} else {
			directiveStart = new char[] { '-', '/' };
		}
	}

	private int occursWarnings;
	private int occursErrors;
	private int occursFatalErrors;
	/**
	 * Sum of all three counters; main prints "valid" only while this stays zero.
	 */
	private int occursAnyErrors = 0;

	ValidateXml() {
		// Initialize error counters
		occursWarnings =
			occursErrors =
			occursFatalErrors = 0;
	}

    // The main part of ValidateXml...
    private void doValidation() throws TransformerException
    {
		TransValidator tv = new TransValidator();
		tv.setErrorListener(this);
		// The schema without a target namespace is registered apart from the namespaced pairs.
		if (null != defaultSchemaSpec) {
			tv.setExternalNoNamespaceSchema(defaultSchemaSpec);
		}
		if (null != schemaSpec && schemaSpec.length() > 0) {
			tv.setExternalSchemas(schemaSpec);
		}
		Source src = null;
		// Standard input takes priority; the system id still goes along so relative references in
		// the instance can be resolved.
		if (null != is) {
			src = new StreamSource(is,xmlSystemId);
		} else {
			src = new StreamSource(xmlSystemId);
		}
        // Hand-off to the validator for the rest
		tv.transform(src, null);
    }

    /**
     * Validates the user specified parameters and fills up essential data
     * structures.  If success, the XML is available through "is" if it is
     * not null, or through xmlSystemId otherwise.
     */
    private void setArgs(String[] args) throws CommandLineException
    {
        // Set is to stdin assuming that's where the instance doc comes in
        try {
            // Standard input is used only if bytes are already waiting, so an idle terminal never
            // blocks the tool; an explicit -x file is then ignored.
            if (System.in.available() > 0) {
                is = System.in;
            }
        } catch(IOException e) {
            // Ignore
        }

        parseArgs(args);

        // Make sure the XML comes either from stdin or from a file
        if (xmlSystemId != null) {
            xmlSystemId = expandSystemId(xmlSystemId);
		}
		// Either standard input or a non-empty file id must supply the instance, or the run stops
		// with a command-line error.
		if (null == is && (null == xmlSystemId || xmlSystemId.length() == 0)) {
			throw new CommandLineException(this, "Input XML was not available either from stdin nor from the file (if any specified).");
		}

		// Initialize array to hold targetNS for every schema
		String[] targetNS = new String[schemaSystemIds.length];
		for (int i = 0; i < schemaSystemIds.length; i++) {
	
        	if (null != schemaSystemIds[i]) {
            	schemaSystemIds[i] = expandSystemId(schemaSystemIds[i]);
			}

			// probe for targetNS
			InputSource is = new InputSource(schemaSystemIds[i]);
			targetNS[i] = probeTargetNS(is);
		}
		composeSchemaSpec(targetNS);
    }

    // Parse command line arguments, collecting data into data structures
	private void parseArgs(String[] args) throws CommandLineException {
		String[] HELP_TOKENS = { "h", "help" };
		String[] SCHEMA_TOKENS = { "s", "schema" };
		String[] S4S_TOKENS = { "s4s" };
		String[] XML_TOKENS = { "x", "xml" };

        // Loop by token
        int i = 0;
		// Each branch advances i itself, since options consume different numbers of following
		// tokens.
		for ( ; i < args.length; ) {
			if (mayBeDirective(args[i], HELP_TOKENS)) {
				i++;
				throw new CommandLineException(this);
			} else if (mayBeDirective(args[i], S4S_TOKENS)) {
				// Check for illegal options even if we will not use them
				if (schemaSystemIds.length > 0) {
					char initial = args[i].charAt(0);
					String msg =
						"Option \""+args[i]+"\" cannot be used with \""+
						initial+"schema\".";
					throw new CommandLineException(this, msg);
				}
				i++;
				includeS4S = true;
				// go to next iteration
			} else if (mayBeDirective(args[i], SCHEMA_TOKENS)) {
				if (includeS4S) {
					char initial = args[i].charAt(0);
					String msg =
						"Option \""+args[i]+
						"\" cannot be used with \""+
						initial+S4S_TOKENS[0]+"\".";
					throw new CommandLineException(this, msg);
				}
				i++;
				// Every following token up to the next option is a schema location, so "-s a.xsd
				// b.xsd -x doc.xml" collects two schemas; a repeated -s appends to the same array.
				for ( ; i < args.length; ) {
					if (mayBeDirective(args[i])) {
						break;
					} else {
						String[] oldSS = schemaSystemIds;
						schemaSystemIds = new String[oldSS.length+1];
						System.arraycopy(oldSS,0,schemaSystemIds,0,oldSS.length);
						schemaSystemIds[schemaSystemIds.length-1] = args[i++];
					}
				}
				if (schemaSystemIds.length == 0) {
					String msg =
						"Please specify at least one schema systemId after \""+
						args[i-1]+"\" option.";
					throw new CommandLineException(this, msg);
				}
				// go to next iteration
			} else if (mayBeDirective(args[i], XML_TOKENS)) {
				i++;
				// -x must be followed by a value that does not look like an option.
				if (i >= args.length || mayBeDirective(args[i])) {
					String msg =
						"Please specify instance XML systemId after \""+
						args[i-1]+"\" option.";
					throw new CommandLineException(this, msg);
				} else {
					xmlSystemId = args[i++];
				}
				// go to next iteration
			} else {
				String msg = null;
				if (mayBeDirective(args[i])) {
					msg = "Unrecognized directive \""+args[i]+
						"\" found on command line.";
				} else {
					msg = "Unrecognized token \""+args[i]+
						"\" found on command line.";
				}
				i++;
				throw new CommandLineException(this, msg);
			}
        }
    }

	// Compose the schema specification as "namespace location" pairs.
	private void composeSchemaSpec(String[] targetNS)
    {
		for (int i = 0; i < targetNS.length; i++) {
			if (null != targetNS[i] && targetNS[i].length() > 0) {
            	// The spec is split on spaces, so a location containing a space past its first
            	// character has each space written as %20, e.g. "/tmp/a b.xsd" becomes
            	// "/tmp/a%20b.xsd".
            	if (schemaSystemIds[i].indexOf(" ") > 0) {
               		StringBuffer sb = new StringBuffer();
               		for (int j = 0; j < schemaSystemIds[i].length(); j++) {
                   	if (schemaSystemIds[i].charAt(j) != ' ') {
                       		sb.append(schemaSystemIds[i].charAt(j));
                   	} else {
                       		sb.append("%20");
                   	}
               		}
               		schemaSystemIds[i] = sb.toString();
            	}
				// With targetNamespace "urn:a" and that location the spec grows by " urn:a
				// /tmp/a%20b.xsd"; the leading space is trimmed below.
				schemaSpec =
					schemaSpec+" "+targetNS[i]+" "+schemaSystemIds[i];
			} else {
				// A missing targetNamespace attribute reads as the empty string, so such schemas
				// land here.
				defaultSchemaSpec = schemaSystemIds[i];
			}
		}

		// add built-in schemas
		if (includeS4S) {
			schemaSpec = schemaSpec
				+" http://www.w3.org/2001/XMLSchema http://www.w3.org/2001/XMLSchema.xsd";
		}
		schemaSpec = schemaSpec.trim();
    }

    public static void main(String[] args)
    {
		ValidateXml xmlv = new ValidateXml();
		try {
			xmlv.setArgs(args);
			xmlv.doValidation();
		} catch (CommandLineException e) {
			// Command-line and transform failures also count as fatal, so the summary shows counts
			// rather than "valid".
			xmlv.incrFatalError();
			System.err.println(e.getMessage());
			printHelp(System.err);
		} catch (TransformerException e) {
			xmlv.incrFatalError();
			System.err.println(e.getMessage());
		} finally {
            if (xmlv != null) {
				if (xmlv.occursAnyErrors > 0) {
					System.err.println(
						"\nNumber of errors:\n "+
							"Warnings: "+xmlv.occursWarnings+"   "+
							"Errors: "+xmlv.occursErrors+"   "+
							"Fatal Errors: "+xmlv.occursFatalErrors
					);
				} else {
					System.err.println(
						"\nThe XML instance is a valid document."
					);
				}
            }
		}
	}

	public static void printHelp(PrintStream ps)
	{
		// The class name is looked up at run time instead of being written out in the usage text.
		Class cls = loadClass("com.gallerel.document.util.ValidateXml");
		String clsName = cls.getName();
        ps.println("Correct syntax is:");
        ps.println(
			"java " + clsName + " " +
				"-s(chema) <Schema_1> [<Schema_2> ...] [-x(ml) <Instance>] or\n" +
			"java " + clsName + " " +
				"-s4s [-x(ml) <Instance>]"
		);
	}

	public void warning(TransformerException e)
		throws TransformerException
	{
		occursWarnings++;
		occursAnyErrors++;
		// Each callback counts the problem, prints it with its location and returns normally
		// instead of rethrowing.
		System.err.println(e.getMessageAndLocation());
	}

	public void error(TransformerException e)
		throws TransformerException
	{
		occursErrors++;
		occursAnyErrors++;
		System.err.println(e.getMessageAndLocation());
	}

	public void fatalError(TransformerException e)
		throws TransformerException
	{
		occursFatalErrors++;
		occursAnyErrors++;
		System.err.println(e.getMessageAndLocation());
	}

	/**
	 * For example "a.xsd" with user.dir "/home/u" becomes "/home/u/a.xsd"; ids that are already
	 * absolute or contain a colon are returned unchanged.
	 */
	private static String expandSystemId(String systemId) {
        // A colon is taken to mean the id already has a scheme or drive letter, e.g. "file:/a.xsd"
        // or "C:\a.xsd"; absolute paths are kept, anything else is resolved against user.dir.
        if (systemId.indexOf(':') < 0 && !new File(systemId).isAbsolute()) {
			systemId = System.getProperty("user.dir")+
				fileSeperator+systemId;
        }
		return systemId;
	}

	private static boolean mayBeDirective(String arg) {
		// The first character alone decides, so on Windows "/" also marks an option.
		char initial = arg.charAt(0);
		for (int i = 0; i < directiveStart.length; i++) {
			if (initial == directiveStart[i]) {
				return true;
			}
		}
		return false;
	}

	private static boolean mayBeDirective(String arg, String[] tokens) {
		if (!mayBeDirective(arg)) {
			return false;
		}
		// The option prefix is dropped and the rest is compared case-insensitively, so "-Schema"
		// matches "schema".
		arg = arg.substring(1);
		for (int i = 0; i < tokens.length; i++) {
			if (arg.equalsIgnoreCase(tokens[i])) {
				return true;
			}
		}
		return false;
	}

	static String probeTargetNS(InputSource schema) {
		String targetNS = null;
		// A schema that fails to parse into a document yields null, and composeSchemaSpec treats
		// it like one with no namespace.
		Document doc = XmlHelper.parse(schema,false);
		if (null != doc) {
			Element root = doc.getDocumentElement();
			if (null != root) {
				targetNS = root.getAttribute("targetNamespace");
			}
		}
		return targetNS;
	}

	private void incrFatalError() {
		occursFatalErrors++;
		occursAnyErrors++;
	}

	static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            // A missing class is turned into an Error, so printHelp's callers need not handle a
            // checked exception.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

	/**
	 * Thrown for bad or help options; main prints its message followed by the usage text.
	 */
	static class CommandLineException extends Exception {
		private final ValidateXml validator;
		CommandLineException(ValidateXml validator,String msg) {
			super(msg);
			this.validator = validator;
		}
		CommandLineException(ValidateXml validator) {
			this.validator = validator;
		}
	}
}
