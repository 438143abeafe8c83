package b.e.a.o;

public abstract class a {
}
