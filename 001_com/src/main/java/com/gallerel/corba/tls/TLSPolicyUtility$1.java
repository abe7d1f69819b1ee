/*
 * Declares an empty package-private class with no members.
 */
package com.gallerel.corba.tls;

class TLSPolicyUtility$1
{
}
