/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.gallerel.document.schema;

class NativeConverter$1
{
}
