// Stand-in for SmartCamera (not served): its OpenCV edge-detection settings; nothing is scanned here.
package me.pqpo.smartcameralib;

public class SmartScanner {
    public static boolean DEBUG;
    public static int cannyThreshold1;
    public static int cannyThreshold2;
    public static int houghLinesThreshold;
    public static int houghLinesMinLineLength;
    public static int houghLinesMaxLineGap;
    public static int gaussianBlurRadius;
    public static int maxSize;
    public static int angleThreshold;
    public static float detectionRatio;
    public static float checkMinLengthRatio;

    public static void reloadParams() {
    }

    public void setPreview(boolean preview) {
    }
}
