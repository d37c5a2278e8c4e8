package portal;

import java.awt.Color;

/**
 * Abstract source of the colours the screens are drawn with. A concrete palette must implement
 * every getter. Nothing here fixes the length of a returned array or what each numbered slot
 * holds, so subclasses and callers must agree on both.
 */
public abstract class ColorPalette {

    public abstract Color[] getColorArray1();

    public abstract Color[] getColorArray2();

    public abstract Color[] getColorArray3();

    public abstract Color[] getColorArray4();

    public abstract Color[] getColorArray5();

    public abstract Color[] getColorArray6();

    public abstract Color[] getColorArray7();

    public abstract Color[] getColorArray8();

    public abstract Color[] getColorArray9();

    /**
     * Single-colour getters are numbered on their own sequence, separate from the array getters.
     * getColor1 is the first single colour, not a member of any array.
     */
    public abstract Color getColor1();

    public abstract Color[] getColorArray10();

    public abstract Color[] getColorArray11();

    public abstract Color getColor2();

    public abstract Color getColor3();

    public abstract Color[] getColorArray12();

    public abstract Color[] getColorArray13();

    public abstract Color getColor4();

    public abstract Color getColor5();

    public abstract Color[] getColorArray14();

    public abstract Color[] getColorArray15();

    public abstract Color getColor6();

    public abstract Color getColor7();

    public abstract Color[] getColorArray16();

    public abstract Color getColor8();

    public abstract Color getColor9();

    public abstract Color getColor10();

    public abstract Color[] getColorArray17();

    public abstract Color[] getColorArray18();

    public abstract Color[] getColorArray19();

    public abstract Color[] getColorArray20();

    public abstract Color getColor11();

    public abstract Color[] getColorArray21();

    public abstract Color getColor12();

    public abstract Color[] getColorArray22();

    public abstract Color getColor13();

    public abstract Color[] getColorArray23();

    public abstract Color getColor14();

    public abstract Color[] getColorArray24();

    public abstract Color getColor15();

    public abstract Color[] getColorArray25();

    public abstract Color getColor16();

    public abstract Color getColor17();

    public abstract Color[] getColorArray26();

    public abstract Color[] getColorArray27();

    public abstract Color[] getColorArray28();

    public abstract Color[] getColorArray29();

    public abstract Color[] getColorArray30();

    public abstract Color getColor18();

    public abstract Color getColor19();

    public abstract Color getColor20();

    public abstract Color getColor21();

    public abstract Color getColor22();

    public abstract Color getColor23();

    public abstract Color getColor24();
}
