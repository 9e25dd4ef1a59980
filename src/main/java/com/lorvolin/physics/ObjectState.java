/*
 * Holds the per-object collision filter values that Ball delegates to: a group and mask as shorts
 * plus two flags, all starting at 0 or false. Nothing here checks or combines them; each getter
 * returns exactly what its setter stored.
 */
package com.lorvolin.physics;

public class ObjectState
{
  boolean filterEnabled = false;
  short collisionGroup = 0;
  short collisionMask = 0;
  boolean filterApplied = false;

  public void setCollisionGroup(short collisionGroup)
  {
    this.collisionGroup = collisionGroup;
  }

  public void setFilterEnabled(boolean filterEnabled)
  {
    this.filterEnabled = filterEnabled;
  }

  public boolean isFilterEnabled()
  {
    return this.filterEnabled;
  }

  public short getCollisionMask()
  {
    return this.collisionMask;
  }

  public void setCollisionMask(short collisionMask)
  {
    this.collisionMask = collisionMask;
  }

  public void setFilterApplied(boolean filterApplied)
  {
    this.filterApplied = filterApplied;
  }

  public short getCollisionGroup()
  {
    return this.collisionGroup;
  }

  public boolean isFilterApplied()
  {
    return this.filterApplied;
  }
}
