// Stand-in for the Unity engine's player (Unity is not available here): records and prints each
// message sent to Unity.
package com.unity3d.player;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {
    public static final List<String> messages = new ArrayList<String>();

    /**
     * Unlike Unity, which calls the named method on the named GameObject with this string, this
     * stub does not deliver the message: it only adds the string (without the object and method
     * names) to messages and prints the call.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        messages.add(message);
        System.out.println("Unity <- " + gameObject + "." + method + " " + message);
    }
}
