/*
 * Holds the palette's colour arrays and single accent colours as setter and getter pairs with no
 * logic between them. Every field is static while the setters and getters are instance methods, so
 * a value set through any ColorPalette2 is returned by every other instance, and the last write
 * wins. Nothing is copied or checked: a getter returns null until its setter has run, and arrays
 * are shared by reference with callers.
 */
package portal;

import java.awt.Color;

public class ColorPalette2 extends ColorPalette
{
	/**
	 * Fields are declared in the order the getters appear, with array sets and accents interleaved
	 * rather than grouped by kind.
	 */
	private static Color[] colorSet1;
	private static Color[] colorSet2;
	private static Color[] colorSet3;
	private static Color[] colorSet4;
	private static Color[] colorSet5;
	private static Color[] colorSet6;
	private static Color[] colorSet7;
	private static Color[] colorSet8;
	private static Color[] colorSet9;
	private static Color accent1;
	private static Color[] colorSet10;
	private static Color[] colorSet11;
	private static Color accent2;
	private static Color accent3;
	private static Color[] colorSet12;
	private static Color[] colorSet13;
	private static Color accent4;
	private static Color accent5;
	private static Color[] colorSet14;
	private static Color[] colorSet15;
	private static Color accent6;
	private static Color accent7;
	private static Color[] colorSet16;
	private static Color accent8;
	private static Color accent9;
	private static Color accent10;
	private static Color[] colorSet17;
	private static Color[] colorSet18;
	private static Color[] colorSet19;
	private static Color[] colorSet20;
	private static Color accent11;
	private static Color[] colorSet21;
	private static Color accent12;
	private static Color[] colorSet22;
	private static Color accent13;
	private static Color[] colorSet23;
	private static Color accent14;
	private static Color[] colorSet24;
	private static Color accent15;
	private static Color[] colorSet25;
	private static Color accent16;
	private static Color accent17;
	private static Color[] colorSet26;
	private static Color[] colorSet27;
	private static Color[] colorSet28;
	private static Color[] colorSet29;
	private static Color[] colorSet30;
	private static Color accent18;
	private static Color accent19;
	private static Color accent20;
	private static Color accent21;
	private static Color accent22;
	private static Color accent23;
	private static Color accent24;
	
	/**
	 * Adds nothing to ColorPalette's construction; the static fields keep whatever earlier
	 * instances set.
	 */
	public ColorPalette2()
	{
		super();
	}
	
	/**
	 * Setters are named after the fields, getters after their own sequence. The two numberings
	 * agree: each getter returns what the setter of the same number stored.
	 */
	public void setColorSet1(Color[] colorSet1)
	{
		// Assigns through this, but the field is static, so the new array replaces the one every
		// instance returns.
		this.colorSet1 = colorSet1;
	}
	
	/**
	 * Declared before setColorSet2. Declaration order has no effect, because each setter writes
	 * only its own field.
	 */
	public void setColorSet3(Color[] colorSet3)
	{
		this.colorSet3 = colorSet3;
	}
	
	public void setColorSet2(Color[] colorSet2)
	{
		this.colorSet2 = colorSet2;
	}
	
	public void setColorSet4(Color[] colorSet4)
	{
		this.colorSet4 = colorSet4;
	}
	
	public void setColorSet5(Color[] colorSet5)
	{
		this.colorSet5 = colorSet5;
	}
	
	public void setColorSet6(Color[] colorSet6)
	{
		this.colorSet6 = colorSet6;
	}
	
	public void setColorSet7(Color[] colorSet7)
	{
		this.colorSet7 = colorSet7;
	}
	
	public void setColorSet8(Color[] colorSet8)
	{
		this.colorSet8 = colorSet8;
	}
	
	public void setColorSet9(Color[] colorSet9)
	{
		this.colorSet9 = colorSet9;
	}
	
	/**
	 * Takes a single colour, unlike the array setters; passing null makes getColor1 return null.
	 */
	public void setAccent1(Color color)
	{
		this.accent1 = color;
	}
	
	public void setColorSet10(Color[] colorSet10)
	{
		this.colorSet10 = colorSet10;
	}
	
	public void setColorSet11(Color[] colorSet11)
	{
		this.colorSet11 = colorSet11;
	}
	
