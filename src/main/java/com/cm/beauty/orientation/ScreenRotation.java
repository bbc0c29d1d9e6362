/*
 * Keeps the device rotation (0, 90, 180 or 270 degrees) last reported by OrientationSensor.
 */
package com.cm.beauty.orientation;

public final class ScreenRotation {
    public volatile int displayRotation;
}
