/*
 * Reads player status registers from the platform RegisterBank and masks them to their low bits;
 * readPsr returns 0 when no bank instance exists.
 */
package portal;

import platform.RegisterBank;

public class Analytics {
    public static int getPresentationFlags() {
      return readPsr(13) & 0xff;
    }

    public static int readPsr(int register) {
      RegisterBank bank = RegisterBank.getInstance();
      if (bank != null) {
        return bank.getPSR(register);
      } else {
        return 0;
      }
    }

    public static int getPlaylistNumber() {
        return RegisterBank.getInstance().getPSR(4) & 0xffff;
    }

}
