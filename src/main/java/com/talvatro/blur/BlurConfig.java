/*
 * Static, mutable blur settings with their defaults, plus range checks: a down-scale factor must
 * be 1 to 6 and a radius 1 to 25, both inclusive.
 */
package com.talvatro.blur;

public class BlurConfig {

    public static boolean blurEnabled = true;

    public static boolean debugMode = false;

    public static int blurRadius = 15;

    public static float downScaleFactor = 5.0f;

    public static int maxBlurSize = 100;

    public static boolean isValidDownScale(float downScale) {
        return downScale >= 1 && downScale <= 6;
    }

    public static boolean isValidRadius(int radius) {
        return radius >= 1 && radius <= 25;
    }

}
