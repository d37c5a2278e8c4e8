/*
 * When constructed, copies six general-purpose register values into the enabled flags of
 * GeneralRegister constants, treating exactly 1 as on and anything else as off. isRegisterSet then
 * answers from those flags.
 */
package portal;

import platform.RegisterBank;

public class RegisterInitializer {
  public RegisterInitializer() {
    initRegisters();
  }

  /**
   * Each step reads the register number its constant names and passes the value to
   * setRegisterFlag; calling this again resyncs the flags.
   */
  public void initRegisters() {
    GeneralRegister sr = null;
    int val;

    sr = GeneralRegister.SIXTH_FLAG;
    val = RegisterBank.getInstance().getGPR(sr.getRegisterNumber());
    setRegisterFlag(val, sr);

    sr = GeneralRegister.THIRD_FLAG;
    val = RegisterBank.getInstance().getGPR(sr.getRegisterNumber());
    setRegisterFlag(val, sr);

    sr = GeneralRegister.SECOND_FLAG;
    val = RegisterBank.getInstance().getGPR(sr.getRegisterNumber());
    setRegisterFlag(val, sr);

    sr = GeneralRegister.FOURTH_FLAG;
    val = RegisterBank.getInstance().getGPR(sr.getRegisterNumber());
    setRegisterFlag(val, sr);

    sr = GeneralRegister.FIFTH_FLAG;
    val = RegisterBank.getInstance().getGPR(sr.getRegisterNumber());
    setRegisterFlag(val, sr);

    sr = GeneralRegister.FIRST_FLAG;
    val = RegisterBank.getInstance().getGPR(sr.getRegisterNumber());
    setRegisterFlag(val, sr);
  }


  public void setRegisterFlag(int val, GeneralRegister register) {
    // Only 1 enables; 0, 2 or -1 all disable.
    if (val == 1) {
      register.setEnabled(true);
    } else {
      register.setEnabled(false);
    }
  }

  /**
   * Reads the cached flag, not the register, so it reflects the last initRegisters run.
   */
  public boolean isRegisterSet(GeneralRegister register) {
    return register.isEnabled();
  }

}
