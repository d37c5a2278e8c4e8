/*
 * Checks the PortalXlet rules that run straight on the test thread. These cover start-up error
 * codes from player registers and network properties, the sidecar gate by disc version, skin
 * loading and its fallback, the heap guard, and leaving a legacy disc. player points the disc root
 * at the disc folder and the binding-unit root at a temporary folder, then resets registers,
 * features and the exit code. clean also undoes the app, image folder, language and portal flag
 * that a skin may have changed. Helpers feed single property lines to Features and write skin
 * files for initXlet and preLoad to read.
 */
package portal;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;

import javax.tv.xlet.XletContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import platform.RegisterBank;

/** The portal's rules that need no running application thread. */
public class PortalRulesTest {
	PortalXlet xlet = new PortalXlet();
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();
	File dir;
	/**
	 * A field so that the large array stays reachable between updateApplication calls and keeps
	 * the heap short.
	 */
	byte[] taken;

	@Before
	public void player() {
		dir = temp.getRoot();
		System.setProperty("bluray.vfs.root", new File("disc").getAbsolutePath());
		System.setProperty("bluray.bindingunit.root", dir.getPath());
		System.clearProperty("bluray.network.connected");
		System.clearProperty("bluray.network.access");
		RegisterBank.getInstance().reset();
		Features.reset();
		BaseXlet.exitCode = 0;
	}

	@After
	public void clean() {
		System.clearProperty("bluray.network.connected");
		System.clearProperty("bluray.network.access");
		RegisterBank.getInstance().reset();
		Features.reset();
		// what a skin changed
		App.reset();
		Assets.setImageFolder(null);
		Translator.getInstance().load(Translator.getDiscRoot(), "eng", null);
		BaseXlet.exitCode = 0;
		BaseXlet.portalAvailable = true;
	}

	@Test
	public void startUpChecksFollowThePlayersConditions() throws Exception {
		xlet.app = App.getInstance();
		setting("server.url=http://127.0.0.1:1/portal");
		// With registers just reset and an http address, no error code is returned.
		assertEquals(0, xlet.checkErrors());
		RegisterBank.getInstance().setPSR(31, 0x00030200); // profile 2, version 2.0
		assertEquals(0, xlet.checkErrors());
		RegisterBank.getInstance().setPSR(31, 0x00030100); // profile 2, version 1.0
		// Each failing register value has its own code: the version-1.0 value gives 4 and the
		// profile-1.1 value gives 3.
		assertEquals(4, xlet.checkErrors());
		RegisterBank.getInstance().setPSR(31, 0x00010110); // profile 1.1
		assertEquals(3, xlet.checkErrors());
		RegisterBank.getInstance().setPSR(31, 0x00130240);
		System.setProperty("bluray.network.access", "prohibit");
		// Prohibited access is reported through the connection dialog's message rather than a
		// returned code.
		xlet.initializePortal(65);
		assertEquals(Translator.getInstance().getString("ERROR_NETWORK_ACCESS_PROHIBITED"), xlet.connectionErrorDialog.getMessage());
		System.setProperty("bluray.network.connected", "NO");
		// A player reporting not connected gives code 1.
		assertEquals(1, xlet.checkErrors());
		// the address disc.properties gives is the one checked
		System.clearProperty("bluray.network.connected");
		System.clearProperty("bluray.network.access");
		setting("server.url=ftp://127.0.0.1/portal");
		PortalXlet blocked = new PortalXlet();
		blocked.app = xlet.app;
		// A fresh xlet reading an ftp address gives code 2.
		assertEquals(2, blocked.checkErrors());
	}

	private void disc(String version) throws Exception {
		Features.reset();
		setting("disc.version=" + version);
	}

	/**
	 * Features is shared, so each loaded line adds to what earlier loads left until
	 * Features.reset.
	 */
	private void setting(String line) throws Exception {
		Features.getInstance().load(new ByteArrayInputStream(line.getBytes()));
	}

	@Test
	public void sidecarGateByDiscVersion() throws Exception {
		// The version gate applies while the first-flag register is 2. With 1, the last check
		// allows the sidecar on the very version that is blocked here.
		RegisterBank.getInstance().setGPR(GeneralRegister.FIRST_FLAG.getRegisterNumber(), 2);
		// Values that are not a full eight-digit date pass, as does 20111231; only 20120301 is
		// blocked below.
		String[] open = { "", "2012", "20111231", "2012030x" };
		for (int i = 0; i < open.length; i++) {
			disc(open[i]);
			assertTrue(open[i], xlet.isAllowed(GeneralRegister.SIDECAR));
		}
		disc("20120301");
		assertFalse(xlet.isAllowed(GeneralRegister.SIDECAR));
		RegisterBank.getInstance().setGPR(GeneralRegister.FIRST_FLAG.getRegisterNumber(), 1);
		assertTrue(new PortalXlet().isAllowed(GeneralRegister.SIDECAR));
	}

