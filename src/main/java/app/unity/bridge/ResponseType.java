/*
 * The kinds of answer that UnityBridge sends to the game; id is the type field of each answer.
 */
package app.unity.bridge;

public enum ResponseType {
    AD(1),
    Login(2),
    CheckUpdate(3);

    public final int id;

    ResponseType(int id) {
        this.id = id;
    }
}
