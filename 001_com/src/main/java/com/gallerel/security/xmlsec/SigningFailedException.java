package com.gallerel.security.xmlsec;

import com.gallerel.security.common.IS2Exception;
import com.gallerel.security.util.SecurityResourceBundle;

import java.text.MessageFormat;

//////////////////////////////////////////////////////////////////////////////////////////////////////////////

/**
 * Thrown to indicate that signing failed
 */

public class SigningFailedException extends IS2Exception
{
	//--------------------------------------------------------------------------------------------------------

	/**
	 * No-Arg constructor.
	 */
	public SigningFailedException()
	{
		super();
	}

	//--------------------------------------------------------------------------------------------------------

	/**
	 * Constructor
	 *
	 * @param i_sMessage The message associated with this exception
	 */
	public SigningFailedException(String i_sMessage)
	{
		super(i_sMessage);
	}
	
	//--------------------------------------------------------------------------------------------------------

	/**
	 * Constructor
	 *
	 * @param i_Caller the source that throws this exception
	 * @param i_sKey The key into the ResourceBundle for the message associated with this exception
	 */
	public SigningFailedException(Object i_Caller, String i_sKey)
	{
		super();
		
		// Strips the package from the caller's class name, e.g. "com.x.Bar" gives "Bar", and looks
		// up "Bar." plus i_sKey. A class in the default package is used whole, because lastIndexOf
		// gives -1 and the substring starts at 0.
		String sSimpleClassName = i_Caller.getClass().getName().substring(i_Caller.getClass().getName().lastIndexOf(".")+1);
		message = SecurityResourceBundle.getResourceBundle().getString(sSimpleClassName+"."+i_sKey);
	}

	//--------------------------------------------------------------------------------------------------------

	/**
	 * Constructor
	 *
	 * @param i_Caller the source that throws this exception
	 * @param i_sKey The key into the ResourceBundle for the message associated with this exception
	 * @param i_oValues An array of Object that could be used by MessageFormat to resolve local part of message
	 */
	public SigningFailedException(Object i_Caller, String i_sKey, Object[] i_oValues)
	{
		super();
		
		String sSimpleClassName = i_Caller.getClass().getName().substring(i_Caller.getClass().getName().lastIndexOf(".")+1);       
		// The bundle entry is used as a MessageFormat pattern: "{0}" is filled from i_oValues[0],
		// and single quotes in the entry must be doubled.
		message = MessageFormat.format(SecurityResourceBundle.getResourceBundle().getString(sSimpleClassName+"."+i_sKey), i_oValues);

	}

	//--------------------------------------------------------------------------------------------------------

	/**
	 * Constructor
	 *
	 * @param i_Caller the source that throws this exception
	 * @param i_sKey The key into the ResourceBundle for the message associated with this exception
	 * @param i_oException An exception that was thrown and caught and corresponds to an enclosing catch block.
	 *                      It is used as a nested (enclosed) exception
	 */
	public SigningFailedException(Object i_Caller, String i_sKey, Throwable i_oException)
	{
		super();
		
		String sSimpleClassName = i_Caller.getClass().getName().substring(i_Caller.getClass().getName().lastIndexOf(".")+1);
		message = SecurityResourceBundle.getResourceBundle().getString(sSimpleClassName+"."+i_sKey);
		// The cause is stored next to the bundle message; it does not supply the message text.
		nestedException = i_oException;
	}

	//--------------------------------------------------------------------------------------------------------

	/**
	 * Constructor
	 *
	 * @param i_Caller the source that throws this exception
	 * @param i_sKey The key into the ResourceBundle for the message associated with this exception
	 * @param i_oValues An array of Object that could be used by MessageFormat to resolve local part of message
	 * @param i_oException An exception that was thrown and caught and corresponds to an enclosing catch block.
	 *                      It is used as a nested (enclosed) exception
	 */
	public SigningFailedException(Object i_Caller, String i_sKey, Object[] i_oValues, Throwable i_oException)
	{
		super(); 
		// Key is built as in the other constructors, e.g. caller "com.x.Bar" and key "fail" give
		// "Bar.fail".
		String sSimpleClassName = i_Caller.getClass().getName().substring(i_Caller.getClass().getName().lastIndexOf(".")+1);
		message = MessageFormat.format(SecurityResourceBundle.getResourceBundle().getString(sSimpleClassName+"."+i_sKey), i_oValues);
		nestedException = i_oException;
	}

	//--------------------------------------------------------------------------------------------------------

}

//////////////////////////////////////////////////////////////////////////////////////////////////////////////
