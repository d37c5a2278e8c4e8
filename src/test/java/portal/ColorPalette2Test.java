package portal;

import static org.junit.Assert.assertSame;

import java.awt.Color;
import java.lang.reflect.Method;

import org.junit.Test;

public class ColorPalette2Test {
    @Test
    public void eachNumberedGetterReturnsWhatItsSetterStored() throws Exception {
        ColorPalette2 setter = new ColorPalette2();
        Color[][] arrays = new Color[31][];
        Color[] colors = new Color[25];
        for (int n = 1; n <= 30; n++) {
            arrays[n] = new Color[] { new Color(n, 0, 0) };
            method("setColorSet" + n, Color[].class).invoke(setter, new Object[] { arrays[n] });
        }
        for (int n = 1; n <= 24; n++) {
            colors[n] = new Color(0, n, 0);
            method("setAccent" + n, Color.class).invoke(setter, new Object[] { colors[n] });
        }
        // The palette is shared: the instance that set it and any other give the same answers.
        ColorPalette2[] instances = { setter, new ColorPalette2() };
        for (int i = 0; i < instances.length; i++) {
            for (int n = 1; n <= 30; n++)
                assertSame("getColorArray" + n, arrays[n], method("getColorArray" + n, null).invoke(instances[i], null));
            for (int n = 1; n <= 24; n++)
                assertSame("getColor" + n, colors[n], method("getColor" + n, null).invoke(instances[i], null));
        }
    }

    private static Method method(String name, Class parameter) throws NoSuchMethodException {
        return ColorPalette2.class.getMethod(name, parameter == null ? new Class[0] : new Class[] { parameter });
    }
}
