/*
 * Checks that ToByteArrayUtils writes shorts and ints low byte first and reads them back with
 * their sign, and that rever swaps byte order without sign extension.
 */
package com.beltavex.utils;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

class ToByteArrayUtilsTest {

    @Test
    void bytesGoLowFirstAndComeBackWithTheirSign() {
        assertArrayEquals(new byte[]{0x34, 0x12}, ToByteArrayUtils.toByteArray((short) 0x1234));
        assertArrayEquals(new byte[]{0x44, 0x33, 0x22, 0x11}, ToByteArrayUtils.toByteArray(0x11223344));
        assertEquals(0x80000001, ToByteArrayUtils.toInt(ToByteArrayUtils.toByteArray(0x80000001)));
        assertEquals((short) -2, ToByteArrayUtils.toShort(ToByteArrayUtils.toByteArray((short) -2)));
    }

    @Test
    void reverSwapsTheByteOrderWithoutSpreadingTheSign() {
        assertEquals((short) 0x3412, ToByteArrayUtils.rever((short) 0x1234));
        // 0x8000 swapped gives 0x0080. The high byte moved down is not filled with ones, as an
        // arithmetic shift of a negative short would fill it.
        assertEquals((short) 0x0080, ToByteArrayUtils.rever((short) 0x8000));
        assertEquals(0x44332211, ToByteArrayUtils.rever(0x11223344));
        assertEquals(0x01000080, ToByteArrayUtils.rever(0x80000001));
    }
}
