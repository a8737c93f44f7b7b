/*
 * Holds a zone id and label and converts them to and from text. toString gives the id and label
 * separated by a tab, which the string constructor reads back; toPipeString gives label|id.
 * formatDate formats a date with a pattern in US English, in the given zone, or in the formatter's
 * default zone when the zone is null.
 */
package app.clock;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class TimeZoneEntry {
    public String zoneId;
    public String label;

    public TimeZoneEntry(String id, String displayName) {
        zoneId = id;
        label = displayName;
    }

    public TimeZoneEntry(String csvRow) {
        // The -1 limit keeps empty fields, so a row of a tab followed by Local yields an empty id
        // and the label Local.
        String[] values = csvRow.split("\\t", -1);
        zoneId = values[0];
        label = values[1];
    }

    public static String formatDate(String pattern, TimeZone timeZone, Date date) {
        DateFormat formatter = new SimpleDateFormat(pattern, Locale.US);
        if (timeZone != null) formatter.setTimeZone(timeZone);
        return formatter.format(date);
    }

    public String toPipeString() {
        // Pipes in the label become spaces, so splitting on the pipe finds only the separator.
        return label.trim().replace('|', ' ') + "|" + zoneId;
    }

    @Override
    public String toString() {
        return zoneId + "\t" + label;
    }
}
