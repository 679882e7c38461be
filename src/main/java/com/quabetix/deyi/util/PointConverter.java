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
        // Integer division: 149 points gives 2.0, 49 gives 0.0.
        return point / 50;
    }
}
