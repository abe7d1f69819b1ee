/*
 * Empty package-private class with no fields, methods or behavior.
 */
package com.gallerel.document.schema.driver;

class XdiSDriver$1
{

}
