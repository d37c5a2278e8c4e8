/*
 * Checks that Logger, Log, TraceLog and DebugLog share one level setting, and that lines logged
 * while tracking is on reach portal.log under the binding-unit root. The test points that root at
 * a temporary folder, loads a config and logs on both sides of each threshold. It then reads the
 * file back and checks which text is present. restore puts the root property, the level and
 * DebugLog back so that later tests start from the same state.
 */
package portal;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LoggerTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Read once when the instance is built, before the test changes it, so restore can put back
     * either the old value or its absence.
     */
    private final String storage = System.getProperty("bluray.bindingunit.root");

    @After
    public void restore()
    {
        if(storage == null)
            System.clearProperty("bluray.bindingunit.root");
        else
            System.setProperty("bluray.bindingunit.root", storage);
        Logger.setLevel(Logger.DEFAULT_LEVEL);
        DebugLog.close();
    }

    @Test
    public void oneScaleForAllLogsAndTrackedLinesGoToTheTrackFile() throws Exception
    {
        System.setProperty("bluray.bindingunit.root", folder.getRoot().getPath());
        Logger.setLevel(5);
        Logger.loadConfig("logger.properties", "disc/BDMV/JAR/99999/");
        // The loaded file replaces the level 5 set just before; Logger and Log report their levels
        // on different scales, 2 and 200.
        assertEquals(2, Logger.getLevel());
        assertEquals(200, Log.getLevel());
        Logger.startTracking(4);
        Logger.log("kept", 4);
        Log.write("dropped", 3);
        Log.log("net kept", 400);
        TraceLog.log("net dropped", 300);
        Log.writeException(getClass(), new IOException("boom"), 5);
        // Logged before init, so this line must not appear in the file.
        DebugLog.log(5, "debug before init");
        DebugLog.init();
        DebugLog.log(5, "debug", 7, 8L);
        // After tracking stops, even a level 5 line no longer reaches the file.
        Logger.stopTracking(4);
        Logger.log("after", 5);
        // Read as UTF-8 after all writes are done; the checks match fragments, so line layout
        // beyond the "L4 [main]" form is left free.
        String text = new String(Files.readAllBytes(new File(folder.getRoot(), "portal.log").toPath()), "UTF-8");
        assertTrue(text.contains("L4 [main] kept"));
        assertTrue(text.contains("net kept"));
        assertTrue(text.contains("portal.LoggerTest: java.io.IOException: boom"));
        assertTrue(text.contains("at portal.LoggerTest."));
        assertTrue(text.contains("debug 7 8"));
        assertFalse(text.contains("dropped"));
        assertFalse(text.contains("before init"));
        assertFalse(text.contains("after"));
        // A missing file keeps the settings.
        Logger.setLevel(400);
        Logger.loadConfig("logger.properties", folder.getRoot().getPath());
        assertEquals(400, Log.getLevel());
    }
}
