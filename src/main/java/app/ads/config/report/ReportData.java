package app.ads.config.report;

public class ReportData {
}
