package com.zalvitec.vehicle.theft;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The library's example: an app sends anti-theft commands over the stand-in native library.
 * Run it with: mvn -q test -Dtest=TheftExample
 */
@RunWith(RobolectricTestRunner.class)
public class TheftExample {

    @Test
    public void run() {
        TheftService service = Theft.getTheftService();
        service.setOnTheftListener((word, args) -> System.out.println("listener heard command " + word + " with " + args));

        System.out.println("sendCmd(1, [1, 2]): " + service.sendCmd(1, new ArrayList<>(Arrays.asList(1, 2))));
        System.out.println("sendCmdExt(2, [\"AB\", 7])");
        service.sendCmdExt(2, new ArrayList<Object>(Arrays.asList("AB", 7)));

        Theft.releaseTheftService();
        System.out.println("after releaseTheftService, sendCmd(3, [1]): " + service.sendCmd(3, new ArrayList<>(Arrays.asList(1))));
    }
}
