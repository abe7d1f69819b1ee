/*
 * One link in a chain of stage handlers: processes a component's stage, can be disabled, and knows
 * its successor.
 */
package com.gallerel.cfg.deploy;

public interface StageHandler
{
    public void processStage(Component component, Stage stage) throws DeployerException;
        
    public void setNextHandler(StageHandler next);
    
    public StageHandler getNextHandler();
    
    public void setEnabled(boolean enable);
    
    public boolean isEnabled();
}
