package com.gallerel.security.common;

/**
This class implements SecurityService specific exceptions.  This should be thrown
by SecurityService methods.

*/

public class SecurityServiceException extends IS2Exception
{

	/**
	Default constructor. This creates a new exception object
	with empty message.
	*/
	public SecurityServiceException()
	{
	}

	/**
	This constructor creates a exception from the given message.
	@param message message to be associated
	*/
	public SecurityServiceException(String message)
	{
		// All constructors delegate to IS2Exception. The message_id forms take a resource bundle
		// key, as used by SecurityService, rather than final text.
		super(message);
	}

	/**
	This constructor creates a exception from the given source and message.
	@param source object that owns the exception
	@param message message to be associated
	*/
	public SecurityServiceException(Object source, String message)
	{
		super(source, message);
	}

	/**
	This constructor creates a exception from the given source object,
	message ID and message arguments.
	@param source object that owns the exception
	@param message_id ID of message to be looked up in resource bundle
	@param args array of arguments to be substituted into message pattern
	*/
	public SecurityServiceException(
		Object source,
		String message_id,
		Object[] args)
	{
		// The args are substituted into the message pattern looked up by message_id.
		super(source, message_id, args);
	}

	/**
	This constructor creates a exception from the given source and message,
	as well as the causing exception.
	@param source object that owns the exception
	@param message message to be associated
	@param cause causing exception
	*/
	public SecurityServiceException(
		Object source,
		String message,
		Throwable cause)
	{
		super(source, message, cause);
	}

	/**
	This constructor creates a exception from the given source,
	message ID, and causing exception.
	@param source object that owns the exception
	@param message_id ID of message to be looked up in resource bundle
	@param args array of arguments to be substituted into message pattern
	@param cause causing exception
	*/
	public SecurityServiceException(
		Object source,
		String message_id,
		Object[] args,
		Throwable cause)
	{
		// This form carries the bundle key, its arguments and the causing exception together.
		super(source, message_id, args, cause);
	}
}
