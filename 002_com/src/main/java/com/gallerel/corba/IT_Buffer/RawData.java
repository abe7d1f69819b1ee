package com.gallerel.corba.IT_Buffer;

/**
 * Raw memory holding marshalled data, read and written at an offset in either byte order.
 */
public interface RawData extends org.omg.CORBA.LocalInterface
{
    /**
     * A single byte has no byte order, so the byte accessors take no big_endian flag.
     */
    byte get_byte(int offset);

    void put_byte(int offset, byte value);

    /**
     * big_endian is chosen on each call, so one block may hold values in either order.
     */
    short get_short(int offset, boolean big_endian);

    void put_short(int offset, short value, boolean big_endian);

    int get_int(int offset, boolean big_endian);

    void put_int(int offset, int value, boolean big_endian);

    long get_long(int offset, boolean big_endian);

    void put_long(int offset, long value, boolean big_endian);

    float get_float(int offset, boolean big_endian);

    void put_float(int offset, float value, boolean big_endian);

    double get_double(int offset, boolean big_endian);

    void put_double(int offset, double value, boolean big_endian);

    /**
     * Copies length bytes between this data at offset and octets starting at octets_offset.
     */
    void get_octets(int offset, byte[] octets, int octets_offset, int length);

    void put_octets(int offset, byte[] octets, int octets_offset, int length);

    /** The underlying data (a byte[] for heap storage). */
    Object data();

    RawData duplicate();

    int length();
} // interface RawData
