package f.d.a.a;

public class a {

    public interface b {
    }
}
