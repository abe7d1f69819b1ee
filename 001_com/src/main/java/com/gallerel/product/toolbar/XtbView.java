/*
 * Declares an empty public class with no fields or methods.
 */
package com.gallerel.product.toolbar;

public class XtbView
{
}
