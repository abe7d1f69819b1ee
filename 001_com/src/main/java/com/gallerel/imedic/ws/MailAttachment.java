package com.gallerel.imedic.ws;

/**
 * Mail attachment sent along with a service request.
 * The contents are held as a raw byte array, together with the
 * name of the attached file for information purposes.
 * 
 */
public class MailAttachment {

    /**
     * Starts as an empty string rather than null, so getFilename returns "" until a name is set.
     */
    private String strFilename = "";

    /**
     * Stays null until setData is called.
     */
    private byte[] data = null;
    
    public  MailAttachment(){
        // creates an empty mail attachment
    }

    public String getFilename(){
        return strFilename;
    }
    public void setFilename( String pstrFilename ){
        strFilename = pstrFilename;
    }

    public byte[] getData(){
        return data;
    }
    public void setData( byte[] pdata ){
        data = pdata;
    }
}
