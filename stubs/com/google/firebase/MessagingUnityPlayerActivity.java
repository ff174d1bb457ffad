// Stand-in for Firebase Unity messaging's MessagingUnityPlayerActivity: the Unity activity with nothing added.
package com.google.firebase;

import com.unity3d.player.UnityPlayerActivity;

/**
 * Firebase's version also passes new notification intents to its messaging service. This one does
 * not.
 */
public class MessagingUnityPlayerActivity extends UnityPlayerActivity {
}
