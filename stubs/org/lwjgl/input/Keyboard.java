// Stand-in for the LWJGL 2 keyboard, a device read through a native display: LWJGL's codes for the
// letters, digits and F1-F12, and the keys held down.
package org.lwjgl.input;

import java.util.HashSet;
import java.util.Set;

public class Keyboard {
    private static final String[] ROWS = {"1234567890", "QWERTYUIOP", "ASDFGHJKL", "ZXCVBNM"};
    private static final int[] FIRST_CODES = {2, 16, 30, 44};
    private static final Set<Integer> held = new HashSet<Integer>();

    /** The code of a key name without its KEY_ prefix, such as "M" (50); 0 (KEY_NONE) for an unknown name. */
    public static int getKeyIndex(String name) {
        for (int r = 0; r < ROWS.length; r++) {
            if (name.length() == 1 && ROWS[r].contains(name)) {
                return FIRST_CODES[r] + ROWS[r].indexOf(name);
            }
        }
        if (name.matches("F([1-9]|1[0-2])")) {
            int n = Integer.parseInt(name.substring(1));
            return n <= 10 ? 58 + n : 76 + n;
        }
        return 0;
    }

    public static boolean isKeyDown(int key) {
        return held.contains(key);
    }

    public static void setKeyDown(int key, boolean down) {
        if (down) {
            held.add(key);
        } else {
            held.remove(key);
        }
    }
}
