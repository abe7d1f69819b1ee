/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.gallerel.corba.art.ior;

class CodeSetComponentFactoryImpl$1 {}
