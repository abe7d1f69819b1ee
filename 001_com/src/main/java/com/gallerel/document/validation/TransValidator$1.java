/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.gallerel.document.validation;

class TransValidator$1
{
}
