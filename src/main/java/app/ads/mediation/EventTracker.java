package app.ads.mediation;

public class EventTracker {
}
