package com.gallerel.jdo.query.state;

import javax.jdo.JDOUserException;

/*
 * Signals an attempt to close a query result that was created by
 * another query.
 */
public class QueryResultNotOwnedByThisQueryException extends JDOUserException {}
