package com.gallerel.corba.common;

/**
 * A prototype key of the octet sequence cache (CORBAOctetSeqFactory): it
 * hashes and compares like the octets it stands for and can give them as a
 * new byte[].
 */
interface OctetsContainer
{
    /**
     * The octet sequence this container stands for.
     */
    byte[] extract_value();
}
