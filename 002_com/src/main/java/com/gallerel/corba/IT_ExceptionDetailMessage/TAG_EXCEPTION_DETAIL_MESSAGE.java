/*
 * Exposes the int 14 as the interface constant value, which compilers inline into callers.
 */
package com.gallerel.corba.IT_ExceptionDetailMessage;

public interface TAG_EXCEPTION_DETAIL_MESSAGE
{

	public final static int value = (int) (14L);
}
