/*
 * A ServletLocator is a ServletManager that also offers the preinvoke and postinvoke calls.
 */
package com.gallerel.servlet.IT_ServletAdapter;

public interface ServletLocator extends ServletLocatorOperations, com.gallerel.servlet.IT_ServletAdapter.ServletManager
{
}
