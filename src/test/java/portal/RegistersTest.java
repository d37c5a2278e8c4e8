package portal;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

import platform.RegisterBank;

/** RegisterInitializer and Analytics read the player stand-in's registers. */
public class RegistersTest {
    private final RegisterBank bank = RegisterBank.getInstance();

    @After
    public void resetRegisters() {
        bank.reset();
    }

    @Test
    public void onlyAGprHoldingOneEnablesItsFlag() {
        GeneralRegister[] flags = { GeneralRegister.FIRST_FLAG, GeneralRegister.SECOND_FLAG, GeneralRegister.THIRD_FLAG,
                GeneralRegister.FOURTH_FLAG, GeneralRegister.FIFTH_FLAG, GeneralRegister.SIXTH_FLAG };
        int[] values = { 1, 0, 2, -1, 1, 1 };
        for (int i = 0; i < flags.length; i++)
            bank.setGPR(flags[i].getRegisterNumber(), values[i]);
        RegisterInitializer initializer = new RegisterInitializer();
        for (int i = 0; i < flags.length; i++)
            assertEquals("flag " + (i + 1), values[i] == 1, initializer.isRegisterSet(flags[i]));

        // Read again: a flag enabled before is disabled by 0, 2 or -1, and a 1 turns one on.
        int[] later = { 0, 1, 1, 2, -1, 0 };
        for (int i = 0; i < flags.length; i++)
            bank.setGPR(flags[i].getRegisterNumber(), later[i]);
        initializer.initRegisters();
        for (int i = 0; i < flags.length; i++)
            assertEquals("flag " + (i + 1), later[i] == 1, flags[i].isEnabled());
    }

    @Test
    public void analyticsTakesTheLowBitsOfPsr13AndPsr4() {
        bank.setPSR(13, 0x1234);
        bank.setPSR(4, 0x12345);
        assertEquals(0x34, Analytics.getPresentationFlags());
        assertEquals(0x2345, Analytics.getPlaylistNumber());
    }
}
