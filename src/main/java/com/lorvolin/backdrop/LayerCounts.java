/*
 * Holds four fixed-size int arrays, one per drawing layer, whose entries are per-strip capacities.
 * LayeredBackdrop.load turns each primary, secondary and tertiary entry into a back, mid or front
 * ReelStrip, and SpriteGroup.loadFromDefinition does the same with the quaternary entries. The
 * constructor fixes the array sizes, and the setters fill in the values afterward.
 */
package com.lorvolin.backdrop;

public class LayerCounts
{
    int[] primary;
    int[] secondary;
    int[] tertiary;
    int[] quaternary;

    /**
     * Every entry starts at zero until a setter writes it. A negative count makes the array
     * allocation throw NegativeArraySizeException.
     */
    public LayerCounts(int primaryCount, int secondCount, int thirdCount, int quatCount)
    {
       primary = new int[primaryCount];
        secondary = new int[secondCount];
        tertiary = new int[thirdCount];
        quaternary = new int[quatCount];
    }


    public int getPrimaryCount()
    {
        return primary.length;
    }

   public int getPrimary(int index)
   {
       return primary[index];
   }

    public void setPrimary(int index, int value)
    {
        primary[index] = value;
    }

    public int getSecondaryCount()
    {
        return secondary.length;
    }

    public int getSecondary(int index)
    {
        return secondary[index];
    }


    public void setSecondary(int index, int value)
    {
        secondary[index] = value;
    }


    public int getTertiaryCount()
    {
        return tertiary.length;
    }

    public int getTertiary(int index)
    {
        return tertiary[index];
    }

    public void setTertiary(int index, int value)
    {
        tertiary[index] = value;
    }


    public int getQuaternaryCount()
    {
        return quaternary.length;
    }


    public int getQuaternary(int index)
    {
        return quaternary[index];
    }

    public void setQuaternary(int index, int value)
    {
        quaternary[index] = value;
    }


}
