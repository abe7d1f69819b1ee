/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.gallerel.security.is2AzAdapter.file;

class FileAzAdapter$1 {}
