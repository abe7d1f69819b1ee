/*
 * Reads an XML password file, finds user elements with name and password attributes, and replaces
 * a clear password attribute with a passwordHash attribute holding a Base64 SHA digest, then
 * writes the document back over the input file or into a separate output file. Each operation
 * first reads its settings from the stored command-line arguments, optionally opens the output
 * stream, parses the input into doc, edits matching user elements and calls writeFile. The shared
 * doc, output stream, hash count and found/updated flags carry state between these steps and
 * choose the final messages. For set_password the edit and write are deferred to the dialog, which
 * calls convertsPassword and writeFile after the user confirms. Failures are reported as console
 * messages rather than thrown.
 */
package com.gallerel.security.is2adapter.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;

import javax.swing.JFrame;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PasswordHashUtility {
	/**
	 * Raw arguments from main; every setter below scans them, so they must be non-null for any
	 * operation method.
	 */
	private String[] commandArguments;

	/**
	 * Holds the recognised operation flag; only toString reads it.
	 */
	private String operation = "";

	private String userName = "";

	/**
	 * Path after -password_file; becomes an empty string when the flag is absent.
	 */
	private String passwordFileNamePathIn = "";

	/**
	 * Path after -out_file; used only when an operation is called with writeToOut true.
	 */
	private String passwordFileNameOutPath = "";

	private boolean verbose = false;

	/**
	 * Parsed by setDocValue, edited in place by the operations and convertsPassword, and
	 * serialised by writeFile.
	 */
	private Document doc;

	/**
	 * Counts every hash written into the document; writeFile prints it.
	 */
	private int hashedPasswordCount = 0;

	/**
	 * Set when an element's name matches the -user value ignoring case; false after the scan
	 * selects the "could not be found" message.
	 */
	private boolean userFoundFlag = false;

	/**
	 * Set only when a password was actually hashed, which separates the success message from the
	 * "no password to update" one.
	 */
	private boolean passwordUpdatedFlag = false;

	/**
	 * Set when the output file cannot be opened; set_password then opens no dialog for any user.
	 */
	private boolean outPutFileError = false;

	/**
	 * Opened by createOutPutFile before the input is parsed, so the output file is created or
	 * emptied even if parsing later fails; writeFile closes it after one write.
	 */
	private FileOutputStream backupOutputStream;

	/**
	 * Static, so it is shared by all instances; setDocValue assigns it and getFileAdapterDocument
	 * reads it.
	 */
	private static File adapterFile = null;

	/**
	 * Element and attribute names expected in the password file.
	 */
	static private final String USER_TAG = "user";

	static private final String USER_NAME = "name";

	static private final String PASSWORD = "password";

	static private final String PASSWORD_HASH = "passwordHash";

	//our dialog box
	PasswordDialog passwordDialog = null;

	String convertedPassword = null;

	/**
	 * Leaves commandArguments null, so this instance suits calls that read no arguments, such as
	 * usage.
	 */
	public PasswordHashUtility() {

	}

	public PasswordHashUtility(String[] commandArguments) {
		this.commandArguments = commandArguments;
	}

	/**********************************************************************************
	 * update_all -password_file passsword_file [-out_file new_file]
	 **********************************************************************************/

	public void updateAll(boolean writeToOut) {
		// Settings are read before the output file is opened and the document is parsed, since
		// both use the paths these setters fill.
		setOpertaionType();
		setPasswordFilePathIn();
		setVerbose();

		if (writeToOut) {

			setPasswordFileNameOutPath();
			// Opening the output stream here creates or truncates the output file before the input
			// is read.
			createOutPutFile();
		}

		try {

			setDocValue();

			// Returns all user elements at any depth in document order; changing attributes does
			// not alter this list's membership, so the index loop stays valid.
			NodeList userNodes = doc.getElementsByTagName(USER_TAG);

			for (int count = 0; count < userNodes.getLength(); count++) {

				Element userNode = (Element) userNodes.item(count);
				// A missing attribute comes back as an empty string.
				String userName = userNode.getAttribute(USER_NAME);
				String password = userNode.getAttribute(PASSWORD);

				if (userName == null) {
					printInFileError();
				} else {
					// Users lacking a name or a clear password are skipped, so an entry holding
					// only passwordHash is neither rehashed nor counted.
					if (userName.length() > 0 && password.length() > 0) {
						try {
							String passwordHash = new PasswordHash()
									.generateMessageDigestFromString(password);
							// Removing the clear attribute before adding the hash leaves only the
							// digest in the written file.
							userNode.removeAttribute(PASSWORD);
							userNode.setAttribute(PASSWORD_HASH, passwordHash);
							if (verbose)
								printVerbose(userName, password, passwordHash);
							// Counted only after the attributes changed, so failed users do not
							// raise the printed total.
							this.hashedPasswordCount++;

						}
						//catches an Exception thrown by getInstance method
						catch (NoSuchAlgorithmException ee) {
							// this shouldnt happen, return a catchall exception
							//error
							printGeneralExceptionError();

             }
             //catches a DOMException thrown while updating the attributes
             catch (DOMException ee) {
             //error , this shouldn't happen
                 printGeneralExceptionError();
             }
					}
				}
			}
			//write doc
			writeFile(writeToOut);

		}
		//this can only happen when the input file has the wrong name,
		//doesnt exist or the path to the file is incorrect
		catch (IOException ioe) {
             // Parse failures on the input file arrive here as IOException, or as other exceptions
             // in the block below.
             printInFileError();
         }
         //catches any other failure
         catch (Exception e) {
             // Catches anything else from parsing, editing or writing, so the run ends with a
             // message rather than a stack trace.
             printGeneralExceptionError();
         }
     }//end updateAll

    /**********************************************************************************
     * update_password -user <userName> -password_file <password_file>
     * [-out_file <output_file>]
     **********************************************************************************/

    public void setUserPaswordFromUserName(boolean writeToOut) {
        // 1. set the operation 2. set the passwordfilein 3. set the username 4.
        // set the out file
        setOpertaionType();
        // Unlike updateAll, verbose is not read here and the -user value is.
        setPasswordFilePathIn();
        setUserName();

        if (writeToOut) {
            setPasswordFileNameOutPath();
            createOutPutFile();
        }

        try {
            // Parsing happens after the output stream is opened, matching the other operations.
            setDocValue();
            NodeList userNodes = doc.getElementsByTagName(USER_TAG);

            // The scan does not stop at the first match, so every element whose name equals the
            // -user value ignoring case is processed.
            for (int count = 0; count < userNodes.getLength(); count++) {

                Element userNode = (Element) userNodes.item(count);
                String userName = userNode.getAttribute(USER_NAME);

                String password = userNode.getAttribute(PASSWORD);
                String passwordHash = userNode.getAttribute(PASSWORD_HASH);

                try {

                    if (userName == null) {
                        printInFileError();
                    } else {
                        if (userName.length() > 0
                                && userName.equalsIgnoreCase(this.userName)) {

                            this.userFoundFlag = true;
                            // Hashes only a clear password with no existing hash; a user holding
                            // both attributes, or only a hash, is found but left unchanged and
                            // yields printUserNameError2.
                            if (password.length() > 0
                                    && passwordHash.length() == 0) {

                                passwordHash = new PasswordHash()
                                        .generateMessageDigestFromString(password);
                                userNode.removeAttribute(PASSWORD);
                                userNode.setAttribute(PASSWORD_HASH,passwordHash);
                                this.hashedPasswordCount++;
                                this.passwordUpdatedFlag = true;
                            }
                        }
                    }
                }
                //catches an Exception thrown by getInstance method
                catch (NoSuchAlgorithmException ee) {
                    // this shouldnt happen, return a catchall exception
                    printGeneralExceptionError();

                }

            }

            //report the result
            if (!this.userFoundFlag) {
                // Exactly one message is printed from the two flags, and the document is written
                // afterwards in every case, unchanged or not.
                this.printUserNameError();
            } else if (this.userFoundFlag && !this.passwordUpdatedFlag) {
                this.printUserNameError2();
            } else if (this.userFoundFlag && this.passwordUpdatedFlag) {
                //no error
                this.printHashUpdateSuccess();

            }

            //write doc
            writeFile(writeToOut);

        } catch (IOException ioe)
        //this can only happen when the input file has the wrong name,
        //doesnt exist or the path to the file is incorrect
        {
            // Input read failures end here, before writeFile runs.
            printInFileError();
        } catch (Exception e)
        //catches any other failure
        {
            printGeneralExceptionError();
        }
    }

    /**********************************************************************************
     * set_password -user <userName> -password_file <password_file> [-out_file
     * <output_file>]
     **********************************************************************************/

    public void setUserPaswordFromDialogBox(boolean writeToOut) {
        //1.set the operation
        //2.set the passwordfilein
        //3.set the username
        //4.open the password dialog, which sets the password and writes the file
        
        setOpertaionType();
        // Same settings as update_password; the password itself comes from the dialog.
        setPasswordFilePathIn();
        setUserName();

        if (writeToOut) {
            setPasswordFileNameOutPath();
            // The output stream must be opened before the dialog, because its later writeFile call
            // writes to this stream.
            createOutPutFile();
        }

        try {
            //fill the doc out
            setDocValue();
            //pick up all the children as user nodes
            NodeList userNodes = doc.getElementsByTagName(USER_TAG);

            for (int count = 0; count < userNodes.getLength(); count++) {

                Element userNode = (Element) userNodes.item(count);
                String userName = userNode.getAttribute(USER_NAME);
                try {

                    if (userName == null) {
                        printInFileError();
                    }
                    // Matching ignores case, and a failed output file blocks the dialog for every
                    // user.
                    if (userName.length() > 0
                            && userName.equalsIgnoreCase(this.userName) && !this.outPutFileError) {

                        // Set before the dialog opens, so a user who then cancels still counts as
                        // found.
                        this.userFoundFlag = true;
                        //set the dialog box
                        JFrame frame = new JFrame();
                        // One dialog opens per matching element; each returns immediately, and the
                        // file is written only when that dialog's password is confirmed.
                        passwordDialog = new PasswordDialog(frame, userNode,
                                this.userName, this, writeToOut);

                    }

                }
                //catches any failure while opening the dialog
                catch (Exception e) {
                    // this shouldnt happen, return a catchall exception
                    printGeneralExceptionError();

                }

            }

            // Only the not-found case is reported here; success or failure is reported later by
            // the dialog's own calls.
            if (!this.userFoundFlag) {
                this.printUserNameError();
            }

            

        } catch (IOException ioe)
        //this can only happen when the input file has the wrong name,
        //doesnt exist or the path to the file is incorrect
        {
            printInFileError();
        } catch (Exception e)
        //catches any other failure
        {
            printGeneralExceptionError();
        }

    }

    //this is called indirectly through the pop up dialog and can also be used
    // by other
    //public methods
    public String convertsPassword(Element userNode, String clearPassword)
            throws NoSuchAlgorithmException, IOException {
        // Hashes the clear text, removes the password attribute, stores the hash and updates both
        // counters, but writes nothing; the caller must call writeFile afterwards, as the dialog
        // does.
        PasswordHash passwordHash;
        String convertedPassword;

        passwordHash = new PasswordHash();
        //hashing the clear password string
        convertedPassword = passwordHash
                .generateMessageDigestFromString(clearPassword);
        userNode.removeAttribute(PASSWORD);

        //setting the password hash string
        userNode.setAttribute(PASSWORD_HASH, convertedPassword);

        // One call raises the count by one, so a single dialog confirmation prints "(1) password/s
        // have been hashed".
        this.hashedPasswordCount++;
        this.passwordUpdatedFlag = true;

        return convertedPassword;
    }

    public String getPasswordFileNamePath() {
        return this.passwordFileNamePathIn;
    }

    public String getOutFileNamePath() {
        return this.passwordFileNameOutPath;
    }

    /**
     * Serialises doc with a default Transformer, which copies the tree unchanged, either into the
     * stream from createOutPutFile or over the input path, then prints the hash count.
     */
    public void writeFile(boolean writeToOut) {
        try {
            FileOutputStream fos;
            Transformer transformer = TransformerFactory.newInstance()
                    .newTransformer();

            if (writeToOut) {
                if (this.passwordFileNameOutPath == null
                        || this.passwordFileNameOutPath.length() == 0)
                    printOutFileError();
                
                //now, write doc to output file
                transformer.transform(new DOMSource(doc), new StreamResult(
                        backupOutputStream));

                //close the file
                backupOutputStream.close();
            }
            else
            {
                
                // Opening the input path for writing truncates it before the transform writes the
                // new content.
                fos = new FileOutputStream(this.passwordFileNamePathIn);
                transformer.transform(new DOMSource(doc), new StreamResult(
                        fos));
                // Closed after the transform so the written content is flushed.
                fos.close();
            }

            //a notice to give user some detail on whats happened
            System.out
                    .println("Password update information: \n" + "    ("
                            + hashedPasswordCount
                            + ") password/s have been hashed");

        }
        catch (IOException ioe)
        //this normally can't happen, but might be caused by an accidental file
        // name
        {
            // Failures opening, writing or closing a stream are reported as an output-file
            // problem.
            printOutFileError();
        }
        
        catch (TransformerConfigurationException tce)
        //this can't realy happen , something is wrong in the JDK installation
        {
            printUserNameError();
        } catch (TransformerException te)
        //this can't realy happen , something is wrong in the JDK installation
        {
            printGeneralExceptionError();
        } catch (Exception e)

        {
            printGeneralExceptionError();

        }

    }

    /**
     * FileOutputStream creates the file or truncates an existing one; on failure the flag stops
     * set_password from opening a dialog.
     */
    private void createOutPutFile() {
        try {
            this.backupOutputStream = new FileOutputStream(
                    this.passwordFileNameOutPath);
        } catch (java.io.IOException e) {
            this.outPutFileError = true;
            printOutFileError();
        }
    }

    /**
     * adapterFile must be set before getFileAdapterDocument runs, because that method parses from
     * it; parse errors propagate to the caller's catch blocks.
     */
    public void setDocValue() throws Exception {
        adapterFile = new File(this.passwordFileNamePathIn);
        doc = getFileAdapterDocument();

        if (this.doc == null) {
            printInFileError();
        }
    }

    /**
     * Prints which user was hashed in which file; the passwords are not printed.
     */
    public void printVerbose(String usernamein, String clearPassword,
            String encryptedPassword) {
        // Prints only the user name and the input path; neither password argument is printed.
        System.out.println(" The user name           : " + usernamein + "\n"
                + " In the file             : "
                + this.passwordFileNamePathIn);
    }

    /**
     * The first recognised operation flag in argument order wins and ends the scan; with none
     * present, operation ends as an empty string.
     */
    private void setOpertaionType() {
        for (int i = 0; i < commandArguments.length; i++) {
            if (commandArguments[i].equalsIgnoreCase("-set_password")) {
                operation = "-set_password";
                break;
            } else if (commandArguments[i].equalsIgnoreCase("-update_all")) {
                operation = "-update_all";
                break;
            } else if (commandArguments[i].equalsIgnoreCase("-update_password")) {
                operation = "-update_password";
                break;
            } else
                operation = "";
        }
    }

    /**
     * Takes the argument after -user as the name and stops; main only calls operations that read
     * it after seeing a non-empty value follow that flag.
     */
    private void setUserName() {
        for (int i = 0; i < commandArguments.length; i++) {
            if (commandArguments[i].equalsIgnoreCase("-user")) {
                userName = commandArguments[i + 1];
                break;
            } else
                userName = "";
        }
    }

    /**
     * Takes the argument after -password_file; main checks that it is present and non-empty before
     * choosing an operation.
     */
    private void setPasswordFilePathIn() {
        for (int i = 0; i < commandArguments.length; i++) {
            if (commandArguments[i].equalsIgnoreCase("-password_file")) {
                passwordFileNamePathIn = commandArguments[i + 1];
                break;
            } else
                passwordFileNamePathIn = "";
        }
    }

    private void setPasswordFileNameOutPath() {
        for (int i = 0; i < commandArguments.length; i++) {
            if (commandArguments[i].equalsIgnoreCase("-out_file")) {
                passwordFileNameOutPath = commandArguments[i + 1];
                break;
            } else
                passwordFileNameOutPath = "";
        }
    }

    /**
     * Any -v anywhere in the arguments, in any case, turns verbose output on.
     */
    private void setVerbose() {
        for (int i = 0; i < commandArguments.length; i++) {
            if (commandArguments[i].equalsIgnoreCase("-v")) {
                this.verbose = true;
            }
        }
    }

    /****************************************************************************************************************************************
     * Error Handling and Messages Are delared here
     *  
     */

    public void printOutFileError() {
        System.out.println("There was a problem while trying to create the "
                + "output file " + this.passwordFileNameOutPath + '\n'
                + " please check the file name and path, and that "
                + "you have permission to write to this directory. ");

    }

    public void printInFileError() {

        System.out
                .println("There was a problem while accessing "
                        + this.passwordFileNamePathIn
                        + " please check this is the correct "
                        + '\n'
                        + "path and file name and try running this utility again.");
    }

    public void printUserNameError() {
        System.out.println("The user name " + "(" + userName + ") could not "
                + "be found in this file :" + this.passwordFileNamePathIn
                + ".");
    }

    /**
     * Used when the user was found but had no clear password left to hash.
     */
    public void printUserNameError2() {
        System.out.println("The user name " + "(" + userName + ") was found "
                + "in the file " + this.passwordFileNamePathIn + '\n'
                + "but that user had no password to update. Run it_pw_hash "
                + "-set_password to change/create "
                + "a password one for this user.");
    }

    public void printGeneralExceptionError() {
        System.out.println("There was a general exception error, "
                + "please try running the utility again");
    }

    /**
     * Success message for update_password; the dialog uses printHashUpdateSuccess2 instead.
     */
    public void printHashUpdateSuccess() {
        System.out.println("The user name " + "(" + userName + ") was found "
                + "in the file " + this.passwordFileNamePathIn + '\n'
                + "and their password updated to hashed format.");
    }

    public void printHashUpdateSuccess2() {
        System.out.println("The user name " + "(" + userName + ") was found "
                + "in the file " + this.passwordFileNamePathIn + '\n'
                + "and their password set to the entered password.");
    }

    /****************************************************************************************************************************************
     * End
     */

    /**
     * Prints the command line usage of the utility.
     */
    public void usage() {
        // Lists each operation with and without -out_file.
        System.out.println("Usage:");
        System.out.println("it_pw_hash -update_all      -password_file "
                + " <updatefilefullpath>  [-v]");

        System.out.println("it_pw_hash -update_all      -password_file "
                + " <updatefilefullpath>  -out_file "
                + "<newfiletogeneratefullpath> [-v]");

        System.out.println("it_pw_hash -update_password -user   <username> "
                + "-password_file  <updatefilefullpath>  ");

        System.out.println("it_pw_hash -update_password -user "
                + "  <username> -password_file " + " <updatefilefullpath>"
                + "  -out_file <newfiletogeneratefullpath>");

        System.out.println("it_pw_hash -set_password    -user "
                + "  <username>  -password_file "
                + " <updatefilefullpath>  ");

        System.out.println("it_pw_hash -set_password    -user " + "  <username>"
                + "  -password_file  <updatefilefullpath>  -out_file <newfile"
                + "togeneratefullpath>");
        System.out.println("\n\n-update_all : updates entire file <updat"
                + "efilefullpath> with hashed passwords, can output updated \n"
                + "file -out_file "
                + "if original needs to be preserved\n\n\n"
                + "-update_password takes a user argument <username>, "
                + " searches for that user in the supplied file "
                + "\n<updatefilefullpath> , and if a user with a password is "
                + "found, and that password is" + " " + "\nin clear "
                + "text it updates it to hashed format. Can output updated fi"
                + "le using -out_file if original \nneeds to be preserved\n\n"
                + "\n-set_password takes a user argument <username>, "
                + "searches for that user in the file supplied. If the user "
                + "\nis found in the supplied file <updatefilefullpath>, then the "
                + "utility pops up a dialog to create/update \n" + "that "
                + "users password. "
                + "Can output updated file using  -out_file if original ne"
                + "eds to be preserved");

    }

    public String toString() {
        return "operation                : " + operation + "\n"
                + "userName                  : " + userName + "\n"
                + "passwordFileNamePathIn    : " + passwordFileNamePathIn + "\n"
                + "passwordFileNameOut       : " + passwordFileNameOutPath + "\n"
                + "verbose                   : " + verbose;
    }

    /**
     * Namespace-aware parser with external entity loading and entity-reference expansion turned
     * off, reading from adapterFile, so setDocValue must set that file first.
     */
    private Document getFileAdapterDocument() throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();

        dbf.setNamespaceAware(true);
        // do not resolve external entities from the password file
        dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        dbf.setExpandEntityReferences(false);

        Document doc = dbf.newDocumentBuilder()
                .parse(new FileInputStream(adapterFile));
        return doc;
    }

}