	public void setAccent2(Color color)
	{
		this.accent2 = color;
	}
	
	public void setAccent3(Color color)
	{
		this.accent3 = color;
	}
	
	public void setColorSet12(Color[] colorSet12)
	{
		this.colorSet12 = colorSet12;
	}
	
	public void setColorSet13(Color[] colorSet13)
	{
		this.colorSet13 = colorSet13;
	}
	
	public void setAccent4(Color color)
	{
		this.accent4 = color;
	}
	
	public void setAccent5(Color color)
	{
		this.accent5 = color;
	}
	
	public void setColorSet14(Color[] colorSet14)
	{
		this.colorSet14 = colorSet14;
	}
	
	public void setColorSet15(Color[] colorSet15)
	{
		this.colorSet15 = colorSet15;
	}
	
	public void setAccent6(Color color)
	{
		this.accent6 = color;
	}
	
	public void setAccent7(Color color)
	{
		this.accent7 = color;
	}
	
	public void setColorSet16(Color[] colorSet16)
	{
		this.colorSet16 = colorSet16;
	}
	
	public void setAccent8(Color color)
	{
		this.accent8 = color;
	}
	
	public void setAccent9(Color color)
	{
		this.accent9 = color;
	}
	
	public void setAccent10(Color color)
	{
		this.accent10 = color;
	}
	
	/**
	 * setColorSet17 comes after setColorSet20 in this list, but each setter still writes only its
	 * own field.
	 */
	public void setColorSet18(Color[] colorSet18)
	{
		this.colorSet18 = colorSet18;
	}
	
	public void setColorSet19(Color[] colorSet19)
	{
		this.colorSet19 = colorSet19;
	}
	
	public void setColorSet20(Color[] colorSet20)
	{
		this.colorSet20 = colorSet20;
	}
	
	public void setColorSet17(Color[] colorSet17)
	{
		this.colorSet17 = colorSet17;
	}
	
	public void setAccent11(Color color)
	{
		this.accent11 = color;
	}
	
	public void setColorSet21(Color[] colorSet21)
	{
		this.colorSet21 = colorSet21;
	}
	
	public void setAccent12(Color color)
	{
		this.accent12 = color;
	}
	
	public void setColorSet22(Color[] colorSet22)
	{
		this.colorSet22 = colorSet22;
	}
	
	public void setAccent13(Color color)
	{
		this.accent13 = color;
	}
	
	public void setColorSet23(Color[] colorSet23)
	{
		this.colorSet23 = colorSet23;
	}
	
	public void setAccent14(Color color)
	{
		this.accent14 = color;
	}
	
	public void setColorSet24(Color[] colorSet24)
	{
		this.colorSet24 = colorSet24;
	}
	
	public void setAccent15(Color color)
	{
		this.accent15 = color;
	}
	
	public void setColorSet25(Color[] colorSet25)
	{
		this.colorSet25 = colorSet25;
	}
	
	public void setAccent16(Color color)
	{
		this.accent16 = color;
	}
	
	public void setAccent17(Color color)
	{
		this.accent17 = color;
	}
	
	public void setColorSet26(Color[] colorSet26)
	{
		this.colorSet26 = colorSet26;
	}
	
	public void setColorSet27(Color[] colorSet27)
	{
		this.colorSet27 = colorSet27;
	}
	
	public void setColorSet28(Color[] colorSet28)
	{
		this.colorSet28 = colorSet28;
	}
	
	public void setColorSet29(Color[] colorSet29)
	{
		this.colorSet29 = colorSet29;
	}
	
	public void setColorSet30(Color[] colorSet30)
	{
		this.colorSet30 = colorSet30;
	}
	
	public void setAccent18(Color color)
	{
		this.accent18 = color;
	}
	
	/**
	 * setAccent20 and setAccent24 come before their lower-numbered neighbours, again with no
	 * effect on which field is written.
	 */
	public void setAccent20(Color color)
	{
		this.accent20 = color;
	}
	
	public void setAccent19(Color color)
	{
		this.accent19 = color;
	}
	
	public void setAccent21(Color color)
	{
		this.accent21 = color;
	}
	
	public void setAccent22(Color color)
	{
		this.accent22 = color;
	}
	
	public void setAccent24(Color color)
	{
		this.accent24 = color;
	}
	
