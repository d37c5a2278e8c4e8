/*
 * Stand-in for the Blu-ray player's register bank (platform.RegisterBank of the vendor's library):
 * the 128 player status registers (PSR) and 4096 general purpose registers (GPR) of the player,
 * plus the stream openers the program calls on it, which open the URL's or connection's real
 * stream. PSRs start at the BD-ROM initial values; GPRs start at 0.
 */
package platform;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class RegisterBank {
    public static final int PSR_COUNT = 128;
    public static final int GPR_COUNT = 4096;
    private static RegisterBank instance;
    private final int[] psr = new int[PSR_COUNT];
    private final int[] gpr = new int[GPR_COUNT];

    protected RegisterBank() {
        reset();
    }

    public static synchronized RegisterBank getInstance() {
        if (instance == null)
            instance = new RegisterBank();
        return instance;
    }

    /** Puts every register back to its initial value (a disc inserted afresh). */
    public synchronized void reset() {
        java.util.Arrays.fill(psr, 0);
        java.util.Arrays.fill(gpr, 0);
        psr[1] = 0xff;        // primary audio stream: none chosen
        psr[2] = 0x0fff;      // PG/text subtitle stream: none chosen, display off
        psr[3] = 1;           // angle 1
        psr[4] = 0xff;        // no title yet
        psr[13] = 0xff;       // parental level: no restriction
        psr[16] = 0xffffff;   // audio language: not specified
        psr[17] = 0xffffff;   // subtitle language: not specified
        psr[18] = 0xffffff;   // menu language: not specified
        psr[19] = 0xffff;     // country: not specified
        psr[20] = 0x07;       // region C
        psr[31] = 0x30240;    // profile 2 (BD-Live) player, version 2.4
    }

    public synchronized int getPSR(int num) {
        check(num, PSR_COUNT, "PSR");
        return psr[num];
    }

    /** The player's side: only the player (and the host example) writes PSRs. */
    public synchronized void setPSR(int num, int value) {
        check(num, PSR_COUNT, "PSR");
        psr[num] = value;
    }

    public synchronized int getGPR(int num) {
        check(num, GPR_COUNT, "GPR");
        return gpr[num];
    }

    public synchronized void setGPR(int num, int value) {
        check(num, GPR_COUNT, "GPR");
        gpr[num] = value;
    }

    private static void check(int num, int count, String kind) {
        if (num < 0 || num >= count)
            throw new IllegalArgumentException(kind + " " + num + " does not exist");
    }

    /** Opens the URL's input stream. */
    public static InputStream os(URL url) throws IOException {
        return url.openStream();
    }

    /** Opens the URL's input stream (the same as os). */
    public static InputStream openStream(URL url) throws IOException {
        return os(url);
    }

    /** The connection's input stream. */
    public static InputStream gis(HttpURLConnection connection) throws IOException {
        return connection.getInputStream();
    }

    /** The connection's output stream. */
    public static OutputStream gos(HttpURLConnection connection) throws IOException {
        return connection.getOutputStream();
    }
}
