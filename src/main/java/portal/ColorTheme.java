/*
 * Supplies fixed AWT colours to callers through ColorPalette-typed getters. Each getColorArrayN
 * returns the same three-entry DEFAULT_COLORS array, and each getColorN returns one constant
 * Color. All state is static and final and is built once when the class loads, so any instance, in
 * any order of calls, gives the same answers.
 */
package portal;

import java.awt.Color;

public class ColorTheme extends ColorPalette
{
    /**
     * Sets nothing, because every value a getter returns is a static constant shared by all
     * instances.
     */
    public ColorTheme()
    {
    }
    private static final Color WHITE = Color.white;
    private static final Color WHITE_2 = Color.white;
    private static final Color BLUE_LIGHT = new Color(34, 38, 104);
    /**
     * Index 0 and 1 are white and index 2 is RGB (34, 38, 104). This one array instance is handed
     * out by every getColorArrayN, so a caller that writes into the returned array changes what
     * every later call returns.
     */
    private static final Color DEFAULT_COLORS[] = {
            WHITE, WHITE_2, BLUE_LIGHT};
    private static final Color SKY_BLUE = new Color(130, 197, 224);
    private static final Color PALE_BLUE = new Color(189, 219, 255);
    /**
     * Differs from PALE_BLUE only in red (187 against 189), so Color.equals tells the two apart.
     */
    private static final Color ICE_BLUE = new Color(187, 219, 255);
    private static final Color NIGHT_NAVY = new Color(19, 16, 43);
    /**
     * A separate object with the same RGB as SKY_BLUE (and SKY_BLUE_3), so equals is true between
     * them but == is false.
     */
    private static final Color SKY_BLUE_2 = new Color(130, 197, 224);
    private static final Color WHITE_B = Color.white;
    /**
     * The same object as NIGHT_NAVY, so getColor19 and getColor22 return identical references and
     * == holds between them.
     */
    private static final Color NIGHT_NAVY_2 = NIGHT_NAVY;
    private static final Color WHITE_L = Color.white;
    private static final Color WHITE_M = Color.white;
    private static final Color WHITE_N = Color.white;
    /**
     * Holds white (255, 255, 255), which is what getColor5 returns.
     */
    private static final Color NAVY_ALT_O = Color.white;
    private static final Color WHITE_P = Color.white;
    private static final Color WHITE_Q = Color.white;
    /**
     * Same RGB as NIGHT_NAVY but a distinct object, so getColor17 equals getColor19 by equals but
     * not by ==.
     */
    private static final Color NAVY_R = new Color(19, 16, 43);
    private static final Color WHITE_S = Color.white;
    private static final Color WHITE_T = Color.white;
    private static final Color WHITE_U = Color.white;
    private static final Color WHITE_V = Color.white;
    private static final Color WHITE_W = Color.white;
    private static final Color WHITE_X = Color.white;
    private static final Color PALE_LAVENDER = new Color(203, 211, 247);
    private static final Color WHITE_Z = Color.white;
    private static final Color SKY_BLUE_3 = new Color(130, 197, 224);
    private static final Color WHITE_C = Color.white;
    private static final Color WHITE_D = Color.white;
    
    /**
     * Returns the shared array itself rather than a copy, so its length is 3.
     */
    public Color[] getColorArray1()
    {
        return DEFAULT_COLORS;
    }

    public Color[] getColorArray2()
    {
        return DEFAULT_COLORS;
    }

    public Color[] getColorArray3()
    {
        return DEFAULT_COLORS;
    }

    public Color[] getColorArray4()
    {
        return DEFAULT_COLORS;
    }

    public Color[] getColorArray5()
    {
        return DEFAULT_COLORS;
    }

    public Color[] getColorArray6()
    {
        return DEFAULT_COLORS;
    }

    public Color[] getColorArray7()
    {
        return DEFAULT_COLORS;
    }

    public Color[] getColorArray8()
    {
        return DEFAULT_COLORS;
    }

