package com.gallerel.cfg.deploy;

import com.gallerel.cfg.dd.ConfigurationOverride;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Hash table holding configuration overrides. Table is index by stage constants defined
 * by the ConfigurationOverride class.
 *
 */
public class ConfigurationOverrideTable
{
  private static Logger logger
    = Logger.getLogger (ConfigurationOverrideTable.class.getName ());

  /**
   * One map per valid stage, indexed by the stage value itself, so stage values must be between 0
   * and length-1.
   */
  private Map[] table = new Hashtable[ConfigurationOverride.getValidStages().length];

  class
  MarkedOverrideEntry
  {
    ConfigurationOverride configOverride;
    /**
     * This is a bit set of the stages in which the entry has been applied, as accumulated by
     * markAsApplied.
     */
    int appliedFlags;
  }

  /**
   * Create table for ConfigurationOverride
   *
   * @param Collection of ConfigurationOverride
   **/
  public
  ConfigurationOverrideTable
    ( Collection overrideList )
  {
    int ix;

    for (ix = 0; ix < ConfigurationOverride.getValidStages().length; ix++)
    {
      table[ix] = new Hashtable();
    }

    if (logger.isDebugEnabled())
    {
      logger.debug("initializing cfg override table with " + overrideList.size() + " overrides" );
    }

    for( Iterator iter = overrideList.iterator(); iter.hasNext(); )
    {
      MarkedOverrideEntry entry = new MarkedOverrideEntry();
      entry.configOverride = (ConfigurationOverride)iter.next();
      entry.appliedFlags = 0;
      // A later override with the same id and stage replaces an earlier one, so only the last is
      // kept.
      table[entry.configOverride.getStage()].put(entry.configOverride.getId(), entry);
    }
  }

  /**
   * Get the configurationOverride associated with the key.
   *
   * @param 	key 	The key in the table, the id property of the configuration override
   * @return 	The configuration override object or null
   */
  public ConfigurationOverride
  getOverride( String key, int stage)
  {
    MarkedOverrideEntry entry = getMarkedOverrideEntry( key, stage );
    if (entry != null)
        return entry.configOverride;
    return null;
  }

  /**
   * Mark that this config override has been applied or processed.
   *
   * @param 	key 	The key in the table, the id property of the configuration override
   * @param	stage   The stage associated with the configuration override
   */
  public void
  markAsApplied(String key, int stage)
  {
    MarkedOverrideEntry entry = null;
    entry = getMarkedOverrideEntry( key, stage );
    if (entry != null) {
      // Each stage is recorded as its own bit.
      entry.appliedFlags |= (1 << stage);
      if( logger.isDebugEnabled() )
        logger.debug( "override entry '" + key + "' marked as applied at '" +
            ConfigurationOverride.getStageStr( stage ) + "'" );
    }
  }

  /**
   * Test whether this config override has already been applied or processed.
   * Note: if there is no entry for the passed in stage, the entry of stage 0 is used.
   *
   * @param 	key 	The key in the table
   * @param	passedInStage   The stage associated with the configuration override
   */
  public boolean
  alreadyApplied(String key, int passedInStage)
  {
    MarkedOverrideEntry entry = null;
    entry = getMarkedOverrideEntry( key, passedInStage );

    if( entry != null )
    {
      // This tests the bit recorded for the stage.
      return ((entry.appliedFlags & (1 << passedInStage)) != 0);
    }
    return false;
  }

  /**
   * Get all overrides NOT applied which should be applied for the stage passed in.
   *
   * @param   stage     The stage associated with the configuration override
   * @return  collection of ConfigurationOverride objects
   */
  public Collection
  getUnapplied(int stage)
  {
    Collection list = new ArrayList();

    getUnappliedFromMap( list, table[stage], stage );
    // Stage-0 entries are treated as belonging to every stage. For stage 0 itself that map has
    // already been scanned.
    if (stage != 0)
      getUnappliedFromMap( list, table[0], stage );

    return list;
  }

  /**
   * Get from specified map list of unapplied configuration overrides for the
   * specified stage.
   *
   * @param   stage     The stage associated with the configuration override
   */
  private void
  getUnappliedFromMap( Collection returnList, Map thisTable, int stage )
  {
    Iterator iter = thisTable.values().iterator();

    for( ; iter.hasNext(); )
    {
      MarkedOverrideEntry entry = (MarkedOverrideEntry)iter.next();

      // An entry counts as unapplied when the bit for the stage is not set.
      if ((entry.appliedFlags & (1 << stage)) == 0)
        returnList.add( entry.configOverride);
    }
  }

  /**
   * Get from the table the targeted override marked entry for a particular id and
   * stage.
   * Note: if there is no entry for the passed in stage, the entry of stage 0 is used.
   *
   * @param	id			the ID of the target configuration override object
   * @param	stage		the stage associated with the configuration override
   */
  private MarkedOverrideEntry
  getMarkedOverrideEntry(String id, int stage)
  {
    MarkedOverrideEntry entry = null;
    // The stage must be a valid index; otherwise the array access throws.
    entry = (MarkedOverrideEntry)table[stage].get(id);
    if (entry == null)
    {
      // check if the configOverride is marked for stage 0.
      entry = (MarkedOverrideEntry)table[0].get(id);
    }
    return entry;
  }

}
