/*
 * Single operation: look up another interface of the object by repository id and return its object
 * reference.
 */
package org.omg.CORBA;

public interface CompositeOperations {
    Object query_interface(String s);
}
