package com.gallerel.corba.IT_ATLI2_IP;

import com.gallerel.corba.IT_ATLI2.Settings;

/**
 * Socket-level options shared by the IP settings types.
 */
public interface IPSettings extends Settings {

    // 
    // This attribute manages the size of the operating system IO buffer
    // to send the data.
    //
    int send_buffer_size ();
    /**
     * Buffer sizes are signed ints, so sizes beyond Integer.MAX_VALUE cannot be expressed.
     */
    void send_buffer_size ( int size );

    // 
    // This attribute manages the size of the operating system IO buffer
    // to receive the data.
    //
    int receive_buffer_size ();
    void receive_buffer_size ( int size );

    // 
    // This attribute manages whether the local address may be reused.
    //
    boolean reuse_local_address ();
    void reuse_local_address ( boolean enabled );

    // 
    // This attribute manages the IP type of service.
    //
    byte type_of_service ();
    /**
     * The byte is signed; type of service values above 127 are passed as negatives.
     */
    void type_of_service ( byte tos );

};
