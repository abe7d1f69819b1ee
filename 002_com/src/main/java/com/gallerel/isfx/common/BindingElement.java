/*
 * Element contract: report a type string, and close, which may throw any checked exception.
 */
package com.gallerel.isfx.common;

public interface BindingElement
{
    public String getBindingElementType();
    public void close() throws Exception;
}
