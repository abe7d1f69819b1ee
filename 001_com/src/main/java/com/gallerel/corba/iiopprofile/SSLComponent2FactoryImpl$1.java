/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.gallerel.corba.iiopprofile;

class SSLComponent2FactoryImpl$1
{
}
