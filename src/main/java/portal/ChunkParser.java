/*
 * One parser serves both texts. parse resets all state and walks the fields from left to right.
 * Any bad field ends the walk and wipes the entries and the header length, so after a failed parse
 * getEntries is empty and getHeaderLength is -1. Results stay until the next parse, and getEntries
 * returns the live list rather than a copy.
 */
package portal;

import java.util.ArrayList;

/**
 * Reads the pad info and the stream info of a chunk. Both are comma-separated fields:
 * "header=N" gives the stream header length (stream info), "O:P" a pad entry (pad info) with
 * lengthBeforePad O and paddedBytes P, in rising order of O. Text that is empty or has any other
 * field, a negative number or a falling offset is not valid and yields no entries.
 */
public class ChunkParser
{
    private ArrayList entries = new ArrayList();
    private long headerLength = -1;
    private boolean valid;

    /**
     * Returns the milliseconds the parse took.
     */
    public long parse(String info)
    {
        long start = System.currentTimeMillis();
        entries = new ArrayList();
        headerLength = -1;
        // Null or blank text is invalid from the start, so the loop never runs.
        valid = info != null && info.trim().length() > 0;
        int from = 0;
        long lastOffset = 0;
        // The loop runs while from <= length, so a trailing comma yields a final empty field,
        // which is invalid; "0:32," fails.
        while(valid && from <= info.length())
        {
            int end = info.indexOf(',', from);
            if(end < 0)
                end = info.length();
            String field = info.substring(from, end).trim();
            from = end + 1;
            try
            {
                int colon = field.indexOf(':');
                if(field.startsWith("header="))
                {
                    // A later header field replaces an earlier one.
                    headerLength = Long.parseLong(field.substring(7));
                    valid = headerLength >= 0;
                }
                else if(colon > 0)
                {
                    long offset = Long.parseLong(field.substring(0, colon));
                    int padded = Integer.parseInt(field.substring(colon + 1));
                    // Equal offsets are allowed: "0:32,0:32" is valid, but "100:32,50:32" is not.
                    valid = offset >= lastOffset && padded >= 0;
                    lastOffset = offset;
                    // The entry is added even when the check has just failed; the cleanup after
                    // the loop removes it.
                    entries.add(new ChunkEntry(offset, padded));
                }
                else
                {
                    valid = false;
                }
            }
            catch(NumberFormatException e)
            {
                // Covers non-numeric parts, numbers too large for long or int, "header=" with no
                // value and fields with a second colon.
                valid = false;
            }
        }
        if(!valid)
        {
            entries.clear();
            headerLength = -1;
        }
        // Returns the elapsed time, not the result; callers read isValid and the getters.
        return System.currentTimeMillis() - start;
    }

    public boolean isValid()
    {
        return valid;
    }

    public ArrayList getEntries()
    {
        return entries;
    }

    /**
     * -1 when the text named no header.
     */
    public long getHeaderLength()
    {
        return headerLength;
    }
}
