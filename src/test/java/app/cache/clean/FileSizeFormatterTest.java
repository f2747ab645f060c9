package app.cache.clean;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FileSizeFormatterTest {
    @Test
    public void formatsNumberAndUnitJoinedByDash() {
        assertEquals("512-B", FileSizeFormatter.format(512));
        assertEquals("12.5-MB", FileSizeFormatter.format(12_500_000));
        // 999,950 bytes would round to "1000.0-KB": it moves up a unit.
        assertEquals("1.0-MB", FileSizeFormatter.format(999_950));
        assertEquals("3.2-G", FileSizeFormatter.format(3_200_000_000L));
    }
}
