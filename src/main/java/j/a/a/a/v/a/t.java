/*
 * A failed PandoraApi request.
 */
package j.a.a.a.v.a;

public class t extends Exception {
    public t(String message) {
        super(message);
    }
}
