/*
 * Indexes configuration overrides by stage and by name, and records for each entry the phases at
 * which it has been applied. The constructor puts each override into one Hashtable per valid
 * stage. getOverride, markAsApplied and alreadyApplied look a name up in the table for the given
 * phase and fall back to the stage-0 table, so one stage-0 entry is shared by every phase.
 * getUnapplied lists the entries whose bit for the phase is still clear.
 */
package com.gallerel.mgmt.configuration.newdeploy;

import com.gallerel.cfg.dd.ConfigurationOverride;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

import org.apache.log4j.Logger;

//
// ConfigurationOverrideTable
//

public class ConfigurationOverrideTable
{
  /**
   * Pairs an override with a bit set of the phases that applied it; bit n set means it was applied
   * at phase n.
   */
  class MarkedOverrideEntry
  {
    public ConfigurationOverride co;
    public int applied_flags;
  }

  private Hashtable[] m_table;

  private final Logger logger = Logger.getLogger(ConfigurationOverrideTable.class.getName());

  public ConfigurationOverrideTable(Collection overrides)
    {
      // One table per valid stage. An override's stage is used directly as the index, so stages
      // must lie in 0 to length-1 or the put below throws ArrayIndexOutOfBoundsException.
      m_table = new Hashtable[ConfigurationOverride.getValidStages().length];

      int i;

      for (i=0; i<ConfigurationOverride.getValidStages().length; i++)
        {
          m_table[i] = new Hashtable();
        }

      if (logger.isDebugEnabled())
        {
          logger.debug("initializing cfg override table with " + overrides.size() + " overrides");
        }

      Iterator it = overrides.iterator();

      while (it.hasNext())
        {
          MarkedOverrideEntry moe = new MarkedOverrideEntry();

          moe.co = (ConfigurationOverride)it.next();
          moe.applied_flags = 0;

          // If two overrides share a stage and an id, only the later one is kept, since put
          // replaces the earlier entry.
          m_table[moe.co.getStage()].put(moe.co.getId(), moe);
        }
    }

  public ConfigurationOverride getOverride(String name, int phase)
    {
      MarkedOverrideEntry moe = get_moe(name, phase);

      if (moe != null) return moe.co;
      else return null;
    }

  public void markAsApplied(String name, int phase)
    {
      MarkedOverrideEntry moe = get_moe(name, phase);

      if (moe != null)
        {
          // Each phase is recorded as its own bit.
          moe.applied_flags |= (1 << phase);

          if (logger.isDebugEnabled())
            {
              logger.debug("override entry '" + name + "' marked as applied at '" +
                           ConfigurationOverride.getStageStr(phase) + "'");
            }
        }
    }

  public boolean alreadyApplied(String name, int phase)
    {
      MarkedOverrideEntry moe = get_moe(name, phase);

      if (moe != null)
        {
          // For phase 2 the mask is 1<<2 = 4, so flags 5 (phases 0 and 2) report true.
          return (moe.applied_flags & (1 << phase)) != 0;
        }
      else
        {
          return false;
        }
    }

  public Collection getUnapplied(int phase)
    {
      Collection result = new ArrayList();

      get_unapplied_from_table(result, m_table[phase], phase);
      // Stage-0 entries are listed too; if both tables hold the same name, both entries can appear
      // in the result. For phase 0 itself that table has already been scanned.
      if (phase != 0)
        get_unapplied_from_table(result, m_table[0], phase);

      return result;
    }

  private void get_unapplied_from_table(Collection dest, Hashtable table, int phase)
    {
      Collection entries = table.values();

      Iterator it = entries.iterator();

      while (it.hasNext())
        {
          MarkedOverrideEntry moe = (MarkedOverrideEntry)it.next();

          if ((moe.applied_flags & (1 << phase)) == 0)
            {
              dest.add(moe.co);
            }
        }
    }

  /**
   * A name held both in the phase's table and in stage 0 resolves to the phase entry. The stage-0
   * entry is reached only when the first lookup misses, and marking it sets the bit on that shared
   * entry.
   */
  private MarkedOverrideEntry get_moe(String name, int phase)
    {
      MarkedOverrideEntry moe = (MarkedOverrideEntry)m_table[phase].get(name);

      if (moe == null)
        {
          // fall back to the table of stage 0
          moe = (MarkedOverrideEntry)m_table[0].get(name);
        }

      return moe;
    }
}
