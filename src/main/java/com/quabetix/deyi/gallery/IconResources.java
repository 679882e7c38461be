/*
 * Holds three static sets of eight integer ids, filled once when the class loads, plus a
 * two-element array for each set.
 */
package com.quabetix.deyi.gallery;

public class IconResources {

    public static int[] iconRangeA;
    public static int[] iconRangeB;
    public static int[] iconRangeC;
    public static final int[] iconRangeAEnds;
    public static final int[] iconRangeBEnds;
    public static final int[] iconRangeCEnds;

    static  {
        iconRangeA = new int[8];
        iconRangeB = new int[8];
        iconRangeC = new int[8];
        // each set holds eight consecutive drawable ids
        for (int i = 0; i < 8; i++) {
            iconRangeA[i] = (2130837615 + i);
            iconRangeB[i] = (2130837661 + i);
            iconRangeC[i] = (2130837638 + i);
        }

        // Each Ends array holds its set's first and last value: for set A that is 2130837615 and
        // 2130837615 + 7 = 2130837622.
        iconRangeAEnds = new int[] {
            2130837615, 2130837622
        };

        iconRangeBEnds = new int[] {
            2130837661, 2130837668
        };

        iconRangeCEnds = new int[] {
            2130837638, 2130837645
        };
    }
}