	private void skin(String exitCode, String color) throws Exception {
		new File(dir, "images").mkdirs();
		// skin.root is the temporary folder, so the bindings, elements and strings files written
		// next are read from there.
		write("skin.properties", "skin.root=" + dir.getPath() + "\nskin.language=fre\nskin.exit.code=" + exitCode
				+ "\nskin.disc.bindings=colors.properties\nskin.ui.elements=elements.properties\n");
		write("colors.properties", "title=" + color + "\n");
		write("elements.properties", "");
		write("strings_fre.properties", "EXIT_BUTTON=Quitter\n");
		xlet.initXlet(new XletContext() {
			public void notifyDestroyed() {
			}

			public void notifyPaused() {
			}

			public Object getXletProperty(String key) {
				// The same args are returned for every key. An unrelated first argument comes
				// before the one naming the skin file, so the xlet has to find it among them.
				return new String[] { "other", "skin.properties.filename=" + new File(dir, "skin.properties").getPath() };
			}

			public void resumeRequest() {
			}
		});
		xlet.preLoad();
	}

	private void write(String name, String text) throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(new File(dir, name)));
		out.print(text);
		out.close();
	}

	@Test
	public void skinFromTheArgsLoadsItsLanguageBindingsAndExitCode() throws Exception {
		skin("77", "#102030");
		assertEquals(77, BaseXlet.exitCode);
		assertTrue(App.getInstance().isSkinned());
		assertEquals("Quitter", Translator.getInstance().getString("EXIT_BUTTON"));
		// The colors cache becomes the skin's SkinColors; the mask drops alpha before the RGB is
		// compared.
		assertEquals(0x102030, ((SkinColors) xlet.cache).getColor("title").getRGB() & 0xFFFFFF);
	}

	@Test
	public void brokenSkinFallsBackToTheDefaultSkin() throws Exception {
		// The only difference from the working skin is this color value. It makes the whole skin
		// fall back: exit code, language and colors are all defaults.
		skin("12", "blue");
		assertEquals(0, BaseXlet.exitCode);
		assertFalse(App.getInstance().isSkinned());
		assertTrue(xlet.cache instanceof DefaultColors);
		assertEquals("eng", Translator.getInstance().getLanguage());
	}

	@Test
	public void heapGuardEmptiesTheCacheOnlyWhenTheReserveIsGone() {
		DiskCache.getInstance().put("image", "bytes");
		System.gc();
		// the loop's update checks the guard once the UI has started
		MemoryGuard.active = new HeapGuard(xlet, HeapGuard.freeHeap() - (64 << 20));
		xlet.initialized = true;
		// Free heap is still above the reserve, so the cache keeps its entry.
		xlet.updateApplication();
		assertTrue(DiskCache.getInstance().contains("image"));
		for (int i = 0; i < 2; i++) {
			// Allocating 128 MB takes free heap under the reserve, so the next update empties the
			// cache.
			taken = new byte[128 << 20];
			xlet.updateApplication();
			assertFalse(DiskCache.getInstance().contains("image"));
			DiskCache.getInstance().put("image", "bytes");
			// once while the heap stays short, again once it has recovered
			xlet.updateApplication();
			assertTrue(DiskCache.getInstance().contains("image"));
			taken = null;
			System.gc();
			// After gc the heap recovers. The loop's second round then shows the guard fires
			// again.
			xlet.updateApplication();
		}
		// Once stopped, the guard leaves the cache alone even with the heap short.
		MemoryGuard.active.stop();
		taken = new byte[128 << 20];
		xlet.updateApplication();
		assertTrue(DiskCache.getInstance().contains("image"));
		taken = null;
	}

	@Test
	public void leavingALegacyDiscCopiesTheBootFilesAndExitsToNextTitle() throws Exception {
		Features.getInstance().load(new ByteArrayInputStream("legacy=true".getBytes()));
		File common = new File(dir, DiscUtils.getBindingUnitDir() + "/disc/common");
		common.mkdirs();
		write(DiscUtils.getBindingUnitDir() + "/disc/common/boot.xml", "");
		write(DiscUtils.getBindingUnitDir() + "/disc/common/boot.bin", "bin");
		xlet.exitLegacyPortal();
		File temp = new File(common.getParentFile(), "temp");
		// The boot files are copied from disc/common into a sibling temp folder, and the copied
		// boot.xml is the first entry of the update request.
		assertEquals(new File(temp, "boot.xml").getAbsolutePath(), bdplayer.Disc.getUpdateRequest()[0]);
		assertEquals(3, new File(temp, "boot.bin").length());
		// Leaving writes exit reason 0 and exit code 86 to the general registers.
		assertEquals(0, RegisterBank.getInstance().getGPR(App.EXIT_REASON_GPR));
		assertEquals(86, RegisterBank.getInstance().getGPR(App.EXIT_CODE_GPR));
	}
}
