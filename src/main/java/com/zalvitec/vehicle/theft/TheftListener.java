/*
 * Callback interface that receives a command word together with a list of integer arguments.
 */
package com.zalvitec.vehicle.theft;

import java.util.ArrayList;

public interface  TheftListener {
    void onCmdProc(int word, ArrayList<Integer> args);
}
