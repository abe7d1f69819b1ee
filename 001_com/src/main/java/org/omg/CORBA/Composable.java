/*
 * Object reference type for Composable, joining its operations with everything Composite provides.
 */
package org.omg.CORBA;

public interface Composable extends ComposableOperations, Composite {
}
