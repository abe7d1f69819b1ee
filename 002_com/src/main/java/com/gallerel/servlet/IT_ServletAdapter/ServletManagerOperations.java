/*
 * Declares no operations; ServletLocatorOperations extends it and adds the methods.
 */
package com.gallerel.servlet.IT_ServletAdapter;

public interface ServletManagerOperations
{

}
