/* Stand-in for the Blu-ray player's HAVi API (org.havi.ui.HScreenConfigTemplate): preferences with priorities. */
package org.havi.ui;

public abstract class HScreenConfigTemplate {
    public static final int REQUIRED = 1;
    public static final int PREFERRED = 2;
    public static final int DONT_CARE = 3;
    public static final int PREFERRED_NOT = 4;
    public static final int REQUIRED_NOT = 5;
    public static final int PIXEL_ASPECT_RATIO = 7;
    public static final int PIXEL_RESOLUTION = 8;
    private static final int SLOTS = 17;
    private final int[] priorities = new int[SLOTS];
    private final Object[] objects = new Object[SLOTS];

    HScreenConfigTemplate() {
        for (int i = 0; i < SLOTS; i++)
            priorities[i] = DONT_CARE;
    }

    public void setPreference(int preference, int priority) {
        setPreference(preference, null, priority);
    }

    public void setPreference(int preference, Object object, int priority) {
        if (preference < 1 || preference >= SLOTS || priority < REQUIRED || priority > REQUIRED_NOT)
            throw new IllegalArgumentException("preference " + preference + " priority " + priority);
        priorities[preference] = priority;
        objects[preference] = object;
    }

    public int getPreferencePriority(int preference) {
        return priorities[preference];
    }

    public Object getPreferenceObject(int preference) {
        return objects[preference];
    }

    /**
     * -1 when the configuration breaks a REQUIRED or REQUIRED_NOT preference, else the number of
     * PREFERRED / PREFERRED_NOT preferences it meets (pixel resolution and aspect ratio are compared).
     */
    int score(HScreenConfiguration hvc) {
        int score = 0;
        // This stub compares only these two preferences, so any other preference stored by
        // setPreference never affects matching, whereas the real HAVi template matches against
        // every preference that is set.
        int[] prefs = { PIXEL_RESOLUTION, PIXEL_ASPECT_RATIO };
        for (int i = 0; i < prefs.length; i++) {
            int priority = getPreferencePriority(prefs[i]);
            Object wanted = getPreferenceObject(prefs[i]);
            if (priority == DONT_CARE || wanted == null)
                continue;
            java.awt.Dimension actual = prefs[i] == PIXEL_RESOLUTION ? hvc.getPixelResolution() : hvc.getPixelAspectRatio();
            boolean same = wanted.equals(actual);
            if ((priority == REQUIRED && !same) || (priority == REQUIRED_NOT && same))
                return -1;
            if ((priority == PREFERRED && same) || (priority == PREFERRED_NOT && !same))
                score++;
        }
        return score;
    }
}
