package com.gallerel.persist.jdbc;

import com.gallerel.persist.jdbc.runtime.TransactionState;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;

import org.apache.log4j.Category;

/**
 * This class will read a file containing SQL statements and execute them.
 *
 */
public class SQLProcessor implements ISQLProcessor
{
	/**
	 * One logger category is shared by every instance, and it is the same category name that the
	 * metadata classes use.
	 */
	protected static Category _logger = Category.getInstance("com.gallerel.persist.jdbc"); 

	/*
	 * File containing SQL statements
	 */	
	private File _sqlScript = null;

	
	/*
	 * Used to execute SQL statements
	 */
	protected IDbFacade _db = null;


	/*
	 * If true, SQL command text and errors are written to System.out
	 */
	protected boolean _verbose = false;


	/**
	 * If true processing will discontinue if any SQL exceptions occur.
	 */
	protected boolean _isFatal = false;

	
	
	/**
	 * Default constructor.
	 */
	public SQLProcessor() throws JdbcException
	{
		// This only reports which url source is in effect. Choosing the url itself is left to the
		// facade returned below.
		String url = System.getProperty("com.gallerel.persist.jdbc.url");

		if(url != null && url.length()>0)
		{
			System.out.println("Using override jdbc url: " +url);
		}
		else
		{
			System.out.println("Using jdbc url in properties file.");
		}

		// Every constructor runs this, so the admin facade is always obtained, even when a caller
		// later supplies its own facade.
		_db = DbFactory.getFacadeAdmin();	
	}



	/**
	 * This constructor provides an interface to allow <b>any</b>
	 * clients to execute their SQL statements against the database using
	 * this class. 
	 *
	 * @param sqlScript a file
	 * @param db the facade used to execute the statements
	 * @param isFatal if true then this will be treated as a fatal exception.
	 * @param verbose if true will dump output to System.out
	 */
	public SQLProcessor(
		File sqlScript,
		IDbFacade db,
		boolean isFatal,
		boolean verbose)
	
		throws FileNotFoundException, JdbcException
	{
		// The default constructor runs first. It sets _db, which the assignment below then
		// overwrites with the caller's facade.
		this();
		
		_verbose = verbose;
		_isFatal = isFatal;
		
		// A null sqlScript fails here with a NullPointerException, before any field is assigned.
		_logger.info("Processing script file: " +sqlScript.getName());
		
		if(verbose) System.out.println("Processing script file: " +sqlScript.getName());

		_db = db;
		_sqlScript = sqlScript;
	}
	
	/**
	 * This constructor provides an interface to allow <b>any</b>
	 * clients to execute their SQL statements against the database using
	 * this class. 
	 *
	 * @param sqlScript a file
	 * @param isFatal if true then this will be treated as a fatal exception.
	 * @param verbose if true will dump output to System.out
	 */
	public SQLProcessor(
		File sqlScript,
		boolean isFatal,
		boolean verbose)
	
		throws FileNotFoundException, JdbcException
	{
		this();
		
		_verbose = verbose;
		_isFatal = isFatal;
		
		_logger.info("Processing script file: " +sqlScript.getName());
		
		if(verbose) System.out.println("Processing script file: " +sqlScript.getName());

		_sqlScript = sqlScript;
	}
	
	
	/**
	 * Constructor taking command-line style arguments.
	 *
	 * @param args options followed by the path of the sql script
	 */
	public SQLProcessor(String[] args)
		throws FileNotFoundException, JdbcException
	{
		this();
		// If no script path is found as the last argument, _sqlScript stays null and execute()
		// will fail when it opens the file.
		parseOptions(args);
	}

	
	/**
	 * The execute method implemented here attempts to extract
	 * and execute SQL statements from the SQL script file.
	 * Comments within the script should be prefixed by '--' 
	 * characters.
	 *
	 * Exceptions are reported according to the value of the 
	 * <code>isFatal</code> field.
	 */
	public void execute() throws JdbcException
	{		
		// The flag here comes from the constructor, or from -f on the command line.
		execute(_isFatal);
	}
	

