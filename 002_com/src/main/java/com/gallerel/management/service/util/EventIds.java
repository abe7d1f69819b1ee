package com.gallerel.management.service.util;

/**
 * This class has constants used for logging events: the event IDs
 * and the priorities used for each event.
 */
	public class EventIds
{
	// Security messages
	/**
	 * The security database is being initialised.
	 */
	public static final int SECURITY_DB_INITIALISING = 1000;

	/**
	 * The security database is being initialised - but is blank...
	 */
	public static final int SECURITY_INIT_WITHOUT_USERDB = 1001;

	/**
	 * Low-level failure...
	 */
	public static final int SECURITY_FAILED_TO_INIT_SECURITY_CONTROL = 1002;

	/**
	 * Security database loaded (OK)
	 */
	public static final int SECURITY_DB_LOADED = 1003;

	/**
	 * A 'low-level' error resulting in the database not being updated....
	 */
	public static final int SECURITY_DB_ERROR_COMMITING_DB = 1004;

	/**
	 * This occurs when a user attempts to log on with a bad name
	 */
	public static final int BAD_LOGIN_NOSUCH_USER = 1005;

	/**
	 * This occurs when a user attempts to log on with a known name,
	 *  but a bad password.
	 */
	public static final int BAD_LOGIN_WRONG_PASSWORD = 1006;

	/**
	 * A successful login event
	 */
	public static final int LOGIN_SUCCESSFUL = 1007;

	/**
	 * Attempt to add a known user again.
	 */
	public static final int FAILED_TO_ADD_DUPLICATE_USER = 1008;

	/**
	 * User added.
	 */
	public static final int ADDED_NEW_USER = 1009;

	/**
	 * Attempt to remove an admin user.
	 */
	public static final int ATTEMPT_TO_REMOVE_ADMIN = 1010;

	/**
	 * User removed.
	 */
	public static final int REMOVED_USER = 1011;

	/**
	 * Failed to change password.
	 */
	public static final int FAILED_TO_CHANGE_PASSWORD = 1012;

	/**
	 * Admin has reset the password for a user.
	 */
	public static final int ADMIN_RESET_PASSWORD = 1013;

	/**
	 * The incorrect password was given for the admin user.
	 */
	public static final int  WRONG_ADMIN_PASSWORD = 1014;

	/**
	 * No roles database has been specified.
	 */
	public static final int NO_ROLES_DB_SPECIFIED = 1015;

	/**
	 * The roles database could not be read.
	 */
	public static final int NO_ROLES_DB = 1016;

	/**
	 * A new role has been added.
	 */
	public static final int ADDED_ROLE = 1017;

	/**
	 * An attempt to adjust the 'admin' role has been made.
	  */
	public static final int ATTEMPTED_REMOVE_ADMIN_ROLE = 1018;

	/**
	 * A role has been removed.
	 */
	public static final int REMOVED_ROLE = 1019;

	/**
	 * A user has been added to a role.
	 */
	public static final int ADDED_USER_TO_ROLE = 1020;

	/**
	 * A user has been removed from a role.
	 */
	public static final int REMOVED_USER_FROM_ROLE = 1021;

	/**
	 * An internal error being 'forwarding' to the users of the server.
	 */
	public static final int ERROR_COMMITING_ROLEMAP = 1022;

	/**
	 * An error has occurred that 'should' be impossible
	 */
	public static final int ROLEMAP_TAMPERED = 1023;

	// Process messages
	/**
	 * The server process has been started.
	 */
	public static final int PROCESS_STARTED = 2000;

	/**
	 * The server process has been stopped.
	 */
	public static final int PROCESS_STOPPED = 2001;

	/**
	 * The server process is not responding (has timed out).
	 */
	public static final int PROCESS_NOT_RESPONDING = 2002;

	/**
	 * The server process has stopped unexpectedly.
	 */
	public static final int PROCESS_CRASHED = 2003;

	/**
	 * A process has registered itself with the server.
	 */
	public static final int PROCESS_REGISTERED = 2004;

	/**
	 * A process has removed itself from the server.
	 */
	public static final int PROCESS_UNREGISTERED = 2005;

	// Authentication messages
	/**
	 * There was a logon failure.
	 */
	public static final int SECURITY_LOGON_FAILURE = 2010;

	/**
	 * An authentication has succeeded.
	 */
	public static final int AUTHENTICATION_SUCCESS = 2011;

	/**
	 * An authentication failure has occurred.
	 */
	public static final int AUTHENTICATION_FAILURE = 2012;

