package app.ads.mediation;

public class AdSdkHolder {
    public static JsonRequestApi provider = new JsonRequestImpl();

    static {
        computeScore(false);
    }

    public static JsonRequestApi getProvider() {
        return provider;
    }

    public static float computeScore(boolean seedA) {
        return 0.66735727F;
    }
}
