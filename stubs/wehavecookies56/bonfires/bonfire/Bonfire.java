// Stand-in for the Bonfires mod's Bonfire.
package wehavecookies56.bonfires.bonfire;

public class Bonfire {
    private final String name;

    public Bonfire(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
