/*
 * Draws one item at random, each with a chance in proportion to its weight; items of weight 0 or
 * less are never drawn, and with none left sample gives null.
 */
package app.ads.manager;

import java.util.List;
import java.util.Random;

public class WeightedRandom<T> {
    private static final Random RANDOM = new Random();
    private final List<WeightedItem<T>> items;

    public WeightedRandom(List<WeightedItem<T>> items) {
        this.items = items;
    }

    public T sample() {
        double total = 0;
        for (WeightedItem<T> item : items) {
            total += Math.max(0, item.weight);
        }
        if (total <= 0) {
            return null;
        }
        double point = RANDOM.nextDouble() * total;
        for (WeightedItem<T> item : items) {
            if (item.weight <= 0) {
                continue;
            }
            point -= item.weight;
            if (point < 0) {
                return item.value;
            }
        }
        return null;
    }

    public static class WeightedItem<T> {
        public final T value;
        public final double weight;

        public WeightedItem(T value, double weight) {
            this.value = value;
            this.weight = weight;
        }
    }
}
