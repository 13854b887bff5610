/*
 * Tests TheftService through Theft's accessor, using a listener that records each command word
 * with its parameter list as delivered.
 */
package com.zalvitec.vehicle.theft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TheftServiceTest {
    private final List<List<Object>> heard = new ArrayList<>();
    private TheftService service;

    @Before
    public void setUp() {
        service = Theft.getTheftService();
        service.setOnTheftListener((word, args) -> heard.add(Arrays.asList(word, args)));
    }

    @After
    public void tearDown() {
        // Releases after each test; sendCmdReachesTheListenerUntilReleased has already released
        // once, so a second release must be tolerated.
        Theft.releaseTheftService();
    }

    @Test
    public void getTheftServiceGivesTheOneService() {
        assertNotNull(service);
        assertSame(service, Theft.getTheftService());
    }

    @Test
    public void sendCmdReachesTheListenerUntilReleased() {
        assertTrue(service.sendCmd(0x21, new ArrayList<>(Arrays.asList(1, 2))));
        assertEquals(Arrays.asList(Arrays.asList(0x21, Arrays.asList(1, 2))), heard);

        Theft.releaseTheftService();
        // After release, sendCmd must return false and the listener must hear nothing more.
        assertFalse(service.sendCmd(0x22, new ArrayList<>(Arrays.asList(3))));
        assertEquals(1, heard.size());
    }

    @Test
    public void sendCmdExtSendsStringsAsBytesAndIntegersAsTheyAre() {
        service.sendCmdExt(0x30, new ArrayList<Object>(Arrays.asList("A\u00e9", 7, 2.5, 'c')));
        // Assumes a UTF-8 default charset: "A" gives 65, and é gives the bytes 0xC3 0xA9, read
        // signed as -61 and -87; the Double 2.5 and the Character 'c' are skipped.
        assertEquals(Arrays.asList(Arrays.asList(0x30, Arrays.asList(65, -61, -87, 7))), heard);
    }
}