    public Color[] getColorArray9()
    {
        return DEFAULT_COLORS;
    }

    /**
     * Returns RGB (130, 197, 224), equal by value to what getColor8 and getColor20 return.
     */
    public Color getColor1()
    {
        return SKY_BLUE;
    }

    public Color[] getColorArray10()
    {
        return DEFAULT_COLORS;
    }

    public Color[] getColorArray11()
    {
        return DEFAULT_COLORS;
    }

    public Color getColor2()
    {
        return WHITE_L;
    }

    public Color getColor3()
    {
        return WHITE_M;
    }
    
    public Color[] getColorArray12()
    {
        return DEFAULT_COLORS;
    }

    public Color[] getColorArray13()
    {
        return DEFAULT_COLORS;
    }

    public Color getColor4()
    {
        return WHITE_N;
    }

    public Color getColor5()
    {
        return NAVY_ALT_O;
    }

    public Color[] getColorArray14()
    {
        return DEFAULT_COLORS;
    }

    public Color[] getColorArray15()
    {
        return DEFAULT_COLORS;
    }

    public Color getColor6()
    {
        return WHITE_P;
    }

    public Color getColor7()
    {
        return WHITE_Q;
    }

    public Color[] getColorArray16()
    {
        return DEFAULT_COLORS;
    }

    public Color getColor8()
    {
        return SKY_BLUE_3;
    }

    public Color getColor9()
    {
        return PALE_LAVENDER;
    }

    public Color getColor10()
    {
        return WHITE_Z;
    }
    
    public Color[] getColorArray17()
    {
        return DEFAULT_COLORS;
    }
    
    public Color[] getColorArray18()
    {
        return DEFAULT_COLORS;
    }
    
    public Color[] getColorArray19()
    {
        return DEFAULT_COLORS;
    }
    
    public Color[] getColorArray20()
    {
        return DEFAULT_COLORS;
    }
    public Color getColor11()
    {
        return PALE_BLUE;
    }
    
    public Color[] getColorArray21()
    {
        return DEFAULT_COLORS;
    }
    public Color getColor12()
    {
        return WHITE_T;
    }
    public Color[] getColorArray22()
    {
        return DEFAULT_COLORS;
    }
    
    public Color getColor13()
    {
        return WHITE_U;
    }
    
    public Color[] getColorArray23()
    {
        return DEFAULT_COLORS;
    }
    
    public Color getColor14()
    {
        return WHITE_V;
    }
    
    public Color[] getColorArray24()
    {
        return DEFAULT_COLORS;
    }
    /**
     * Returns WHITE_D, which is white like most of the single-colour getters.
     */
    public Color getColor15()
    {
        return WHITE_D;
    }
    
    public Color[] getColorArray25()
    {
        return DEFAULT_COLORS;
    }
    
    public Color getColor16()
    {
        return WHITE_S;
    }
    
    public Color getColor17()
    {
        return NAVY_R;
    }
    
    public Color[] getColorArray26()
    {
        return DEFAULT_COLORS;
    }
    
    public Color[] getColorArray27()
    {
        return DEFAULT_COLORS;
    }
    
    public Color[] getColorArray28()
    {
        return DEFAULT_COLORS;
    }
    public Color[] getColorArray29()
    {
        return DEFAULT_COLORS;
    }
    
    public Color[] getColorArray30()
    {
        return DEFAULT_COLORS;
    }
    
    public Color getColor18()
    {
        return ICE_BLUE;
    }
    
    public Color getColor19()
    {
        return NIGHT_NAVY;
    }
    
    public Color getColor20()
    {
        return SKY_BLUE_2;
    }
    
    public Color getColor21()
    {
        return WHITE_B;
    }
    
    public Color getColor22()
    {
        return NIGHT_NAVY_2;
    }
    /**
     * Returns WHITE_C, the same constant that getColor24 returns.
     */
    public Color getColor23()
    {
        return WHITE_C;
    }
    
    public Color getColor24()
    {
        return WHITE_C;
    }
}
