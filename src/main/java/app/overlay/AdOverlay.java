package app.overlay;

public class AdOverlay {
}
