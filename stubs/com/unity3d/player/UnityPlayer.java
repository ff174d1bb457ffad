// Stand-in for Unity's UnityPlayer: records and prints the messages sent to the game, which is not here.
package com.unity3d.player;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UnityPlayer {

    /** The activity that hosts the game view, set by UnityPlayerActivity.onCreate. */
    public static Activity currentActivity;

    /** Every message sent to the game, as {gameObject, method, argument}, oldest first. */
    public static final List<String[]> messages = new CopyOnWriteArrayList<>();

    public static void UnitySendMessage(String gameObject, String method, String argument) {
        messages.add(new String[]{gameObject, method, argument});
        System.out.println("UnitySendMessage " + gameObject + "." + method + "(" + argument + ")");
    }
}
