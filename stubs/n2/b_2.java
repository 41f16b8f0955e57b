package n2;

/** Stand-in for the ads SDK's start-up listener: told once start-up has finished. */
public interface b_2 {
    void a();
}