	/**
	 * Reads the script line by line, strips '--' comments and executes
	 * each semicolon terminated statement within a single transaction.
	 */	
	public void execute(boolean isFatal) throws JdbcException
	{	
		// Held outside the try block so the catch can roll back a transaction that has already
		// started.
		ITransaction it = null;
		
		try
		{
			// This should read the data file that comes in
			BufferedReader bufReader = new BufferedReader(	new FileReader(_sqlScript));
			
			// Get the connection associated with this thread
			it = _db.getTransaction(new TransactionState());

			// Read it line by line
			String text = bufReader.readLine();

			// Set up the command stuff
			StringBuffer sqlCommand = new StringBuffer();

			String sqlString = null;


			// Read in the text for this record
			while(text!=null)
			{
				// Is the line empty?
				if(text.length()!=0) 
				{					
					// Check to see if we have a comment apply
					int pos = text.indexOf("--");

					// Any "--" truncates the line, including one inside a quoted SQL literal.
					if(pos>=0)
					{
						// Drop the comment text
						text = text.substring(0, pos);
					}				

					// Strip the space we don't want
					sqlCommand.append(text.trim());

					// Check to see if the statement is terminated
					int len = sqlCommand.length();
					// A statement ends only when ';' is the last character after comments are
					// stripped and the line is trimmed. With "a;b;" on one line, "a;b" is sent as
					// a single statement.
					int lastCharPos = len -1;

					// The lastCharPos > 0 test means a lone ";" with nothing before it is never
					// executed. It stays in the buffer and is prefixed to the next statement.
					if(lastCharPos > 0 && sqlCommand.charAt(lastCharPos)==';')
					{
						sqlString = sqlCommand.substring(0, lastCharPos);
						
						// The buffer is cleared before execution so a failed statement does not
						// leak into the next one.
						sqlCommand.setLength(0);

						_logger.info("Execing: '" +sqlString+"'");

						if(_verbose)System.out.println("Execing: '" +sqlString+"'");

						// Execute the string
						try
						{
							it.execute(sqlString);
						}
						catch(JdbcException je)
						{
							_logger.info("Exception occurred: " +je.getMessage());
							
							// When isFatal is false, the error is only logged and the script
							// carries on with the next statement.
							if(_verbose)System.out.println("Exception occurred: " +je.getMessage());

							if(isFatal)
								throw je;
						}
					}
					else
					{
						// Otherwise just add a space
						sqlCommand.append(" ");
					}
				}
			
				text = bufReader.readLine();
			}
			
			// All statements share one transaction, so nothing is committed until the entire file
			// has been read. Text left over after the last ';' is silently ignored.
			it.commit();
			bufReader.close();
		}
		catch(Throwable t)
		{
			// The rethrown statement error is caught here too, so a fatal failure rolls back every
			// earlier statement as well. Note that the reader is not closed on this path.
			if(it!=null) it.rollback();
			
			// Every failure, including an I/O error or a fatal SQL error, is rewrapped with code
			// 23.
			throw new JdbcException((short)23, t);
		}
	}
	
	/**
	 * The exit status is 0 on success and -1 on any failure.
	 */
	public static void main(String[] args)
	{
		try
		{
			SQLProcessor sp = new SQLProcessor(args);
			
			sp.execute();
			
			System.exit(0);
		}
		catch(Throwable t)
		{
			t.printStackTrace();
			
			System.exit(-1);
		}
	}
	
	
		
	/**
	 * Internal method for parsing command-line options
	 */
	private void parseOptions(String[] args)
	{
		/*
		 * Simple options. Simple implementation.
		 *
		 * Set once a script file has been given; otherwise usage is shown.
		 */
		boolean ok = false;

		try
		{
			if(args!=null)
			{
				int len = args.length;
	
				String arg = null;
	
				char prefix=0;
	
				// The arguments are scanned in order. Switches may appear anywhere, but only a
				// non-switch value in the last position is taken as the script.
				for(int idx=0;idx<len;idx++)
				{
					// Set a reference to the current string
					arg = args[idx];
	
					// Check if it's okay to proceed
					if(arg!=null && arg.length()>0)
					{
						// Check for a leading prefix
						prefix = args[idx].charAt(0);
	
						// If we have a switch prefix check it for validity
						if(prefix=='-')
						{
							// We have a switch character. Determine which one
							switch(args[idx].charAt(1))
							{
								// Only the second character is checked, so "-fast" is also read as
								// -f. A bare "-" throws StringIndexOutOfBoundsException.
								case 'F':
								case 'f':
									_isFatal = true;	
									break;
									
								case 'V':
								case 'v':
									_verbose = true;
									break;
									
								default:
									// An unknown switch still triggers usage() through the finally
									// block before this exception propagates.
									throw new IllegalArgumentException(
										"Unknown command line switch '" +args[idx]+ "'");
							}
						}
						else
						{
							// Otherwise the last value had better be the path 
							// to a file
							if(idx==len-1)
							{
								_sqlScript = new File(args[idx]);	
	
								ok = true;
							}
						}
					}
				}
			}
		}
		finally
		{
			// Usage is printed both when the arguments are incomplete and when an exception is
			// thrown. It does not stop execution.
			if(!ok) usage();
		}
	}
	
	

	private static void usage()
	{
		System.err.println("SQLProcessor -f -v <sqlScript>");
		System.err.println("\t-f will cause processing to abort on any SQL exceptions.");
		System.err.println("\t-v will dump sql command text (and errors) to System.out");
		System.err.println("\t<sqlScript> any flat text file containing sql commands. Each command");
		System.err.println("\tshould be separate by a semicolon. '--' is a comment prefix.");
	}
}
