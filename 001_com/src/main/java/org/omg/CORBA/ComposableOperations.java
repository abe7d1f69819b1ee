/*
 * Composable operations: primary_interface added to the query_interface lookup inherited from
 * CompositeOperations.
 */
package org.omg.CORBA;

public interface ComposableOperations extends CompositeOperations {
    Composite primary_interface();
}
