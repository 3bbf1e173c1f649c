package app.ads.fullscreen;

public class IronSourceRewardAd {
}
