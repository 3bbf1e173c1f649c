package app.ads.mediation;

public class AnalyticsReporter {
}