		// Security messages
	/**
	 * The security database is being initialised.
	 */
	public static final int SECURITY_DB_INITIALISING_PRIO = 2;

	/**
	 * The security database is being initialised - but is blank...
	 */
	public static final int SECURITY_INIT_WITHOUT_USERDB_PRIO = 16;

	/**
	 * Low-level failure...
	 */
	public static final int SECURITY_FAILED_TO_INIT_SECURITY_CONTROL_PRIO = 64;

	/**
	 * Security database loaded (OK)
	 */
	public static final int SECURITY_DB_LOADED_PRIO = 2;

	/**
	 * A 'low-level' error resulting in the database not being updated....
	 */
	public static final int SECURITY_DB_ERROR_COMMITING_DB_PRIO = 32;

	/**
	 * This occurs when a user attempts to log on with a bad name
	 */
	public static final int BAD_LOGIN_NOSUCH_USER_PRIO = 16;

	/**
	 * This occurs when a user attempts to log on with a known name,
	 *  but a bad password.
	 */
	public static final int BAD_LOGIN_WRONG_PASSWORD_PRIO = 32;

	/**
	 * A successful login event
	 */
	public static final int LOGIN_SUCCESSFUL_PRIO = 2;

	/**
	 * Attempt to add a known user again.
	 */
	public static final int FAILED_TO_ADD_DUPLICATE_USER_PRIO = 2;

	/**
	 * User added.
	 */
	public static final int ADDED_NEW_USER_PRIO = 2;

	/**
	 * Attempt to remove an admin user.
	 */
	public static final int ATTEMPT_TO_REMOVE_ADMIN_PRIO = 32;

	/**
	 * User removed.
	 */
	public static final int REMOVED_USER_PRIO = 2;

	/**
	 * Failed to change password.
	 */
	public static final int FAILED_TO_CHANGE_PASSWORD_PRIO = 32;

	/**
	 * Admin has reset the password for a user.
	 */
	public static final int ADMIN_RESET_PASSWORD_PRIO = 2;

	/**
	 * The incorrect password was given for the admin user.
	 */
	public static final int  WRONG_ADMIN_PASSWORD_PRIO = 32;

	/**
	 * No roles database has been specified.
	 */
	public static final int NO_ROLES_DB_SPECIFIED_PRIO = 16;

	/**
	 * The roles database could not be read.
	 */
	public static final int NO_ROLES_DB_PRIO = 16;

	/**
	 * A new role has been added.
	 */
	public static final int ADDED_ROLE_PRIO = 2;

	/**
	 * An attempt to adjust the 'admin' role has been made.
	  */
	public static final int ATTEMPTED_REMOVE_ADMIN_ROLE_PRIO = 32;

	/**
	 * A role has been removed.
	 */
	public static final int REMOVED_ROLE_PRIO = 2;

	/**
	 * A user has been added to a role.
	 */
	public static final int ADDED_USER_TO_ROLE_PRIO = 2;

	/**
	 * A user has been removed from a role.
	 */
	public static final int REMOVED_USER_FROM_ROLE_PRIO = 2;

	/**
	 * An internal error being 'forwarding' to the users of the server.
	 */
	public static final int ERROR_COMMITING_ROLEMAP_PRIO = 32;

	/**
	 * An error has occurred that 'should' be impossible!
	 */
	public static final int ROLEMAP_TAMPERED_PRIO = 32;


	// Process messages
	/**
	 * The server process has been started.
	 */
	public static final int PROCESS_STARTED_PRIO = 2;

	/**
	 * The server process has been stopped.
	 */
	public static final int PROCESS_STOPPED_PRIO = 2;

	/**
	 * The server process is not responding (has timed out).
	 */
	public static final int PROCESS_NOT_RESPONDING_PRIO = 16;

	/**
	 * The server process has stopped unexpectedly.
	 */
	public static final int PROCESS_CRASHED_PRIO = 32;

	/**
	 * A process has registered itself with the server.
	 */
	public static final int PROCESS_REGISTERED_PRIO = 2;

	/**
	 * A process has removed itself from the server.
	 */
	public static final int PROCESS_UNREGISTERED_PRIO = 2;

	// Authentication messages
	/**
	 * There was a logon failure.
	 */
	public static final int SECURITY_LOGON_FAILURE_PRIO = 2;

	/**
	 * An authentication has succeeded.
	 */
	public static final int AUTHENTICATION_SUCCESS_PRIO = 2;

	/**
	 * An authentication failure has occurred.
	 */
	public static final int AUTHENTICATION_FAILURE_PRIO = 2;


}
