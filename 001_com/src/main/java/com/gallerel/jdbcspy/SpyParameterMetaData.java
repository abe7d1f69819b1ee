/*
 * Wraps a driver's ParameterMetaData so that each call is written to a SpyLogger before and after
 * it is forwarded to the real object. Every query follows one shape: print a header naming this
 * wrapper and its argument, call enter, invoke the same method on the real object, call leave,
 * then print "OK (result)" and return the result unchanged. On failure the catch path calls leave
 * and then throws what spyLogger.sqlException builds from the caught Throwable, so enter and leave
 * stay paired on both paths.
 */
package com.gallerel.jdbcspy;

import java.sql.ParameterMetaData;
import java.sql.SQLException;

/**
 * JDBC Spy JDBC ParameterMetaData Spy Wrapper
 * <p>
 * This is the JDBC ParameterMetaData wrapper. Its purpose is to log information
 * about ParameterMetaData methods the Driver or the Application
 * invokes. It does this by wrapping the actual ParameterMetaData
 * implementation.
 *
 */
public
class SpyParameterMetaData
implements ParameterMetaData
{

/**
 * This is the real ParameterMetaData object to which we're going to forward all method calls
 */

private ParameterMetaData realParameterMetaData;

/**
 * This is the logger object for this JDBC Spy Wrapper
 */

private SpyLogger spyLogger;

/**
 * Class ID for this wrapper
 */

private int id;

/**
 * Next Class ID for this wrapper
 */

private static int Id = 0;


// ----------------------
// Constructor Management
// ----------------------


/**
 * This is the (package private) Wrapper constructor
 *
 * @param realParameterMetaData The ParameterMetaData object that we're wrapping
 */

SpyParameterMetaData(ParameterMetaData realParameterMetaData, SpyLogger spyLogger)
{
	// Neither reference is checked for null, so a bad value only shows up on the first forwarded
	// call or log line.
	this.realParameterMetaData = realParameterMetaData ;
	this.spyLogger             = spyLogger ;

	// The class-wide counter is pre-incremented, so the first wrapper gets id 1, the second gets
	// 2, and so on; the id only labels log lines through toString.
	this.id = ++Id ;
}

// ----------------------------
// ParameterMetaData Methods
// ----------------------------

public final String getParameterClassName(int param)
throws SQLException
{
    // The header is printed before the forwarded call, so a failing call still leaves its name and
    // argument in the log, just with no OK line; JDBC numbers parameters from 1, and param is
    // passed on for the driver to check.
    spyLogger.println("\n" + this + ".getParameterClassName(int param)") ;
    spyLogger.println("param = " + param) ;

    spyLogger.enter() ;

    String parameterClassName ;

    // Catching Throwable sends runtime exceptions and errors through spyLogger.sqlException as
    // well, and leave runs before the throw to keep the enter/leave pair balanced.
    try
    {
        parameterClassName = realParameterMetaData.getParameterClassName(param) ;
    }
    catch (Throwable e) { spyLogger.leave() ; throw(spyLogger.sqlException(e)) ; }

    spyLogger.leave() ;

    spyLogger.println("OK (" + parameterClassName + ")") ;

    return parameterClassName ;
}

public final int getParameterCount()
throws SQLException
{
    spyLogger.println("\n" + this + ".getParameterCount()") ;

    spyLogger.enter() ;

    int parameterCount ;

    try
    {
        parameterCount = realParameterMetaData.getParameterCount() ;
    }
    catch (Throwable e) { spyLogger.leave() ; throw(spyLogger.sqlException(e)) ; }

    spyLogger.leave() ;

    // This method takes no argument, so no param line appears; for a statement with three
    // placeholders the log shows the header and then "OK (3)".
    spyLogger.println("OK (" + parameterCount + ")") ;

    return parameterCount ;
}

public final int getParameterMode(int param)
throws SQLException
{
    spyLogger.println("\n" + this + ".getParameterMode(int param)") ;
    spyLogger.println("param = " + param) ;

    spyLogger.enter() ;

    int parameterMode ;

    try
    {
        // The mode is logged as the bare int the driver returns, not as a named ParameterMetaData
        // constant.
        parameterMode = realParameterMetaData.getParameterMode(param) ;
    }
    catch (Throwable e) { spyLogger.leave() ; throw(spyLogger.sqlException(e)) ; }

    spyLogger.leave() ;

    spyLogger.println("OK (" + parameterMode + ")") ;

    return parameterMode ;
}

public final int getParameterType(int param)
throws SQLException
{
    spyLogger.println("\n" + this + ".getParameterType(int param)") ;
    spyLogger.println("param = " + param) ;

    spyLogger.enter() ;

    int parameterType ;

    try
    {
        // The result is a java.sql.Types code and is logged as its number.
        parameterType = realParameterMetaData.getParameterType(param) ;
    }
    catch (Throwable e) { spyLogger.leave() ; throw(spyLogger.sqlException(e)) ; }

    spyLogger.leave() ;

    spyLogger.println("OK (" + parameterType + ")") ;

    return parameterType ;
}

public final String getParameterTypeName(int param)
throws SQLException
{
    spyLogger.println("\n" + this + ".getParameterTypeName(int param)") ;
    spyLogger.println("param = " + param) ;

    spyLogger.enter() ;

    String parameterTypeName ;

    try
    {
        parameterTypeName = realParameterMetaData.getParameterTypeName(param) ;
    }
    catch (Throwable e) { spyLogger.leave() ; throw(spyLogger.sqlException(e)) ; }

    spyLogger.leave() ;

    spyLogger.println("OK (" + parameterTypeName + ")") ;

    return parameterTypeName ;
}

public final int getPrecision(int param)
throws SQLException
{
    spyLogger.println("\n" + this + ".getPrecision(int param)") ;
    spyLogger.println("param = " + param) ;

    spyLogger.enter() ;

    int precision ;

    try
    {
        // For getPrecision(2) on the first wrapper, with a driver answer of 10, the log gets a
        // blank line, "ParameterMetaData[1].getPrecision(int param)", "param = 2" and "OK (10)".
        precision = realParameterMetaData.getPrecision(param) ;
    }
    catch (Throwable e) { spyLogger.leave() ; throw(spyLogger.sqlException(e)) ; }

    spyLogger.leave() ;

    spyLogger.println("OK (" + precision + ")") ;

    return precision ;
}

public final int getScale(int param)
throws SQLException
{
    spyLogger.println("\n" + this + ".getScale(int param)") ;
    spyLogger.println("param = " + param) ;

    spyLogger.enter() ;

    int scale ;

    try
    {
        scale = realParameterMetaData.getScale(param) ;
    }
    catch (Throwable e) { spyLogger.leave() ; throw(spyLogger.sqlException(e)) ; }

    spyLogger.leave() ;

    spyLogger.println("OK (" + scale + ")") ;

    return scale ;
}

public final int isNullable(int param)
throws SQLException
{
    spyLogger.println("\n" + this + ".isNullable(int param)") ;
    spyLogger.println("param = " + param) ;

    spyLogger.enter() ;

    int nullable ;

    try
    {
        nullable = realParameterMetaData.isNullable(param) ;
    }
    catch (Throwable e) { spyLogger.leave() ; throw(spyLogger.sqlException(e)) ; }

    spyLogger.leave() ;

    spyLogger.println("OK (" + nullable + ")") ;

    return nullable ;
}

public final boolean isSigned(int param)
throws SQLException
{
    spyLogger.println("\n" + this + ".isSigned(int param)") ;
    spyLogger.println("param = " + param) ;

    spyLogger.enter() ;

    boolean signed ;

    try
    {
        signed = realParameterMetaData.isSigned(param) ;
    }
    catch (Throwable e) { spyLogger.leave() ; throw(spyLogger.sqlException(e)) ; }

    spyLogger.leave() ;

    spyLogger.println("OK (" + signed + ")") ;

    return signed ;
}



/**
 * Return a string that identifies this object
 *
 * @return String
 */

public final String toString()
{
	// Every header line this class prints starts with this text, which tells entries from
	// different wrappers apart.
	return "ParameterMetaData[" + id + "]" ;
}



    /**
     * Unlike the final methods above, unwrap and isWrapperFor can be overridden; both forward to
     * the real object, so a request for SpyParameterMetaData itself is answered by the driver and
     * not by this wrapper.
     */
    public <T> T unwrap(java.lang.Class<T> p0) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".unwrap(Class p0)");
        spyLogger.println("p0 = " + p0);
        T result;
        spyLogger.enter();
        try {
            result = realParameterMetaData.unwrap(p0);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + result + ")");
        return result;
    }

    public boolean isWrapperFor(java.lang.Class<?> p0) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".isWrapperFor(Class p0)");
        spyLogger.println("p0 = " + p0);
        boolean result;
        spyLogger.enter();
        try {
            result = realParameterMetaData.isWrapperFor(p0);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + result + ")");
        return result;
    }
}
