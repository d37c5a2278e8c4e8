/*
 * Keeps header names and values in two parallel lists, so index i of one always pairs with index i
 * of the other. add appends to both, and getName and getValue read by that shared index.
 */
package portal;

import java.util.ArrayList;

/**
 * Request headers in the order they were added; a name may appear more than once.
 */
public class HttpHeaders
{
    private ArrayList names = new ArrayList();
    private ArrayList values = new ArrayList();

    public void add(String name, String value)
    {
        names.add(name);
        values.add(value);
    }

    public int size()
    {
        return names.size();
    }

    public String getName(int i)
    {
        return (String)names.get(i);
    }

    public String getValue(int i)
    {
        return (String)values.get(i);
    }
}