	public void setAccent23(Color color)
	{
		this.accent23 = color;
	}
	
	/**
	 * getColorArrayN returns colorSetN.
	 */
	public Color[] getColorArray1()
	{
		// Returns the stored array itself, so a caller that changes an element changes it for
		// every later caller of this getter on any instance.
		return colorSet1;
	}
	
	public Color[] getColorArray2()
	{
		return colorSet2;
	}
	
	public Color[] getColorArray3()
	{
		return colorSet3;
	}
	
	public Color[] getColorArray4()
	{
		return colorSet4;
	}
	
	public Color[] getColorArray5()
	{
		return colorSet5;
	}
	
	public Color[] getColorArray6()
	{
		return colorSet6;
	}
	
	public Color[] getColorArray7()
	{
		return colorSet7;
	}
	
	public Color[] getColorArray8()
	{
		return colorSet8;
	}
	
	public Color[] getColorArray9()
	{
		return colorSet9;
	}
	
	/**
	 * getColorN returns accentN.
	 */
	public Color getColor1()
	{
		// Returns null until setAccent1 has been called on some instance.
		return accent1;
	}
	
	public Color[] getColorArray10()
	{
		return colorSet10;
	}
	
	public Color[] getColorArray11()
	{
		return colorSet11;
	}
	
	public Color getColor2()
	{
		return accent2;
	}
	
	public Color getColor3()
	{
		return accent3;
	}
	
	public Color[] getColorArray12()
	{
		return colorSet12;
	}
	
	public Color[] getColorArray13()
	{
		return colorSet13;
	}
	
	public Color getColor4()
	{
		return accent4;
	}
	
	public Color getColor5()
	{
		return accent5;
	}
	
	public Color[] getColorArray14()
	{
		return colorSet14;
	}
	
	public Color[] getColorArray15()
	{
		return colorSet15;
	}
	
	public Color getColor6()
	{
		return accent6;
	}
	
	public Color getColor7()
	{
		return accent7;
	}
	
	public Color[] getColorArray16()
	{
		return colorSet16;
	}
	
	public Color getColor8()
	{
		return accent8;
	}
	
	public Color getColor9()
	{
		return accent9;
	}
	
	public Color getColor10()
	{
		return accent10;
	}
	
	public Color[] getColorArray17()
	{
		return colorSet17;
	}
	
	public Color[] getColorArray18()
	{
		return colorSet18;
	}
	
	public Color[] getColorArray19()
	{
		return colorSet19;
	}
	
	public Color[] getColorArray20()
	{
		return colorSet20;
	}
	
	public Color getColor11()
	{
		return accent11;
	}
	
	public Color[] getColorArray21()
	{
		return colorSet21;
	}
	
	public Color getColor12()
	{
		return accent12;
	}
	
	public Color[] getColorArray22()
	{
		return colorSet22;
	}
	
	public Color getColor13()
	{
		return accent13;
	}
	
	public Color[] getColorArray23()
	{
		return colorSet23;
	}
	
	public Color getColor14()
	{
		return accent14;
	}
	
	public Color[] getColorArray24()
	{
		return colorSet24;
	}
	
	public Color getColor15()
	{
		return accent15;
	}
	
	public Color[] getColorArray25()
	{
		return colorSet25;
	}
	
	public Color getColor16()
	{
		return accent16;
	}
	
	public Color getColor17()
	{
		return accent17;
	}
	
	public Color[] getColorArray26()
	{
		return colorSet26;
	}
	
	public Color[] getColorArray27()
	{
		return colorSet27;
	}
	
	public Color[] getColorArray28()
	{
		return colorSet28;
	}
	
	public Color[] getColorArray29()
	{
		return colorSet29;
	}
	
	public Color[] getColorArray30()
	{
		return colorSet30;
	}
	
	public Color getColor18()
	{
		return accent18;
	}
	
	public Color getColor19()
	{
		return accent19;
	}
	
	public Color getColor20()
	{
		return accent20;
	}
	
	public Color getColor21()
	{
		return accent21;
	}
	
	public Color getColor22()
	{
		return accent22;
	}
	
	public Color getColor23()
	{
		return accent23;
	}
	
	public Color getColor24()
	{
		// The last accent getter; no member reads beyond accent24 or colorSet30.
		return accent24;
	}
}
