/*
 * Joins the BasicLogOperations signatures and the Log interface into one object type.
 */
package org.omg.DsLogAdmin;

public interface BasicLog extends BasicLogOperations,Log {
}
