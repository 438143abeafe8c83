package b.e.a;

import b.e.a.n.l;

import java.util.Set;

public abstract class a extends b.e.a.o.a {

    public abstract Set<Class<?>> d();

    // No factory is supplied by default.
    public l.b_2 e() {
        // Callers of e() must handle null unless a subclass overrides it.
        return null;
    }
}
