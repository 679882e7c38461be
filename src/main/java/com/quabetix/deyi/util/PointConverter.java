package com.quabetix.deyi.util;

/**
 * 积分与货币的换算
 *
 */
public class PointConverter {

    /**
     * 将积分数转换为对应的货币
     */
    public static double pointsToAmount(int point) {
        // 50 points to one unit: 149 points gives 2.98, 49 gives 0.98.
        return point / 50.0;
    }
}
