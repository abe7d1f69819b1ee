/*
 * Combines the activator operations with the ServletManager interface into one object type.
 */
package com.gallerel.servlet.IT_ServletAdapter;

public interface ServletActivator extends ServletActivatorOperations, ServletManager
{
} // interface ServletActivator
