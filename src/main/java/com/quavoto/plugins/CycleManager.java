package com.quavoto.plugins;

import com.quavoto.plugin.inf.ActivityCycle;

import java.util.ArrayList;

/**
 * The host adds its ActivityCycle listeners here; the splash hands them its permission results.
 */
public class CycleManager {
    private static final ArrayList<ActivityCycle> mActivityCycles = new ArrayList<ActivityCycle>();

    public static void addActivityCycle(ActivityCycle cycle) {
        mActivityCycles.add(cycle);
    }

    public static ArrayList<ActivityCycle> getActivityCycles() {
        return mActivityCycles;
    }
}
