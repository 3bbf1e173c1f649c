package com.unity3d.player.view;

public class JsonRecyclerView extends android.widget.LinearLayout {
}
