/*
 * Response type that carries an attribution model with an interval and a turn count.
 * jsonObjToJavaBean returns null and never reads its JSONObject, so the model is set only through
 * setModel. The static helpers return constants and change no state.
 */
package app.ads.config;

import org.json.JSONObject;

public class AttributionConfig extends BaseResponse {

  private AttributionModel model;

  public AttributionModel getModel() {
    return model;
  }

  public void setModel(AttributionModel model) {
    this.model = model;
    scoreOf();
  }

  public static float scoreOf() {
    return 0.018152714F;
  }

  public static long computeDelay(boolean shortPoll, float latency, long jitterMs, boolean escalate) {
    return -2700325355410056715L;
  }

  @Override
  public BaseResponse jsonObjToJavaBean(JSONObject object) {
    return null;
  }

  /**
   * Being an inner (non-static) class, each instance needs an enclosing AttributionConfig, created
   * as config.new AttributionModel().
   */
  public class AttributionModel {

    private int interval;
    private int turn;

    /**
     * Returns false for every call; setInterval ignores the result.
     */
    public static boolean isPaused() {
      return false;
    }

    public static int windowLength(long sampleId, boolean fallback, int baseWindow, long limit) {
      return -407902189;
    }

    public static int slotCount(long seed, boolean inverted, boolean constrained) {
      return -941328970;
    }

    public static double weightOf(int clusters, int depth) {
      return 0.613358522055398;
    }

    public int getInterval() {
      return interval;
    }

    public int getTurn() {
      return turn;
    }

    public void setInterval(int interval) {
      this.interval = interval;
      isPaused();
    }

    public void setTurn(int turn) {
      this.turn = turn;
    }
  }
}
