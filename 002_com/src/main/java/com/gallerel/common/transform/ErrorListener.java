package com.gallerel.common.transform;

/**
 * Interface for handling errors generate by a Transformer
 */
public interface ErrorListener
{
    /**
     * Output warning error messages to output stream
     */    
    public void warning (TransformerException e)
        throws TransformerException;
        
    /**
     * Output error messages to output stream. Will also throw
     * TransformerException
     */            
    public void error (TransformerException e)
        throws TransformerException;
        
    /**
     * Output fatalError messages to output stream. WIll also throw
     * TransformerException
     */                
    public void fatalError (TransformerException e)
        throws TransformerException;
}
