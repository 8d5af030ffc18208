package unnamed;

// Supplies a value on demand.
public interface cm {
    Object a();
}
