/*
 * The answer listeners of a PandoraApi request: b gets the parsed answer, a the error.
 */
package j.a.a.a.v.a;

public interface q {
    interface b<T> {
        void onResponse(T response);
    }

    interface a {
        void a(t error);
    }
}
