package com.unity3d.player.view;

public class JsonItemView extends android.widget.LinearLayout {
}
