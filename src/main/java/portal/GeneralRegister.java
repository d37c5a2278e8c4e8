/*
 * Six fixed instances exist, one for each register from 1001 to 1006. Each holds a synchronized
 * enabled flag that stays false until set. The constructor is private, so no other registers can
 * be made.
 */
package portal;

/**
 * A disc feature flag kept in a general purpose register (GPR) of the player. RegisterInitializer
 * copies each of the six flags from its GPR (only the value 1 enables it); BaseXlet.isAllowed asks
 * a flag whether its feature may run. SIDECAR is the first flag under its feature's name.
 */
public class GeneralRegister
{
    public static final GeneralRegister FIRST_FLAG = new GeneralRegister(1001);
    public static final GeneralRegister SECOND_FLAG = new GeneralRegister(1002);
    public static final GeneralRegister THIRD_FLAG = new GeneralRegister(1003);
    public static final GeneralRegister FOURTH_FLAG = new GeneralRegister(1004);
    public static final GeneralRegister FIFTH_FLAG = new GeneralRegister(1005);
    public static final GeneralRegister SIXTH_FLAG = new GeneralRegister(1006);
    /**
     * SIDECAR is the same object as FIRST_FLAG, so enabling either one enables both.
     */
    public static final GeneralRegister SIDECAR = FIRST_FLAG;

    private final int registerNumber;
    private boolean enabled;

    private GeneralRegister(int registerNumber)
    {
        this.registerNumber = registerNumber;
    }

    public int getRegisterNumber()
    {
        return registerNumber;
    }

    /**
     * Synchronized so that a value set on the initialising thread is seen by the thread that asks.
     */
    public synchronized boolean isEnabled()
    {
        return enabled;
    }

    public synchronized void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }
}
