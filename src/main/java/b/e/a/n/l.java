package b.e.a.n;

public class l {
    public interface b_2 {
    }
}
