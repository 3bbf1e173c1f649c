/* Stand-in for the game engine's player lifecycle callbacks (see README: stubs/). */
package com.unity3d.player;

public interface IUnityPlayerLifecycleEvents {
    void onUnityPlayerUnloaded();

    void onUnityPlayerQuitted();
}
